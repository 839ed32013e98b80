/*
 * Makes the order management bean run as a session bean by overriding four container lifecycle
 * callbacks. Each of them calls the ABILogAspect before advice, then the inherited
 * OrderManagementBean method, then the after advice. The join point descriptors are built once in
 * the static initializer and shared by all instances, so a call only creates a fresh JoinPoint
 * bound to this bean. unsetSessionContext has no advice around it.
 */
package com.sysabex.abi.ejb.order;

import com.sysabex.abi.aspect.ABILogAspect;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * <h2>
 * The SessionBean to be used for the OrderManagement EJB
 * </h2>
 * <p>
 * Each lifecycle method is wrapped with the before and after advice of the
 * ABILogAspect.
 * </p>
 * 
 * @see com.sysabex.abi.ejb.order.OrderManagement
 */
public class OrderManagementSession extends OrderManagementBean implements SessionBean {

	// join point descriptors for the logging aspect
	private static final JoinPoint.StaticPart ACTIVATE_PART;
	private static final JoinPoint.StaticPart PASSIVATE_PART;
	private static final JoinPoint.StaticPart SET_CONTEXT_PART;
	private static final JoinPoint.StaticPart REMOVE_PART;

	static {
		try {
			// Class.forName throws a checked ClassNotFoundException, which is why the whole block
			// sits in a try.
			Factory factory = new Factory("OrderManagementSession.java",
					Class.forName("com.sysabex.abi.ejb.order.OrderManagementSession"));
			ACTIVATE_PART = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "ejbActivate", "com.sysabex.abi.ejb.order.OrderManagementSession", "",
					"", "javax.ejb.EJBException:java.rmi.RemoteException:", "void"), 14);
			PASSIVATE_PART = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "ejbPassivate", "com.sysabex.abi.ejb.order.OrderManagementSession", "",
					"", "javax.ejb.EJBException:java.rmi.RemoteException:", "void"), 19);
			// This is the only descriptor with a parameter, a SessionContext named ctx, matching
			// the extra argument that setSessionContext passes to makeJP.
			SET_CONTEXT_PART = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "setSessionContext", "com.sysabex.abi.ejb.order.OrderManagementSession",
					"javax.ejb.SessionContext:", "ctx:", "javax.ejb.EJBException:java.rmi.RemoteException:", "void"),
					24);
			REMOVE_PART = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "ejbRemove", "com.sysabex.abi.ejb.order.OrderManagementSession", "", "",
					"javax.ejb.EJBException:java.rmi.RemoteException:", "void"), 33);
		} catch (Throwable thrown) {
			// The leading throw tells the compiler that the catch never completes normally, so the
			// final fields count as assigned. The throwable itself still escapes the initializer.
			throw rethrow(thrown);
		}
	}

	@Override
	public void ejbActivate() throws EJBException, RemoteException {
		JoinPoint point = Factory.makeJP(ACTIVATE_PART, this, this);
		try {
			// The before advice sits inside the try, so the after advice still runs if this call
			// throws, even though super.ejbActivate never ran.
			ABILogAspect.aspectOf().ajc$before$com_sysabex_abi_aspect_ABILogAspect$1$950dca8(ACTIVATE_PART, point);
			super.ejbActivate();
		} finally {
			// Because this runs in finally, the after advice also runs when the superclass call
			// throws, and that exception still propagates.
			ABILogAspect.aspectOf().ajc$after$com_sysabex_abi_aspect_ABILogAspect$2$950dca8(ACTIVATE_PART, point);
		}
	}

	@Override
	public void ejbPassivate() throws EJBException, RemoteException {
		JoinPoint point = Factory.makeJP(PASSIVATE_PART, this, this);
		try {
			ABILogAspect.aspectOf().ajc$before$com_sysabex_abi_aspect_ABILogAspect$1$950dca8(PASSIVATE_PART, point);
			super.ejbPassivate();
		} finally {
			ABILogAspect.aspectOf().ajc$after$com_sysabex_abi_aspect_ABILogAspect$2$950dca8(PASSIVATE_PART, point);
		}
	}

	@Override
	public void setSessionContext(SessionContext ctx) throws EJBException, RemoteException {
		JoinPoint point = Factory.makeJP(SET_CONTEXT_PART, this, this, ctx);
		try {
			ABILogAspect.aspectOf().ajc$before$com_sysabex_abi_aspect_ABILogAspect$1$950dca8(SET_CONTEXT_PART, point);
			super.setSessionContext(ctx);
		} finally {
			ABILogAspect.aspectOf().ajc$after$com_sysabex_abi_aspect_ABILogAspect$2$950dca8(SET_CONTEXT_PART, point);
		}
	}

	public void unsetSessionContext() {
		// not implemented
	}

	@Override
	public void ejbRemove() throws EJBException, RemoteException {
		JoinPoint point = Factory.makeJP(REMOVE_PART, this, this);
		try {
			ABILogAspect.aspectOf().ajc$before$com_sysabex_abi_aspect_ABILogAspect$1$950dca8(REMOVE_PART, point);
			super.ejbRemove();
		} finally {
			ABILogAspect.aspectOf().ajc$after$com_sysabex_abi_aspect_ABILogAspect$2$950dca8(REMOVE_PART, point);
		}
	}

	// rethrows any throwable unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is erased at run time, so the throwable leaves unchanged. The return type only
		// lets a caller write throw rethrow(...).
		throw (T) thrown;
	}
}
