/*
 * Stand-in for the call-centre CRM's order-check workflow service interface (outside code).
 */
package tr.com.sysabex.www.siebel.CC2.TCWFCheckOrderIn;

public interface ESB_CheckOrderInRS_Service {

	TCWFCheckOrderIn get__soap_CheckOrderInRS_TCWFCheckOrderIn(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
