/*
 * For each product in an order, deactivates a contract service for the product's MSISDN and, when
 * that write succeeds, may send an SMS to the subscriber. It first finds an active contract
 * through the UCAPI contract DAO, then reads two service statuses through the TOSKA
 * ContractOperations EJB. It then writes the first service and creates or updates the second,
 * depending on the second service's status. Each failure becomes an AbiException carrying an error
 * code, and the first failure stops the loop, so later products in the order are left unprocessed.
 */
package com.sysabex.abi.process;

import com.drarimex.ucc.bo.CONTRACT_IDENTIFIER;
import com.drarimex.ucc.bo.LIST_PARAMETER_VALUE;
import com.drarimex.ucc.bo.LIST_SERVICE_PARAMETER;
import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.sysabex.abi.AbiProcess;
import com.sysabex.abi.AbiProcessImpl;
import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.customer.CustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.order.JDBCOrderOperationsDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.order.OrderOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.dao.ucapi.provision.customer.UCAPICustomerOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.ContractOperations;
import com.sysabex.toska.ejb.ContractOperationsHome;
import com.sysabex.toska.ejb.vas.VasNIFSms;
import com.sysabex.toska.model.ContrServicesModel;

import java.util.Arrays;
import java.util.List;

public class KudUnSubscriptionProcess
    extends AbiProcess
    implements AbiProcessImpl {
	
  /**
   * DAO fields are fetched from the factory when the instance is built; the UCAPI DAOs use
   * selector 4 and the JDBC DAOs use selector 2.
   */
  UCAPICustomerOperationsDAO provisionCustomerOperationsDAO = (UCAPICustomerOperationsDAO) DataAccessObjectFactory
      .getDAO(UCAPICustomerOperationsDAO.class, 4);

  UCAPIContractOperationsDAO provisionContractOperationsDAO = (UCAPIContractOperationsDAO) DataAccessObjectFactory
      .getDAO(UCAPIContractOperationsDAO.class, 4);

  CustomerOperationsDAO customerOperationsDAO = (JDBCCustomerOperationsDAO)
      DataAccessObjectFactory.getDAO(CustomerOperationsDAO.class, 2);
  OrderOperationsDAO orderOperationsDAO = (JDBCOrderOperationsDAO)
      DataAccessObjectFactory.getDAO(OrderOperationsDAO.class, 2);
  ProductOperationsDAO productOperationsDAO = (JDBCProductOperationsDAO)
      DataAccessObjectFactory.getDAO(ProductOperationsDAO.class, 2);

  /**
   * Captured once at construction, so log lines for every product handled by this instance share
   * the same transaction id.
   */
  private final String logTrxId = getTrxId();

  public final static String KEY_VARIANT = "ROAMING.SMS.VARIANT";
  public final static String KEY_SENDER = "ROAMING.SMS.SENDER";
  public final static String KEY_SHORTCODE = "ROAMING.SMS.SHORTCODE";  
  /**
   * Holds the single SMS type sent by sendSms, while the next key holds a comma-separated list of
   * product types allowed to receive it.
   */
  public final static String KEY_ROAMING_PREPAID_SMS_OFF = "ROAMING.PREPAID.SMS.MSG.OFF";
  public final static String KEY_PREPAID_CTYPEPRD = "ROAMING.PREPAID.CTYPEPRD.SMS.MSG.OFF";

  public KudUnSubscriptionProcess() throws AbiException {

  }

  @Override
  public void process(Order order) throws AbiException {
    Product[] products = order.getProducts();
    String msisdn = null;
    String coid = null;
    String sServiceStatus = null;
    // One exception object serves every error path; its code and description are set just before
    // it is thrown.
    AbiException abiException = new AbiException();

    // A null products array makes the method return without doing anything, and an empty array
    // does the same.
    if (products != null) {
      for (int i = 0; i < products.length; i++) {
        Product product = products[i];
        msisdn = String.valueOf(product.getGsmno());
        log.debug(
            "KudUnSubscriptionProcess.process starts for " + msisdn +
            " with log transaction id " + logTrxId);
           log.debug("-->for dongusune girdi. "+msisdn);
        try {
          CONTRACT_IDENTIFIER coif = new CONTRACT_IDENTIFIER();
          coif.setMSISDN(msisdn);
          // Each startTimer call resets the timer, so the following getExectionTime log covers
          // only the remote calls made since that reset.
          startTimer();
          coid = provisionContractOperationsDAO.execContractSearchUCAPI(msisdn);
          log.debug(logTrxId + " - Execution time for " +
                    "provisionContractOperationsDAO.execContractSearchUCAPI: " +
                    getExectionTime());

          // A null search result means no active contract was found, so the product fails with
          // E005 before any EJB is looked up.
          if (coid == null) {
            abiException.setErrorCode("E005");
            abiException.setGuiDescription(
                "Aboneye ait aktif contract bulunamadı");
            throw abiException;
          }
          startTimer();
          ContractOperations contractOperations = null;
          try {
            contractOperations = (ContractOperations)
                                 AbiConnectionHelper.getEJB(
                "ContractOperationsEJB", ContractOperationsHome.class,
                ContractOperations.class,
                AbiConnectionHelper.TOSKA_PROVIDER_URL);
          }
          catch (Exception e) {
            log.error(logTrxId + " - Cannot get " +
                      "TOSKA:ContractOperationsEJB.");
            // The lookup failure is rethrown unchanged, and the outer catch turns it into E006.
            throw e;
          }

          ContrServicesModel contrServicesModel = null;
          ContrServicesModel contrServicesModelCONFERENCE = null;  
          // coId stays null, and the contract id found above is not passed on. Both status queries
          // send the MSISDN, a null contract id, spCode 16 and a service code (69 here, 7868
          // below).
          Long coId = null;
          Long snCode = new Long(69);
          Long spCode = new Long(16);

          try {
            contrServicesModel = contractOperations.getContrServicesStatus(
                msisdn, coId, snCode, spCode);
          }
          catch (Exception e) {
            log.error(
                logTrxId + " - TOSKA:ContractOperations:getContrServicesStatus" +
                " throwed exception with msisdn = " + msisdn + ", co_id = " +
                coId + ", snCode = " + snCode + ", spCod = " + spCode + " " +
                e.toString());
            throw e;
          }
          log.debug(logTrxId +
                    " - Execution time for contractOperations.getContrServicesStatus: " +
                    getExectionTime());
          
          try {
        	  // The second status query is used only for its OutParam1, which getActionType turns
        	  // into CREATE or UPDATE.
        	  contrServicesModelCONFERENCE = contractOperations.getContrServicesStatus(
                      msisdn, coId, new Long(7868), spCode);  
          }
          catch (Exception e) {
            log.error(
                logTrxId + " - TOSKA:ContractOperations:getContrServicesStatus" +
                " throwed exception with msisdn = " + msisdn + ", co_id = " +
                coId + ", snCode = " + snCode + ", spCod = " + spCode + " " +
                e.toString());
            throw e;
          }

          // Only the first query's return code is checked, and only 1 counts as success. Any other
          // value fails with E007, and a null return code raises an exception that ends up as
          // E006.
          boolean statusQuerySuccessful = contrServicesModel.getReturnCode().
              equals(new Long(1));
          if (!statusQuerySuccessful) {
            abiException.setErrorCode("E007");
            abiException.setGuiDescription(
                "Servis statu sorgusunde hata: " +
                contrServicesModel.getErrorDescription());
            throw abiException;
          }

          sServiceStatus = contrServicesModel.getOutParam1();
          log.debug(
              logTrxId + " - service status for " + msisdn + " is " +
              sServiceStatus);

          // A status of "a", in either case, is rejected with E001 before anything is written. A
          // null status raises an exception that becomes E006.
          if (sServiceStatus.equalsIgnoreCase("a")) {
            abiException.setErrorCode("E001");
            abiException.setGuiDescription(
                "Deaktiflemeye calistiginiz servis zaten deaktif");
            throw abiException;
          }

          startTimer();
          // Roaming service is deactivated
          UcapiResponse ucapiResponse = provisionContractOperationsDAO.serviceWrite(
              msisdn, 16, 69, "ABI", "UPDATE", "a");
		LIST_SERVICE_PARAMETER lsp = getListServiceParameter();
		String actionType = null;
		String actionCode = null;
		// Example: a status of "d" gives CREATE with code "a", and any other status gives UPDATE
		// with code "m".
		actionType = getActionType(contrServicesModelCONFERENCE);
		if (actionType.equalsIgnoreCase("CREATE")) {
			actionCode = "a";
		} else {
			actionCode = "m";
		}

		// An exception thrown here reaches the outer catch as E006. The time logged next spans
		// both writes, because the timer was last reset before the first write.
		provisionContractOperationsDAO.serviceWriteWthPrms(msisdn, 16, 7868,
				"ABI", actionType, actionCode, lsp);

          log.debug(logTrxId +
                    " - Execution time for provisionContractOperationsDAO.serviceWrite: " +
                    getExectionTime());

          int ucapiResponseStatusCode = ucapiResponse.getSTATUS_CODE();
          String ucapiResponseDesc = ucapiResponse.getRESPONSE_DES();
          String ucapiResponseIntTransId = ucapiResponse.
              getINTERNAL_TRANSACTION_ID();
          
          
          log.debug("--> after kud servicewrite update, result =  "+ucapiResponseStatusCode);

          // Status code 0 means success, and any other code fails the product with E003 plus the
          // response details.
          boolean roamingDeactivated = ucapiResponseStatusCode == 0;

          String ucapiResponseStr = " ucapiResponseStatusCode=" +
              ucapiResponseStatusCode +
              ", ucapiResponseDesc=" +
              ucapiResponseDesc +
              ", ucapiResponseIntTransId=" + ucapiResponseIntTransId;
          log.debug(logTrxId + " - roamingDeactivated: " + roamingDeactivated);
          log.debug(logTrxId + ucapiResponseStr);

          if (roamingDeactivated) {
            // notify the subscriber that roaming is off
            sendRoamingOffSmsMessages(product);
          }
          else {
            abiException.setErrorCode("E003");
            abiException.setGuiDescription(
                "KUDUNSUBSCRIPTION:Isleminiz basarili bir sekilde gerceklestirilemedi." +
                ucapiResponseStr);
            throw abiException;
          }

        }
        catch (Exception e) {
          // AbiExceptions are rethrown as they are (E001, E003, E005, E007). Any other exception,
          // such as an EJB lookup or a status query failure, is wrapped as E006 with its text.
          logException(e);
          if (e instanceof AbiException) {
            log.error(
                logTrxId + " - errorCode: " + abiException.getErrorCode() + ", " +
                msisdn);
            log.error(
                logTrxId + " - guiDescription: " +
                abiException.getGuiDescription());
            throw (AbiException) e;
          }
          abiException.setErrorCode("E006");
          abiException.setGuiDescription("Teknik Hata: " +
                                         "KUDUNSUBSCRIPTION :" + e.toString());
          log.error(logTrxId + " - errorCode: " + abiException.getErrorCode() +
                    ", " + msisdn);
          log.error(logTrxId + " - guiDescription: " +
                    abiException.getGuiDescription());
          throw abiException;
        }
        log.debug("KudUnSubscriptionProcess.process is completed for " +
                  msisdn + " with log transaction id " + logTrxId);

      }

    }
  }

  /**
   * Sends the off message only when the product type's string form exactly matches one entry of
   * the comma-separated list. The entries are not trimmed, so for the list "10,20" a type of 20
   * matches, while for "10, 20" it would not.
   */
  private void sendRoamingOffSmsMessages(Product product) {
    log.debug("sendRoamingOffSmsMessages(): sending roaming off sms message begins.");

    // collect the product types and sms message types for the process
    List<String> productTypes = Arrays.asList(AbiConfigurator.getProperty(KEY_PREPAID_CTYPEPRD).split(","));
    String[] smsTypes = {
    		AbiConfigurator.getProperty(KEY_ROAMING_PREPAID_SMS_OFF)
    	};
    
    // check if sms messages has to be send
    boolean allowedPrdType = false;
    for (String productType : productTypes) {
    	String prdType = product.getProductType().toString();
    	if (prdType.equals(productType) ){
    		allowedPrdType = true;
    		break;
    	}
    }

    log.debug("sendRoamingOffSmsMessages(): product type is allowed:" + allowedPrdType);
    
    if (allowedPrdType) {
    	log.debug("sendRoamingOffSmsMessages(): product type is allowed, sending roaming off messages");
		sendSms(product.getGsmno().toString(), smsTypes);
    }


  }
  
  /**
   * Looks up the SMS EJB and sends one message per type, using the configured variant, sender and
   * short code and an empty fourth argument. Any exception is only logged, so an SMS failure never
   * fails the order.
   */
  private void sendSms(String msisdn, String[] smsTypes) {
    try {
      VasNIFSms vasNIFSms = (VasNIFSms) AbiConnectionHelper.getToskaEJB(
          "VasNIFSmsEJB");
      
      String variantId = AbiConfigurator.getProperty(KEY_VARIANT);
      String sender = AbiConfigurator.getProperty(KEY_SENDER);
      String shortNumber = AbiConfigurator.getProperty(KEY_SHORTCODE);
      
      for (String smsType : smsTypes) {
	      vasNIFSms.sendNIFSms(variantId,
	    		  sender,
	    		  shortNumber, 
	    		  "", 
	    		  msisdn, 
	    		  smsType);      
      }

    }
    catch (Exception e) {
      logException(e);
    }

  }

  /**
   * A new parameter list is built on every call. It holds one parameter (number 1, id 49) with one
   * value, "1", at sequence 1.
   */
  private LIST_SERVICE_PARAMETER getListServiceParameter() {
		LIST_SERVICE_PARAMETER list_service_parameter = new LIST_SERVICE_PARAMETER();
		LIST_PARAMETER_VALUE value = new LIST_PARAMETER_VALUE();
		list_service_parameter.setPRM_NO(Integer.parseInt("1"));
		list_service_parameter.setPARAMETER_ID(Integer.parseInt("49"));
		value.setVALUE_SEQ(Integer.parseInt("1"));
		value.setVALUE("1");
		list_service_parameter.addLIST_PARAMETER_VALUE(value);
		return list_service_parameter;
	}

	/**
	 * Returns CREATE only for a status of "d", in either case, and UPDATE for anything else, "a"
	 * included. A null status throws, and process reports that as E006.
	 */
	private String getActionType(ContrServicesModel confModel) {
		String actionType = null;
		String sServiceStatus = confModel.getOutParam1();
		if (sServiceStatus.equalsIgnoreCase("d")) {
			actionType = "CREATE";
		} else {
			actionType = "UPDATE";
		}
		return actionType;
	}

}
