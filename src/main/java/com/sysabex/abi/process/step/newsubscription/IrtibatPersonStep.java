/*
 * Creates or updates the contact person of a corporate customer in the CRM store and then updates
 * the relation in the application database, as one step of a new-subscription process. execute
 * times the work and passes the context's customer, product and order to process15, which goes on
 * only for a CompanyCustomer whose contact person has both a first and a last name.
 * createIrtibatPerson runs two transactions by hand, one on the "qdb" connection through the CRM
 * DAO and one on the "abi" connection through the customer DAO. It commits them only after every
 * call succeeds, rolls both back on SQLException or AbiException, and closes any still-open
 * connection in finally.
 */
package com.sysabex.abi.process.step.newsubscription;

import com.sysabex.abi.dao.external.crm.CrmOperationsDAO;
import com.sysabex.abi.dao.jdbc.JDBCDataAccessObject;
import com.sysabex.abi.dao.jdbc.customer.JDBCCustomerOperationsDAO;
import com.sysabex.abi.dao.jdbc.external.crm.JDBCCrmOperationsDAO;
import com.sysabex.abi.dao.jdbc.product.JDBCProductOperationsDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.OperationResult;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

public class IrtibatPersonStep extends AbstractStep {
	
	/**
	 * The DAO keeps whatever connection is set on it, so the connection opened in
	 * createIrtibatPerson becomes shared state of this step instance until it is closed.
	 */
	private CrmOperationsDAO crmOperationsDAOCommitCycle = new JDBCCrmOperationsDAO();
	/**
	 * Used only to turn a caught SQLException into the step's error through handleSQLException.
	 */
	private JDBCProductOperationsDAO productOperationsDAONoCommitCycle = new JDBCProductOperationsDAO();	
	private final JDBCCustomerOperationsDAO customerOperationsDAO = new JDBCCustomerOperationsDAO();

	public IrtibatPersonStep() {
	}

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		final String trxId = ctx.getTrxId();
		// Wall-clock start in milliseconds; the second debug line logs the elapsed time, which
		// covers the whole of process15.
		long trxStime = System.currentTimeMillis(); // MSEC
		log.debug(trxId + " process id 15 --> createIrtibatPerson ");
		process15(ctx.getCustomer(), ctx.getProduct(), ctx.getOrder(), trxId);
		log.debug(trxId + "process id 15 HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		// Returns the inherited NEEDS_QUEUE constant whatever the context holds.
		return NEEDS_QUEUE;
	}
	
	private void process15(Customer customer, Product product,
			Order order,String trxId) throws AbiException {
		// All five checks must pass, otherwise the step does nothing and returns normally; a
		// personal customer or a contact without a surname is skipped silently.
		if (customer != null
				&& customer instanceof CompanyCustomer
				&& ((CompanyCustomer) customer).getContactPerson() != null
				&& ((CompanyCustomer) customer).getContactPerson().getFirstName() != null
				&& ((CompanyCustomer) customer).getContactPerson().getLastName() != null) {
			log.debug(trxId + " process id 15 --> will call createIrtibatPerson");
			createIrtibatPerson((CompanyCustomer) customer, product, order);
			log.debug(trxId + " process id 15 --> createIrtibatPerson end");
		}
	}
	
	private void createIrtibatPerson(CompanyCustomer customer, Product product, Order order)
			throws AbiException {

		// Auto-commit is switched off and the connection is set back on the DAO, so the upsert and
		// the later permission write share one transaction committed at the end.
		Connection qdbConnection = ((JDBCDataAccessObject) crmOperationsDAOCommitCycle)
				.getConnection("qdb");
		Connection sp2Connection = null;
		String retString = "";	
		
				try {						
					qdbConnection.setAutoCommit(false);

					((JDBCDataAccessObject) crmOperationsDAOCommitCycle)
							.setConnection(qdbConnection);

			// A parent relation is filled in only when none is set and the product carries
			// external details: a non-empty CRM ncst wins, and otherwise the inherited
			// findUdbCustomerId result is widened to long.
			if (customer.getContactPerson().getParentNcstRel() == null){
					if(product.getProductExternalDetails() != null) {
						if(product.getProductExternalDetails().getCrmNcst() != null && !"".equals(product.getProductExternalDetails().getCrmNcst())) {
							customer.getContactPerson().setParentNcstRel(product.getProductExternalDetails().getCrmNcst());
						}							
						else {
							customer.getContactPerson().setParentNcstRel((long)findUdbCustomerId(product));							
						}
					}
			}

			// Every optional field is read null-safely, with object fields falling back to null
			// and numeric ones to 0. String codes such as nationality, gender, registered province
			// and family/row numbers go through Long.parseLong, so a non-numeric value throws
			// NumberFormatException; neither catch clause handles it, so only the finally block
			// runs. The channel falls back to 2 when the entry user has no channel id.
			retString = crmOperationsDAOCommitCycle.upsertCorporateContact(
						false,					// add or update
						customer.getContactPerson().getNcstRel(), // personId
						customer.getContactPerson().getParentNcstRel(), // parentNcstRel
						customer.getContactPerson().getChildNcstRel(), // childNcstRel
						1,
						customer.getContactPerson() == null ? null : customer.getContactPerson().getFirstName(), // firstName
						customer.getContactPerson() == null ? null : customer.getContactPerson().getLastName(), // lastName
						customer.getContactPerson() != null && customer.getContactPerson().getIdInfo() != null ? customer.getContactPerson().getIdInfo().getFatherName() : null, // fatherName
						customer.getContactPerson() != null && customer.getContactPerson().getIdInfo() != null ? customer.getContactPerson().getIdInfo().getMotherLName() : null, // motherLname
						customer.getContactPerson() != null && customer.getContactPerson().getIdInfo() != null && customer.getContactPerson().getIdInfo().getTcCitizenNo() != null ? Long.valueOf(customer.getContactPerson().getIdInfo().getTcCitizenNo().longValue()) : null, // tc
						customer.getContactPerson() != null && customer.getContactPerson().getIdentityVerified() != null ? customer.getContactPerson().getIdentityVerified() : null, // identity verified
						customer.getContactPerson() != null && customer.getContactPerson().getIdInfo() != null && customer.getContactPerson().getIdInfo().getNationality() != null ? Long.parseLong(customer.getContactPerson().getIdInfo().getNationality()) : 0, // nationality
						customer.getContactPerson() != null && customer.getContactPerson().getIdInfo() != null && customer.getContactPerson().getIdInfo().getGender() != null ? Long.parseLong(customer.getContactPerson().getIdInfo().getGender()) : 0, // gender
						customer.getContactPerson() != null && customer.getContactPerson().getIdInfo() != null ? customer.getContactPerson().getIdInfo().getMotherName() : null, // motherName
						customer.getContactPerson() != null && customer.getContactPerson().getIdInfo() != null && customer.getContactPerson().getIdInfo().getKayitliOlduguIl() != null ? Long.parseLong(customer.getContactPerson().getIdInfo().getKayitliOlduguIl()) : 0,
						customer.getContactPerson() != null && customer.getContactPerson().getIdInfo() != null && customer.getContactPerson().getIdInfo().getKayitliOlduguIlce() != null ? customer.getContactPerson().getIdInfo().getKayitliOlduguIlce() : null,
						customer.getContactPerson() != null && customer.getContactPerson().getIdInfo() != null && customer.getContactPerson().getIdInfo().getCiltNo() != null ? customer.getContactPerson().getIdInfo().getCiltNo() : null,
						customer.getContactPerson() != null && customer.getContactPerson().getIdInfo() != null && customer.getContactPerson().getIdInfo().getAileSiraNo() != null ? Long.parseLong(customer.getContactPerson().getIdInfo().getAileSiraNo()) : 0,
						customer.getContactPerson() != null && customer.getContactPerson().getIdInfo() != null && customer.getContactPerson().getIdInfo().getSiraNo() != null ? Long.parseLong(customer.getContactPerson().getIdInfo().getSiraNo()) : 0,
						customer.getContactPerson() != null && customer.getContactPerson().getIdInfo() != null && customer.getContactPerson().getIdInfo().getIdType() != null ? customer.getContactPerson().getIdInfo().getIdType().longValue() : 0L,
						customer.getContactPerson() != null && customer.getContactPerson().getIdInfo() != null && customer.getContactPerson().getIdInfo().getIdNo() != null ? customer.getContactPerson().getIdInfo().getIdNo() : null,
						customer.getContactPerson() != null && customer.getContactPerson().getIdInfo() != null && customer.getContactPerson().getIdInfo().getBirthDate() != null ? new Date(customer.getContactPerson().getIdInfo().getBirthDate().getTime()) : null, // birth date
						customer.getContactPerson() != null && customer.getContactPerson().getIdInfo() != null && customer.getContactPerson().getIdInfo().getBirthPlace() != null ? customer.getContactPerson().getIdInfo().getBirthPlace() : null,
						customer.getContactPerson() != null && customer.getContactPerson().getTitle() != null && customer.getContactPerson().getTitle().getId() != null ? customer.getContactPerson().getTitle().getId() : null, // title
						customer.getContactPerson() != null && customer.getContactPerson().getEmail() != null && customer.getContactPerson().getEmail().getAddress1() != null ? customer.getContactPerson().getEmail().getAddress1() : null, // email address                1
						customer.getContactPerson() != null && customer.getContactPerson().getGsm() != null && customer.getContactPerson().getGsm().getAddress1() != null ? customer.getContactPerson().getGsm().getAddress1() : null, // gsm no               1
						customer.getContactPerson() != null && customer.getContactPerson().getTelephone() != null && customer.getContactPerson().getTelephone().getAddress1() != null ? customer.getContactPerson().getTelephone().getAddress1() : null, // telephone
						customer.getContactPerson() != null && customer.getContactPerson().getTelephone() != null && customer.getContactPerson().getTelephone().getAddress2() != null ? customer.getContactPerson().getTelephone().getAddress2() : null,
						customer.getContactPerson() != null && customer.getContactPerson().getFax() != null && customer.getContactPerson().getFax().getAddress1() != null ? customer.getContactPerson().getFax().getAddress1() : null, // fax telephone no 1
						8,// bit indicating what to update
						order.getEntryUser() != null && order.getEntryUser().getChannel() != null && order.getEntryUser().getChannel().getId() != null ? order.getEntryUser().getChannel().getId() : 2,	//channel code
						order.getEntryUser().getUsername());			
			
			// Only a response beginning with "0$" counts as success; any other text, including an
			// empty one, takes the error branch.
			if (retString.startsWith("0$")){
				// Fields are split on '$': for "0$123$x$456" index 1 (123) becomes the child
				// relation and index 3 (456) the ncst relation, so a success response needs at
				// least four fields or the array access fails.
				String[] authFields = retString.split("\\$");
				customer.getContactPerson().setChildNcstRel(Long.valueOf(authFields[1]));
				customer.getContactPerson().setNcstRel(Long.valueOf(authFields[3]));
								
				// The second connection is opened only after CRM success, which is why
				// sp2Connection can still be null in the catch and finally blocks.
				sp2Connection = ((JDBCDataAccessObject)customerOperationsDAO).getConnection("abi");
				sp2Connection.setAutoCommit(false);
				((JDBCDataAccessObject)customerOperationsDAO).setConnection(sp2Connection);
				
				//authorized personin abidekı ncstRel degerini degistiriyoruz
				customerOperationsDAO.updateCustomerRelation(customer, customer.getAuthorizedPerson(), 8, order, product);
				
				// The permission is written only when the new child id is positive, preferences
				// exist and getDailyExtre() is 0; Integer.valueOf reparses the same field that was
				// stored as a Long above.
				if (Integer.valueOf(authFields[1]) > 0 && customer.getContactPerson().getCustomerPreferences() != null && 
						customer.getContactPerson().getCustomerPreferences().getDailyExtre() == 0 ){
					// Channel defaults to 2 and becomes 1 only when the entry user's application
					// id is 1.
					int channel = 2;//bayi
					if(order.getEntryUser().getApplication().getId() == 1){  
						channel = 1;
					}
					OperationResult operationResult = crmOperationsDAOCommitCycle.writeNcstBasedPermission(
							Integer.valueOf(authFields[1]), 12, 0, channel,order.getEntryUser().getUsername(), false);
					// Any non-zero result aborts with exception id 18 carrying the service's
					// description, which the AbiException catch turns into a rollback of both
					// connections.
					if(operationResult.getResultCode() != 0){
						AbiException abiException = new AbiException(18); 
						abiException.setGuiDescription(operationResult.getResultDescription());
						throw abiException;
						
					}
				}
				
				// qdb is committed before abi, so if the second commit throws, the CRM changes are
				// already permanent and the rollback in the catch only affects abi.
				qdbConnection.commit();
				sp2Connection.commit();
			}
			else{
				// Passes error id 18 and the raw response text to the inherited throwAsAbiExc;
				// nothing has been written to abi at this point.
				throwAsAbiExc(18, "IrtibatPersonStep Error rolling back with error:"+retString, null, null);
			}				

		} catch (SQLException e) {

			// Each rollback has its own try, so a failure rolling back qdb is logged and the abi
			// rollback still runs.
			try {
				if (qdbConnection != null) {
					qdbConnection.rollback();
				}
			} catch (SQLException e1) {
				log.error("IrtibatPersonStep Error rolling back qdbConnection. Product id: "
						+ product.getId(), e1);
			}
			
			try {
				if (sp2Connection != null) {
					sp2Connection.rollback();
				}
			} catch (SQLException e1) {
				log.error("IrtibatPersonStep Error rolling back sp2Connection. Product id: "
						+ product.getId(), e1);
			}
				
			// Rollbacks happen before the SQLException is handed to the product DAO's handler.
			productOperationsDAONoCommitCycle.handleSQLException(e, "IrtibatPersonStep");
		} catch (AbiException e) {
			
			try {
				if (qdbConnection != null) {
					qdbConnection.rollback();
				}
			} catch (SQLException e1) {
				log.error("IrtibatPersonStep Error rolling back qdbConnection. Product id: "
						+ product.getId(), e1);
			}
			
			try {
				if (sp2Connection != null) {
					sp2Connection.rollback();
				}
			} catch (SQLException e1) {
				log.error("IrtibatPersonStep Error rolling back sp2Connection. Product id: "
						+ product.getId(), e1);
			}
	
			// Rethrown unchanged after both rollbacks so callers see the original error id.
			throw e;
		}finally {
			// The outer try is needed because isClosed itself can throw SQLException; either
			// failure is logged and the abi connection is still closed below.
			try {
				if (qdbConnection != null && !qdbConnection.isClosed()) {
					try {
						qdbConnection.close();
					} catch (SQLException e) {
						log.error("IrtibatPersonStep Error closing qdbConnection. Product id: "
								+ product.getId(), e);
					}
				}
			} catch (SQLException e) {
				log.error("IrtibatPersonStep Error closing qdbConnection. Product id: "
						+ product.getId(), e);
			}

			try {
				if (sp2Connection != null && !sp2Connection.isClosed()) {
					try {
						sp2Connection.close();
					} catch (SQLException e) {
						log.error("IrtibatPersonStep Error closing sp2Connection. Product id: "
								+ product.getId(), e);
					}
				}
			} catch (SQLException e) {
				log.error("IrtibatPersonStep Error closing sp2Connection. Product id: "
						+ product.getId(), e);
			}

		}	
	}

}
