/*
 * Stand-in for the call-centre CRM's interaction/service-request workflow service locator (outside
 * code): hands out the in-process port whatever URL it is given.
 */
package tr.com.sysabex.www.siebel.CC2.TCWFInteractionSRActivityIn;

public class TCWSInteractionSRActivityInLocator {

	public TCWFInteractionSRActivityInStub getTCWFInteractionSRActivityIn(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
		return new TCWFInteractionSRActivityInStub();
	}
}
