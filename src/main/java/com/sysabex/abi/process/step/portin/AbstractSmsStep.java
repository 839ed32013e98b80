/*
 * Base for port-in SMS steps: execute only logs and times the run, handing the context's order,
 * product and customer to the subclass's sendMessage. Subclasses use the protected helpers to load
 * template lists from the common codes tables, pick a template by id, choose the list name by
 * customer type and find the customer's SMS address. The SMS EJB and the send-date strategy are
 * each built on first use and cached in instance fields, and their setters can replace them
 * beforehand. Each instance holds either an SmsConfiguration or a message reference, depending on
 * which constructor made it.
 */
package com.sysabex.abi.process.step.portin;

import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Address;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.SmsConfiguration;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.portin.DayShiftSmsSentDateStrategy;
import com.sysabex.abi.utils.portin.SmsSentDateStrategy;
import com.sysabex.toska.ejb.vas.VasNIFSms;
import com.sysabex.toska.ejb.vas.VasNIFSmsHome;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.util.Iterator;
import java.util.List;

import javax.naming.NamingException;

public abstract class AbstractSmsStep extends AbstractStep {
    /**
     * Built once when the class loads, so the variant id is the property value read at that
     * moment; later property changes do not reach this object.
     */
    public static SmsConfiguration defaultConfiguration = new SmsConfiguration(AbiConfigurator.getProperty("PORTIN_SMS_VARIANT_ID"), "Operator", "2166", "900000000000");  

    private VasNIFSms vasNIFSms;
    private SmsConfiguration configuration;
    private String messageReference;
    protected static final String VPORT_IN_FLAT_SMS = "VPORT_IN_FLAT_SMS";
    protected static final String VPORT_IN_CORP_SMS = "VPORT_IN_CORPORATE_SMS";
    
    protected static final String VREVERSAL_FLAT_SMS = "VREVERSAL_FLAT_SMS";
    protected static final String VREVERSAL_CORP_SMS = "VREVERSAL_CORPORATE_SMS";

    protected static final int INFORM_PORTINTIME = 2;
    protected static final int INFORM_REJECT = 1;
    protected static final int INFORM_TERMINATE = 3;
    protected static final int INFORM_APPROVE = 4;

    protected static final int ADDRESS_TYPE_SMS = 111;
    protected static final int ADDRESS_USAGE_SMS = 121;

    protected static final int ADDRESS_TYPE_EMAIL = 400;
    protected static final int ADDRESS_USAGE_EMAIL = 450;
    
    private CommonCodesReadDAO commonCodesReadDAO = new JDBCCommonCodesReadDAO();
	  
    private SmsSentDateStrategy smsSentDateStrategy;

    /**
     * Returns the active reference rows of the named list; each row's id is what
     * getTemplateFromList matches on.
     */
    protected List<Option> getTemplateStore(String reference) throws AbiException{
    	return commonCodesReadDAO.getActiveReferenceInfo(reference);
    }

    /**
     * Linear search returning the first option whose id equals the given id; a null list or no
     * match gives null, so callers must check before use.
     */
    protected Option getTemplateFromList(List<Option> templateStore, int id) {
	if(templateStore != null) {
	    Iterator iterator = templateStore.iterator();
	    Option option;		    
	    while (iterator.hasNext()) {
		option = (Option)iterator.next();
		if(option.getId().intValue() == id)
		    return option;
	    }
	}	
	return null;
    }

    /**
     * Any customer that is not a PersonalCustomer gets the corporate list name.
     */
    protected String getStoreName(Customer customer){
    	String storeName = VPORT_IN_CORP_SMS;

    	if (customer instanceof PersonalCustomer)
    		storeName = VPORT_IN_FLAT_SMS;

    	return storeName;
    }

    /**
     * Returns the first address whose reference type is ADDRESS_TYPE_SMS, or null when the
     * customer has no addresses or none of that type.
     */
    protected Address getCustomerSmsAddress(Customer customer) {
	Address[] addresses = customer.getAddresses();
	if(addresses != null && addresses.length > 0){	
	    for(Address address: addresses){
		if(address.getAddresRefType() == ADDRESS_TYPE_SMS)
		    return address;
	    }
	}
	return null;
    }

    /**
     * Leaves messageReference null, while the other constructor leaves configuration null, so a
     * subclass must read the value its own constructor set.
     */
    public AbstractSmsStep(SmsConfiguration configuration) {
	this.configuration = configuration;
    }

    public AbstractSmsStep(String messageReference) {
	this.messageReference = messageReference;
    }

    public void execute(ProcessContext ctx) throws AbiException {
        String trxId = ctx.getTrxId();
        long trxStime = System.currentTimeMillis();
        log.debug(trxId + "AbstractSmsStep  " + ToStringFacade.toString(ctx.getProduct()));

    	sendMessage(ctx.getOrder(), ctx.getProduct(), ctx.getCustomer());

        log.debug(trxId + "AbstractSmsStep  HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
    }

    protected abstract void sendMessage(Order order, Product product, Customer customer) throws AbiException;

    public boolean needsQueue(ProcessContext ctx) {
        return NEEDS_QUEUE;
    }

    /**
     * Looks up the SMS EJB only while the cached field is null; once set, here or through
     * setSmsProvider, the same instance is returned on every later call.
     */
    public VasNIFSms getSMSProvider() throws NamingException {
	if(this.vasNIFSms == null) {
	    this.vasNIFSms = (VasNIFSms)AbiConnectionHelper.getEJB("VasNIFSmsEJB", VasNIFSmsHome.class, VasNIFSms.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
	}

	return this.vasNIFSms;
    }

    public SmsConfiguration getConfiguration() {
	return this.configuration;
    }
    
    /**
     * Reads block start, block end and send time from three reference lists, falling back to 22,
     * 10 and 10 for any list that is null or empty, then caches the strategy. With no rows
     * configured the result is new DayShiftSmsSentDateStrategy(22, 10, 10). A strategy set through
     * the setter beforehand skips all three lookups.
     */
    public SmsSentDateStrategy getSmsSentDateStrategy() throws AbiException {
    	if(this.smsSentDateStrategy == null){
    		List<Option> activeReferenceInfo = commonCodesReadDAO.getActiveReferenceInfo("NDEFAULT_SMS_BLOCK_START_TIME");   
    		Integer start = getReferenceInfoWithDefault(activeReferenceInfo,22);
    		activeReferenceInfo = commonCodesReadDAO.getActiveReferenceInfo("NDEFAULT_SMS_BLOCK_END_TIME");   
    		Integer end = getReferenceInfoWithDefault(activeReferenceInfo,10);
    		activeReferenceInfo = commonCodesReadDAO.getActiveReferenceInfo("NDEFAULT_SMS_SEND_TIME");   
    		Integer sentTime = getReferenceInfoWithDefault(activeReferenceInfo,10);
    		this.smsSentDateStrategy = new DayShiftSmsSentDateStrategy(start,end,sentTime);
    	}
    	return this.smsSentDateStrategy;
    }

	public void setSmsSentDateStrategy(SmsSentDateStrategy smsSentDateStrategy) {
		this.smsSentDateStrategy = smsSentDateStrategy;
	}
	/**
	 * Takes the id of the first row only: a list with ids 23 then 21 gives 23, and a null or empty
	 * list gives the default.
	 */
	private Integer getReferenceInfoWithDefault(List<Option> activeReferenceInfo, Integer defaultValueIfNotFound){
		Integer retValue = defaultValueIfNotFound;	
		if(activeReferenceInfo!=null){
			for (Iterator<Option> iterator = activeReferenceInfo.iterator(); iterator.hasNext();) {
				Option refInfo = iterator.next();
				retValue = refInfo.getId();
				break;
			}
		}
		return retValue;
	}

    public void setSmsProvider(VasNIFSms provider) {
	this.vasNIFSms = provider;
    }

    public String getMessageReference() {
	return this.messageReference;
    }
}
