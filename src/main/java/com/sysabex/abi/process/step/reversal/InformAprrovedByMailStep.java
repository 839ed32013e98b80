/*
 * Emails the customer of an order through the onlinepost SOAP service. execute hands the product
 * and customer to sendMessage, which builds a service stub and picks the personal or corporate
 * builder by customer type. Each builder fills six key/value columns. Both builders need an
 * address with usage 450 and a non-null address1; without one, no mail is sent. Service failures
 * while building the stub or sending are logged at debug level and not rethrown.
 */
package com.sysabex.abi.process.step.reversal;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import org.selritix.ws.onlinepost.EmKeyValue;
import org.selritix.ws.onlinepost.PostLocator;
import org.selritix.ws.onlinepost.PostSoapStub;

/**
 * A process step where a mail is send to notify customers that the
 * reversal process was accepted
 * 
 */
public class InformAprrovedByMailStep extends AbstractStep {

  protected static final int ADDRESS_TYPE_EMAIL = 400;
  /**
   * Usage code that getCustomerMailAddress compares with each address's usage reference.
   */
  protected static final int ADDRESS_USAGE_EMAIL = 450;
  


	public InformAprrovedByMailStep() {
		super();
		
	}

  /**
   * Times the whole send and logs the elapsed milliseconds after the product has been logged.
   */
  public void execute(ProcessContext ctx) throws AbiException {
	String trxId = ctx.getTrxId();
   long trxStime=System.currentTimeMillis();
	
    log.debug(trxId + "InformAprrovedByMailStep  "+ToStringFacade.toString(ctx.getProduct()));
	Order order = ctx.getOrder();
    sendMessage(order,ctx.getProduct(),ctx.getCustomer());
    log.debug(trxId + "InformAprrovedByMailStep  HARCANAN SURE/MSEC: " + (System.currentTimeMillis()-trxStime));
  }

 

  /**
   * Every customer that is not a PersonalCustomer is treated as a CompanyCustomer through a cast.
   */
  protected void sendMessage(Order order,Product product,Customer customer)    throws AbiException  {
     boolean isPersonal = false;
     if (customer instanceof PersonalCustomer) {
        isPersonal = true;
     }
     PostSoapStub mailProvider = getMailProvider();
     try {
        // A null stub means the locator failed in getMailProvider; the mail is then skipped
        // without error.
        if (mailProvider != null) {
				if (isPersonal) {
					sendPersonalMail(mailProvider, order,product, (PersonalCustomer)customer);
				} else {
					sendCorporateMail(mailProvider, order,product, (CompanyCustomer)customer);
   
				}
			}
	} catch (RemoteException e) {
		log.debug("InformAprrovedByMailStep.execute RemoteException", e);
	}
  }

  /**
   * Corporate mails carry no names. Five columns are empty strings, and COLUMN6 holds the product
   * GSM number. The template id comes from the REVERSAL_CORP_APPROVE_ID property.
   */
  private void sendCorporateMail(PostSoapStub mailProvider, Order order,Product product,
			CompanyCustomer customer) throws RemoteException {
		Address customerMailAddress = getCustomerMailAddress(customer);
		if (customerMailAddress == null) {
			return;
		}
		if (customerMailAddress.getAddress1() == null) {
			return;
		}
		EmKeyValue column[] = new EmKeyValue[6];
		column[0] = new EmKeyValue();
		column[1] = new EmKeyValue();
		column[2] = new EmKeyValue();
		column[3] = new EmKeyValue();
		column[4] = new EmKeyValue();
		column[5] = new EmKeyValue();

		column[0].setKey("COLUMN1");
		column[0].setValue("");
		column[1].setKey("COLUMN2");
		column[1].setValue("");
		column[2].setKey("COLUMN5");
		column[2].setValue("");
		column[3].setKey("COLUMN8");
		column[3].setValue("");
		column[4].setKey("COLUMN9");
		column[4].setValue("");
		column[5].setKey("COLUMN6");
		column[5].setValue(product.getGsmno().toString());

		String id = AbiConfigurator.getProperty("REVERSAL_CORP_APPROVE_ID");
		mailProvider.sendEMail(
				id,
				customerMailAddress.getAddress1(), column);
	}
	


  
  /**
   * Returns the first address whose usage reference equals ADDRESS_USAGE_EMAIL. It returns null
   * for a null array, an empty array or no match. Example: usages [300, 450, 450] return the
   * second address.
   */
  protected Address getCustomerMailAddress(Customer customer) {
		Address addresses[] = customer.getAddresses();

		if (addresses == null) {
			return null;
		}
		if (addresses.length <= 0) {
			return null;
		}
		for (int i = 0; i < addresses.length; i++) {
			if (addresses[i].getAddressRefUsage().intValue() == ADDRESS_USAGE_EMAIL) {
				return addresses[i];
			}
		}
		return null;
	}
  

/**
 * Uses the same six columns as the corporate mail, except that COLUMN1 and COLUMN2 carry the first
 * and last name. The template id comes from REVERSAL_PERS_APPROVE_ID.
 */
private void sendPersonalMail(
	PostSoapStub mailProvider,
	Order order,Product product,
	PersonalCustomer customer) throws RemoteException {
	Address customerMailAddress = getCustomerMailAddress(customer);
	if (customerMailAddress==null){
		return;
	}
	if (customerMailAddress.getAddress1()==null){
		return;		
	}
	EmKeyValue column[]=new EmKeyValue[6];
	column[0]=new EmKeyValue();
	column[1]=new EmKeyValue();
	column[2]=new EmKeyValue();
	column[3]=new EmKeyValue();
	column[4]=new EmKeyValue();
	column[5]=new EmKeyValue();
	
	column[0].setKey("COLUMN1");
	column[0].setValue(customer.getFirstName());
	column[1].setKey("COLUMN2");
	column[1].setValue(customer.getLastName());
	column[2].setKey("COLUMN5");
	column[2].setValue("");
	column[3].setKey("COLUMN8");
	column[3].setValue("");
	column[4].setKey("COLUMN9");
	column[4].setValue("");
	column[5].setKey("COLUMN6");
	column[5].setValue(product.getGsmno().toString());

	String id=AbiConfigurator.getProperty("REVERSAL_PERS_APPROVE_ID");
	mailProvider.sendEMail(id,customerMailAddress.getAddress1(),column);
	
}



  
 
  
  /**
   * Creates a new stub on each call. A ServiceException is logged and yields null, which callers
   * check before sending.
   */
  public PostSoapStub getMailProvider(){
	  PostSoapStub binding= null;
     try {
      binding = (PostSoapStub)new PostLocator().getPostSoap();
     } catch (ServiceException jre) {
        log.debug("Exception during getMailProvider",jre);
     }
     
     return binding;
  }


}
