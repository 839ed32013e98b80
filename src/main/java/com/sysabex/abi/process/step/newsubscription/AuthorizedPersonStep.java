/*
 * Creates or updates a company customer's authorized person as a corporate contact, then records
 * the resulting relation in the customer data. execute times and logs the run. process14 drops
 * customers that don't qualify. createAuthorizedPerson does the work across two connections: one
 * named "qdb" set on the CRM DAO and, once the upsert answers, one named "abi" set on the customer
 * DAO. Both run with auto-commit off, are committed only after every call in the chosen branch
 * returns, are rolled back on SQLException or AbiException, and are closed in the finally block;
 * the upsert's "$"-separated result selects the branch.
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

public class AuthorizedPersonStep extends AbstractStep {

	/**
	 * Cast to JDBCDataAccessObject in createAuthorizedPerson so the "qdb" connection can be
	 * fetched and installed on it; the upsert and permission write then run inside that
	 * connection's transaction.
	 */
	private CrmOperationsDAO crmOperationsDAOCommitCycle;
	/**
	 * Used here only to turn a caught SQLException into the step's failure via handleSQLException.
	 */
	private JDBCProductOperationsDAO productOperationsDAONoCommitCycle;
	/**
	 * Receives the "abi" connection before updateCustomerRelation, so that update commits or rolls
	 * back with it.
	 */
	private final JDBCCustomerOperationsDAO customerOperationsDAO;
	
	public AuthorizedPersonStep() {
		super();
		crmOperationsDAOCommitCycle = new JDBCCrmOperationsDAO();
		productOperationsDAONoCommitCycle = new JDBCProductOperationsDAO();
		customerOperationsDAO = new JDBCCustomerOperationsDAO();
	}

	@Override
	public void execute(ProcessContext ctx) throws AbiException {
		String trxId = ctx.getTrxId();
		
		long trxStime;
		// Start time for the elapsed-milliseconds figure; if process14 throws, no timing line is
		// logged.
		trxStime = System.currentTimeMillis();
		log.debug(trxId + " process id 14 --> createAuthorizedPerson ");
		process14(ctx.getCustomer(), ctx.getProduct(), ctx.getOrder(), trxId);
		log.debug(trxId + "process id 14 HARCANAN SURE/MSEC: "	+ (System.currentTimeMillis() - trxStime));
	}

	@Override
	public boolean needsQueue(ProcessContext ctx) {
		// Returns the inherited NEEDS_QUEUE constant whatever the context holds.
		return NEEDS_QUEUE;
	}
	
	/**
	 * Does nothing unless the customer is a CompanyCustomer whose authorized person exists and has
	 * both a first and a last name; a missing name skips the work silently instead of raising an
	 * error.
	 */
	private void process14(Customer customer, Product product, Order order, String trxId) throws AbiException {
		if (customer != null && customer instanceof CompanyCustomer
				&& ((CompanyCustomer) customer).getAuthorizedPerson() != null) {
			if (((CompanyCustomer) customer).getAuthorizedPerson().getFirstName() != null
					&& ((CompanyCustomer) customer).getAuthorizedPerson().getLastName() != null) {
				log.debug(trxId + " process id 14 --> will call createAuthorizedPerson");
				createAuthorizedPerson((CompanyCustomer)customer, product, order);
				log.debug(trxId + " process id 14 --> createAuthorizedPerson end");
			}
		}
	}
	
	private void createAuthorizedPerson(CompanyCustomer customer, Product product, Order order) throws AbiException {
		// The connection is obtained before the try, so a failure here bypasses the rollback and
		// close handling below.
		Connection qdbConnection = (Connection) ((JDBCDataAccessObject) crmOperationsDAOCommitCycle)
				.getConnection("qdb");
		Connection sp2Connection = null;

		try {
			// With auto-commit off and the connection installed on the DAO, the upsert and the
			// optional permission write stay uncommitted until the explicit commit in the branch
			// that handles the result.
			qdbConnection.setAutoCommit(false);
			((JDBCDataAccessObject) crmOperationsDAOCommitCycle).setConnection(qdbConnection);

			// A parent relation already set is kept. Otherwise, when the product has external
			// details, a null or empty CRM value falls back to findUdbCustomerId(product) cast to
			// long, and a non-empty one is used as is; without external details the parent stays
			// null and is sent that way.
			if (customer.getAuthorizedPerson().getParentNcstRel() == null) {
				if (product.getProductExternalDetails() != null) {
					if (product.getProductExternalDetails().getCrmNcst() == null
							|| "".equals(product.getProductExternalDetails().getCrmNcst())) {
						customer.getAuthorizedPerson().setParentNcstRel(
								(long) findUdbCustomerId(product));
					} else {
						customer.getAuthorizedPerson().setParentNcstRel(
								product.getProductExternalDetails().getCrmNcst());
					}
				}
			}
			
			// Each optional field is null-guarded and sent as null, except nationality and id
			// type, which default to 0, and title id, which defaults to -888. Nationality, gender,
			// registered province, family and sequence numbers go through Long.parseLong;
			// non-numeric text throws NumberFormatException, which neither catch block handles, so
			// only the finally block runs. The entry user's name is the last argument, so
			// order.getEntryUser() must be non-null.
			String retString = crmOperationsDAOCommitCycle.upsertCorporateContact(
					false, customer.getAuthorizedPerson().getNcstRel(), customer.getAuthorizedPerson()
							.getParentNcstRel(), customer.getAuthorizedPerson().getChildNcstRel(),
					1	
					, customer.getAuthorizedPerson() == null ? null : customer.getAuthorizedPerson()
							.getFirstName(), customer.getAuthorizedPerson() == null ? null : customer
							.getAuthorizedPerson().getLastName(),
					customer.getAuthorizedPerson() != null && customer.getAuthorizedPerson().getIdInfo() != null ? customer
							.getAuthorizedPerson().getIdInfo().getFatherName()
							: null,
					customer.getAuthorizedPerson() != null && customer.getAuthorizedPerson().getIdInfo() != null ? customer
							.getAuthorizedPerson().getIdInfo().getMotherLName()
							: null,
					customer.getAuthorizedPerson() != null
							&& customer.getAuthorizedPerson().getIdInfo() != null
							&& customer.getAuthorizedPerson().getIdInfo().getTcCitizenNo() != null ? Long.valueOf(customer
							.getAuthorizedPerson().getIdInfo().getTcCitizenNo().longValue())
							: null,
					customer.getAuthorizedPerson() != null
							&& customer.getAuthorizedPerson().getIdentityVerified() != null ? customer
							.getAuthorizedPerson().getIdentityVerified() : null,
					customer.getAuthorizedPerson() != null
							&& customer.getAuthorizedPerson().getIdInfo() != null
							&& customer.getAuthorizedPerson().getIdInfo().getNationality() != null ? Long
							.parseLong(customer.getAuthorizedPerson().getIdInfo().getNationality())
							: 0,
					customer.getAuthorizedPerson() != null
							&& customer.getAuthorizedPerson().getIdInfo() != null
							&& customer.getAuthorizedPerson().getIdInfo().getGender() != null ? Long
							.parseLong(customer.getAuthorizedPerson().getIdInfo().getGender())
							: null,
					customer.getAuthorizedPerson() != null && customer.getAuthorizedPerson().getIdInfo() != null ? customer
							.getAuthorizedPerson().getIdInfo().getMotherName() : null,
					customer.getAuthorizedPerson() != null
							&& customer.getAuthorizedPerson().getIdInfo() != null
							&& customer.getAuthorizedPerson().getIdInfo().getKayitliOlduguIl() != null ? Long
							.parseLong(customer.getAuthorizedPerson().getIdInfo()
									.getKayitliOlduguIl()) : null,
					customer.getAuthorizedPerson() != null
							&& customer.getAuthorizedPerson().getIdInfo() != null
							&& customer.getAuthorizedPerson().getIdInfo().getKayitliOlduguIlce() != null ? customer
							.getAuthorizedPerson().getIdInfo().getKayitliOlduguIlce() : null,
					customer.getAuthorizedPerson() != null
							&& customer.getAuthorizedPerson().getIdInfo() != null
							&& customer.getAuthorizedPerson().getIdInfo().getCiltNo() != null ? customer
							.getAuthorizedPerson().getIdInfo().getCiltNo() : null,
					customer.getAuthorizedPerson() != null
							&& customer.getAuthorizedPerson().getIdInfo() != null
							&& customer.getAuthorizedPerson().getIdInfo().getAileSiraNo() != null ? Long
							.parseLong(customer.getAuthorizedPerson().getIdInfo().getAileSiraNo())
							: null,
					customer.getAuthorizedPerson() != null
							&& customer.getAuthorizedPerson().getIdInfo() != null
							&& customer.getAuthorizedPerson().getIdInfo().getSiraNo() != null ? Long
							.parseLong(customer.getAuthorizedPerson().getIdInfo().getSiraNo())
							: null,
					customer.getAuthorizedPerson() != null && customer.getAuthorizedPerson().getIdInfo() != null 
						 && customer.getAuthorizedPerson().getIdInfo().getIdType() != null ? customer.getAuthorizedPerson().getIdInfo().getIdType().longValue() : 0L,
					customer.getAuthorizedPerson() != null
						 && customer.getAuthorizedPerson().getIdInfo() != null
						 && customer.getAuthorizedPerson().getIdInfo().getIdNo() != null
						 ? customer.getAuthorizedPerson().getIdInfo().getIdNo() : null,
					customer.getAuthorizedPerson() != null && customer.getAuthorizedPerson().getIdInfo() != null
						 && customer.getAuthorizedPerson().getIdInfo().getBirthDate() != null
						 ? new Date(customer.getAuthorizedPerson().getIdInfo().getBirthDate()
								.getTime()) : null,
					customer.getAuthorizedPerson() != null
						 && customer.getAuthorizedPerson().getIdInfo() != null
						 && customer.getAuthorizedPerson().getIdInfo().getBirthPlace() != null ? customer
						 .getAuthorizedPerson().getIdInfo().getBirthPlace()
						 : null,
					customer.getAuthorizedPerson() != null
						 && customer.getAuthorizedPerson().getTitle() != null
						 && customer.getAuthorizedPerson().getTitle().getId() != null ? customer
						 .getAuthorizedPerson().getTitle().getId().intValue() : -888,
					customer.getAuthorizedPerson() != null
						 && customer.getAuthorizedPerson().getEmail() != null
						 && customer.getAuthorizedPerson().getEmail().getAddress1() != null ? customer
							.getAuthorizedPerson().getEmail().getAddress1() : null,
					customer.getAuthorizedPerson() != null
						 && customer.getAuthorizedPerson().getGsm() != null
						 && customer.getAuthorizedPerson().getGsm().getAddress1() != null ? customer
						 .getAuthorizedPerson().getGsm().getAddress1() : null,
					customer.getAuthorizedPerson() != null && customer.getAuthorizedPerson().getTelephone() != null
						 && customer.getAuthorizedPerson().getTelephone().getAddress1() != null ? customer
						 .getAuthorizedPerson().getTelephone().getAddress1() : null,
					customer.getAuthorizedPerson() != null && customer.getAuthorizedPerson().getTelephone() != null
						 && customer.getAuthorizedPerson().getTelephone().getAddress2() != null ? customer
						 .getAuthorizedPerson().getTelephone().getAddress2() : null,
					customer.getAuthorizedPerson() != null && customer.getAuthorizedPerson().getFax() != null
						 && customer.getAuthorizedPerson().getFax().getAddress1() != null ? customer
						 .getAuthorizedPerson().getFax().getAddress1() : null, 
					9,
					1,
					order.getEntryUser().getUsername()
					); 

			// Example: "0$123$x$456" splits into four fields, giving child relation 123 and
			// relation 456; fewer than four fields throws ArrayIndexOutOfBoundsException.
			if (retString.startsWith("0$")) {
				// "$"-separated result: [0] code, [1] child ncst rel, [3] ncst rel
				String[] authFields = retString.split("\\$");
				customer.getAuthorizedPerson().setChildNcstRel(new Long(authFields[1]));
				customer.getAuthorizedPerson().setNcstRel(new Long(authFields[3]));
				
				// The "abi" connection is opened only for a recognized result, so on earlier
				// failures sp2Connection stays null and the rollback and close code skips it.
				sp2Connection = (Connection) ((JDBCDataAccessObject) customerOperationsDAO)
						.getConnection("abi");
				sp2Connection.setAutoCommit(false);
				((JDBCDataAccessObject) customerOperationsDAO).setConnection(sp2Connection);
				customerOperationsDAO.updateCustomerRelation(customer,
						customer.getAuthorizedPerson(),
						9, order, product);

				// The second field is parsed again, now as an int, so a value above
				// Integer.MAX_VALUE throws NumberFormatException here. The permission is written
				// only for a positive child relation whose preferences exist with getDailyExtre()
				// equal to 0.
				if (Integer.valueOf(authFields[1]).intValue() > 0
						&& customer.getAuthorizedPerson().getCustomerPreferences() != null
						&& customer.getAuthorizedPerson().getCustomerPreferences().getDailyExtre() == 0) {

					// Channel is 1 when the entry user's application id is 1, and 2 for any other
					// id.
					int channel = 2;
					if (order.getEntryUser().getApplication().getId().intValue() == 1) {
						channel = 1;
					}
					
					OperationResult operationResult = crmOperationsDAOCommitCycle.writeNcstBasedPermission(
							Integer.valueOf(authFields[1]).intValue(), 
							12, 
							0, 
							channel, 
							order.getEntryUser().getUsername(), 
							false);
					
					// A non-zero result code becomes AbiException 18 carrying the result
					// description; the AbiException handler below rolls back both connections,
					// undoing the upsert and the relation update, then rethrows.
					if (operationResult.getResultCode() != 0) {
						AbiException abiException = new AbiException(18);
						abiException.setGuiDescription(operationResult.getResultDescription());
						throw abiException;
					}
				}
				
				// The two commits are independent, qdb first and then abi, so a failing abi commit
				// leaves the qdb commit in place.
				qdbConnection.commit();
				sp2Connection.commit();
			} else if (retString.startsWith("-20001$")) {
				// On this result the CRM side is committed at once, and the relation ids are reset
				// to 0 before the relation is recorded in abi; no permission is written on this
				// path.
				qdbConnection.commit();

				customer.getAuthorizedPerson().setChildNcstRel(0l);
				customer.getAuthorizedPerson().setNcstRel(0l);

				sp2Connection = (Connection) ((JDBCDataAccessObject) customerOperationsDAO).getConnection("abi");
				sp2Connection.setAutoCommit(false);

				((JDBCDataAccessObject) customerOperationsDAO).setConnection(sp2Connection);
				customerOperationsDAO.updateCustomerRelation(customer, customer
						.getAuthorizedPerson(), 9, order, product);

				sp2Connection.commit();
			} else {
				// Any other result goes with code 18 and the raw string to the inherited
				// throwAsAbiExc; an AbiException raised from there reaches the handler below,
				// which rolls back qdb.
				throwAsAbiExc(18, "AuthorizedPersonStep"
						+ " Error rolling back with error:" + retString, null,
						null);
			}

		} catch (SQLException e) {
			// Each rollback has its own try, so a failure rolling back qdb still lets abi be
			// rolled back; rollback failures are only logged.
			try {
				if (qdbConnection != null) {
					qdbConnection.rollback();
				}
			} catch (SQLException e1) {
				log.error("AuthorizedPersonStep"
						+ " Error rolling back qdbConnection. Product id: "
						+ product.getId(), e1);
			}
			try {
				if (sp2Connection != null) {
					sp2Connection.rollback();
				}
			} catch (SQLException e1) {
				log.error("AuthorizedPersonStep"
						+ " Error rolling back sp2Connection. Product id: "
						+ product.getId(), e1);
			}
			// The product DAO's handleSQLException decides what the caller receives for the caught
			// SQLException.
			productOperationsDAONoCommitCycle.handleSQLException(e,
					"AuthorizedPersonStep");
		} catch (AbiException e) {
			// Same rollback sequence as for SQLException, then the original AbiException is
			// rethrown unchanged.
			try {
				if (qdbConnection != null) {
					qdbConnection.rollback();
				}
			} catch (SQLException e1) {
				log.error("AuthorizedPersonStep"
						+ " Error rolling back qdbConnection. Product id: "
						+ product.getId(), e1);
			}
			try {
				if (sp2Connection != null) {
					sp2Connection.rollback();
				}
			} catch (SQLException e1) {
				log.error("AuthorizedPersonStep"
						+ " Error rolling back sp2Connection. Product id: "
						+ product.getId(), e1);
			}
			throw e;
		} finally {
			// isClosed itself can throw SQLException, hence the outer try around each close; close
			// failures are logged and never replace an exception already in flight.
			try {
				if (qdbConnection != null && !qdbConnection.isClosed()) {
					try {
						qdbConnection.close();
					} catch (SQLException e) {
						log.error("AuthorizedPersonStep"
								+ " Error closing qdbConnection. Product id: "
								+ product.getId(), e);
					}
				}
			} catch (SQLException e) {
				log.error("AuthorizedPersonStep"
						+ " Error closing qdbConnection. Product id: "
						+ product.getId(), e);
			}
			try {
				if (sp2Connection != null && !sp2Connection.isClosed()) {
					try {
						sp2Connection.close();
					} catch (SQLException e) {
						log.error("AuthorizedPersonStep"
								+ " Error closing sp2Connection. Product id: "
								+ product.getId(), e);
					}
				}
			} catch (SQLException e) {
				log.error("AuthorizedPersonStep"
						+ " Error closing sp2Connection. Product id: "
						+ product.getId(), e);
			}
		}

	}
}
