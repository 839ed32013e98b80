/*
 * Shared state of the back-office flow, number-portability and CRM stand-ins (no outside class):
 * every request they receive, kept in order under its system, operation and reference id, with
 * the status the stand-in gave it. The flows that in life call the program back do not do so by
 * themselves: a caller (a test, an operator) reads the recorded request here and calls the
 * program's own inbound web-service bean.
 */
package standin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FlowLog {

	public static final class Entry {
		public final String system;
		public final String operation;
		public final String referenceId;
		public final Object request;
		public volatile String status;

		Entry(String system, String operation, String referenceId, Object request, String status) {
			this.system = system;
			this.operation = operation;
			this.referenceId = referenceId;
			this.request = request;
			this.status = status;
		}
	}

	private static final List<Entry> ENTRIES = new CopyOnWriteArrayList<Entry>();

	private FlowLog() {
	}

	public static Entry record(String system, String operation, String referenceId, Object request, String status) {
		Entry e = new Entry(system, operation, referenceId, request, status);
		ENTRIES.add(e);
		return e;
	}

	/** The latest request of the system under the reference id, or null. */
	public static Entry latest(String system, String referenceId) {
		Entry found = null;
		for (Entry e : ENTRIES) {
			if (e.system.equals(system) && e.referenceId != null && e.referenceId.equals(referenceId)) {
				found = e;
			}
		}
		return found;
	}
}
