/*
 * Stand-in for the WebLogic host (not rebuilt): a commonj WorkManager over a fixed thread pool.
 * Each work item moves from ACCEPTED to STARTED to COMPLETED (or REJECTED when the pool is shut).
 */
package weblogic.work;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;

import commonj.work.Work;
import commonj.work.WorkEvent;
import commonj.work.WorkException;
import commonj.work.WorkItem;
import commonj.work.WorkListener;
import commonj.work.WorkManager;

public class WorkManagerImpl implements WorkManager {

	private final ExecutorService pool;

	public WorkManagerImpl(int threads) {
		pool = Executors.newFixedThreadPool(threads, new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "AbiQueueWorkManager");
				t.setDaemon(true);
				return t;
			}
		});
	}

	public WorkItem schedule(Work work) {
		return schedule(work, null);
	}

	/**
	 * The listener is ignored in this stub, so no workAccepted, workStarted, workCompleted or
	 * workRejected events reach it, unlike the commonj WorkManager contract.
	 */
	public WorkItem schedule(final Work work, WorkListener listener) {
		final Item item = new Item(work);
		try {
			pool.execute(new Runnable() {
				public void run() {
					item.status = WorkEvent.WORK_STARTED;
					try {
						work.run();
					} catch (RuntimeException e) {
						item.exception = new WorkException(e);
					} finally {
						synchronized (item) {
							item.status = WorkEvent.WORK_COMPLETED;
							item.notifyAll();
						}
					}
				}
			});
		} catch (RejectedExecutionException e) {
			item.status = WorkEvent.WORK_REJECTED;
		}
		return item;
	}

	public boolean waitForAll(Collection items, long timeout) throws InterruptedException {
		long end = System.currentTimeMillis() + timeout;
		for (Iterator it = items.iterator(); it.hasNext();) {
			Item item = (Item) it.next();
			synchronized (item) {
				while (item.status != WorkEvent.WORK_COMPLETED) {
					long left = end - System.currentTimeMillis();
					if (timeout != INDEFINITE && left <= 0) {
						return false;
					}
					item.wait(timeout == INDEFINITE ? 0 : left);
				}
			}
		}
		return true;
	}

	public Collection waitForAny(Collection items, long timeout) throws InterruptedException {
		long end = System.currentTimeMillis() + timeout;
		while (true) {
			Collection<Object> done = new ArrayList<Object>();
			for (Iterator it = items.iterator(); it.hasNext();) {
				Item item = (Item) it.next();
				if (item.status == WorkEvent.WORK_COMPLETED) {
					done.add(item);
				}
			}
			if (!done.isEmpty() || (timeout != INDEFINITE && System.currentTimeMillis() >= end)) {
				return done;
			}
			Thread.sleep(10);
		}
	}

	public void shutdown() {
		pool.shutdownNow();
	}

	static final class Item implements WorkItem {
		final Work work;
		volatile int status = WorkEvent.WORK_ACCEPTED;
		volatile WorkException exception;

		Item(Work work) {
			this.work = work;
		}

		public Work getResult() throws WorkException {
			if (exception != null) {
				throw exception;
			}
			return work;
		}

		public int getStatus() {
			return status;
		}

		public int compareTo(Object o) {
			return 0;
		}
	}
}
