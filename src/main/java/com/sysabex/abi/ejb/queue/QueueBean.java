package com.sysabex.abi.ejb.queue;

import com.sysabex.abi.ejb.AbiAbstractBean;

/**
 * Owns the workflow dequeue worker: one DequeueThread per server, started, stopped and watched
 * through the Queue remote interface.
 */
public class QueueBean extends AbiAbstractBean {

	private static final long STOP_WAIT = 20 * 1000;

	private static DequeueThread dequeueThread;

	public String monitorQueue() {
		synchronized (QueueBean.class) {
			if (dequeueThread == null) {
				return "Dequeue thread is not started";
			}
			return dequeueThread.getName() + (dequeueThread.isAlive() ? " is running" : " is stopped")
					+ ", active=" + dequeueThread.isActive();
		}
	}

	/** Stops the worker, if it runs, and starts a new one once the old one has stopped. */
	public String resetThread() {
		synchronized (QueueBean.class) {
			stopThread(true);
			if (dequeueThread != null && dequeueThread.isAlive()) {
				return monitorQueue();
			}
			dequeueThread = new DequeueThread();
			dequeueThread.setActive(true);
			dequeueThread.start();
			DequeueThread.logQueue.info(dequeueThread.getName() + " started");
			return monitorQueue();
		}
	}

	/**
	 * Tells the worker to stop after its current pass; with force it is woken from its sleep, and
	 * the call waits until it has stopped.
	 */
	public void stopThread(boolean force) {
		synchronized (QueueBean.class) {
			if (dequeueThread == null || !dequeueThread.isAlive()) {
				return;
			}
			dequeueThread.setActive(false);
			if (force) {
				dequeueThread.interrupt();
				try {
					dequeueThread.join(STOP_WAIT);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	/** The one property of the worker that can be set is "active" (true or false). */
	public boolean setQueueProperty(String param, String value) {
		synchronized (QueueBean.class) {
			if (dequeueThread == null || !"active".equals(param)) {
				return false;
			}
			dequeueThread.setActive(Boolean.valueOf(value).booleanValue());
			return true;
		}
	}
}
