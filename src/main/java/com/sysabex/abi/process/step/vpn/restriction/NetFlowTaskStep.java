/*
 * Creates one NetFlow restriction task for the lines of an order whose current VPN barring list is
 * not on the exempt list. execute reads each product's barring list through VPNOperations and
 * UserOperations, stores it on the product's VpnInfo and collects the non-exempt products. If at
 * least one is collected, it opens an interaction record through Job and then submits the task
 * through TaskHandler, with one XML row per line. The WSDL URL, SR id, template code, NetFlow URL
 * and run mode come from reference data and are cached in instance fields. getProductSet
 * separately selects order products by inventory status and error type.
 */
package com.sysabex.abi.process.step.vpn.restriction;

import com.sysabex.abi.dao.error.ErrorDAO;
import com.sysabex.abi.dao.jdbc.error.JDBCErrorDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.VpnInfo;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.CommonStaticCodes;
import com.sysabex.abi.utils.Job;
import com.sysabex.toska.dao.DataAccessException;
import com.sysabex.toska.ejb.CommonOperations;
import com.sysabex.toska.ejb.core.VPNOperations;
import com.sysabex.toska.ejb.quintus.NetflowProfile;
import com.sysabex.vpn.ejb.UserOperations;
import com.sysabex.vpn.model.User;
import com.sysabex.vpn.model.VPNException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NetFlowTaskStep extends AbstractStep {
	
	private static final String TASK_NAME = "MVPN_ISL";
	private static final String SUB_TASK_NAME = "MVPN_KISITLAMA";
	
	/**
	 * Fixed key given to each TaskHandler along with the task and subtask names.
	 */
	private static final String pkey = "10109";
	
	private UserOperations userOperations = null;
	
	private NetflowProfile netflowProfile = null;
	
	private VPNOperations vpnOperations = null;
	
	/**
	 * Reference values loaded on first use by the getters at the end of the class. An empty string
	 * means the value is not loaded yet.
	 */
	private String SR_INTERACTION_WSDL_URL = "";
	private String VPNRESTRICT_SRID = "";
	private String VPNRESTRICT_TEMPLATE_CODE = "";
	
	private String NETFLOW_RUN_MODE = "";
	private String NETFLOW_CREATE_TASK_URL = "";
		
	/**
	 * Bu yasak seçme listelerine sahip hatlar için kısıtlama görevi oluşturulmaz.
	 */
	static List<String> BARRING_LIST = new ArrayList<String>();
	static {
		BARRING_LIST.add("Tanımsız");
		BARRING_LIST.add("SSIARA");
		BARRING_LIST.add("SSIVESBARA");
		BARRING_LIST.add("TTNARA");
		BARRING_LIST.add("STTNVESBARA");
		BARRING_LIST.add("TOVESBARA");
		BARRING_LIST.add("TOARAVESBARAMA");
	};
	

	/**
	 * Constructor for NetFlowTaskStep.
	 */
	public NetFlowTaskStep() {
		// Lookup failures are only logged. The EJB fields then stay null, and execute throws
		// AbiException 18 as soon as it examines a product. The URL from parameter 975 is used
		// only for the UserOperations lookup.
		super();
		
		try {
			CommonOperations commopEJB = (CommonOperations) AbiConnectionHelper.getToskaEJB("CommonOperationsEJB");
			
			String vpnURL = commopEJB.getParameterValue(975);
			
			log.debug(" Vpn connection url: " + vpnURL);
			
			userOperations = (UserOperations)AbiConnectionHelper.getEJB("UserOperationsEJB", vpnURL);
			vpnOperations = (VPNOperations)AbiConnectionHelper.getEJB("VPNOperationsEJB");
			netflowProfile = (NetflowProfile)AbiConnectionHelper.getEJB("NetflowProfileEJB");
			
		} catch (Exception x) {
			log.error("Exception connecting vpn ejb", x);
		}
	}
	
	/**
	 * Tester constructor for NetFlowTaskStep.
	 * 
	 * @param vpnOperations
	 * @param userOperations
	 * @param netflowProfile
	 */
	public NetFlowTaskStep(VPNOperations vpnOperations, UserOperations userOperations, NetflowProfile netflowProfile) {
		// Takes the three EJBs directly, skipping both the lookups and the parameter read.
		super();
		
		this.vpnOperations = vpnOperations;
		this.userOperations = userOperations;
		this.netflowProfile = netflowProfile;
	}

	/**
	 * @see com.sysabex.abi.process.step.Step#execute(ProcessContext)
	 */
	public void execute(ProcessContext ctx) throws AbiException  {
		Product[] products = ctx.getOrder().getProducts();
		
		// Ayarlanması gerekli hatları tespit et.
		// Devam edebilmek için en az 1 tane kaydedilmiş olmalı.
		List<Product> toBeProcessed = new ArrayList<Product>();
		
		/**
		 * Hatların mevcut yasak seçmenlerini kontrol et. 
		 */
		for (int i = 0; i < products.length; i++) {
			Product product = products[i];
	        VpnInfo vpnInfo = product.getVpnInfo();    
            String gsm = String.valueOf(product.getGsmno());

            // This is checked per product, so an order with no products passes without any EJB and
            // creates no task.
            if (this.vpnOperations == null || this.userOperations == null) {
            	throw new AbiException(18, new IllegalStateException("VPN EJB lookup failed"));
            }

            try {
            	// The TSP id is derived from the msisdn and is needed for the unchecked user
            	// search.
            	int tspId = this.vpnOperations.getTspId(gsm);
                                
                User vpnUser = this.userOperations.searchUserbyMsisdnWithoutCheck(gsm, tspId);

                String vpnBarringList = vpnUser.getOcsSet().getSelectedBarringList();          
                vpnInfo.setVpnBarringList(vpnBarringList);
                
                // The match is exact and case-sensitive. A null barring list is not in the list,
                // so that line is processed.
                if (!BARRING_LIST.contains(vpnBarringList)) {
                    toBeProcessed.add(product);
                }
            } catch (DataAccessException dax) {
                log.error(dax);
                throw new AbiException(18, dax);
            } catch (RemoteException r) {
            	log.error(r);
            	throw new AbiException(18, r);
            } catch (VPNException v) {
            	log.error(v);
            	throw new AbiException(18, v);
            }
		}
				
		/**
		 * Eğer ayarlanması gereken hat varsa, şimdi işlem yap.
		 */
		if (toBeProcessed.size() > 0) {
			try {
				// The request key and CRM id of the context product are used for the single task
				// that covers all collected lines.
				Product product = ctx.getProduct();
				VpnInfo vpnInfo = product.getVpnInfo();
				
		        TaskHandler taskHandler = new TaskHandler(vpnInfo.getRequestKey(), pkey, TASK_NAME, SUB_TASK_NAME, this.netflowProfile);

		        // Kayıt güncellemek adına ilgili corporatephonenumber listesi.			
				String specialXML = "<COL NAME=\"CORPORATEGSMNO\">\n";
	
				// Tüm ürünleri tek seferde işleyebilme.
				for (Iterator iterator = toBeProcessed.iterator(); iterator.hasNext();) {
					Product myProduct = (Product) iterator.next();
					String gsm = String.valueOf(myProduct.getGsmno());
					
					String barringList = myProduct.getVpnInfo().getSelectedBarringList();
					
					specialXML += "<ROW>" + generateColumn("CORPORATEGSMNO", gsm) +
									generateColumn("CCSILISTEAD", barringList) +
									"</ROW>\n";
					
					// Each processed gsm is also added as a detail of the same task.
					taskHandler.addTaskDetail(gsm);
				}
				// For gsm 100 with list L the finished block is <COL NAME="CORPORATEGSMNO">, then
				// <ROW><COL NAME="CORPORATEGSMNO">100</COL><COL NAME="CCSILISTEAD">L</COL></ROW>,
				// then </COL>, with one row per processed line.
				specialXML += "</COL>";
				
				// interaction record kaydı oluştur
				String interactionResult = Job.createInteractionId(
										product.getProductExternalDetails().getCrmNcst().intValue(), 
										getPortAddress(),
										getVPNRESTRICT_SRID(),
										getVPNRESTRICT_TEMPLATE_CODE(),
										"" + toBeProcessed.size());
				// The interaction record receives the count of processed lines as text. This array
				// is passed to getInteractionResult with the "^" delimiter and then to
				// generateInteractionResultColumn for the task.
				String[] interactionReturnResult = new String[3];				
				Job.getInteractionResult(interactionResult, "^", interactionReturnResult);		
				
				// netflow kaydı oluştur
				String netFlowResult = taskHandler.createTask(specialXML, 
										Job.generateInteractionResultColumn(getVPNRESTRICT_SRID(), interactionReturnResult),
										this.getNetFlowURL(), this.getNetFlowRunMode());
				
				log.debug("Netflow returned: " + netFlowResult);
			} catch (Exception anyex) {
				log.error(anyex);
				throw new AbiException(18, anyex);
			}
		}
	}
	
	/**
	 * Values are inserted as given, and a null value becomes the text null.
	 */
	private String generateColumn(String columnType, String value) {
		return "<COL NAME=\"" + columnType +"\">" + value + "</COL>";
	}

	/**
	 * Returns the products that have not reached an inventory flow status, skipping those whose
	 * error code maps to error type 4 or 5. For example, error type 5 is skipped. A blank code or
	 * a failed lookup leaves typeId at 0, so the product is kept, as is a product with no flow
	 * status.
	 */
	public Product[] getProductSet(Order order) {
		List l = new ArrayList();
		Product products[] = order.getProducts();
		ErrorDAO errorDAO = new JDBCErrorDAO();
		for (int i = 0; i < products.length; i++) {
			Product product = products[i];
			
			/** inventory stoklama yapmış */
			boolean inventoryDone = productInStatus(product, CommonStaticCodes.INV_FLOWSTATUS_CODES);
			
			if (!inventoryDone) {
				if (product.getFlowStatus() != null) {
					String errId = product.getFlowStatus().getErrorCode();
					
					int typeId = 0;
					
					if (errId != null && !"".equals(errId)) {
						try {
							typeId = errorDAO.getAbiExceptionWithId(errId).getErrorType();							
						} catch (AbiException ae) {
							logException(ae);
						}						
					}
					
					log.debug(order.getId() + " " + product.getId() + " typeId=" + typeId + ", errId=" + errId);
					
					if (typeId == 4 || typeId == 5)
						continue;
				}
				
				l.add(product);
			}
		}
		
		log.debug(order.getId() + " size=" + l.size());
		return (Product[]) l.toArray(new Product[l.size()]);
	}
	
	/**
	 * @return SR_INTERACTION_WSDL_URL
	 * @throws AbiException
	 */
	private String getPortAddress() throws AbiException {
		// Reads the reference value only while the field is null or empty, then reuses it for the
		// life of this instance. An empty result is looked up again on the next call. The getters
		// below follow the same rule.
		if (SR_INTERACTION_WSDL_URL == null || "".equals(SR_INTERACTION_WSDL_URL))
			SR_INTERACTION_WSDL_URL = getActiveReferenceDescriptionEnsureSingleEntry("SR_INTERACTION_WSDL_URL");
		
		log.debug("SR_INTERACTION_WSDL_URL " + SR_INTERACTION_WSDL_URL);
		return SR_INTERACTION_WSDL_URL;
	}
	
	/**
	 * @return NETFLOW_CREATE_TASK_URL
	 * @throws AbiException
	 */
	private String getNetFlowURL() throws AbiException {
		if (NETFLOW_CREATE_TASK_URL == null || "".equals(NETFLOW_CREATE_TASK_URL))
			NETFLOW_CREATE_TASK_URL = getActiveReferenceDescriptionEnsureSingleEntry("NETFLOW_CREATE_TASK_URL");
		
		log.debug("NETFLOW_CREATE_TASK_URL " + NETFLOW_CREATE_TASK_URL);
		return NETFLOW_CREATE_TASK_URL;
	}
	
	/**
	 * @return NETFLOW_RUN_MODE
	 * @throws AbiException
	 */
	private String getNetFlowRunMode() throws AbiException {
		if (NETFLOW_RUN_MODE == null || "".equals(NETFLOW_RUN_MODE))
			NETFLOW_RUN_MODE = getActiveReferenceDescriptionEnsureSingleEntry("NETFLOW_RUN_MODE");
		
		log.debug("NETFLOW_RUN_MODE " + NETFLOW_RUN_MODE);
		return NETFLOW_RUN_MODE;
	}
	
	/**
	 * @return VPNRESTRICT_SRID
	 * @throws AbiException
	 */
	private String getVPNRESTRICT_SRID() throws AbiException {
		if (VPNRESTRICT_SRID == null || "".equals(VPNRESTRICT_SRID))
			VPNRESTRICT_SRID = getActiveReferenceDescriptionEnsureSingleEntry("VPNRESTRICT_SRID");
		
		log.debug("VPNRESTRICT_SRID " + VPNRESTRICT_SRID);
		return VPNRESTRICT_SRID;
	}
	
	/**
	 * @return VPNRESTRICT_TEMPLATE_CODE
	 * @throws AbiException
	 */
	private String getVPNRESTRICT_TEMPLATE_CODE() throws AbiException {
		// A failed lookup here throws AbiException, which execute wraps as AbiException 18.
		if (VPNRESTRICT_TEMPLATE_CODE == null || "".equals(VPNRESTRICT_TEMPLATE_CODE))
			VPNRESTRICT_TEMPLATE_CODE = getActiveReferenceDescriptionEnsureSingleEntry("VPNRESTRICT_TEMPLATE_CODE");
		
		log.debug("VPNRESTRICT_TEMPLATE_CODE " + VPNRESTRICT_TEMPLATE_CODE);
		return VPNRESTRICT_TEMPLATE_CODE;
	}
}
