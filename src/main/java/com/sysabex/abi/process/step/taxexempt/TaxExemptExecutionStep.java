/*
 * Applies a requested tax exemption change to one product. execute reads the product's current
 * exemption document and rows from the Toska tax exemption service and builds a new set of rows.
 * It writes them first to UCAPI and then back to Toska, and finally stores tickler notes for the
 * subscriber. A removal (exemption type 3) reuses the existing rows and expires them; other types
 * build fresh VAT rows, and type 2 adds special consumption tax rows. The row builders add
 * ticklers to the ticklerList field, and ticklerInsert sends them only after both writes return.
 */
package com.sysabex.abi.process.step.taxexempt;

import com.drarimex.ucc.bo.LIST_TAX_EXEMPT;
import com.dorvavan.www.ucapi.schemas.UcapiResponse;
import com.sysabex.abi.dao.ucapi.provision.contract.UCAPIContractOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Exemption;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.uccs.UcapiHeaderAbi;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.dao.DataAccessException;
import com.sysabex.toska.ejb.ProductOperations;
import com.sysabex.toska.ejb.TaxExemptionOperations;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Contractable;
import com.sysabex.toska.model.TaxExempt;
import com.sysabex.toska.model.TaxExemptionInfo;
import com.sysabex.toska.model.Tickler;
import com.sysabex.toska.model.User;
import com.sysabex.toska.model.util.ToskaDate;
import com.sysabex.toska.util.UtilDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.naming.NamingException;

/**
 *Provide a functionality in Abi For Interacting with TaxExemption Process Model Classes and Toska Model Classes and UcApı......
 *Used to relate to TaxExemptExecution. Changes may be done in this section according to
 *Reason of Mapping Process between Toska and UCAPİ.
 */
public class TaxExemptExecutionStep extends AbstractStep{
	
	//Functional Data
	private static int VAT_VAL = 1;
	/**
	 * Tax type ids stored on TaxExempt rows: 1 selects the VAT (KDV) tickler texts and 2 the
	 * special consumption tax (OIV) texts.
	 */
	private static int SCT_VAL = 2;	
	/**
	 * Filled by updateRemovalInfo and populateExemptionInfo, one tickler for each row they touch,
	 * and read by ticklerInsert at the end of execute.
	 */
	private List<Tickler> ticklerList = new ArrayList<Tickler>();
	
	/**
	 *Main Methods of Execution Use execution execution between
	 *PM and Toska Layer and UCAPİ.
	 */
	public void execute(ProcessContext ctx) throws AbiException{
	
		// Any failure from here on is logged and rethrown as AbiException with code 18. That
		// includes a product that is not Contractable and a failed UCAPI or Toska call.
		Order order = ctx.getOrder();
		Product product = ctx.getProduct();
		Exemption exempt = product.getTaxExempt();
		try {
			com.sysabex.toska.model.Product toskaProduct = getToskaProduct(product);
			User toskaUser = getToskaUser(order.findLastModifiedUser());
			
			TaxExemptionOperations ta = getTaxExemptionOperations();
			// The document header and its tax rows come from two separate reads. The rows are
			// attached to the header so the removal path can walk them.
			TaxExemptionInfo taxInf1 = ta.readTaxExemptDocument(toskaProduct.getId(), toskaUser);
			TaxExemptionInfo newInfo = new TaxExemptionInfo();
			
			Vector taxExemptVector = ta.readTaxExemption(toskaProduct.getId(), toskaUser,null);
			
			taxInf1.setTaxExempts(taxExemptVector);
			
			//for creating updated TaxExemption Object
			
			//if removal is requested
			if (exempt.getExemptionType().getId().intValue() == 3 ){
				updateRemovalInfo(taxInf1, exempt);
				newInfo.setTaxExempts(taxInf1.getTaxExempts());
			}else{
				newInfo.setTaxExempts(new Vector<TaxExempt>());
				populateExemptionInfo(newInfo, exempt);
			}
			Contractable gsm = (Contractable) toskaProduct;
			// The BSCS customer id is made into a String here and parsed back to an Integer for
			// updateValues. UCAPI is keyed by this customer id, Toska by the product id.
			String bscsCustId = String.valueOf(gsm.getContract().getBscsCustomerID());

			updateValues(product, newInfo, toskaProduct.getId(), new Integer(bscsCustId),toskaUser);
			//Creation of Tickler Message and inserting
			ticklerInsert(toskaProduct, ticklerList, toskaUser);
		}catch(Exception ie) {
			log.error("TaxExemptExecutionStep.execute", ie);
			throw new AbiException(18, ie);
		}	
	}
 	
	/**
	 * Updating Tax Info of requests and adding to tickler message and tickler list.
	 */	
	private void updateRemovalInfo(TaxExemptionInfo info, Exemption exempt){
		
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		// For example, a product with a VAT row (type 1) and an SCT row (type 2) gets a KDV
		// tickler with operation code 2 and an OIV tickler with code 4. Any tax type other than 1
		// falls to the OIV texts.
		for (Iterator<TaxExempt> iter = info.getTaxExempts().iterator(); iter.hasNext(); ) {
			TaxExempt row = iter.next();
			row.setExpirationDate(new ToskaDate(exempt.getDocumentExpiryDate()));
			// The due date is set inside the loop, with the same value on each pass. An empty row
			// list leaves the header's due date unchanged and adds no tickler.
			info.setDueDate(df.format(exempt.getDocumentExpiryDate()));
			String ticklerCode = "OIV";
			String shortDescription= "OIV muaf. bitisi";
			int opCode=4;
			if(row.getTaxTypeId().intValue()==VAT_VAL){				
				ticklerCode="KDV";
				shortDescription = "KDV muaf. bitisi";
				opCode =2;
			}
			ticklerList.add(makeTickler(info, row, ticklerCode,shortDescription,opCode));
		}
	}
	
	/**
	 * Builds one tickler. When the header has a non-empty document number, the long text includes
	 * that number, the dates and the limit; otherwise it is a generic text stamped with today's
	 * date. opCode picks the wording in either helper.
	 */
	private Tickler makeTickler(TaxExemptionInfo info, TaxExempt row,String ticklerCode, String shortDescription,int opCode) {
		
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");	
		Tickler tickler = new Tickler();
		tickler.setTicklerCode(ticklerCode);
		tickler.setShortDescription(shortDescription);		
		
		if(info.getDocumentNo()==null || "".equals(info.getDocumentNo())){
			tickler.setLongDescription(setTicklerMsgWithoutDocumentInfo(opCode));
		}else{
			tickler.setLongDescription(setTicklerMsgWithDocumentInfo(info.getDocumentNo(),df.format(info.getDocumentDate()),df.format(info.getDueDate()),info.getTaxExemptLimit(),opCode));
		}
		return tickler;
	}
	
	/**
	 *Population of Tax Data according to tax type
	 */
	private void populateExemptionInfo(TaxExemptionInfo info, Exemption exempt) {
		
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		
		// The country code is set only when the request carries a country reference. Otherwise the
		// header keeps whatever a new TaxExemptionInfo holds.
		if(exempt.getCountryRef()!=null){
			info.setCountryCode(String.valueOf(exempt.getCountryRef()));
		}		
		info.setDesc(exempt.getReasonDescription());
		info.setDocumentDate(df.format(exempt.getDocumentActionDate()));
		info.setDocumentNo(exempt.getDocumentNo());
		info.setDueDate(df.format(exempt.getDocumentExpiryDate()));
		String validFromDate= df.format(exempt.getDocumentEntryDate());
		info.setEntryDate(validFromDate);
		info.setTaxExemptLimit(String.valueOf(exempt.getLimit()));
		// Header fields are filled before the ticklers are made because makeTickler reads the
		// document number, dates and limit from the header. Each non-removal request gets a VAT
		// row with start code 1; only type 2 adds an SCT row with start code 3.
		TaxExempt vat = makeExempt(exempt, VAT_VAL);
		info.getTaxExempts().add(vat);
		ticklerList.add(makeTickler(info, vat,"KDV","KDV muaf. baslangici",1));
		if (exempt.getExemptionType().getId().intValue() ==2) {			
			TaxExempt sct = makeExempt(exempt, SCT_VAL);
			info.getTaxExempts().add(sct);
			ticklerList.add(makeTickler(info, sct,"OIV","OIV muaf. baslangici",3));			
		}		
	}

	/**
	 * VAT and SCT rows take every value from the request except the tax type id, so they share the
	 * same start and expiry dates.
	 */
	private TaxExempt makeExempt(Exemption exempt, int taxType) {
		
		TaxExempt vat = new TaxExempt();
		vat.setExpirationDate(new ToskaDate(exempt.getDocumentExpiryDate()));
		vat.setReason(String.valueOf(exempt.getExemptionReason().getId()));
		// Reason 9 also carries the free-text description, so reason id 9 with description "abc"
		// becomes "9-abc". Other reasons stay as the bare id.
		if(vat.getReason().equals("9")){
			vat.setReason(String.valueOf(exempt.getExemptionReason().getId())+"-"+ exempt.getReasonDescription());
		}		
		vat.setTaxDesc(exempt.getReasonDescription());
		vat.setTaxExemptLimitNew(exempt.getLimit());
		vat.setTaxTypeId(new Integer(taxType));
		vat.setValidDate(new ToskaDate(exempt.getDocumentActionDate()));
		return vat;
	}

      /**
       * Returning the TaxExemptionOperations EJB.
       * @throws javax.naming.NamingException
       */
	private  TaxExemptionOperations getTaxExemptionOperations()	throws NamingException {
		return (TaxExemptionOperations) AbiConnectionHelper.getEJB("TaxExemptionOperationsEJB",
				AbiConnectionHelper.TOSKA_PROVIDER_URL);
	}

	/**
	 * Finding the Toska product of the tax exemption by the MSISDN of the PM Process Model Instance 
	 */
	private com.sysabex.toska.model.Product getToskaProduct(Product product) throws ToskaException,AbiException {
		// Looks the product up by its GSM number as a String, through getProductByMSISDN from the
		// parent step.
		return getProductByMSISDN(String.valueOf(product.getGsmno()));
	}

	/**
	* Used only bscsUid of TaxExemption data
	*/
	private User getToskaUser(com.sysabex.abi.model.User abiUser) {
		// Only the BSCS user id is filled, taken from the ABI username.
		User toskaUser = new User();
		toskaUser.setBscsUid(abiUser.getUsername());
		return toskaUser;
	}	
		
  /**
  *  Get access to Product Operations ,that is.
  * To Toska Layer Utilities....
  */
	protected ProductOperations getProductOperations() throws NamingException {
	return (ProductOperations)AbiConnectionHelper.getEJB(	"ProductOperationsEJB", AbiConnectionHelper.TOSKA_PROVIDER_URL);
	}	
	
	/**
	 *  Updating of Tax Data Operation in which Tax writing is
	 * handled in UCAPI and Toska DAO data updated.
	 * 
	 */	
	private void updateValues(Product p, TaxExemptionInfo info, long productId,Integer custId,User toskaUser) throws Exception {
		// UCAPI is written before Toska, so a UCAPI failure stops the method before the Toska
		// document update. A Toska failure after a successful UCAPI write is not undone here. The
		// transaction id is "ABI" plus the product id, for example "ABI42" for product 42.
		TaxExemptionOperations taxExemptionBean = getTaxExemptionOperations();
		//WRITE TAXEXEMPT TO UCAPI
		updateTaxExemption(custId.intValue(), info, toskaUser,"ABI" + p.getId());
		taxExemptionBean.updateTaxExemptDocument(productId, info, toskaUser);
	}
 	
	/**
	 * Taxexemption operations in ucapi is handled in this 
	 * method....
	 * A negative status code means
	 * that the operation failed
	 */
	public void updateTaxExemption(long customerId, TaxExemptionInfo taxExemptionInfo,User user,String trnId)throws DataAccessException{	
		
		UcapiResponse result = new UcapiResponse();
		try {				
			UcapiHeaderAbi uht = new UcapiHeaderAbi();
			uht.setUserId(user.getBscsUid());
			uht.setTransactionId(trnId);
			Vector taxVec = taxExemptionInfo.getTaxExempts();
			// Each TaxExempt row becomes one LIST_TAX_EXEMPT entry in the same order, always with
			// action UPDATE and status "m". An empty row vector sends an empty array.
			int vecSize = taxVec.size();
			LIST_TAX_EXEMPT lteArray[] = new LIST_TAX_EXEMPT[vecSize];
			for(int i=0;i<lteArray.length;i++){
				LIST_TAX_EXEMPT lte = new LIST_TAX_EXEMPT();
				TaxExempt txExempt = (TaxExempt)taxVec.get(i); 
				lte.setCST_TAXTYPE_ID(txExempt.getTaxTypeId());	
				lte.setCST_EXPIRATION(UtilDate.getUcapiFormattedDate(txExempt.getExpirationDate().getUtilValue()));
				lte.setEL_ACTION("UPDATE");
				lte.setCST_REASON(txExempt.getReason());
				lte.setEL_STATUS("m");
				lte.setTAX_LIMIT(txExempt.getTaxExemptLimitNew().floatValue());
				lte.setVALID_FROM(UtilDate.getUcapiFormattedDate(txExempt.getValidDate().getUtilValue()));
				lteArray[i] = lte;
			}
			result = new UCAPIContractOperationsDAO().writeTaxExempt((int) customerId, lteArray,uht);	
			// A negative UCAPI status code becomes a DataAccessException carrying that code, with
			// the customer id in its warning text.
			if (result.getSTATUS_CODE()<0) {
				DataAccessException dataAccessException = new DataAccessException();
				dataAccessException.setErrorCode(result.getSTATUS_CODE());
				dataAccessException.setWarningMessage("customerId: " + customerId + " updateTaxExemption operation failed!");		
				throw dataAccessException;	
			}
		}catch(DataAccessException dae){
			// This catch must stay before the generic one. That way the exception built above
			// keeps its error code instead of being rewrapped with only a message.
			throw dae;
		}catch(Exception e){		
			// Any other failure leaves as a new DataAccessException that carries only the
			// message text.
			throw new DataAccessException(e.getMessage());		
		}
	}	
	/**
	 * Converting operation Information to the corresponding Message.
	 */
	private String setTicklerMsgWithDocumentInfo(String documentNo,String documentDate,String dueDate, String limit, int operation) {		
		// Only the removal texts use this format, to stamp today's date; the document and due
		// dates arrive already formatted. Codes 1 and 3 report a start with its limit, 2 and 4 a
		// removal, and any other code gives an empty text.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
		
		if (operation==1) {//KDV muafiyetinin baslatilma mesaji			
			return "Abonenin " + documentNo + " belge numarasi ile "+documentDate+
			" tarihinde KDV muafiyeti baslatilmistir. "+ dueDate +" tarihi muafiyet belgesinin sonlanma tarihidir. Limit=" + limit;
		} else if (operation==2) {// KDV muafiyetinin kaldirilma mesaji
			return "Abonenin " + documentNo + " belge numarasi ile "+documentDate+
			" tarihinde yapilan KDV muafiyeti " + dateFormat.format(new Date()) + " tarihinde kaldirilmistir. "+ dueDate +" tarihi muafiyet belgesinin sonlanma tarihidir.";
		} else if (operation==3) {//OIV muafiyetinin baslatilma mesaji			
			return "Abonenin " + documentNo + " belge numarasi ile "+documentDate+
			" tarihinde OIV muafiyeti baslatilmistir. "+ dueDate +" tarihi muafiyet belgesinin sonlanma tarihidir. Limit=" + limit;
		}else if (operation==4) {// OIV muafiyetinin kaldirilma mesaji
			return "Abonenin " + documentNo + " belge numarasi ile "+documentDate+
			" tarihinde yapilan OIV muafiyeti " + dateFormat.format(new Date()) + " tarihinde kaldirilmistir. "+ dueDate +" tarihi muafiyet belgesinin sonlanma tarihidir.";
		}
		return "";	
	}
	
	/**
	 * Conversion of Taxoperation message to TICKLER message.
	 */
	private String setTicklerMsgWithoutDocumentInfo(int operation) {
			
		// Uses the same codes as the document variant, but each text carries today's date and says
		// that no document details exist.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
		if (operation == 1) { //KDV muafiyetinin baslatilma mesaji										
			return "Abonenin KDV muafiyeti " + dateFormat.format(new Date()) + " tarihinde baslatilmistir. " +
			"Muafiyet Belgesi bilgileri bulunmamaktadir.";
		} else if (operation == 2) {// KDV muafiyetinin kaldirilma mesaji			
			return "Abonenin KDV muafiyeti " + dateFormat.format(new Date()) + " tarihinde kaldirilmistir. "+
			"Muafiyet Belgesi bilgileri bulunmamaktadir.";
		} else if (operation == 3) { //OIV muafiyetinin baslatilma mesaji										
			return "Abonenin OIV muafiyeti " + dateFormat.format(new Date()) + " tarihinde baslatilmistir. " +
			"Muafiyet Belgesi bilgileri bulunmamaktadir.";
		} else if (operation == 4) {// OIV muafiyetinin kaldirilma mesaji			
			return "Abonenin OIV muafiyeti " + dateFormat.format(new Date()) + " tarihinde kaldirilmistir. "+
			"Muafiyet Belgesi bilgileri bulunmamaktadir.";
		}
			
			return "";
	}
	
	/**
	 * Inserting tickler message to Toska Layer
	 */
	private void ticklerInsert(com.sysabex.toska.model.Product product, List<Tickler> ticklerVector,User user) throws Exception{
	try{
			
		// A null or empty list skips the ProductOperations lookup entirely.
		if (ticklerVector != null && !ticklerVector.isEmpty()){
			ProductOperations productOperations = getProductOperations();
			for (Tickler tickler : ticklerVector) {
				// Each tickler gets the current time as both creation and follow-up date, the
				// user's uid as creator and follow-up user, and priority 9.
				tickler.setCreatedDate(new Date());
				tickler.setCreatedUser(user.getUid());
				tickler.setFollowUpDate(new Date());
				tickler.setFollowUpUser(user.getUid());
				tickler.setPriority(9);
				productOperations.ticklerInsert(product, tickler, user);					
			}
		}
	}catch (Exception ex) {
		// Failures are only logged, so a tickler problem does not fail the step after the tax data
		// is written. A failure partway through leaves the earlier ticklers inserted.
		log.error("TaxExemptExecutionStep.ticklerInsert", ex);
	}
			
	}

}
