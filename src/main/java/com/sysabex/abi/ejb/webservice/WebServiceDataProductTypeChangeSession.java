package com.sysabex.abi.ejb.webservice;

import com.sysabex.abi.aspect.ABILogAspect;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Puts ABILogAspect's before and after advice around each lifecycle callback that
 * WebServiceDataProductTypeChangeBean defines. The static initializer prepares one join point
 * description per callback when the class loads. Each override then builds a runtime join point,
 * signals the aspect, delegates to the superclass, and signals the aspect again in a finally
 * block, so the superclass code still runs in between.
 */
public class WebServiceDataProductTypeChangeSession extends WebServiceDataProductTypeChangeBean implements SessionBean {
    // Join points handed to the logging aspect around each lifecycle call
    private static final JoinPoint.StaticPart ACTIVATE_JP;
    private static final JoinPoint.StaticPart PASSIVATE_JP;
    private static final JoinPoint.StaticPart SET_CONTEXT_JP;
    private static final JoinPoint.StaticPart REMOVE_JP;

    static {
        // A static initializer cannot declare checked exceptions such as the one Class.forName may
        // throw, so the catch hands the throwable to sneakyThrow and class loading fails.
        try {
            Factory factory = new Factory("WebServiceDataProductTypeChangeSession.java",
                    Class.forName("com.sysabex.abi.ejb.webservice.WebServiceDataProductTypeChangeSession"));
            // The empty parameter type and name strings in this signature mean that ejbActivate
            // takes no arguments; the exception string lists the two declared exceptions.
            ACTIVATE_JP = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "ejbActivate",
                    "com.sysabex.abi.ejb.webservice.WebServiceDataProductTypeChangeSession", "", "",
                    "javax.ejb.EJBException:java.rmi.RemoteException:", "void"), 14);
            PASSIVATE_JP = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "ejbPassivate",
                    "com.sysabex.abi.ejb.webservice.WebServiceDataProductTypeChangeSession", "", "",
                    "javax.ejb.EJBException:java.rmi.RemoteException:", "void"), 20);
            // This signature declares the single SessionContext parameter ctx, matching the
            // argument that setSessionContext passes when it builds the runtime join point.
            SET_CONTEXT_JP = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "setSessionContext",
                    "com.sysabex.abi.ejb.webservice.WebServiceDataProductTypeChangeSession",
                    "javax.ejb.SessionContext:", "ctx:", "javax.ejb.EJBException:java.rmi.RemoteException:", "void"),
                    25);
            REMOVE_JP = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "ejbRemove",
                    "com.sysabex.abi.ejb.webservice.WebServiceDataProductTypeChangeSession", "", "",
                    "javax.ejb.EJBException:java.rmi.RemoteException:", "void"), 34);
        } catch (Throwable undeclared) {
            // This throw is never reached because sneakyThrow always throws, but it tells the
            // compiler that the catch path ends, so definite assignment of the final fields is
            // satisfied.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void ejbActivate() throws EJBException, RemoteException {
        // The join point is created before the try, so an error here means neither advice runs.
        JoinPoint point = Factory.makeJP(ACTIVATE_JP, this, this);
        try {
            ABILogAspect.aspectOf().ajc$before$com_sysabex_abi_aspect_ABILogAspect$1$950dca8(ACTIVATE_JP, point);
            super.ejbActivate();
        } finally {
            // The finally block makes the after advice run even when super.ejbActivate or the
            // before advice throws, and the exception still propagates afterwards.
            ABILogAspect.aspectOf().ajc$after$com_sysabex_abi_aspect_ABILogAspect$2$950dca8(ACTIVATE_JP, point);
        }
    }

    @Override
    public void ejbPassivate() throws EJBException, RemoteException {
        JoinPoint point = Factory.makeJP(PASSIVATE_JP, this, this);
        try {
            ABILogAspect.aspectOf().ajc$before$com_sysabex_abi_aspect_ABILogAspect$1$950dca8(PASSIVATE_JP, point);
            // The superclass ejbPassivate runs between the two advice calls; an exception from it
            // does not stop the after advice.
            super.ejbPassivate();
        } finally {
            ABILogAspect.aspectOf().ajc$after$com_sysabex_abi_aspect_ABILogAspect$2$950dca8(PASSIVATE_JP, point);
        }
    }

    @Override
    public void setSessionContext(SessionContext ctx) throws EJBException, RemoteException {
        // ctx is passed as the join point's argument, so the aspect can inspect the incoming
        // context.
        JoinPoint point = Factory.makeJP(SET_CONTEXT_JP, this, this, ctx);
        try {
            ABILogAspect.aspectOf().ajc$before$com_sysabex_abi_aspect_ABILogAspect$1$950dca8(SET_CONTEXT_JP, point);
            super.setSessionContext(ctx);
        } finally {
            ABILogAspect.aspectOf().ajc$after$com_sysabex_abi_aspect_ABILogAspect$2$950dca8(SET_CONTEXT_JP, point);
        }
    }

    /**
     * This method is not wrapped by the aspect, so nothing is logged for it.
     */
    public void unsetSessionContext() {}

    @Override
    public void ejbRemove() throws EJBException, RemoteException {
        JoinPoint point = Factory.makeJP(REMOVE_JP, this, this);
        try {
            ABILogAspect.aspectOf().ajc$before$com_sysabex_abi_aspect_ABILogAspect$1$950dca8(REMOVE_JP, point);
            // The superclass removal logic runs inside the try, so the after advice is logged even
            // if removal fails.
            super.ejbRemove();
        } finally {
            ABILogAspect.aspectOf().ajc$after$com_sysabex_abi_aspect_ABILogAspect$2$950dca8(REMOVE_JP, point);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable leaves the method unchanged; the
        // caller infers an unchecked T and needs no throws clause.
        throw (T) thrown;
    }
}
