/*
 * Gives contact-history steps JDBC-backed CRM and reference data objects, created per instance,
 * and a lookup of the remote ContactHistory bean by the name "ContactHistoryEJB" through
 * AbiConnectionHelper.
 */
package com.sysabex.abi.process.step.common;

import com.sysabex.abi.dao.external.crm.CrmOperationsDAO;
import com.sysabex.abi.dao.jdbc.external.crm.JDBCCrmOperationsDAO;
import com.sysabex.abi.dao.jdbc.reference.JDBCReferenceOperationsDAO;
import com.sysabex.abi.dao.reference.ReferenceOperationsDAO;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.toska.ejb.ContactHistory;

import javax.naming.NamingException;

public abstract class AbstractContactHistoryStep extends AbstractStep {
    protected CrmOperationsDAO crmOperationsDAO = new JDBCCrmOperationsDAO();
    protected ReferenceOperationsDAO referenceOperationsDAO = new JDBCReferenceOperationsDAO();  

    /**
     * Does a fresh lookup on every call; a naming failure reaches the caller as NamingException
     * and is not wrapped in AbiException.
     */
    protected ContactHistory getContactHistoryEJB() throws NamingException {
        return (ContactHistory) AbiConnectionHelper.getToskaEJB("ContactHistoryEJB");
    }
}
