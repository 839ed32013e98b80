/*
 * Turns QueueBean into a session bean by overriding four lifecycle callbacks. Each one calls the
 * ABILogAspect before advice, then the QueueBean method, then the after advice. The four static
 * join point descriptors are created once when the class loads and are shared by every instance.
 * Each call builds only a new JoinPoint naming this bean as both the executing object and the
 * target. unsetSessionContext does nothing and is not logged.
 */
package com.sysabex.abi.ejb.queue;

import com.sysabex.abi.aspect.ABILogAspect;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The SessionBean to be used for the Queue EJB.
 * Each lifecycle method is wrapped with the before and after advice of the
 * ABILogAspect.
 *
 * @see com.sysabex.abi.ejb.queue.Queue
 */
public class QueueSession extends QueueBean implements SessionBean {

  // join point descriptors for the logging aspect
  private static final JoinPoint.StaticPart ACTIVATE_PART;
  private static final JoinPoint.StaticPart PASSIVATE_PART;
  private static final JoinPoint.StaticPart SET_CONTEXT_PART;
  private static final JoinPoint.StaticPart REMOVE_PART;

  static {
    try {
      // The factory binds every descriptor to this class. Because Class.forName can throw a
      // checked exception, the block is wrapped in a try.
      Factory factory = new Factory("QueueSession.java", Class.forName("com.sysabex.abi.ejb.queue.QueueSession"));
      ACTIVATE_PART = factory.makeSJP("method-execution",
          factory.makeMethodSig("1", "ejbActivate", "com.sysabex.abi.ejb.queue.QueueSession", "", "",
          "javax.ejb.EJBException:java.rmi.RemoteException:", "void"), 14);
      PASSIVATE_PART = factory.makeSJP("method-execution",
          factory.makeMethodSig("1", "ejbPassivate", "com.sysabex.abi.ejb.queue.QueueSession", "", "",
          "javax.ejb.EJBException:java.rmi.RemoteException:", "void"), 19);
      // Only setSessionContext has a parameter, a SessionContext named ctx. makeJP later receives
      // that same argument, so the advice can see it.
      SET_CONTEXT_PART = factory.makeSJP("method-execution",
          factory.makeMethodSig("1", "setSessionContext", "com.sysabex.abi.ejb.queue.QueueSession",
          "javax.ejb.SessionContext:", "ctx:", "javax.ejb.EJBException:java.rmi.RemoteException:", "void"),
          24);
      REMOVE_PART = factory.makeSJP("method-execution",
          factory.makeMethodSig("1", "ejbRemove", "com.sysabex.abi.ejb.queue.QueueSession", "", "",
          "javax.ejb.EJBException:java.rmi.RemoteException:", "void"), 33);
    } catch (Throwable thrown) {
      // Putting throw before the call shows the compiler that the catch always ends abruptly,
      // which the final fields need in order to count as assigned. The caught throwable then
      // leaves the initializer unchanged.
      throw rethrow(thrown);
    }
  }

  @Override
public void ejbActivate() throws EJBException,
                                   RemoteException {
    JoinPoint point = Factory.makeJP(ACTIVATE_PART, this, this);
    try {
      // A failure in the before advice still reaches the finally, so the after advice runs even
      // when super.ejbActivate was skipped.
      ABILogAspect.aspectOf().ajc$before$com_sysabex_abi_aspect_ABILogAspect$1$950dca8(ACTIVATE_PART, point);
      super.ejbActivate();
    } finally {
      // The after advice is in finally, so it also runs when the superclass call throws, and that
      // exception propagates afterwards.
      ABILogAspect.aspectOf().ajc$after$com_sysabex_abi_aspect_ABILogAspect$2$950dca8(ACTIVATE_PART, point);
    }
  }

  @Override
public void ejbPassivate() throws EJBException,
                                    RemoteException {
    JoinPoint point = Factory.makeJP(PASSIVATE_PART, this, this);
    try {
      ABILogAspect.aspectOf().ajc$before$com_sysabex_abi_aspect_ABILogAspect$1$950dca8(PASSIVATE_PART, point);
      super.ejbPassivate();
    } finally {
      ABILogAspect.aspectOf().ajc$after$com_sysabex_abi_aspect_ABILogAspect$2$950dca8(PASSIVATE_PART, point);
    }
  }

  @Override
public void setSessionContext(SessionContext ctx) throws EJBException,
                                                         RemoteException {
    JoinPoint point = Factory.makeJP(SET_CONTEXT_PART, this, this, ctx);
    try {
      ABILogAspect.aspectOf().ajc$before$com_sysabex_abi_aspect_ABILogAspect$1$950dca8(SET_CONTEXT_PART, point);
      super.setSessionContext(ctx);
    } finally {
      ABILogAspect.aspectOf().ajc$after$com_sysabex_abi_aspect_ABILogAspect$2$950dca8(SET_CONTEXT_PART, point);
    }
  }

/**
 * No advice wraps this method, so calling it writes no log entry.
 */
public void unsetSessionContext() {
  }

  @Override
public void ejbRemove() throws EJBException,
                               RemoteException {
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
    // Generics are erased, so the cast does nothing at run time and the same throwable is thrown.
    // The RuntimeException return type exists only so a caller can write throw rethrow(...).
    throw (T) thrown;
  }
}
