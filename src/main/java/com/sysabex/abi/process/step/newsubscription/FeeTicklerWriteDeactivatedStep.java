/*
 * Charges the fees and writes the customer notes ("ticklers") for a postpaid GSM line that moves
 * to prepaid, but only when the product's reason id is 365. It fills in a missing SIM card type
 * first, then builds a list of fee event codes from the transfer-fee flag, the customer type and
 * the SIM type. Codes already charged since the product's entry date are dropped, and the rest are
 * written through the UCAPI DAO. The ticklers are written only after the fee write succeeds. Any
 * failure surfaces as an AbiException.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.drarimex.ucc.bo.BASE_ACCOUNT_IDENTIFIER;
import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.dao.product.ProductOperationsDAO;
import com.sysabex.abi.dao.ucapi.UCAPIDataAccessObject;
import com.sysabex.abi.ejb.search.SearchOperations;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.SimCard;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.CommonStaticCodes;
import com.sysabex.toska.ejb.ProductOperations;
import com.sysabex.toska.ejb.ProductOperationsHome;
import com.sysabex.toska.model.Fees;
import com.sysabex.toska.model.UnifiedGSM;
import com.sysabex.toska.model.User;
import com.sysabex.toska.util.Util;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.util.Date;
import java.util.Vector;

/**
 * Description: Oluşan fee ve tickler lar için fee ve tickler atar
 */
public class FeeTicklerWriteDeactivatedStep extends AbstractStep {

	/**
	 * Used to look up the SIM card and to save its type back to TEXTERNAL when the product lacks
	 * it.
	 */
	private ProductOperationsDAO productOperationsDAO = new JDBCProductOperationsDAO();

	/**
	 * One UCAPI DAO instance performs both the fee write and the tickler write.
	 */
	UCAPIDataAccessObject ucapiDataAccessObject = (UCAPIDataAccessObject) DataAccessObjectFactory.getDAO(UCAPIDataAccessObject.class,
			4);

	public FeeTicklerWriteDeactivatedStep() {
		super();
	}

	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		long trxStime = System.currentTimeMillis();
		log.debug(trxId + " process id 45 --> feeAndTicklerWriteDeactivatedPostpaidGSM " + ToStringFacade.toString(ctx.getProduct()));
		process45(ctx.getCustomer(), ctx.getProduct(), ctx.getOrder());
		log.debug(trxId + "process id 45 HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}

	public boolean needsQueue(ProcessContext ctx) {
		return NEEDS_QUEUE;
	}

	/**
	 * Writes fees and ticklers only when the product reason id is 365.
	 * 
	 * @param customer
	 * @param product
	 * @param order
	 * @throws AbiException
	 */
	private void process45(Customer customer, Product product, Order order) throws AbiException {
		// Any other reason id makes the whole step do nothing.
		if (product.getReason().getId().intValue() == 365) {
			feeAndTicklerWriteDeactivatedPostpaidGSM(product, customer, order);
		}
	}

	public void feeAndTicklerWriteDeactivatedPostpaidGSM(Product product, Customer customer, Order order) throws AbiException {
		// Flag values 0 and 2 are handled together and 1 separately; any other value adds no
		// SIM-specific code in the first block.
		int feeCharge = product.getIsTransferFee();
		Vector veventcodes = new Vector();
		Vector vTicklers = new Vector();
		try {

			// The type is parsed from the looked-up SIM and stored both on the product and in
			// TEXTERNAL.NSIMCARD_TYPE, so the code choices below can rely on it. If the parse
			// fails, the outer catch turns it into an AbiException.
			if (product.getProductExternalDetails() != null && product.getProductExternalDetails().getSimcardType() == null) {
				SimCard simcard = new SimCard();
				log.debug(product.getId() + " feeAndTicklerWriteDeactivatedPostpaidGSM --> will execSimLookUp");
				simcard = productOperationsDAO.execSimLookUp(product.getSimCard().getSimNo());
				log.debug(product.getId() + " feeAndTicklerWriteDeactivatedPostpaidGSM --> simcard read ==" + ToStringFacade.toString(simcard));
				product.getProductExternalDetails().setSimcardType(new Long(Long.parseLong(simcard.getSimType())));
				product.setSimCard(simcard);
				String tableUpdateUserName = null;

				tableUpdateUserName = getUpdateTableUser(order);

				productOperationsDAO.updateTableField("TEXTERNAL", "NSIMCARD_TYPE", simcard.getSimType(), product.getProductExternalDetails().getExternalUniqueId(),
						null, null, null, tableUpdateUserName);

			}

			// Types 1, 2 and 4 each pick their own event codes below; any other type contributes
			// no SIM-specific code.
			long simCardType = product.getProductExternalDetails().getSimcardType();
			SearchOperations searchOperations = (SearchOperations) AbiConnectionHelper.getAbiEJB("ABI/SearchOperationsEJB");
			// This postpaid product is looked up by the transferred number. It supplies the BSCS
			// customer id and the existing fees used for duplicate removal.
			UnifiedGSM postpaidGSM = (UnifiedGSM) searchOperations.getProductByMSISDN("" + product.getTransferedGsmNo().getGsmno());

			// Because && binds tighter than ||, this reads as (flag 0 or 2 and personal) or any
			// company customer. So a company customer with flag 1 takes this branch, not the one
			// below.
			if ((feeCharge == 0 || feeCharge == 2) && (customer instanceof PersonalCustomer) || (customer instanceof CompanyCustomer)) {

				if (simCardType == 2L) {
					veventcodes.addElement(new Option(new Integer(361), null));
				} else if (simCardType == 1L) {
					veventcodes.addElement(new Option(new Integer(360), null));
				} else if (simCardType == 4L) {
					veventcodes.addElement(new Option(new Integer(469), null));
				}
				log.debug(product.getId() + "(feeCharge == 0 || feeCharge == 2) && (customer instanceof PersonalCustomer) || (customer instanceof CompanyCustomer)" + simCardType);
			} else if (feeCharge == 1 && (customer instanceof PersonalCustomer)) {

				if (simCardType == 2L) {
					veventcodes.addElement(new Option(new Integer(347), null));
				} else if (simCardType == 1L) {
					veventcodes.addElement(new Option(new Integer(348), null));
				} else if (simCardType == 4L) {
					veventcodes.addElement(new Option(new Integer(469), null));
				}
				// For a personal customer with flag 1, 366 is added whatever the SIM type.
				veventcodes.addElement(new Option(new Integer(366), null));
				log.debug(product.getId() + "if (feeCharge == 1 && (customer instanceof PersonalCustomer))" + simCardType);
			}

			// 343 is appended in every case, after any codes chosen above.
			veventcodes.addElement(new Option(new Integer(343), null));
			log.debug("100 kontör veventcode" + ToStringFacade.toString(veventcodes));

			// Each branch of this second block adds a SIM-specific code, a fixed code and one
			// explanatory tickler. A personal customer with flag 1 gets nothing from it.
			if ((feeCharge == 0 || feeCharge == 2) && (customer instanceof PersonalCustomer)) {
				// Personal customers in the configured First Class segment get the 428/429/470
				// codes plus 430. Other segments get 356/358/470 plus 354, and their tickler names
				// the segment.
				if (product.getProductExternalDetails().getProductSegment().equalsIgnoreCase(CommonStaticCodes.FC_PROFILE_VALUE)) {
					if (simCardType == 2L) {
						veventcodes.addElement(new Option(new Integer(429), null));
					} else if (simCardType == 1L) {
						veventcodes.addElement(new Option(new Integer(428), null));
					} else if (simCardType == 4L) {
						veventcodes.addElement(new Option(new Integer(470), null));
					}
					veventcodes.addElement(new Option(new Integer(430), null));
					String longDescription = "\u0130\u015flem \u00fccreti First Class abone i\u00e7in Tcell taraf\u0131ndan kar\u015f\u0131lanm\u0131\u015ft\u0131r.";
					vTicklers.addElement(longDescription);
				} else {
					if (simCardType == 2L) {
						veventcodes.addElement(new Option(new Integer(358), null));
					} else if (simCardType == 1L) {
						veventcodes.addElement(new Option(new Integer(356), null));
					} else if (simCardType == 4L) {
						veventcodes.addElement(new Option(new Integer(470), null));
					}

					veventcodes.addElement(new Option(new Integer(354), null));
					String longDescription = "Abone " + product.getProductExternalDetails().getProductSegment()
							+ " segmentindedir. Prepaid'e ge\u00e7i\u015f \u00fccreti al\u0131nmam\u0131\u015ft\u0131r";
					vTicklers.addElement(longDescription);
					log.debug(product.getId() + "else (feeCharge == 0 || feeCharge == 2) && (customer instanceof PersonalCustomer))" + simCardType);
				}
			} else if (customer instanceof CompanyCustomer) {
				if (simCardType == 2L) {
					veventcodes.addElement(new Option(new Integer(359), null));
				} else if (simCardType == 1L) {
					veventcodes.addElement(new Option(new Integer(357), null));
				} else if (simCardType == 4L) {
					veventcodes.addElement(new Option(new Integer(470), null));
				}

				veventcodes.addElement(new Option(new Integer(355), null));
				String longDescription = "\u015eirket Aboneli\u011finden dolay\u0131 Prepaid'e ge\u00e7i\u015f \u00fccreti al\u0131nmam\u0131\u015ft\u0131r";
				vTicklers.addElement(longDescription);
				log.debug(product.getId() + "else if (customer instanceof CompanyCustomer)" + simCardType);
			}

			// Chains the two writes: a failed fee write skips the tickler write and ends in the
			// exception below.
			boolean cont = true;
			BASE_ACCOUNT_IDENTIFIER bai = new BASE_ACCOUNT_IDENTIFIER();

			// The base account id is set only when the product carries a BSCS customer id, but its
			// value comes from the postpaid line's contract.
			if (product.getProductExternalDetails() != null && product.getProductExternalDetails().getBscsCustomerId() != null) {
				int bscsCUSTOMERID = Integer.parseInt(String.valueOf(postpaidGSM.getContract().getBscsCustomerID()));
				bai.setBASE_ACCOUNT_ID(bscsCUSTOMERID);
			}

			// The account is addressed by the transferred (postpaid) number, not the product's own
			// number.
			bai.setMSISDN(String.valueOf(product.getTransferedGsmNo().getGsmno().longValue()));

			// Must run before the fee write so that event codes already charged are not sent
			// again.
			removeDuplicateFeeEventCodes(postpaidGSM, veventcodes, product.getEntryDate());

			if (cont) {
				cont = ucapiDataAccessObject.execFeeWriteUCAPI(bai, veventcodes);
			}
			String transferDate = Util.dateToString(new Date());
			// This tickler is always appended after any segment tickler and quotes the product's
			// own GSM number.
			String longDescription = transferDate + " tarihinde abone kendi iste\u011fi ile, aboneli\u011fini iptal ettirip Haz\u0131r Kart servisine ge\u00e7mek istemi\u015ftir. Ge\u00e7ti\u011fi Numara : "
					+ product.getGsmno().longValue();
			vTicklers.addElement(longDescription);
			// The modify user is preferred when it has a username; otherwise the entry user is
			// used. Either way the name is cut to its first 8 characters, e.g. "operator12"
			// becomes "operato1".
			String followUpUser = "";
			if (order.getModifyUser() != null && order.getModifyUser().getUsername() != null) {
				if (order.getModifyUser().getUsername().length() > 8) {
					followUpUser = order.getModifyUser().getUsername().substring(0, 8);
				} else
					followUpUser = order.getModifyUser().getUsername();
			} else {
				if (order.getEntryUser().getUsername().length() > 8) {
					followUpUser = order.getEntryUser().getUsername().substring(0, 8);
				} else
					followUpUser = order.getEntryUser().getUsername();
			}

			if (cont) {
				cont = ucapiDataAccessObject.execTicklerWriteCustomerBased(bai, vTicklers, followUpUser);
			}
			// A false result from either write is raised here so that the catch below wraps it
			// like any other failure.
			if (!cont) {
				throw new Exception("Fee or tickler write failed for GSM " + product.getTransferedGsmNo().getGsmno());
			}
		} catch (Exception e) {
			throw new AbiException(e);
		}
	}

	/**
	 * Reads the postpaid line's existing fees through the remote ProductOperations EJB. For each
	 * fee with a non-zero event code whose entry date lies strictly between productEntryDate and
	 * now, the first matching code is removed from veventcodes. Example: the list [361, 343] and a
	 * fee with code 343 inside that window leave [361].
	 */
	private void removeDuplicateFeeEventCodes(UnifiedGSM postpaidGSM, Vector veventcodes, Date productEntryDate) throws Exception {

		log.debug("removeDuplicateFeeEventCodes is running, product Id : " + postpaidGSM.getId());

		ProductOperations poEJB = (ProductOperations) AbiConnectionHelper.getEJB("ProductOperationsEJB", ProductOperationsHome.class, ProductOperations.class,
				AbiConnectionHelper.TOSKA_PROVIDER_URL);

		User user = new User("ABI", 1);

		Vector feesVec = poEJB.readFees(postpaidGSM, user);

		// With no fees on record the list is returned unchanged.
		if (feesVec.size() == 0)
			return;

		Date sysdate = new Date(System.currentTimeMillis());

		for (int i = 0; i < feesVec.size(); i++) {

			Fees feeObj = (Fees) feesVec.get(i);

			/*
			 * check duplicated fee event codes in a specific period
			 * (productEntrydate - now)
			 */
			if (feeObj.getEventCode() != 0 && feeObj.getEntDate().after(productEntryDate) && feeObj.getEntDate().before(sysdate)) {

				for (int k = 0; k < veventcodes.size(); k++) {

					Option eventCodeOpt = (Option) veventcodes.get(k);

					/*
					 * if eventcode which searched in the list is dublicated, it
					 * is removed
					 */
					if (eventCodeOpt.getId().intValue() == feeObj.getEventCode()) {
						log.debug("Removing duplicate fee event code : " + eventCodeOpt.getId());
						// Only one occurrence is removed per fee record; breaking right away also
						// stops the loop from walking over shifted indices. Two fees with the same
						// code remove two occurrences.
						veventcodes.remove(k);
						break;
					}
				}
			}
		}
	}

}
