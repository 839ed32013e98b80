/*
 * Handles the campus-plan data exchange for new subscriptions. execute only writes a start line
 * and an elapsed-time line to the debug log. insertKampusCellData builds a KampusCellCustomer from
 * a personal customer's identity data, the product's contact details and the parameters of its
 * origin-type-1 rate plan. It sends the record through the RatePlanOperations EJB and treats any
 * result code other than 1 as failure.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.RatePlan;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.totem.RatePlanOperations;
import com.sysabex.toska.model.KampusCellCustomer;
import com.sysabex.toska.model.util.OperationResult;

public class KampusCellStep extends AbstractStep{
	
	public KampusCellStep() {
	}	
	
	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		final String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis(); // MSEC
		log.debug(trxId + " process id 16 --> insertKampusCellDataEJB");
		// Logged right after the start time is taken, so the reported time covers only the logging
		// between the two lines.
		log.debug(trxId + "process id 16 HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		// Returns the inherited NEEDS_QUEUE constant whatever the context holds.
		return NEEDS_QUEUE;
	}
	
	/**
	 * Kampus cell rate plani (144 ve 200) seçilen aboneliklerde TOSKA Ejb methodu cagrılıp UDb ye bilgiler gonderiliyor.
	 */
	private void insertKampusCellData(Customer customer, Product product,Order order ) throws AbiException{ 
		if (customer != null && customer instanceof PersonalCustomer) {
			// getRatePlanByOriginType(1) must return a plan with a non-null id, since it is
			// dereferenced without a check.
			RatePlan newRatePlan = product.getRatePlanByOriginType(1);
			if (newRatePlan.getId().intValue() == 144 || newRatePlan.getId().intValue() == 200){
				// The mapping is inverted: an entry-user channel id of 1 sends 2, and every other
				// id sends 1.
				int iChannel = 1; //Bayi
				if(order.getEntryUser().getChannel().getId().intValue() == 1){
					iChannel = 2; //Customer Care
				}
				// [*] Toska'ye gonderilen modeli yo3netmek icin gerekli fieldlarin doldurulmasi   
				//Start
				int iUpdateFlag = 0; //0 insert 1 update
				int iOwnerFlag = 1; //KC Sahibi = 1
				
				// Rate plan string parameters feed the record: param5 class, param3 university,
				// param2 identity type, param6/param7 terms and param8 duration. param5, param3,
				// param2 and param8 are converted only when non-empty.
				KampusCellCustomer cCampusCellCust = new KampusCellCustomer();			
				cCampusCellCust.setGsmNo(product.getGsmno().toString());		
				if(newRatePlan.getParam5() != null && !newRatePlan.getParam5().equalsIgnoreCase(""))
					cCampusCellCust.setClassInfo(new Integer(newRatePlan.getParam5()));
				if(newRatePlan.getParam3() != null && !newRatePlan.getParam3().equalsIgnoreCase(""))
					cCampusCellCust.setUniversity(new Integer(newRatePlan.getParam3()));
				if(newRatePlan.getParam2() != null && !newRatePlan.getParam2().equalsIgnoreCase(""))
					cCampusCellCust.setUniversityIdentType(new Integer(newRatePlan.getParam2()));
				cCampusCellCust.setStartTerm(newRatePlan.getParam6());
				cCampusCellCust.setEndTerm(newRatePlan.getParam7());					
				if (product.getEmail() != null)
					cCampusCellCust.setEmail(product.getEmail().getAddress1());
				// param9 and param10 are converted without an emptiness check, so both must hold
				// integer text or the Integer constructor throws NumberFormatException before any
				// remote call.
				cCampusCellCust.setInterest(new Integer(newRatePlan.getParam9()));
				cCampusCellCust.setOtherGsm(new Integer(newRatePlan.getParam10()));
				cCampusCellCust.setUpdateFlag(new Integer(iUpdateFlag));
				if (product.getContactTelephone() != null)
					cCampusCellCust.setPhone(product.getContactTelephone().getAddress1()); 
				// Gender is always sent as 1, and birth date is read from getIdInfo() without a
				// null check, unlike the identity fields below.
				cCampusCellCust.setGender(new Integer(1));
				cCampusCellCust.setBirthDate(((PersonalCustomer)customer).getIdInfo().getBirthDate());
				cCampusCellCust.setOwnerFlag(iOwnerFlag);
				if(newRatePlan.getParam8() != null && !newRatePlan.getParam8().equalsIgnoreCase(""))
					cCampusCellCust.setUniversityDuration(new Integer(newRatePlan.getParam8()));			
				if(((PersonalCustomer)customer).getIdInfo() != null && ((PersonalCustomer)customer).getIdInfo().getTcCitizenNo() != null)
					cCampusCellCust.setCitizenshipId(((PersonalCustomer)customer).getIdInfo().getTcCitizenNo());
				if(((PersonalCustomer)customer).getIdInfo() != null && ((PersonalCustomer)customer).getIdInfo().getKayitliOlduguIl() != null)
					cCampusCellCust.setCity(Integer.parseInt(((PersonalCustomer)customer).getIdInfo().getKayitliOlduguIl()));
				if(((PersonalCustomer)customer).getIdInfo() != null && ((PersonalCustomer)customer).getIdInfo().getNationality() != null)
					cCampusCellCust.setNationality(Integer.parseInt(((PersonalCustomer)customer).getIdInfo().getNationality()));
				// End
				
				
				//*[] Toska'ya baglanip UDb ye bilgileri gonderiyoruz.  
				//Start	
				OperationResult operationResult = null;
				try {			
					// Lookup failures and remote failures alike are logged and rethrown as an
					// AbiException carrying only the original message.
					RatePlanOperations ratePlanOperationsEjb = (RatePlanOperations) AbiConnectionHelper.getToskaEJB("RatePlanOperationsEJB");
					operationResult = ratePlanOperationsEjb.insertCampusCell(cCampusCellCust, order.getModifyUser().getUsername(), iChannel);
				} catch (Exception e) {					
					logException(e);
					throw new AbiException(e.getMessage());
				}
				
				// Success here is result code 1.
				if(operationResult.getResultCode() != 1){
					throw new AbiException("UDB ye atılamadı.. insertKampusCellData EJB methodundan  hata geldi.."+ operationResult.getResultDescription());
				}
				// end
			} 
		}	
	}

}
