/*
 * Declares AspectJ pointcuts on methods of Bean classes under the ejb package, with before and
 * after advice on their execution. It also provides an aspectOf accessor for one shared instance
 * and entry points that forward to that advice.
 */
package com.sysabex.abi.aspect;

import org.apache.log4j.Logger;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

/**
 * Advice for methods of *Bean classes under com.sysabex.abi.ejb. State lives in fields of the
 * aspect instance and is shared across calls.
 */
@Aspect
public class ABILogAspect {

    private String methodTansactionId = "";

    private static String APPLICATION = "ABI";

    /**
     * Read once at class load from the system property weblogic.Name; null when that property is
     * not set.
     */
    private static String ENVIRONMENT = System.getProperty("weblogic.Name");

    private static char SEPERATOR_CHAR = '|';

    private static Logger log = Logger.getLogger("TOM");

    /**
     * Set by getTrxId and read by after; as a field of the one shared instance, it holds a single
     * value for all callers.
     */
    private long trxId;

    @Pointcut("handler(*Bean.*)")
    void beanExceptionHandler() {
    };

    /**
     * call matches at the calling site, while execution below matches inside the bean method
     * itself, so a call from unwoven code is seen only by the execution pointcut.
     */
    @Pointcut("call(* com.sysabex.abi.ejb..*Bean.*(..))")
    void exceptionLogMethods() {

    };

    @Pointcut("execution(* com.sysabex.abi.ejb..*Bean.*(..))")
    void beanMethodExecution() {

    }

    @Before("beanMethodExecution()")
    public void before(JoinPoint.StaticPart thisJoinPointStaticPart, JoinPoint thisJoinPoint) {

        try {
            Signature signature = thisJoinPointStaticPart.getSignature();
            Object[] args = thisJoinPoint.getArgs();
        } catch (Exception e) {
            log.warn("Exception while inserting Abi Error:" + e);
        }
    }

    @After("beanMethodExecution()")
    public void after(JoinPoint.StaticPart thisJoinPointStaticPart, JoinPoint thisJoinPoint) {
        Signature signature = thisJoinPointStaticPart.getSignature();
        Object[] args = thisJoinPoint.getArgs();
        long elapsedTime = System.currentTimeMillis() - trxId;
    }

    /**
     * The one aspect instance that the woven Session classes call, as ajc's singleton aspects do.
     */
    private static final ABILogAspect INSTANCE = new ABILogAspect();

    /**
     * Returns the same instance every time, so all callers share trxId and methodTansactionId.
     */
    public static ABILogAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * Forwards its arguments unchanged to before; the entry point below does the same for after.
     */
    public void ajc$before$com_sysabex_abi_aspect_ABILogAspect$1$950dca8(JoinPoint.StaticPart thisJoinPointStaticPart,
            JoinPoint thisJoinPoint) {
        before(thisJoinPointStaticPart, thisJoinPoint);
    }

    public void ajc$after$com_sysabex_abi_aspect_ABILogAspect$2$950dca8(JoinPoint.StaticPart thisJoinPointStaticPart,
            JoinPoint thisJoinPoint) {
        after(thisJoinPointStaticPart, thisJoinPoint);
    }

    public long getTrxId() {
        this.trxId = System.currentTimeMillis();
        return trxId;
    }
}
