/*
 * Stand-in for the Toska CRM's quintus NetflowProfile EJB (outside code, not served anywhere): the
 * task XML of a multi-number netflow profile, built from the model it is given.
 */
package standin.toska;

import java.util.Iterator;

import com.sysabex.toska.model.quintus.NetflowProfileModel;

public class NetflowProfileBean {

	public String getNetflowProfileMultipleMsisdnXML(NetflowProfileModel model) {
		StringBuilder xml = new StringBuilder("<netflowProfile>");
		xml.append("<contact app=\"").append(model.getContact().getAppName()).append("\" channel=\"")
				.append(model.getContact().getChannel()).append("\"/>");
		xml.append("<request pkey=\"").append(model.getRequest().getPkey()).append("\"/>");
		xml.append("<task name=\"").append(model.getTask().getTaskName()).append("\" creator=\"").append(model.getTask().getTaskCreator())
				.append("\"/>");
		if (model.getSubTask() != null) {
			xml.append("<subTask name=\"").append(model.getSubTask().getTaskName()).append("\"/>");
		}
		for (Iterator it = model.getMsisdnList().iterator(); it.hasNext();) {
			xml.append("<msisdn>").append(it.next()).append("</msisdn>");
		}
		return xml.append("</netflowProfile>").toString();
	}
}
