/*
 * State of the workflow API service stand-in (outside .NET system, not served here): every
 * workflow started, by instance id (four digits, counting from 1001), with its input XML. The
 * answer is the service's result XML: an empty <Errors /> and the new WorkflowInstanceId on
 * success, the error listed otherwise.
 */
package standin.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class Workflows {

	/** One started workflow. */
	public static final class Instance {
		public final String id;
		public final String workflow;
		public final String step;
		public final String user;
		public final String xml;

		Instance(String id, String workflow, String step, String user, String xml) {
			this.id = id;
			this.workflow = workflow;
			this.step = step;
			this.user = user;
			this.xml = xml;
		}
	}

	private static final AtomicInteger IDS = new AtomicInteger(1000);
	private static final Map<String, Instance> INSTANCES = new ConcurrentHashMap<String, Instance>();

	private Workflows() {
	}

	public static String start(String xml, String workflow, String step, String user) {
		if (xml == null || xml.trim().length() == 0) {
			return "<StartWorkflowResult><Errors><Error>No workflow data</Error></Errors></StartWorkflowResult>";
		}
		if (workflow == null || workflow.length() == 0 || step == null || step.length() == 0) {
			return "<StartWorkflowResult><Errors><Error>No workflow or step name</Error></Errors></StartWorkflowResult>";
		}
		String id = String.valueOf(IDS.incrementAndGet());
		INSTANCES.put(id, new Instance(id, workflow, step, user, xml));
		return "<StartWorkflowResult WorkflowInstanceId=\"" + id + "\" Workflow=\"" + workflow + "\" Step=\"" + step
				+ "\"><Errors /></StartWorkflowResult>";
	}
}
