/*
 * Checks used during order processing: line status, mobile signature subscription and certificate
 * status. Each check returns normally on success or throws an AbiException carrying an error code,
 * a GUI text, error type 4 and an id. The line check runs checkMSISDNStatus, then ctrlIsDeaktive,
 * then execIsDeactive, then getProductByMSISDN, which calls two remote EJBs reached through
 * AbiConnectionHelper. The certificate check runs getCertificateStatus over the bean from
 * getMimzaXboxBean. The class also holds a Luhn check-digit routine, a product factory keyed by
 * type code, a reference text lookup and a first-match replace, and its only shared state is the
 * logger and a DAO built once at class load.
 */
package com.sysabex.abi.utils;

import com.sysabex.abi.dao.DataAccessObjectFactory;
import com.sysabex.abi.dao.common.CommonCodesReadDAO;
import com.sysabex.abi.dao.jdbc.common.JDBCCommonCodesReadDAO;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.GsmPos;
import com.sysabex.abi.model.Hsds;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PostPaidGsm;
import com.sysabex.abi.model.PostPaidM2M;
import com.sysabex.abi.model.PostPaidMbb;
import com.sysabex.abi.model.PostPaidVirtualGsm;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.PrePaidMbb;
import com.sysabex.abi.utils.mobilImza.MobilImzaUtil;
import com.sysabex.toska.ejb.CustomerProductQuery;
import com.sysabex.toska.ejb.CustomerProductQueryHome;
import com.sysabex.toska.ejb.ProductUtilOperations;
import com.sysabex.toska.ejb.ProductUtilOperationsHome;
import com.sysabex.toska.exception.ToskaException;
import com.sysabex.toska.model.Customer;
import com.sysabex.toska.model.Product;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;

import webservices.MobileSignatureSubscriptionHome;
import webservices.MobileSignatureSubscriptionRemote;

public final class CommonStaticFunctions {
    
    private final static Logger log = Logger.getLogger("CommonStaticFunctions");
    
    /**
     * Built once when the class loads and shared by every caller of getActiveReferenceInfo. The
     * cast requires the factory to return the JDBC implementation, or class initialisation fails
     * with a ClassCastException.
     */
    private static CommonCodesReadDAO commonCodesReadDAO = (JDBCCommonCodesReadDAO) DataAccessObjectFactory.getDAO(CommonCodesReadDAO.class,
                                                                                                                    2);
    
    /**
     * Returns only when execIsDeactive reports id 0, meaning the product was found with status 0.
     * Any other id, such as -16 for no product or -17 for another status, becomes error EB10003
     * with id 13.
     */
    public static void checkMSISDNStatus(String msIsdn) throws AbiException {
        Option optresultdeactive = null;
        
        try {
            optresultdeactive = ctrlIsDeaktive(msIsdn);
            
            if (optresultdeactive.getId().intValue() != 0) {
                AbiException abiException = new AbiException();
                
                abiException.setErrorCode("EB10003");
                abiException.setGuiDescription("Hat Deaktif");
                abiException.setErrorType(4);
                abiException.setId(13);
                
                // Thrown inside the try, so the catch below sees it and, since it is an
                // AbiException, rethrows it unchanged.
                throw abiException;
                
            } else {
                return;
            }
        } catch (Exception e) {
            // Failures from the lookup chain already arrive as AbiException from ctrlIsDeaktive,
            // so they pass through as they are.
            AbiException abiException = new AbiException(e);
            
            if (e instanceof AbiException) {
                abiException = (AbiException) e;
                throw abiException;
                
            }
            // Any other exception, for example a runtime one, is reported with code EXCEPTION, id
            // 18 and its own message as the GUI text.
            AbiException ae = new AbiException();
            
            ae.setErrorCode("EXCEPTION");
            ae.setGuiDescription(e.getMessage());
            ae.setErrorType(4);
            ae.setId(18);
            throw ae;
            
        }
    }
    
    /**
     * Turns any failure from execIsDeactive, checked or runtime, into an AbiException whose
     * message carries the cause's message but no error code or id.
     */
    private static Option ctrlIsDeaktive(String msIsdn) throws AbiException {
        
        Option optresult = new Option();
        
        try {
            optresult = execIsDeactive(msIsdn);
            
            return optresult;
        } catch (Exception e) {
            throw new AbiException("ERROR: ctrlIsDeaktive:" + "e:" + e.getMessage());
        }
    }
    
    private static Option execIsDeactive(String gsmno) throws ToskaException, RemoteException, Exception {
        
        Option optionResult = new Option();
        Product toskaProduct = null;
        
        try {
            toskaProduct = getProductByMSISDN(gsmno);
            
            // Checked first, because getProductByMSISDN returns null when no customer's product
            // list holds the id mapped from the number.
            if (toskaProduct == null) {
                optionResult.setId(new Integer(-16));
                optionResult.setDescription("Gsm No'ya ait urun bilgisi bulunamadi");
            } else if (toskaProduct.getStatus() != 0 || toskaProduct.getStatus() == 20) {
                optionResult.setId(new Integer(-17));
                optionResult.setDescription("Gsm No statusu aktif degil!");
            } else {
                optionResult.setId(new Integer(0));
                optionResult.setDescription("Product aktif");
            }
            
            return optionResult;
            
        } catch (Exception e) {
            log.debug("Exception occured in execIsDeactive control: " + e.getMessage());
            throw e;
        }
    }
    
    /**
     * Maps the number to a product id with one EJB, then scans the customers found by a second EJB
     * for the product with that id, attaching its owning customer before returning it. Returns
     * null when nothing matches; exceptions are logged at debug level and rethrown.
     */
    public static Product getProductByMSISDN(String msIsdn) throws ToskaException, RemoteException, Exception {
        
        Product product = null;
        Product validProduct = null;
        
        try {
            ProductUtilOperations puoEJB = (ProductUtilOperations) AbiConnectionHelper.getEJB("ProductUtilOperationsEJB",
                                                                                              ProductUtilOperationsHome.class,
                                                                                              ProductUtilOperations.class,
                                                                                              AbiConnectionHelper.TOSKA_PROVIDER_URL);
            int productId = puoEJB.msisdn2ProductId(msIsdn);
            
            CustomerProductQuery cpQueryEJB = (CustomerProductQuery) AbiConnectionHelper.getEJB("CustomerProductQueryEJB",
                                                                                                CustomerProductQueryHome.class,
                                                                                                CustomerProductQuery.class,
                                                                                                AbiConnectionHelper.TOSKA_PROVIDER_URL);
            
            // If this array is empty the loops do nothing and null is returned.
            Customer[] custArray = cpQueryEJB.searchByMSISDN(msIsdn);
            
            for (int i = 0; i < custArray.length; i++) {
                Customer customer = custArray[i];
                Vector productList = customer.getProducts();
                Enumeration enumeration = productList.elements();
                
                while (enumeration.hasMoreElements()) {
                    product = (Product) enumeration.nextElement();
                    
                    if (product.getId() == productId) {
                        validProduct = product;
                        validProduct.setCustomer(customer);
                        // Leaves only the inner product loop; the remaining customers are still
                        // scanned. If two customers held the same id, the later one would be
                        // returned with its customer set.
                        break;
                    }
                }
            }
            
            return validProduct;
        }
                 catch (Exception e) {
                     log.debug("Exception occured in getProductByMSISDN control: " + e.getMessage());
                     throw e;
                 }
    }
    
    /**
     * Check mobile signature status for the given gsmno.
     * 
     * @param msIsdn Gsm number to check
     */
    public static void checkMImzaStatus(String msIsdn) throws AbiException {
        boolean isSubscribedToMImza = false;
        
        try {
            // Returns when subscribed; otherwise builds EB10044 with id 440, which the catch below
            // rethrows as is. Any other failure from the subscription query becomes code EXCEPTION
            // with id 18.
            isSubscribedToMImza = MobilImzaUtil.isSubscribedForMimza(msIsdn);
            
            if (isSubscribedToMImza) {
                return;

            } else {
                AbiException abiException = new AbiException();

                abiException.setErrorCode("EB10044");
                abiException.setGuiDescription("Hatt\u0131n ge\u00e7erli bir mobil imza aboneli\u011fi bulunmamaktad\u0131r!");
                abiException.setErrorType(4);
                abiException.setId(440);

                throw abiException;

            }
        } catch (Exception e) {
            AbiException abiException = new AbiException(e);

            if (e instanceof AbiException) {
                abiException = (AbiException) e;
                throw abiException;

            }
            AbiException ae = new AbiException();

            ae.setErrorCode("EXCEPTION");
            ae.setGuiDescription(e.getMessage());
            ae.setErrorType(4);
            ae.setId(18);
            throw ae;

        }
    }
    
    /**
     * Returns the description of the first entry only. Null comes back when the DAO yields null,
     * an empty list or a null description, and also when it throws, in which case the error is
     * logged and swallowed.
     */
    public static String getActiveReferenceInfo(String reference) {

        List referencesInfo = null;
        Iterator refIterator = null;
        Option option = null;
        String desc = null;

        try {
            referencesInfo = commonCodesReadDAO.getActiveReferenceInfo(reference);

            if (referencesInfo != null) {
                refIterator = referencesInfo.iterator();

                if (refIterator.hasNext()) {
                    option = (Option) refIterator.next();

                    if (option.getDescription() != null) {
                        desc = option.getDescription();
                    }
                }
            }
        } catch (Exception e) {
            log.error("Could not get reference " + reference);
        }

        return desc;

    }
    
    /**
     * Looks up the bean on every call; on failure the stack trace is printed and null is returned,
     * so callers must handle null.
     */
    public static MobileSignatureSubscriptionRemote getMimzaXboxBean() {

        MobileSignatureSubscriptionRemote mImzaEjb = null;

        try {
            mImzaEjb = (MobileSignatureSubscriptionRemote) AbiConnectionHelper
                    .getEJB("MobileSignatureSubscriptionBean",
                            MobileSignatureSubscriptionHome.class,
                            MobileSignatureSubscriptionRemote.class,
                            AbiConnectionHelper.XBOX_PROVIDER_URL);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mImzaEjb;
    }
    
    /**
     * Accepts "active" in any letter case and returns. Both suspended states give id 457 without
     * an error code, and any other text gives EB10044 with id 440, as in checkMImzaStatus. A
     * missing status or any non-AbiException failure, including a null bean or null fields on
     * order or product, becomes id 99.
     */
    public static void checkCertificateStatus(Order order,
            com.sysabex.abi.model.Product product) throws AbiException {
        String certificateStatus = null;
        try {
            certificateStatus = getCertificateStatus(order, product);           
            if (certificateStatus == null) {
                throw new Exception();
            }           
            if (certificateStatus.equalsIgnoreCase("active")) {
                return;
            } else if (certificateStatus.equalsIgnoreCase("suspended")) {
                AbiException ae = new AbiException();
                ae.setGuiDescription("Sertifika ask\u0131da, sertifika yenileme icin aktiflenmeli.");
                ae.setErrorType(4);
                ae.setId(457);
                throw ae;
            } else if (certificateStatus.equalsIgnoreCase("suspendedlocally")) {
                AbiException ae = new AbiException();
                ae.setGuiDescription("Sertifika ask\u0131da, sertifika yenileme icin aktiflenmeli.");
                ae.setErrorType(4);
                ae.setId(457);
                throw ae;
            } else {
                AbiException ae = new AbiException();
                ae.setErrorCode("EB10044");
                ae.setGuiDescription("Hatt\u0131n ge\u00e7erli bir mobil imza aboneli\u011fi bulunmamaktad\u0131r!");
                ae.setErrorType(4);
                ae.setId(440);
                throw ae;
            }
        } catch (AbiException e){
            throw e;
        } catch (Exception e) {
            AbiException ae = new AbiException();           
            ae.setGuiDescription("Sertifika bilgisi al\u0131namad\u0131.");
            ae.setErrorType(4);
            ae.setId(99);
            throw ae;
        }
    }
    
    private static String getCertificateStatus(Order order,
            com.sysabex.abi.model.Product product) throws Exception {
        String certificateStatus = null;

        // May be null when the lookup fails; the call below then throws a NullPointerException,
        // which checkCertificateStatus reports as id 99.
        MobileSignatureSubscriptionRemote mImzaEjb = CommonStaticFunctions.getMimzaXboxBean();

        String xboxResult = mImzaEjb.getStatus(product.getGsmno().toString(),
                order.getModifyUser().getUsername(), order.getModifyUser()
                        .getChannel().getId().toString());

        // Expected format: "<prefix>#<status>"
        if ((xboxResult != null) && !xboxResult.equals("")) {
            // The status is the part after the separator only when exactly two parts come out:
            // "X#active" gives "active", while "active", "a#b#c" or "X#" give null (split drops
            // the trailing empty part).
            String[] xboxArray = xboxResult.split("#");

            if (xboxArray.length == 2) {
                certificateStatus = xboxArray[1];
            }
        }

        return certificateStatus;
    }
    
    /**
     * Calculate Luhn check digit for iccid given as string
     */
    public static int getLuhn(String iccid)
    {
    	  
        // Computes the check digit to append to the given digits, doubling the rightmost digit and
        // every second one leftwards. For "7992739871" the undoubled digits sum to 39 and the
        // doubled ones to 28, a total of 67, so 67 % 10 = 7 and the result is 3. An empty string
        // gives 0, and a non-digit character throws NumberFormatException.
        int i, snLength, value, checksum, ret;
        value=0;
        checksum = 0;
        ret = 0;
        snLength = iccid.length();
        for(i = snLength-2; i>=0; i-=2) {
        	checksum += Integer.parseInt(iccid.charAt(i)+"");
        }
        for(i = snLength-1; i>=0; i-=2) {
        	// A doubled digit of 10 or more is reduced by 9, which equals the sum of its two
        	// digits: 8 doubles to 16 and adds 7.
        	value = 2*Integer.parseInt(iccid.charAt(i)+"");
        	if (value>=10)
        		checksum += value-9; 
        	else
        		checksum += value;
        }
        value = checksum % 10;
        // A checksum already divisible by 10 yields 0 rather than 10, keeping the result in the
        // range 0 to 9.
        if (value!=0)
        	ret = 10 - value;
        return ret;
    }
    
    /**
     * Creates new Product by the subscription type of the given one.
     */
    public static com.sysabex.abi.model.Product getNewProductByType(int type) throws AbiException {
        
            com.sysabex.abi.model.Product product = null;
            
            // Each code from 1 to 8 yields a fresh instance of one product subclass; any other
            // code, including 0 or a negative one, throws AbiException(634).
            switch (type) {
            
                case 1:
                    product = new PostPaidGsm();
                    break;
                case 2:
                    product = new PrePaidGsm();
                    break;
                case 3:
                    product = new Hsds();
                    break;
                case 4:
                    product = new GsmPos();
                    break;
                case 5:
                    product = new PostPaidMbb();
                    break;
                case 6:
                    product = new PrePaidMbb();
                    break;
                case 7:
                    product = new PostPaidM2M();
                    break;
                case 8:
                    product = new PostPaidVirtualGsm();
                    break;
                default:
                    throw new AbiException(634);
            }
            
            return product;
        }
    
    /**
     * Returns searchString with its first match of replaceFrom replaced by replaceTo,
     * or null if any argument is null.
     */
    public static String replaceStringFirst(String searchString, String replaceFrom, String replaceTo) {
        
        String replacedString = null;
        
        if (searchString != null && replaceFrom != null && replaceTo != null) {
            // replaceFirst treats replaceFrom as a regular expression and gives $ and \ in
            // replaceTo a special meaning. For example, replaceStringFirst("a.b", ".", "-")
            // returns "-.b" because the dot matches the first character.
            replacedString = searchString.replaceFirst(replaceFrom, replaceTo);
        }
        
        return replacedString;
    }
    
}
