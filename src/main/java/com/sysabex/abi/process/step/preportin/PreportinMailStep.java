/*
 * Sends a pre-port-in confirmation e-mail through a SOAP mail service for each product of the
 * order that is not filtered out by process id or flow status. A configured template id is chosen
 * by customer type, personal or corporate, and the template fields are filled from the customer
 * and the order id. RemoteException from the mail service is only logged, so it does not stop the
 * loop or fail the step.
 */
package com.sysabex.abi.process.step.preportin;

import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.model.CompanyCustomer;
import com.sysabex.abi.model.Order;
import com.sysabex.abi.model.PersonalCustomer;
import com.sysabex.abi.model.Product;
import com.sysabex.abi.process.step.AbstractStep;
import com.sysabex.abi.process.step.ProcessContext;
import com.sysabex.abi.utils.AbiConfigurator;
import com.sysabex.toska.util.tostring.ToStringFacade;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import org.selritix.ws.onlinepost.EmKeyValue;
import org.selritix.ws.onlinepost.PostLocator;
import org.selritix.ws.onlinepost.PostSoapStub;

public class PreportinMailStep extends AbstractStep {
    private boolean needsQueue;
    /**
     * Ids that suppress sending for a product; an empty array filters nothing.
     */
    private int[] filterFlowStatus;
    private int[] filterProcessID;

    public PreportinMailStep(int[] invalidStatusFlow, int[] filterProcessIDs, boolean needsQueue) {
        // These defaults are overwritten by the parameters just below, so the constructor
        // arguments always decide the final values.
        this.needsQueue = true;
        this.filterFlowStatus = null;
        this.filterProcessID = null;
        this.needsQueue = needsQueue;
        this.filterFlowStatus = invalidStatusFlow;
        this.filterProcessID = filterProcessIDs;
    }

    public PreportinMailStep(int[] invalidStatusFlow) {
        this(invalidStatusFlow, new int[0], true);
    }

    public PreportinMailStep() {
        this(new int[0], new int[0], true);
    }

    public void execute(ProcessContext ctx) throws AbiException {
        Order order = ctx.getOrder();
        boolean isPersonal = false;
        // The customer type is decided once for the whole order; a customer that is not personal
        // is cast to CompanyCustomer, so any third type would throw ClassCastException.
        if (ctx.getCustomer() instanceof PersonalCustomer) {
            isPersonal = true;
        }

        Product[] products = order.getProducts();

        // The mail content depends only on the order and customer, so an order with two unfiltered
        // products sends the same mail twice.
        for(int i = 0; i < products.length; ++i) {
            Product product = products[i];
            if (productInProcess(product, this.filterProcessID) || productInStatus(product, this.filterFlowStatus)) {
                log.debug("PreportinMailStep--> not sending to: " + product.getGsmno());
            } else {
                try {
                    // A new service stub is built for each product; a null stub from a failed
                    // lookup skips this product without any further log.
                    PostSoapStub mailProvider = this.getMailProvider();
                    if (mailProvider != null) {
                        if (isPersonal) {
                            this.sendPersonalMail(mailProvider, order, (PersonalCustomer)ctx.getCustomer());
                        } else {
                            this.sendCorporateMail(mailProvider, order, (CompanyCustomer)ctx.getCustomer());
                        }
                    }
                } catch (RemoteException e) {
                    log.debug("PreportinMailStep.execute RemoteException", e);
                }
            }
        }

    }

    private void sendCorporateMail(PostSoapStub mailProvider, Order order, CompanyCustomer customer) throws RemoteException {
        // Corporate mail needs a contact person with an e-mail; the four fields hold first name,
        // last name, order id and company name, sent to that contact.
        if (customer.getContactPerson() != null && customer.getContactPerson().getEmail() != null) {
            EmKeyValue[] column = new EmKeyValue[]{new EmKeyValue(), new EmKeyValue(), new EmKeyValue(), new EmKeyValue()};
            column[0].setKey("COLUMN1");
            column[0].setValue(customer.getContactPerson().getFirstName());
            column[1].setKey("COLUMN2");
            column[1].setValue(customer.getContactPerson().getLastName());
            column[2].setKey("COLUMN3");
            column[2].setValue(order.getId().toString());
            column[3].setKey("COLUMN4");
            column[3].setValue(customer.getCompanyName());
            log.debug("Sending mail with params " + ToStringFacade.toString(column));
            String id = AbiConfigurator.getProperty("PREPORTIN_CORP_MAIL_ID");
            mailProvider.sendEMail(id, customer.getContactPerson().getEmail().getAddress1(), column);
        } else {
            log.debug("Not sending mail 2 " + ToStringFacade.toString(customer));
        }

    }

    private void sendPersonalMail(PostSoapStub mailProvider, Order order, PersonalCustomer personalCustomer) throws RemoteException {
        // Personal mail uses three fields, first name, last name and order id, under a separate
        // configured template id.
        if (personalCustomer != null && personalCustomer.getEmail() != null) {
            EmKeyValue[] column = new EmKeyValue[]{new EmKeyValue(), new EmKeyValue(), new EmKeyValue()};
            column[0].setKey("COLUMN1");
            column[0].setValue(personalCustomer.getFirstName());
            column[1].setKey("COLUMN2");
            column[1].setValue(personalCustomer.getLastName());
            column[2].setKey("COLUMN3");
            column[2].setValue(order.getId().toString());
            log.debug("Sending mail with params " + ToStringFacade.toString(column));
            String id = AbiConfigurator.getProperty("PREPORTIN_PERS_MAIL_ID");
            mailProvider.sendEMail(id, personalCustomer.getEmail().getAddress1(), column);
        } else {
            log.debug("Not sending mail 2 " + ToStringFacade.toString(personalCustomer));
        }

    }

    public boolean needsQueue(ProcessContext ctx) {
        return this.needsQueue;
    }

    /**
     * ServiceException is logged and turned into a null return, which execute treats as no
     * provider available.
     */
    public PostSoapStub getMailProvider() {
        PostSoapStub _port = null;

        try {
            PostLocator _service = new PostLocator();
            _port = (PostSoapStub)_service.getPostSoap();
        } catch (ServiceException e) {
            log.debug("Exception during getMailProvider", e);
        }

        return _port;
    }

    /**
     * Compares each listed id with the flow status's process id and returns true on the first
     * match; an empty array returns false at once. A product without a flow status or process id
     * throws NullPointerException.
     */
    private boolean productInProcess(Product product, int[] states) {
        for(int i = 0; i < states.length; ++i) {
            int j = states[i];
            if (product.getFlowStatus().getProcessId().equals(new Integer(j))) {
                return true;
            }
        }

        return false;
    }
}
