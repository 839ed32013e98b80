/*
 * Sends ToskaMethodObject instances as JMS object messages to a queue found through a WebLogic
 * JNDI context. getDefaultQueSend lazily builds one shared instance, and its init opens the
 * connection, session and sender and creates one message that is reused. send fills that message
 * and sends it. close releases the JMS objects in reverse order of creation.
 */
package com.sysabex.abi;

import com.sysabex.bfm.message.ToskaMethodObject;

import java.util.Hashtable;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.log4j.Logger;

public class AbiQueueSend {
	private static Logger log = Logger.getLogger("TOM");
    
    public static final String JNDI_FACTORY="weblogic.jndi.WLInitialContextFactory";
    
    public static final String JMS_FACTORY="javax.jms.QueueConnectionFactory";
    
    public static final String QUEUE="javax.jms.ToskaLogQueue";

    /**
     * Shared instance built on first use by getDefaultQueSend; it stays cached even if init failed
     * or close was later called.
     */
    private static AbiQueueSend defaultQueueSend = null;
    
    private QueueConnectionFactory qconFactory;
    
    private QueueConnection qcon;
    
    private QueueSession qsession;
    
    private QueueSender qsender;
    
    private Queue queue;
    
    private ObjectMessage msg;
 
    
    private AbiQueueSend(){
    
    }
    
    public static AbiQueueSend getDefaultQueSend(){
        if(defaultQueueSend == null){
            log.info("AbiQueueSend will be initialized....");
            defaultQueueSend = new AbiQueueSend();
            // getInitialContext returns null on failure; init then fails on its first lookup, logs
            // the error and leaves the JMS fields null.
            defaultQueueSend.init(getInitialContext("t3://203.0.113.10:5811"),QUEUE);
            log.info("AbiQueueSend is initialized!!!!!");
        }
        return defaultQueueSend;
    }

        
    /**
     * Steps follow JMS dependencies: factory, connection, non-transacted auto-acknowledge session,
     * queue, sender, then one message. The connection starts last. Any failure is logged and an
     * open connection is closed; fields not reached stay null.
     */
    public void init( Context ctx, String queueName ) {
        try {
            
            qconFactory = ( QueueConnectionFactory ) ctx.lookup( JMS_FACTORY);
            log.debug( "bound JNDI:" + JMS_FACTORY );
            
            qcon = qconFactory.createQueueConnection();
            log.debug( "queueConnection is created" );
           
            qsession = qcon.createQueueSession( false, Session.AUTO_ACKNOWLEDGE );
            
            queue = ( Queue )ctx.lookup( queueName );
            qsender = qsession.createSender( queue ); 
            msg =qsession.createObjectMessage();
            log.debug( "messageQue is established!!!!" );
            
            qcon.start();
            log.debug( "started" );
        } catch ( Exception e ) {
            log.fatal( e );
            if ( qcon != null ) {
                try {
                    qcon.close();
                } catch ( JMSException ce ) {
                    log.fatal( ce );
                }
            }
        }
    }

    
    public void send( ToskaMethodObject obj ) throws JMSException{
            // Replaces the payload of the single shared message and sends it. This needs a
            // successful init, because msg and qsender are otherwise null.
            msg.setObject(obj);    
            qsender.send(msg);
            
    }
    
     public void close() throws JMSException{
        // Closes in reverse order of creation: sender, then session, then connection.
        qsender.close();
        qsession.close();
        qcon.close();
    } 
     
    
    public static void main( String args[] ) throws Exception {
        
        // Sends one test object and then closes the shared instance, so later sends through the
        // cached instance use closed JMS objects.
        AbiQueueSend qs = getDefaultQueSend();
        ToskaMethodObject tmo = new ToskaMethodObject();
        tmo.setClassName("HelloBean");

        qs.send( tmo  );
        qs.close();
    }
    
    private static  InitialContext getInitialContext( String url ) {
        try {
            Hashtable env = new Hashtable();
            env.put( Context.INITIAL_CONTEXT_FACTORY, JNDI_FACTORY);
            env.put( Context.PROVIDER_URL, url );
            return new InitialContext( env );
        } catch ( Exception e ) {
            log.fatal( e );
            return null;
        }
    }
    
    
}
