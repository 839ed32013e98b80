/*
 * Sends one customer-validation request to a remote service found through WebLogic JNDI and
 * returns that service's response. The service stub is looked up lazily and cached in a static
 * field. Rule settings are read from an active reference list through a JDBC DAO. Optional
 * customer fields are added to the request only when they carry a value.
 */
package com.sysabex.abi.utils.valid;

import com.ralvetro.valid.core.model.User;
import com.ralvetro.valid.core.model.ValidRequest;
import com.ralvetro.valid.core.model.ValidResponse;
import com.ralvetro.valid.services.ejb.CPCMService;
import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.utils.AbiConnectionHelper;

import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

public class ValidOperationsClient {

    /**
     * Cached remote stub shared by all callers; it stays null until setUpValidService finishes a
     * lookup without error.
     */
    static CPCMService validService;
    static int operationIdABI = 805;
    private static final String directoryName = "valid#com.ralvetro.valid.services.ejb.CPCMService";
    /**
     * Created when the class loads, so a failure in the DAO factory shows up at first use of this
     * class, not inside executeKampusValidation.
     */
    static CommonCodesReadDAO commonCodesReadDAO = (JDBCCommonCodesReadDAO) DataAccessObjectFactory.getDAO(CommonCodesReadDAO.class, 2);

    public static void setUpValidService() throws Exception {

        Properties p = new Properties();

        // JNDI settings: the WebLogic context factory, plus the provider URL taken from
        // AbiConnectionHelper.
        p.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
        p.put(Context.PROVIDER_URL, AbiConnectionHelper.VALID_PROVIDER_URL);

        final InitialContext initialContext = new InitialContext(p);

        // The context is closed in finally whether or not the lookup succeeds; if the lookup
        // throws, validService keeps its earlier value.
        try {
            validService = (CPCMService) initialContext.lookup(directoryName);
        } finally {
            initialContext.close();
        }
    }

    public static ValidResponse executeKampusValidation(
            long cstNumber, String gsmNumber, String tckn, String taxNo, String name,
            String lastName, String fatherName, java.util.Date birthDate,
            String birthPlace, int paymentType, long limitCode, int expertOperId)
            throws AbiException {

        ValidResponse validResponse = null;

        try {

            // The first call does the lookup, and later calls reuse the cached stub.
            if (validService == null) {
                setUpValidService();
            }

            ValidRequest validRequest = new ValidRequest();

            // The list needs at least two entries, read by position: the description of the first
            // gives OFFER_ID and of the second gives RULE_ID. A shorter list throws, and the catch
            // below turns that into an AbiException.
            List validParamsList = commonCodesReadDAO.getActiveReferenceInfo("VALID_KAMPUS_PARAM_LIST");

            validRequest.addParameter("OFFER_ID", ((Option) validParamsList.get(0)).getDescription());
            validRequest.addParameter("RULE_ID", ((Option) validParamsList.get(1)).getDescription());

            User validUser = new User();
            validUser.setOperationId(operationIdABI);
            validRequest.setUser(validUser);

            // Numeric fields are sent only when positive, so cstNumber 0 leaves out NCST. String
            // and date fields are sent when non-null, and tckn is also skipped when it equals "0".
            if (cstNumber > 0) {
                validRequest.addParameter("NCST", cstNumber);
            }

            if (gsmNumber != null) {
                validRequest.addParameter("MSISDN", gsmNumber);
            }

            if (tckn != null && !"0".equals(tckn)) {
                validRequest.addParameter("CITIZENNO", tckn);
            }

            if (taxNo != null) {
                validRequest.addParameter("TAXNO", taxNo);
            }

            if (name != null) {
                validRequest.addParameter("NAME", name);
            }

            if (lastName != null) {
                validRequest.addParameter("LASTNAME", lastName);
            }

            if (fatherName != null) {
                validRequest.addParameter("FATHERNAME", fatherName);
            }

            if (birthDate != null) {
                validRequest.addParameter("BIRTHDATE", birthDate);
            }

            if (birthPlace != null) {
                validRequest.addParameter("BIRTHPLACE", birthPlace);
            }

            if (paymentType > 0) {
                validRequest.addParameter("PAYMENT_TYPE", paymentType);
            }

            if (limitCode > 0) {
                validRequest.addParameter("NPRD", limitCode);
            }

            validResponse = validService.executeRule(validRequest);

        } catch (Exception e) {
            // Any failure (lookup, DAO, request building or the remote call) is printed, wrapped
            // in a new Exception, and converted by AbiException.asAbiException.
            e.printStackTrace();
            throw AbiException.asAbiException(new Exception(e));
        }

        return validResponse;

    }
}
