/*
 * Runs the blacklist check for a port-in product and, when the product may not stay postpaid,
 * swaps it for a prepaid copy. checkBlackList first sets the blacklist flag from isInBlackList and
 * ctrlBlackListFree, recording a tracking row for a flagged product, then writes the product
 * property and any replacement product inside one JDBC transaction on the "abi" connection. The
 * replacement is a bean copy with payment type, market, initial counter, reason and rate plan
 * patched, put into the order's product array in place of the original. Failures roll the
 * transaction back and surface as AbiException, mostly with id 18.
 */
package com.sysabex.abi.process.step.portin;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Market;
import com.sysabex.abi.model.Option;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PrePaidGsm;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.ProductProperty;
import com.sysabex.abi.model.RatePlan;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.process.step.common.AbstractControlStep;
import com.sysabex.abi.utils.AbiConnectionHelper;
import com.sysabex.abi.utils.OrderUtil;
import com.sysabex.toska.util.tostring.ToStringFacade;
import com.ralvara.tariffapi.service.ejb.TariffQueryRemote;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;

public class BlackListStep extends AbstractControlStep {
    /**
     * JNDI name of the tariff EJB used to turn the chosen rate plan id into its tm code.
     */
    private String TARIFF_API_JNDI ="TariffQuery#com.ralvara.tariffapi.service.ejb.TariffQueryRemote";

    public void execute(ProcessContext ctx) throws AbiException {
        String trxId = ctx.getTrxId();
        long trxStime = System.currentTimeMillis();
        log.debug(trxId + "checkBlackList  " + ToStringFacade.toString(ctx.getProduct()));

        checkBlackList(ctx.getOrder(), ctx.getProduct(), ctx.getCustomer());

        log.debug(trxId + "checkBlackList  HARCANAN SURE/MSEC: " + (System.currentTimeMillis() - trxStime));
    }


    public void checkBlackList(Order order, Product t_product, Customer customer) throws AbiException {

        Product product = t_product;
        ProductProperty property = product.getProductProperty();
        // Reset to 0 first, so the flag stays 0 unless this call sets it to 1 below; the value is
        // written in the transaction either way.
        property.setBlackListRef(new Integer(0));
        boolean result;

        // blacklist kontrolu
        log.debug("Before isInBlackList");
        // result is true while the product is not blacklisted; the list check is given 6 for a
        // reactivation and 8 otherwise.
        result = !isInBlackList(order, product, (OrderUtil.isReactivation(order, product))? 6: 8);

        // blacklist indirimi kontrolu
        if (result) {
            log.debug("Before ctrlBlackListFree");
            // Only reached when not blacklisted; a false answer here is handled the same as being
            // blacklisted.
            result = ctrlBlackListFree(customer, product);
        }

        // blacklist indirimi uymuyorsa blacklist takip kaydi ekleyelim
        if (!result) {
        	try {
        		log.debug("Before blacklistTrackInsertForDealerCut");
        		// A failed tracking insert is rethrown with id 18 and stops the check before the
        		// flag is set or anything below is written.
        		getCustomerOperationsDAO().blacklistTrackInsertForDealerCut(t_product, order, customer, new Long(1));
        	} catch (AbiException e) {
        		log.debug(e);
        		e.setId(18);
        		throw e;
        	}

            property.setBlackListRef(new Integer(1));
        }

        Connection connection = productOperationsDAO.getConnection("abi");
        try {
            // Auto-commit is off so the property update and the replacement writes commit
            // together, or roll back together in the catch blocks.
            connection.setAutoCommit(false);
            getProductOperationsDAO().setConnection(connection);
            log.debug("Before updateInsertProductProperty");
            getProductOperationsDAO().updateInsertProductProperty(order, product);

        // blacklist indirimi uymuyorsa postpaid kullaniciyi prepaid yapalim
            if (property.getBlackListRef().intValue() == 1) {
                // Reason for the replacement, looked up from order type, customer type, current
                // reason and donor operator; null leaves the copied reason as it is.
                Integer myReasonId = getReasonReplaceInfo(order, product, customer);
                // Copies matching bean properties into a new PrePaidGsm, then sets payment type 2
                // and service type 1.
                Product myProduct = createCopy(product, new PrePaidGsm(), 2, 1);

                replaceFromOrder(order, product, myProduct);

                // A copied product without a market gets a fresh one with empty options so both
                // ids below can be set.
                Market market = myProduct.getMarket();
                if (market == null) {
               		market = new Market();
               		market.setSrva(new Option());
               		market.setSloc(new Option());
               		myProduct.setMarket(market);
               	}

                market.getSrva().setId(new Integer(1));
                market.getSloc().setId(new Integer(1));
                myProduct.setInitialCounter(this.getInitialCounter());
                if (myReasonId != null)
                    myProduct.getReason().setId(myReasonId);

        		// Rate plan id comes from the first row of the flat or corporate reference list,
        		// falling back to 382 or 309 when that list is empty; company customers use the
        		// corporate key.
        		String key = "NDEF_FLAT_PREP_RATEPLAN_CODE";
        		int defaultRatePlanID = 382;
                if (customer instanceof CompanyCustomer) {
                	key = "NDEF_CORP_PREP_RATEPLAN_CODE";
                	defaultRatePlanID = 309;
                }

            	List<Option> activeReferenceInfo = getCommonCodesReadDAO().getActiveReferenceInfo(key);
            	TariffQueryRemote tariffQueryRemote = (TariffQueryRemote) AbiConnectionHelper.getEJB(TARIFF_API_JNDI, TariffQueryRemote.class, TariffQueryRemote.class, AbiConnectionHelper.TOSKA_PROVIDER_URL);
                RatePlan newRatePlan = new RatePlan();
                newRatePlan.setId(getDefaultRatePlanId(activeReferenceInfo, defaultRatePlanID));
                // The tariff service is queried with the id as a string, and the returned tm code
                // is stored as the old rate plan code.
                newRatePlan.setOldRatePlanCode(tariffQueryRemote.findTariffByTariffOffer(newRatePlan.getId().toString()).getTmCode());
                myProduct.setRatePlan(newRatePlan);

                // replacement urunu yazalim
                getProductOperationsDAO().setConnection(connection);
                log.debug("Before updateInsertRatePlan");
                getProductOperationsDAO().updateInsertRatePlan(myProduct, order);

                log.debug("Before updateProduct");
                getProductOperationsDAO().updateProduct(myProduct, order, customer);
            }

            // Nothing is committed before this point; any exception above goes to a catch block
            // that rolls back.
            connection.commit();
        } catch (AbiException e) {
            log.debug("Caught AbiException checkBlackList@level 2", e);
            try {
            	connection.rollback();
            } catch (SQLException e1) {
                log.debug("Ignoring SQLException checkBlackList@level 3", e1);
            }
            throw e;
        } catch (Exception e) {
        	log.debug("Caught Exception checkBlackList@level 2", e);
            try {
            	connection.rollback();
            } catch (SQLException e1) {
            	log.debug("Ignoring SQLException checkBlackList@level 3", e1);
            }
            // Other exceptions, such as naming or tariff lookup errors, are wrapped with id 18; a
            // failing rollback is only logged, so the original error still propagates.
            throw new AbiException(18, e);
        } finally {
            // The connection is closed on every path; a close failure is thrown as AbiException
            // and replaces any exception already propagating.
            if (connection != null)
	            try {
					connection.close();
				} catch (SQLException e) {
					throw new AbiException(e);
				}
		}
    }

    private Integer getReasonReplaceInfo(Order order, Product product, Customer customer) throws AbiException {
        return this.commonCodesReadDAO.getReasonReplaceInfo(order.getOrderType().getId().longValue(), 1L, Integer.valueOf(customer.getCustomerTypeId()).longValue(), product.getReason().getId().longValue(), null, null, null, product.getDonorOperator().getId().longValue(), 2L);
    }


    /**
     * Parses the description of the first row of the initial airtime list as a float; with no rows
     * the result is null.
     */
    private Float getInitialCounter() throws AbiException {
		List<Option> activeReferenceInfo = getCommonCodesReadDAO().getActiveReferenceInfo("NPORT_IN_PREP_DEF_INIT_AIRTIME");
		Float retValue = null;
		for (Iterator<Option> iterator = activeReferenceInfo.iterator(); iterator.hasNext();) {
			Option ratePlan = iterator.next();
			retValue = Float.parseFloat(ratePlan.getDescription());
			break;
		}
		return retValue;
	}

    /**
     * Matches by reference rather than equals and edits the order's own array, so later steps see
     * the replacement.
     */
    private void replaceFromOrder(Order order, Product from, Product to) {
        Product[] products = order.getProducts();
        for (int i = 0; i < products.length; i++) {
            Product myProduct = products[i];
            if (myProduct == from) {
                products[i] = to;
            }
        }
    }

    /**
     * Copy errors are only logged; the target is still returned holding whatever was copied, and
     * without the new payment and service types.
     */
    private Product createCopy(Product source, Product target, int paymentType, int serviceType) {
        try {
            BeanUtils.copyProperties(target, source);
            target.setPaymentType(paymentType);
            target.setServiceType(serviceType);
        } catch (IllegalAccessException e) {
            log.debug("createCopy", e);
        } catch (InvocationTargetException e) {
            log.debug("createCopy", e);
        }

        return target;
    }

    private Integer getDefaultRatePlanId(List<Option> activeReferenceInfo, Integer defaultValueIfNotFound){
		Integer retValue = defaultValueIfNotFound;
		for (Iterator<Option> iterator = activeReferenceInfo.iterator(); iterator.hasNext();) {
			Option ratePlan = iterator.next();
			retValue = ratePlan.getId();
			break;
		}
		return retValue;
	}

    public boolean needsQueue(ProcessContext ctx) {
        return NEEDS_QUEUE;
    }
}
