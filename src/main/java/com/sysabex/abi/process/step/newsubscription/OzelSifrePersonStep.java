/*
 * Creates or updates the corporate contact person of a company customer through the CRM DAO, then
 * stores the returned relation ids on the customer side. execute calls process15, which acts only
 * for a CompanyCustomer whose contact person has both a first and a last name.
 * createOzelSifrePerson fills in a missing parent relation and calls upsertCorporateContact on a
 * "qdb" connection that it commits itself. It then runs updateCustomerRelation on a separate "abi"
 * connection, also committed here. The prefix of the CRM result string chooses between success, a
 * -20001 outcome that stores zero ids, and an error. A SQLException or AbiException rolls back
 * both connections, and the finally block closes both.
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

import java.sql.SQLException;

public class OzelSifrePersonStep extends AbstractStep {
    
    /** Commit cycle included DAOs */
    private CrmOperationsDAO crmOperationsDAOCommitCycle = new JDBCCrmOperationsDAO();
   
    /**
     * Used only to translate a caught SQLException through handleSQLException. It takes part in
     * neither transaction.
     */
    private JDBCProductOperationsDAO productOperationsDAONoCommitCycle = new JDBCProductOperationsDAO();
    /**
     * Gets its own "abi" connection inside createOzelSifrePerson, so updateCustomerRelation runs
     * in a second transaction separate from the CRM one.
     */
    private final JDBCCustomerOperationsDAO customerOperationsDAO = new JDBCCustomerOperationsDAO();
   
    /* (non-Javadoc)
     * @see com.sysabex.abi.process.step.AbstractStep#execute(com.sysabex.abi.process.step.ProcessContext)
     */
    @Override
    public void execute(ProcessContext ctx) throws AbiException {
        String trxId = ctx.getTrxId();
        long trxStime = System.currentTimeMillis();
        // The debug guard avoids building the message string when debug logging is off.
        if (log.isDebugEnabled()) {
            log.debug(trxId + " process id 15 --> createOzelSifrePersonStep trxId: " + trxId);
        }
        process15(ctx.getCustomer(), ctx.getProduct(), ctx.getOrder(), trxId);
        if (log.isDebugEnabled()) {
            log.debug(trxId + "process id 15 HARCANAN SURE/MSEC: "
                + (System.currentTimeMillis() - trxStime) + " trxId: " + trxId);
        }
    }
    
    private void process15(Customer customer, Product product, Order order, String trxId)
            throws AbiException {
        // instanceof is false for null, so any other customer type, or a contact person without
        // both names, skips the step silently with no error.
        if (customer != null && customer instanceof CompanyCustomer
                && ((CompanyCustomer) customer).getContactPerson() != null
                && (((CompanyCustomer) customer).getContactPerson()).getFirstName() != null
                && (((CompanyCustomer) customer).getContactPerson()).getLastName() != null) {
            if (log.isDebugEnabled()) {
                log.debug(trxId
                    + " process id 15 --> will call createOzelSifrePersonStep trxId: " + trxId);
            }
            createOzelSifrePerson((CompanyCustomer) customer, product, order);
            if (log.isDebugEnabled()) {
                log.debug(trxId + " process id 15 --> createOzelSifrePersonStep end trxId: "
                    + trxId);
            }
        }
    }
    
    /**
     * Steps run in this order: take the qdb connection and switch off auto-commit, fill in the
     * parent relation, upsert the contact, branch on the result prefix, and on success open the
     * abi connection for the relation update. All of it sits in one try, so both catch blocks can
     * roll back whatever was opened.
     */
    private void createOzelSifrePerson(CompanyCustomer customer, Product product, Order order)
            throws AbiException {
        // The connection is set back into the CRM DAO with auto-commit off, so
        // upsertCorporateContact and writeNcstBasedPermission both run on it and take effect only
        // at the explicit commit below.
        java.sql.Connection qdbConnection = ((JDBCDataAccessObject) crmOperationsDAOCommitCycle)
            .getConnection("qdb");
        java.sql.Connection sp2Connection = null;
        try {
            qdbConnection.setAutoCommit(false);
            ((JDBCDataAccessObject) crmOperationsDAOCommitCycle).setConnection(qdbConnection);
            // A parent relation is derived only when none is set and external details exist. A
            // non-empty crmNcst is used directly, and a null or empty one falls back to
            // findUdbCustomerId wrapped in Long.valueOf.
            if (customer.getContactPerson().getParentNcstRel() == null
                    && product.getProductExternalDetails() != null) {
                if (product.getProductExternalDetails().getCrmNcst() == null
                        || "".equals(product.getProductExternalDetails().getCrmNcst())) {
                    customer.getContactPerson().setParentNcstRel(
                        Long.valueOf(findUdbCustomerId(product)));
                } else {
                    customer.getContactPerson().setParentNcstRel(
                        product.getProductExternalDetails().getCrmNcst());
                }
            }
            String retString = "";
            
            // Missing ID details become null, except nationality, which defaults to 0L. Numeric
            // strings such as gender, province, family and row numbers are parsed with
            // Long.parseLong, so a non-numeric value throws NumberFormatException. The birth date
            // is converted to java.sql.Date. Besides the username, the last three arguments are
            // the fixed values 5 and 1.
            retString = crmOperationsDAOCommitCycle.upsertCorporateContact(
                false,
                customer.getContactPerson().getNcstRel(),
                customer.getContactPerson().getParentNcstRel(),
                customer.getContactPerson().getChildNcstRel(),
                1,
                customer.getContactPerson() == null ? null : customer.getContactPerson()
                    .getFirstName(), customer.getContactPerson() == null ? null : customer
                    .getContactPerson().getLastName(),
                customer.getContactPerson() != null
                        && customer.getContactPerson().getIdInfo() != null ? customer
                        .getContactPerson().getIdInfo().getFatherName() : null,
                customer.getContactPerson() != null
                        && customer.getContactPerson().getIdInfo() != null ? customer
                        .getContactPerson().getIdInfo().getMotherLName() : null,
                customer.getContactPerson() != null
                        && customer.getContactPerson().getIdInfo() != null
                        && customer.getContactPerson().getIdInfo().getTcCitizenNo() != null ? Long
                        .valueOf(customer.getContactPerson().getIdInfo().getTcCitizenNo()
                            .longValue()) : null,
                customer.getContactPerson() != null
                        && customer.getContactPerson().getIdentityVerified() != null ? customer
                        .getContactPerson().getIdentityVerified() : null,
                customer.getContactPerson() != null
                        && customer.getContactPerson().getIdInfo() != null
                        && customer.getContactPerson().getIdInfo().getNationality() != null ? Long
                        .parseLong(customer.getContactPerson().getIdInfo().getNationality()) : 0l,
                (customer.getContactPerson() != null
                        && customer.getContactPerson().getIdInfo() != null && customer
                        .getContactPerson().getIdInfo().getGender() != null) ? Long
                        .valueOf(Long.parseLong(customer.getContactPerson().getIdInfo().getGender()))
                        : null,
                customer.getContactPerson() != null
                        && customer.getContactPerson().getIdInfo() != null ? customer
                        .getContactPerson().getIdInfo().getMotherName() : null,
                customer.getContactPerson() != null
                        && customer.getContactPerson().getIdInfo() != null
                        && customer.getContactPerson().getIdInfo().getKayitliOlduguIl() != null ? Long
                        .valueOf(Long.parseLong(customer.getContactPerson().getIdInfo()
                            .getKayitliOlduguIl())) : null,
                customer.getContactPerson() != null
                        && customer.getContactPerson().getIdInfo() != null
                        && customer.getContactPerson().getIdInfo().getKayitliOlduguIlce() != null ? customer
                        .getContactPerson().getIdInfo().getKayitliOlduguIlce() : null,
                customer.getContactPerson() != null
                        && customer.getContactPerson().getIdInfo() != null
                        && customer.getContactPerson().getIdInfo().getCiltNo() != null ? customer
                        .getContactPerson().getIdInfo().getCiltNo() : null,
                customer.getContactPerson() != null
                        && customer.getContactPerson().getIdInfo() != null
                        && customer.getContactPerson().getIdInfo().getAileSiraNo() != null ? Long
                        .valueOf(Long.parseLong(customer.getContactPerson().getIdInfo()
                            .getAileSiraNo())) : null,
                customer.getContactPerson() != null
                        && customer.getContactPerson().getIdInfo() != null
                        && customer.getContactPerson().getIdInfo().getSiraNo() != null ? Long
                        .valueOf(Long.parseLong(customer.getContactPerson().getIdInfo().getSiraNo()))
                        : null,
                customer.getContactPerson() != null
                        && customer.getContactPerson().getIdInfo() != null
                        && customer.getContactPerson().getIdInfo().getIdType() != null ? customer
                        .getContactPerson().getIdInfo().getIdType().longValue() : null,
                customer.getContactPerson() != null
                        && customer.getContactPerson().getIdInfo() != null
                        && customer.getContactPerson().getIdInfo().getIdNo() != null ? customer
                        .getContactPerson().getIdInfo().getIdNo() : null,
                customer.getContactPerson() != null
                        && customer.getContactPerson().getIdInfo() != null
                        && customer.getContactPerson().getIdInfo().getBirthDate() != null ? new java.sql.Date(
                        customer.getContactPerson().getIdInfo().getBirthDate().getTime()) : null,
                customer.getContactPerson() != null
                        && customer.getContactPerson().getIdInfo() != null
                        && customer.getContactPerson().getIdInfo().getBirthPlace() != null ? customer
                        .getContactPerson().getIdInfo().getBirthPlace() : null,
                (customer.getContactPerson() != null && customer.getContactPerson().getTitle() != null && customer
                    .getContactPerson().getTitle().getId() != null) ? customer.getContactPerson()
                    .getTitle().getId() : null, customer.getContactPerson() != null
                        && customer.getContactPerson().getEmail() != null
                        && customer.getContactPerson().getEmail().getAddress1() != null ? customer
                        .getContactPerson().getEmail().getAddress1() : null,
                customer.getContactPerson() != null && customer.getContactPerson().getGsm() != null
                        && customer.getContactPerson().getGsm().getAddress1() != null ? customer
                        .getContactPerson().getGsm().getAddress1() : null,
                customer.getContactPerson() != null
                        && customer.getContactPerson().getTelephone() != null
                        && customer.getContactPerson().getTelephone().getAddress1() != null ? customer
                        .getContactPerson().getTelephone().getAddress1() : null,
                customer.getContactPerson() != null
                        && customer.getContactPerson().getTelephone() != null
                        && customer.getContactPerson().getTelephone().getAddress2() != null ? customer
                        .getContactPerson().getTelephone().getAddress2() : null,
                customer.getContactPerson() != null && customer.getContactPerson().getFax() != null
                        && customer.getContactPerson().getFax().getAddress1() != null ? customer
                        .getContactPerson().getFax().getAddress1() : null,
                5, 1, order.getEntryUser().getUsername());
            
            // result format: "<code>$<childNcstRel>$...$<ncstRel>"
            if (retString.startsWith("0$")) {
                // Example: "0$123$x$456" splits into ["0","123","x","456"], giving child relation
                // 123 and relation 456. A success string with fewer than four fields throws
                // ArrayIndexOutOfBoundsException.
                String[] authFields = retString.split("\\$");
                customer.getContactPerson().setChildNcstRel(Long.valueOf(authFields[1]));
                customer.getContactPerson().setNcstRel(Long.valueOf(authFields[3]));
                // The abi connection is opened only after the CRM call succeeded. It follows the
                // same pattern of auto-commit off plus setConnection on the DAO.
                sp2Connection = ((JDBCDataAccessObject) customerOperationsDAO)
                    .getConnection("abi");
                sp2Connection.setAutoCommit(false);
                ((JDBCDataAccessObject) customerOperationsDAO).setConnection(sp2Connection);
                // Relation type 8 is written with the contact person ids just set from the CRM
                // result.
                customerOperationsDAO.updateCustomerRelation(customer,
                    customer.getContactPerson(), 8, order,
                    product);
                // The permission is written only for a positive child relation id, when the
                // contact's preferences exist and getDailyExtre is 0.
                if (Long.valueOf(authFields[1]) > 0
                        && customer.getContactPerson().getCustomerPreferences() != null
                        && customer.getContactPerson().getCustomerPreferences().getDailyExtre() == 0) {
                    // Channel 1 is used when the entry user's application id is 1. Every other
                    // application uses channel 2.
                    int channel = 2;
                    if (order.getEntryUser().getApplication().getId().intValue() == 1) {
                        channel = 1;
                    }
                    // Writes permission 12 with value 0 through the CRM DAO, so it joins the qdb
                    // transaction. A non-zero result code becomes AbiException 18, which the catch
                    // below answers by rolling back both connections.
                    OperationResult operationResult = crmOperationsDAOCommitCycle
                        .writeNcstBasedPermission(Long.valueOf(authFields[1]), 12, 0, channel,
                            order.getEntryUser().getUsername(), false);
                    if (operationResult.getResultCode() != 0) {
                        AbiException abiException = new AbiException(18);
                        abiException.setGuiDescription(operationResult.getResultDescription());
                        throw abiException;
                    }
                }
                // The qdb connection is committed first and the abi connection second.
                qdbConnection.commit();
                sp2Connection.commit();
            } else if (retString.startsWith("-20001$")) {
                // For the -20001 outcome the qdb work is committed at once. Both relation ids are
                // then stored as 0 and written on a fresh abi connection, with no permission
                // write.
                qdbConnection.commit();
                customer.getContactPerson().setChildNcstRel(0L);
                customer.getContactPerson().setNcstRel(0L);
                sp2Connection = ((JDBCDataAccessObject) customerOperationsDAO)
                    .getConnection("abi");
                sp2Connection.setAutoCommit(false);
                ((JDBCDataAccessObject) customerOperationsDAO).setConnection(sp2Connection);
                customerOperationsDAO.updateCustomerRelation(customer,
                    customer.getContactPerson(), 8, order,
                    product);
                sp2Connection.commit();
            } else {
                // Any other result prefix goes to throwAsAbiExc with code 18 and the full result
                // string in the message.
                throwAsAbiExc(18,
                    "OzelSifrePersonStep Error rolling back with error:" + retString, null, null);
            }
            
        } catch (SQLException e) {
            // Each connection is rolled back in its own try, so a failed rollback on one is only
            // logged and does not skip the other. sp2Connection is null if the failure came before
            // the abi connection was opened.
            try {
                if (qdbConnection != null) {
                    qdbConnection.rollback();
                }
            } catch (SQLException e1) {
                log.error("OzelSifrePersonStep Error rolling back qdbConnection. Product id: "
                    + product.getId(), e1);
            }
            try {
                if (sp2Connection != null) {
                    sp2Connection.rollback();
                }
            } catch (SQLException e1) {
                log.error("OzelSifrePersonStep Error rolling back sp2Connection. Product id: "
                    + product.getId(), e1);
            }
            // After both rollbacks, the exception is handed to handleSQLException along with the
            // step name.
            productOperationsDAONoCommitCycle.handleSQLException(e, "OzelSifrePersonStep");
        } catch (AbiException e) {
            // Same rollback sequence as for SQLException, after which the original AbiException is
            // rethrown unchanged.
            try {
                if (qdbConnection != null) {
                    qdbConnection.rollback();
                }
            } catch (SQLException e1) {
                log.error("OzelSifrePersonStep Error rolling back qdbConnection. Product id: "
                    + product.getId(), e1);
            }
            try {
                if (sp2Connection != null) {
                    sp2Connection.rollback();
                }
            } catch (SQLException e1) {
                log.error("OzelSifrePersonStep Error rolling back sp2Connection. Product id: "
                    + product.getId(), e1);
            }
            throw e;
        } finally {
            // isClosed can itself throw SQLException, which is why each check is wrapped in an
            // outer try. Each connection is closed on its own, so one close failure does not keep
            // the other open.
            try {
                if (qdbConnection != null && !qdbConnection.isClosed()) {
                    try {
                        qdbConnection.close();
                        
                    } catch (SQLException e) {
                        log.error("OzelSifrePersonStep Error closing "
                            + "qdbConnection. Product id: " + product.getId(), e);
                    }
                }
            } catch (SQLException e) {
                log.error("OzelSifrePersonStep Error closing " + "qdbConnection. Product id: "
                    + product.getId(), e);
            }
            // Stays null, and is skipped here, whenever processing ended before a CRM success or
            // -20001 result opened the abi connection.
            try {
                if (sp2Connection != null && !sp2Connection.isClosed()) {
                    try {
                        sp2Connection.close();
                        
                    } catch (SQLException e) {
                        log.error("OzelSifrePersonStep Error closing " + "sp2Connection. Product id: "
                            + product.getId(), e);
                    }
                }
            } catch (SQLException e) {
                log.error("OzelSifrePersonStep Error closing " + "sp2Connection. Product id: "
                    + product.getId(), e);
            }
            
        }
        
    }
    
}
