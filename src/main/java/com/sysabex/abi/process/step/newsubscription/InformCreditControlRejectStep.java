/*
 * Sends one notice by e-mail about a company customer, as process 90: first to the configured
 * credit control group, then to the sales channel representative found through SFA data. The text
 * joins the configured body, company name, GSM number and dealer code. getSfaResults finds the
 * customer's kapak ncst list by tax number, or by company name when that yields nothing, reads SFA
 * data for the first entry, and the third element is the representative's address. sendEmail
 * performs both sends through the CommonOperations EJB, turning any failure into an AbiException
 * with id 18.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.dao.jdbc.provision.JDBCBscsOnlineFunctionBillingDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.CommonOperations;
import com.sysabex.toska.ejb.CommonOperationsHome;

/**
 * With this role (process id 90) the "Kredi Kontrol" group and the sales
 * channel representative are informed by e-mail.
 * 
 */public class InformCreditControlRejectStep extends AbstractStep {

    
    /**
     * Used only by getSfaResults, for both the ncst search and the SFA read.
     */
    private JDBCBscsOnlineFunctionBillingDAO bscsOnlineFunctionBillingDAO =  new JDBCBscsOnlineFunctionBillingDAO();
    

	public void execute(ProcessContext ctx) throws AbiException {

		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();

		log.debug(trxId + " process id 90 --> InformCreditControlRejectStep ");
        process90( ctx.getOrder(), ctx.getProduct(), ctx.getCustomer());
		log.debug(trxId + " process id 90 --> InformCreditControlRejectStep end");
		log.debug(trxId + "process id 90 HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));		
	}

	public boolean needsQueue(ProcessContext ctx){
		return NEEDS_QUEUE;
	}


    private void process90(Order order, Product product, Customer customer
    ) throws AbiException {
    	
        try {
            // All four mail settings are read from configuration on every run.
            String toEmail     = AbiConfigurator.getProperty("CC_TO_MAIL_GROUP");   // Kredi Kontrol alici grubu
            String fromEmail   = AbiConfigurator.getProperty("CC_FROM_MAIL_GROUP"); // mail gonderilecek kisi
            String subject     = AbiConfigurator.getProperty("CC_SUBJECT_MAIL_GROUP");
            String bodyText    = AbiConfigurator.getProperty("CC_BODY_TEXT");
            String dealerCode  = null;
            
            // mail body içerisinde bekleteleri belirtlimis oluyoruz.
            
            if (order.getEntryUser()!= null &&
            	order.getEntryUser().getChannel()!= null &&
            	order.getEntryUser().getChannel().getDealerCode()!= null)
                dealerCode = order.getEntryUser().getChannel().getDealerCode();
            
            // Type 2 replaces the dealer code with the sub-dealer code; for example dealer "D1",
            // sub-dealer "S1" and type 2 give "S1". Otherwise the dealer code, or null, stays.
            if (order.getEntryUser()!= null &&
            	order.getEntryUser().getChannel()!= null &&
            	order.getEntryUser().getChannel().getResponsibleDealerType() != null &&
            	order.getEntryUser().getChannel().getResponsibleDealerType().intValue() == 2)
                dealerCode = order.getEntryUser().getChannel().getSubDealerCode();
            
            // The customer must be a CompanyCustomer; the cast fails otherwise, here and in
            // getSfaResults.
            String companyName = ((CompanyCustomer)customer).getCompanyName();
            String gsmNoStrVal       = String.valueOf(product.getGsmno().longValue());
            
            // For example body "X", company "Firm", number 5321234567 and no dealer give "X Firm -
            // 5321234567 - null".
            String text = bodyText + " " + companyName + " - " + gsmNoStrVal + " - " + dealerCode;
            
            // The group is mailed first; if this throws, no SFA lookup or second mail happens.
            sendEmail(fromEmail, toEmail, subject, text);    // Kredi Kontrol grubuna gonderiliyor

            String sfaRetVal [] = getSfaResults(customer);
            
            // The second mail goes only when the third SFA value is non-empty.
            if (sfaRetVal != null && sfaRetVal[2]!=null && !sfaRetVal[2].equalsIgnoreCase("")){
            	String salesChannelRepEmail = sfaRetVal[2];
            	
            	sendEmail(fromEmail, salesChannelRepEmail, subject, text);
            	}
          }
        catch (AbiException aex){
        	// Only AbiException is caught and rethrown unchanged; other runtime exceptions pass up
        	// as they are.
        	throw aex;
        }
    }
    
	private String [] getSfaResults (Customer customer)
		throws AbiException {

		String taxNo = null;
		String companyName = null;
		String ncstListStr = null;
		// Replaced by the DAO result when the lookup succeeds.
		String[] sfaReturns = new String[3];
	
		try {
				companyName = ((CompanyCustomer)customer).getCompanyName();
				
				if (((CompanyCustomer)customer).getTaxNo()!= null)
					taxNo = ((CompanyCustomer)customer).getTaxNo();

				// Search mode 1 uses the tax number only when it is non-null, non-empty and not
				// "0".
				if (!"".equals(taxNo)  && !"0".equals(taxNo) && taxNo != null) 
					ncstListStr = bscsOnlineFunctionBillingDAO.kapakNcstBul(1, taxNo );
				
				/*
				 * Eger kapak ncst bulunamaz ise companyName ile arama yapilir
				 */
				
				if (ncstListStr==null || ncstListStr.equalsIgnoreCase("")){ 
					// Mode 2 searches by company name when the tax search is skipped or finds
					// nothing.
					ncstListStr = bscsOnlineFunctionBillingDAO.kapakNcstBul(2, companyName );				
				}

				
				/*
				 * Bulunan Ncst lerin hepsi icin sfa sorgulamasi bulunmuyor
				 * sadece ilk ncst icin sfa bilgileri getiriliyor
				 */

				String patternStr = ","; 
				
				// Only the first entry of the comma separated list is used, so "1001,1002" looks
				// up 1001.
				String[] fields = ncstListStr.split(patternStr);
				
				int length = fields.length;
		
				String ncstStringValue = fields[0];
				log.debug("kapakNcstForMail" + ncstStringValue);
		
				// A non-numeric first entry throws NumberFormatException, which the catch below
				// wraps.
				Long ncstValue = new Long(ncstStringValue);
					
				sfaReturns = bscsOnlineFunctionBillingDAO.getSfaInfoFromView (ncstValue);

				log.debug("sfaReturns[0]" + sfaReturns[0]);
				log.debug("sfaReturns[1]" + sfaReturns[1]);
				log.debug("sfaReturns[2]" + sfaReturns[2]);

		} catch (Exception e) {
			logException(e);
			// An AbiException is rethrown as itself; the new object made first is discarded by the
			// assignment.
			if(e instanceof AbiException){
				AbiException aexp = new AbiException();
				aexp = (AbiException)e;
				throw aexp;
			}
			// Any other exception is wrapped so callers see only AbiException.
			final AbiException newAbiException = new AbiException(e);
			throw newAbiException;
		}
		return sfaReturns;
	}	    

    private void sendEmail(String fromEmail, String toEmail, String subject, String textBody) throws AbiException {
        try {
                // The EJB is looked up again for each mail sent.
                CommonOperations commonOpEjb = (CommonOperations) AbiConnectionHelper.getEJB(
                        "CommonOperationsEJB",
                        CommonOperationsHome.class,
                        CommonOperations.class,
                        AbiConnectionHelper.TOSKA_PROVIDER_URL
                );

                commonOpEjb.sendEmail(fromEmail, toEmail, subject, textBody);
         }
         catch (Exception e) {
			AbiException aexp = new AbiException();
			aexp.setId(18);
			// The exception message is preferred; without one the full stack trace becomes the
			// description.
			if (e.getMessage() != null){
				aexp.setGuiDescription("Kredi kontrol grubuna mail at\u0131l\u0131rken hata al\u0131nd\u0131 " + e.getMessage());
		        }
			else if (e.getStackTrace() != null) {
					StackTraceElement[] ste = e.getStackTrace();
					StringBuffer trace = new StringBuffer();
					trace.append(" EXCEPTION WITH: " + e + "\n");
					for (int i = 0; i < ste.length; i++) {
						trace.append("\t" + ste[i] + "\n");
					}
					trace.toString();
					aexp.setGuiDescription("Kredi kontrol grubuna mail at\u0131l\u0131rken hata al\u0131nd\u0131 " + trace.toString());				
				}
				// Thrown on every failure; the description stays unset when there is neither
				// message nor stack trace.
				throw aexp;
            }
        }
}
