/*
 * Updates service settings for the phone number of each product on an order and is driven directly
 * through process(Order), not through step selection. For each product it looks up an active
 * contract through a provisioning DAO and gets a remote contract-operations bean. It then queries
 * the status of two services, checks a blacklist through a customer DAO and writes both service
 * changes. When the first write reports status 0, it sends two configured SMS messages. Any failed
 * check or exception stops the whole order with one AbiException whose code and GUI description
 * are set just before the throw, so products after the failing one are not processed.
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
import com.sysabex.abi.dao.provision.contract.ContractOperationsDAO;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.ContractOperations;
import com.sysabex.toska.ejb.ContractOperationsHome;
import com.sysabex.toska.ejb.vas.VasNIFSms;
import com.sysabex.toska.model.ContrServicesModel;

public class KudSubscriptionProcess extends AbiProcess implements AbiProcessImpl{
	
	/**
	 * Provisioning DAO fetched from the factory with selector 4 and cast to its concrete class; a
	 * different returned type fails with ClassCastException when the instance is created.
	 */
	UCAPIContractOperationsDAO provisionContractOperationsDAO =
		(UCAPIContractOperationsDAO) DataAccessObjectFactory.getDAO( ContractOperationsDAO.class, 4 );
	
	/**
	 * Customer DAO fetched with selector 2; the field is declared by its interface though the
	 * value is cast to the JDBC class.
	 */
	CustomerOperationsDAO customerOperationsDAO = (JDBCCustomerOperationsDAO) DataAccessObjectFactory.getDAO( CustomerOperationsDAO.class, 2 );
	
	/**
	 * Transaction id read once per instance and put in front of log lines, so the entries of one
	 * run can be matched up.
	 */
	private final String logTrxId = getTrxId();

	public KudSubscriptionProcess() throws AbiException {
	}
	
	
	@Override
	public void process(Order order) throws AbiException {

		boolean bBlacklisted;
		String ucapiResponseStr = "";
		
		Product[] products = order.getProducts();
		String sServiceStatus = null;
		// One exception object serves every product and every check; each failure sets its code
		// and description and then throws it.
		AbiException abiException = new AbiException();
		// A null or empty product array makes process return without doing anything.
		if(products!=null)
		{
			for (int i = 0; i < products.length; i++) {
				Product product = products[i];	
				String msisdn = String.valueOf(product.getGsmno());
	
				log.debug("KudSubscriptionProcess.process starts for " + msisdn
						+ " with log transaction id " + logTrxId);

				try {
					CONTRACT_IDENTIFIER coif = new CONTRACT_IDENTIFIER();
					coif.setMSISDN(msisdn);
						
					// startTimer and getExectionTime bracket the remote calls so the debug log can
					// report how long they took.
					startTimer();
					String coid = provisionContractOperationsDAO.execContractSearchUCAPI(msisdn);
					
					log.debug(logTrxId + " - Execution time for provisionContractOperationsDAO.execContractSearchUCAPI: " + getExectionTime());
					// A null contract id fails the order with E005.
					if (coid == null) {
						abiException.setErrorCode("E005");
						abiException.setGuiDescription("KUDSUBSCRIPTION:Aboneye ait aktif contract bulunamadı");
						throw abiException;
					}
					
					startTimer();
					ContractOperations contractOperations = null;
		            try{
		            	// A failed bean lookup is logged and rethrown; the outer catch turns it
		            	// into E006.
		            	contractOperations = (ContractOperations)AbiConnectionHelper.getEJB("ContractOperationsEJB", ContractOperationsHome.class , ContractOperations.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
		            }
		            catch(Exception e){
		            	log.error(logTrxId + " - Cannot get TOSKA:ContractOperationsEJB.");
		            	throw e;
		            }

					ContrServicesModel contrServicesModel = null;
					ContrServicesModel contrServicesModelCONFERENCE = null;
					Long coId = null;
					// Service code 69 and provider code 16 for the first status query; the first
					// serviceWrite below uses the same two codes.
					Long snCode = new Long(Long.parseLong("69"));
					Long spCode = new Long(Long.parseLong("16"));
					try{
						contrServicesModel = contractOperations.getContrServicesStatus(msisdn, coId, snCode, spCode);	
					}catch(Exception e){
						log.error(logTrxId + " - TOSKA:ContractOperations:getContrServicesStatus throwed exception with msisdn = " + msisdn
						+ ", co_id = " + coId + ", snCode = " + snCode
								+ ", spCod = " + spCode + " " + e.toString());
						throw e;
					}
					try{
						// The second query uses service code 7868 with the same provider code, and
						// its status later decides between CREATE and UPDATE for the second write.
						contrServicesModelCONFERENCE = contractOperations.getContrServicesStatus(msisdn, coId, new Long(7868), spCode);	
					}catch(Exception e){
						log.error(logTrxId + " - TOSKA:ContractOperations:getContrServicesStatus throwed exception with msisdn = " + msisdn
						+ ", co_id = " + coId + ", snCode = " + snCode
								+ ", spCod = " + spCode + " " + e.toString());
						throw e;
					}
					
					// 3. servis aktif/pasif bilgisi kontrolu icin tosca servisi sorgusu yapilir.
					
					log.debug(logTrxId + " - Execution time for contractOperations.getContrServicesStatus: " + getExectionTime());

					// Only the first query's return code is checked: 1 means success, and any
					// other value fails with E007 carrying the remote error description.
					boolean statusQuerySuccessful = contrServicesModel.getReturnCode().equals(new Long(1));

					if (!statusQuerySuccessful) {
						abiException.setErrorCode("E007");
						abiException
								.setGuiDescription("KUDSUBSCRIPTION"
										+ ":Servis statu sorgusunde hata: "
										+ contrServicesModel.getErrorDescription());
						throw abiException;
					}

					// outParam1 holds the service status. A status of "d" or an empty one, in any
					// case, stops with E002, and a null status throws NullPointerException, which
					// is reported as E006.
					sServiceStatus = contrServicesModel.getOutParam1();
					log.debug(logTrxId + " - service status for " + msisdn + " is " + sServiceStatus);
					
					if(sServiceStatus.equalsIgnoreCase("d") || sServiceStatus.equalsIgnoreCase("")){
						abiException.setErrorCode("E002");
						abiException.setGuiDescription("KUDSUBSCRIPTION:Vermeye calistiginiz servis zaten aktif");
						throw abiException;
					}
					
					// 1. Kara listeye giren abone listesi sorgulanır.
					// 2. Kara listede bulunan aboneler icin final reddedilir ve log dosyasina
					// kaydedilir.
					startTimer();
					// Processing goes on only when the DAO returns true; false fails with E004.
					bBlacklisted = customerOperationsDAO.execTHSBlackListKontrol(msisdn);
					log.debug(logTrxId + " - Execution time for customerOperationsDAO.execTHSBlackListKontrol: " + getExectionTime());
					log.debug(logTrxId + " - " + msisdn + " is" + (bBlacklisted ? " not" : "") + " in blacklist.");
					if (!bBlacklisted) {
						abiException.setErrorCode("E004");
						abiException.setGuiDescription("KUDSUBSCRIPTION:Abone Blacklistte bulunmaktadır");
						throw abiException;						
					}
					
					// servis aktiflesekek pasifse. UCAPI servisi cagirilir ve response degeri uygunluk kontrolunden gecirilir.
					startTimer();
					// First write: provider 16, service 69, action UPDATE with code "d". Only the
					// response to this write decides success further down.
					UcapiResponse ucapiResponse = provisionContractOperationsDAO.serviceWrite(msisdn, 16, 69, "ABI","UPDATE", "d");
					LIST_SERVICE_PARAMETER lsp = getListServiceParameter();
					String actionType = null, actionCode = null;
					// The second write, for service 7868, carries the parameter list from
					// getListServiceParameter. A conference status of "d" gives CREATE with code
					// "a", and any other status gives UPDATE with code "m".
					actionType = getActionType(contrServicesModelCONFERENCE);
					if (actionType.equalsIgnoreCase("CREATE")) {
						actionCode = "a";
					} else {
						actionCode = "m";
					}
					provisionContractOperationsDAO.serviceWriteWthPrms(msisdn, 16, 7868, "ABI", actionType, actionCode, lsp);

					log.debug(logTrxId + " - Execution time for provisionContractOperationsDAO.serviceWrite: " + getExectionTime());

					// A status code of 0 counts as success. Any other code fails with E003, with
					// status, description and internal transaction id added to the GUI text;
					// status 5, for example, adds " ucapiResponseStatus=5, ucapiResponseDesc=...".
					int ucapiResponseStatusCode = ucapiResponse.getSTATUS_CODE();
					String ucapiResponseDesc = ucapiResponse.getRESPONSE_DES();
					String ucapiResponseIntTransId = ucapiResponse.getINTERNAL_TRANSACTION_ID();
					boolean roamingActivated = ucapiResponseStatusCode == 0;
					ucapiResponseStr = " ucapiResponseStatus=" + ucapiResponseStatusCode + ", ucapiResponseDesc=" + ucapiResponseDesc
							+ ", ucapiResponseIntTransId=" + ucapiResponseIntTransId;

					log.debug(logTrxId + " - roamingActivated: " + roamingActivated);
					log.debug(logTrxId + ucapiResponseStr);
					
					if (!roamingActivated) {
						abiException.setErrorCode("E003");
						abiException.setGuiDescription("KUDSUBSCRIPTION"
										+ ":Isleminiz basarili bir sekilde gerceklestirilemedi." + ucapiResponseStr);
						throw abiException;
					}
					
					// sendSms catches its own exceptions, so a failed message does not fail the
					// order.
					sendRoamingOnSmsMessages(product);
					
				} catch (Exception e) {
                	// AbiExceptions are rethrown as they are. Any other exception is wrapped into
                	// the shared exception as E006, with its toString text in the GUI description.
                	if (e instanceof AbiException) {
						log.error(logTrxId + " - errorCode: " + abiException.getErrorCode() + ", " + msisdn);
						log.error(logTrxId + " - guiDescription: " + abiException.getGuiDescription());
						logException(e);
                		throw (AbiException)e;
	                } else {
						abiException.setErrorCode("E006");
						abiException
								.setGuiDescription("Teknik Hata: "
										+ "KUDSUBSCRIPTION"
										+ " :" + e.toString());

						logException(e);
						log.error(logTrxId + " - errorCode: " + abiException.getErrorCode() + ", " + msisdn);
						log.error(logTrxId + " - guiDescription: " + abiException.getGuiDescription());

						throw abiException;
	                }
				}

				// Reached only when every check and write succeeded for this product.
				log.debug(
						"KudSubscriptionProcess.process is completed for " + msisdn
								+ " with log transaction id " + logTrxId);
			}	
		}
	}

	/**
	 * Builds a one-entry parameter list for the second service write: parameter number 1,
	 * parameter id 49, holding the single value "2" at sequence 1.
	 */
	private LIST_SERVICE_PARAMETER getListServiceParameter() {
		LIST_SERVICE_PARAMETER list_service_parameter =
				new LIST_SERVICE_PARAMETER();

				LIST_PARAMETER_VALUE value =
				new LIST_PARAMETER_VALUE();

			list_service_parameter.setPRM_NO(Integer.parseInt("1"));
			list_service_parameter.setPARAMETER_ID(Integer.parseInt("49"));
			value.setVALUE_SEQ(Integer.parseInt("1"));
			value.setVALUE("2");
			list_service_parameter.addLIST_PARAMETER_VALUE(value);
			
		return list_service_parameter;
	}

	// Yurt dışı aktif mesajları
	public static final String KEY_VARIANT= "ROAMING.SMS.VARIANT";
	/**
	 * Configuration keys read through AbiConfigurator when messages are sent; the ON and ON.WARN
	 * keys give the two message types.
	 */
	public static final String KEY_SENDER= "ROAMING.SMS.SENDER";
	public static final String KEY_SHORTCODE= "ROAMING.SMS.SHORTCODE";
	public static final String KEY_ROAMING_SMS_ON= "ROAMING.SMS.MSG.ON";
	public static final String KEY_ROAMING_SMS_ON_WARN= "ROAMING.SMS.MSG.ON.WARN";
	
	/**
	 * Sends two messages in order: first the type configured under ROAMING.SMS.MSG.ON, then the
	 * one under ROAMING.SMS.MSG.ON.WARN.
	 */
	private void sendRoamingOnSmsMessages(Product product) {
		String[] smsTypes = {
				AbiConfigurator.getProperty(KEY_ROAMING_SMS_ON),
				AbiConfigurator.getProperty(KEY_ROAMING_SMS_ON_WARN) 
		}; 
		
		sendSms(product.getGsmno().toString(), smsTypes);
	}
	
	/**
	 * Looks up the SMS bean and the variant, sender and short-code settings once, then sends one
	 * message per type with an empty fourth argument. Any exception, a failed lookup included, is
	 * logged and not rethrown, and it skips the messages still left.
	 */
	private void sendSms(String msisdn, String smsTypes[]) {
		try {
        	VasNIFSms vasNIFSms = (VasNIFSms) AbiConnectionHelper.getToskaEJB("VasNIFSmsEJB");

        	String variantId= AbiConfigurator.getProperty(KEY_VARIANT);
        	String sender=AbiConfigurator.getProperty(KEY_SENDER);
        	String shortNumber=AbiConfigurator.getProperty(KEY_SHORTCODE);
        	for (String smsType: smsTypes) {
        		vasNIFSms.sendNIFSms( variantId, sender, shortNumber, "", msisdn, smsType);	
        	}
        }catch(Exception e){
        	logException(e);
        }		
	}
	/**
	 * A status of "d" in either case gives CREATE and any other status gives UPDATE. A null status
	 * throws NullPointerException, which process reports as E006.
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
