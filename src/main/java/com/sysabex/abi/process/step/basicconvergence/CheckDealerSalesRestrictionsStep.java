/*
 * Rejects opening a line when it would push the customer past a sales limit, unless the first
 * order product's transfer reason id is 1007. Prepaid products are first checked against a
 * per-customer maximum chosen by nationality. Then every product is checked against a per-dealer
 * maximum of lines opened for the same person. Limits come from single-entry reference values, and
 * current counts come from OrderCountUtil with operation code 1 or 2. A breach throws AbiException
 * id 455 with error code ES20015 and a Turkish message built by getGuiDescription.
 */
package com.sysabex.abi.process.step.basicconvergence;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.Customer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.model.User;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiHelper;
import com.sysabex.abi.utils.OrderCountUtil;

import java.sql.Date;

public class CheckDealerSalesRestrictionsStep extends AbstractStep {


    public void execute(ProcessContext ctx)
            throws AbiException {
        Order order = ctx.getOrder();
        // Only the order's first product decides whether the whole check is skipped, and its
        // transfer reason id is compared through its toString form.
        if (!("1007".equals(order.getProducts()[0].getTransferReason().getId().toString()))) {
            doCheck(ctx);
        }
    }

    private void doCheck(ProcessContext ctx)
            throws AbiException {
        Order order = ctx.getOrder();
        Product product = ctx.getProduct();
        Customer customer = ctx.getCustomer();
        Integer opCode = null;

        // On both paths the customer must be a PersonalCustomer whose nationality string parses as
        // an integer. Nationality 1 selects the domestic limit and message; any other value
        // selects the foreign ones.
        if (product.getPaymentType() == 2) //prepaid
        {
            opCode = 1;
            PersonalCustomer personalCustomer = (PersonalCustomer) customer;
            int nationality = Integer.parseInt(personalCustomer.getIdInfo().getNationality());
            Integer maxAllowedForCustomer = 0;
            Integer currentCount = 0;

            if (nationality == 1) {
                maxAllowedForCustomer = getActiveReferenceValueEnsureSingleEntry("NMAX_PREPAID_COUNT_TR");
                log.debug("process 52 : maxAllowedForCustomer -->" + maxAllowedForCustomer);
            } else {
                maxAllowedForCustomer = getActiveReferenceValueEnsureSingleEntry("NMAX_PREPAID_COUNT_FOREIGN");
                log.debug("process 52 : maxAllowedForForeignCustomer -->" + maxAllowedForCustomer);
            }
            // opCode 1 asks OrderCountUtil for the customer's existing prepaid line count.
            currentCount = getDealerRestrictionCount(product, order, customer, opCode);
            log.debug("process 52 : Current count of customer products --> " + currentCount);
            currentCount = Integer.valueOf(currentCount.intValue() + 1);
            // Adds the line being opened to the count. With a limit of 5 and 5 existing lines, 6 > 5
            // rejects the order.
            if (currentCount > maxAllowedForCustomer) {
                AbiException ae = new AbiException();
                ae.setId(455);
                ae.setErrorCode("ES20015");
                ae.setGuiDescription(getGuiDescription(customer, product, maxAllowedForCustomer, currentCount, 1));
                throw ae;
            }
        }
        // The dealer check runs for every payment type, including prepaid orders that already
        // passed the per-customer check above.
        opCode = 2;

        Integer maxAllowedForDealer = getActiveReferenceValueEnsureSingleEntry("NSAME_NAME_LIMIT_FOR_NEWSUBS");
        log.debug("process 52 :maxAllowedForDealer --> " + maxAllowedForDealer);
        Integer getcurrentCount = getDealerRestrictionCount(product, order, customer, opCode);
        log.debug("process 52 :getcurrentCount --> " + getcurrentCount);
        getcurrentCount = Integer.valueOf(getcurrentCount.intValue() + 1); //bu da eklenmeli kontrola

        // Example: with NSAME_NAME_LIMIT_FOR_NEWSUBS at 3 and 3 matching orders already counted,
        // the incremented count of 4 exceeds 3 and the order is rejected, whereas 2 existing
        // orders give 3 and pass.
        if (getcurrentCount.longValue() > maxAllowedForDealer.longValue()) {
            String dealerCode = null;
            if ((order.getEntryUser() != null) &&
                    (order.getEntryUser().getChannel() != null) &&
                    (order.getEntryUser().getChannel().getDealerCode() != null))
                dealerCode = order.getEntryUser().getChannel().getDealerCode();

            String subDealerCode = null;
            if ((order.getEntryUser().getChannel().getResponsibleDealerType() != null) &&
                    (order.getEntryUser().getChannel().getResponsibleDealerType().intValue() == 2)) {
                subDealerCode = order.getEntryUser().getChannel().getSubDealerCode();
            }
            if ((order.getEntryUser().getChannel().getResponsibleDealerType() != null) &&
                    (order.getEntryUser().getChannel().getResponsibleDealerType().intValue() == 1)) {
                subDealerCode = order.getEntryUser().getChannel().getSubDealerCode();
            }

            //1 ay icinde ayni bayiden/subdan ayni kisi icin izin verilen hat sayisi asilmistir
            AbiException ae = new AbiException();
            ae.setId(455);
            ae.setErrorCode("ES20015");
            ae.setGuiDescription(getGuiDescription(customer, product, maxAllowedForDealer, getcurrentCount, opCode));
            throw ae;
        }
    }

    private String getGuiDescription(Customer customer, Product product, Integer maxAllowed, Integer currentCount, Integer opCode) {
        String result = null;
        // Every payment type other than 1 is labelled prepaid in the message text.
        String paymentType = product.getPaymentType() == 1 ? "Faturalı" : "Ön ödemeli";

        PersonalCustomer personalCustomer = (PersonalCustomer) customer;
        int nationality = Integer.parseInt(personalCustomer.getIdInfo().getNationality());

        // opCode 1 yields the prepaid message with the limit and the new total. opCode 2 yields
        // the dealer message, worded around the citizen number for nationality 1 and around name
        // and birth date otherwise. Any other opCode leaves the result null.
        if (opCode.intValue() == 1) {
            if (nationality == 1)
                result = new StringBuilder().append("Türk Vatandaşları için sahip olunabilecek maksimum ön ödemeli ses hattı sayısı ").append(maxAllowed).append("'tir. Müşterimizin bu işlem ile sahip olacağı toplam ön ödemeli ses hattı sayısı:").append(currentCount).toString();
            else {
                result = new StringBuilder().append("Yabancı uyruklular için sahip olunabilecek maksimum ön ödemeli ses hattı sayısı ").append(maxAllowed).append("'tir. Müşterimizin bu işlem ile sahip olacağı toplam ön ödemeli ses hattı sayısı:").append(currentCount).toString();
            }
        } else {
            if (opCode.intValue() == 2) {
                if (nationality == 1)
                    result = new StringBuilder().append("Aynı bayiden veya firmadan aynı TCKN ile 1 ay içerisinde ").append(maxAllowed).append("'den fazla ").append(paymentType).append(" hat açılışına izin verilmemektedir.").toString();
                else
                    result = new StringBuilder().append("Aynı bayiden veya firmadan aynı ad/soyad/dogum tarihi ile 1 ay içerisinde ").append(maxAllowed).append("'den fazla ").append(paymentType).append(" hat açılışına izin verilmemektedir.").toString();
            }
        }
        return result;
    }

    private Integer getDealerRestrictionCount(Product product, Order order, Customer customer, Integer opCode)
            throws AbiException {
        Integer restrictedCount = new Integer(0);
        try {
            Long orderTypeId = new Long(order.getOrderType().getId().longValue());
            // The creation date is today from the system clock; like the birth date, it is
            // formatted as MM/dd/yyyy before being passed to the count query.
            java.sql.Date createDate = new java.sql.Date(new java.util.Date().getTime());
            User entryUser = order.getEntryUser();

            String dealerCode = entryUser.getChannel().getDealerCode();
            String subdealerCode = null;
            String parentDealerCode = null;
            Integer responsibleType = entryUser.getChannel().getResponsibleDealerType();

            if (entryUser.getChannel().getSubDealerCode() != null)
                subdealerCode = entryUser.getChannel().getSubDealerCode();

            PersonalCustomer personalCustomer = (PersonalCustomer) customer;
            String firstName = personalCustomer.getFirstName();
            String lastName = personalCustomer.getLastName();
            Long citizenNo = personalCustomer.getIdInfo().getTcCitizenNo();
            java.sql.Date birthDate = new java.sql.Date(personalCustomer.getIdInfo().getBirthDate().getTime()); //timestamp

            String citizenshipId = null;
            // A null or zero citizen number is sent as a null citizenship id, so the count query
            // never receives "0".
            if (citizenNo != null)
                if (citizenNo.longValue() != 0L)
                    citizenshipId = String.valueOf(citizenNo);

            String birthDateString = AbiHelper.getFormattedDate(birthDate, "MM/dd/yyyy");

            // The parent dealer code is the first five characters of the dealer code (for example
            // 12345678 gives 12345), and only when the responsible dealer type is 2. For other
            // types or a null dealer code it stays null. A dealer code shorter than five
            // characters throws and is converted below.
            if (responsibleType != null)
                if (dealerCode != null)
                    if (responsibleType.intValue() == 2)
                        parentDealerCode = dealerCode.substring(0, 5);
                    else
                        parentDealerCode = null;

            String creationDateString = AbiHelper.getFormattedDate(createDate, "MM/dd/yyyy");
            // The channel passed to the count is fixed to "TEA" for every call.
            String channel = "TEA";

            restrictedCount = OrderCountUtil.orderCount(opCode, orderTypeId, citizenshipId, firstName, lastName, birthDateString, dealerCode, parentDealerCode, subdealerCode, creationDateString, channel, product.getId());
            return restrictedCount;
        } catch (Exception exp) {
            logException(exp);
            throw AbiException.asAbiException(exp);
        }
    }

    /**
     * Returns the inherited NEEDS_QUEUE constant whatever the context holds.
     */
    public boolean needsQueue(ProcessContext ctx) {
        return NEEDS_QUEUE;
    }
}
