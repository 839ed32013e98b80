/*
 * Stand-in for the call-centre CRM's order-check workflow service locator (outside code): hands
 * out the in-process port whatever URL it is given.
 */
package tr.com.sysabex.www.siebel.CC2.TCWFCheckOrderIn;

public class ESB_CheckOrderInRS_ServiceLocator implements ESB_CheckOrderInRS_Service {

	public TCWFCheckOrderIn get__soap_CheckOrderInRS_TCWFCheckOrderIn(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
		return new TCWFCheckOrderIn();
	}
}
