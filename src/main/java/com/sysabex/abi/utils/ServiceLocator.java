/*
 * Looks up JNDI resources and caches them: EJB homes, stateless EJB handles built by calling
 * create() on those homes, plain remote lookups and data sources. Locators live in a static map
 * keyed by provider URL, or by a local marker when no provider URL is given. Each new instance
 * registers itself there, so later getInstance calls with the same key reuse it. Homes, EJBs and
 * data sources are cached per instance, while remote lookups go into one static map guarded by
 * synchronizing on it. A failed lookup removes its key and throws ServiceLocatorException.
 */
package com.sysabex.abi.utils;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.ejb.EJBHome;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.log4j.Logger;

/**
 * Service Locator.
 */
public class ServiceLocator {
  
  private Logger logger = Logger.getLogger("TOM");
  /**
   * A null environment makes InitialContext use the default JNDI environment.
   */
  private Hashtable fEnvironment = null;
  /**
   * Registry key used for the locator created without a provider URL.
   */
  private static final String LOCAL_INDICATOR = "_localhost_";
  private InitialContext fContext = null;
  private Map fStatelesEJBs = new HashMap();
  /**
   * Static and keyed only by JNDI name, so locators for different servers share one entry per
   * name.
   */
  private static Map fStatelesRemoteEJBs = new HashMap();
  private Map fEJBHomes = new HashMap();
  private Map fDataSources = new HashMap();
  /**
   * Maps provider URL objects, or LOCAL_INDICATOR, to their locator.
   */
  private static Map fServiceLocators = new HashMap();

  /**
   * Gets inst.
   *
   * @return inst
   * 
   * @throws ServiceLocatorException ex
   */
  public static ServiceLocator getInstance() throws ServiceLocatorException {
    return getLocalServiceLocator();
  }

  /**
   * Gets local service locator.
   *
   * @return local
   * 
   * @throws ServiceLocatorException ex
   */
  private static synchronized ServiceLocator getLocalServiceLocator()
      throws ServiceLocatorException {
    ServiceLocator serviceLocator;
    // The method is static synchronized, and the new instance puts itself into the map from its
    // constructor, so later calls return the cached one.
    if (fServiceLocators.containsKey(LOCAL_INDICATOR)) {
      return (ServiceLocator) fServiceLocators.get(LOCAL_INDICATOR);
    }
    else {
      try {
        serviceLocator = new ServiceLocator();
      }
      catch (NamingException e) {
        String message = "Unable to create a new service locator for local server";
        throw new ServiceLocatorException(message, e);
      }
    }
    return serviceLocator;
  }
  

  /**
   * Gets inst.
   *
   * @param environment env
   * @return inst.
   * 
   * @throws ServiceLocatorException ex
   */
  public static synchronized ServiceLocator getInstance(Hashtable environment)
      throws ServiceLocatorException {
    // A null environment, or one without PROVIDER_URL, yields the local locator, which is built
    // with a null environment; any other properties given are ignored.
    if ((environment != null)
        && environment.containsKey(Context.PROVIDER_URL)) {
      if (fServiceLocators.containsKey(environment
          .get(Context.PROVIDER_URL))) {
        return (ServiceLocator) fServiceLocators.get(environment
            .get(Context.PROVIDER_URL));
      }
      else {
        try {
          // The constructor registers the new instance under this provider URL.
          return new ServiceLocator(environment);
        }
        catch (NamingException e) {
          String message = "Unable to create a new ServiceLocator object for a remote server with environment properties "
              + environment;
          throw new ServiceLocatorException(message, e);
        }
      }
    }
    else {
      return getLocalServiceLocator();
    }
  }

  /**
   * Constructor.
   *
   * @throws NamingException ex
   */
  private ServiceLocator() throws NamingException {
    this(null);
  }

  /**
   * Constructor.
   *
   * @param environment env
   * @throws NamingException ex
   */
  private ServiceLocator(Hashtable environment) throws NamingException {
    fEnvironment = environment;
    // The context is created before registration, so a NamingException leaves nothing in the
    // registry.
    createContext();
    addServiceLocatorsList(environment);
    logger.info("ServiceLocator created a new ServiceLocator instance");
  }

  /**
   * Creates context.
   *
   * @throws NamingException naming exception 
   */
  private void createContext() throws NamingException {
    setContext(new InitialContext(fEnvironment));
  }

  /**
   * Add service locators list.
   *
   * @param environment env
   */
  private void addServiceLocatorsList(Hashtable environment) {
    if ((environment != null)
        && environment.containsKey(Context.PROVIDER_URL)) {
      fServiceLocators.put(environment.get(Context.PROVIDER_URL), this);
    }
    else {
      fServiceLocators.put(LOCAL_INDICATOR, this);
    }
  }

  /**
   * Gets stateless ejb.
   *
   * @param jndiName jndi
   * @return ejb
   * 
   * @throws ServiceLocatorException ex
   */
  public synchronized Object getStatelesEJB(String jndiName) throws ServiceLocatorException {
    // The method is synchronized on the instance, so two threads cannot both create and cache a
    // handle for one name.
    logger.debug("Received stateles session EJB request for " + jndiName);
    if (fStatelesEJBs.containsKey(jndiName)) {
      logger
          .debug("Returning stateless session EJB from cache. JNDI name is "
              + jndiName);
      return fStatelesEJBs.get(jndiName);
    }
    else {
      try {
        EJBHome home = getEJBHome(jndiName);
        // EJBHome declares no create method, so the concrete home's no-argument create() is found
        // and invoked reflectively.
        Method createMethod = home.getClass().getMethod("create", null);
        Object ejb = createMethod.invoke(home, null);
        fStatelesEJBs.put(jndiName, ejb);
        logger.debug("Created handle for stateles session EJB. JNDI name is "
            + jndiName);
        return ejb;
      }
      catch (Exception e) {
        // The put only runs after success, so this removal just ensures no entry is left for a
        // failed name.
        fStatelesEJBs.remove(jndiName);
        String message = "Unable to create stateles session EJB. JNDI name is "
            + jndiName;
        logger.error(message, e);
        throw new ServiceLocatorException(message, e);
      }
    }
  }
  
  /**
   * Gets remote ejb.
   *
   * @param jndiName jndi
   * @return ejb
   * @throws ServiceLocatorException ex
   */
  public  Object getEJBRemote(String jndiName) throws ServiceLocatorException  {
    
    logger.debug("Received stateles session EJB request for " + jndiName);
    // A cached null is indistinguishable from a miss and triggers a new lookup.
    Object ejb = getEJBRemoteCache(jndiName);
    if (ejb!=null) {
      logger.debug("Returning stateless session EJB from cache. JNDI name is "
          + jndiName);
      return ejb;

    } else {
      try {
        // Returns whatever object is bound under the name, with no create() call, unlike
        // getStatelesEJB.
        ejb = getContext().lookup(jndiName);
        writeEJBRemoteCache(jndiName, ejb);   
        logger.debug("Created handle for stateles session EJB. JNDI name is "
            + jndiName);
        return ejb;
      } catch (Exception e) {
        // Clearing the entry makes the next call retry the lookup.
        cleanEJBRemoteCache(jndiName);
        String message = "Unable to create stateles session EJB. JNDI name is "
            + jndiName;
        logger.error(message, e);
        e.printStackTrace();
        throw new ServiceLocatorException(message, e);
      }
    }
  }
  
  
  /**
   * Gets EJB home.
   *
   * @param jndiName jndi
   * @return ejb home
   * 
   * @throws ServiceLocatorException ex
   */
  public EJBHome getEJBHome(String jndiName) throws ServiceLocatorException {
    if (fEJBHomes.containsKey(jndiName)) {
      logger.debug("Returning EJB home from cache. JNDI name is " + jndiName);
      return (EJBHome) fEJBHomes.get(jndiName);
    }
    else {
      try {
        // A bound object that is not an EJBHome throws ClassCastException, which is not caught
        // here and propagates unwrapped.
        EJBHome home = (EJBHome) getContext().lookup(jndiName);
        fEJBHomes.put(jndiName, home);
        logger.debug("Created handle for EJB home. JNDI name is " + jndiName);
        return home;
      } catch (NamingException e) {
        fEJBHomes.remove(jndiName);
        String message = "Unable to get the EJB home. JNDI name is " + jndiName;
        logger.error(message, e);
        throw new ServiceLocatorException(message, e);
      }
    }
  }

  /**
   * Gets data source connection.
   *
   * @param jndiName JNDI NAME.
   * @return sql connection.
   * 
   * @throws ServiceLocatorException Exception.
   */
  public Connection getSQLConnection(String jndiName)
      throws ServiceLocatorException {
    Connection conn;
    try {
      // The DataSource is cached but each call opens a new connection, which the caller must
      // close.
      conn = getDataSource(jndiName).getConnection();
    }
    catch (SQLException e) {
      String message = "Unable to aquire SQL Connection from data source. JNDI name is "
          + jndiName;
      logger.error(message, e);
      throw new ServiceLocatorException(message, e);
    }
    return conn;
  }

  /**
   * Gets data source.
   *
   * @param jndiName jndi name.
   * @return data source.
   * 
   * @throws ServiceLocatorException exception
   */
  private DataSource getDataSource(String jndiName)
      throws ServiceLocatorException {
    DataSource ds;
    if (fDataSources.containsKey(jndiName)) {
      return (DataSource) fDataSources.get(jndiName);
    }
    else {
      try {
        // Only NamingException is wrapped; a failed cast propagates as ClassCastException.
        ds = (DataSource) getContext().lookup(jndiName);
        fDataSources.put(jndiName, ds);
        logger.debug("Created handle for data source. JNDI name is "
            + jndiName);
      }
      catch (NamingException e) {
        fDataSources.remove(jndiName);
        String message = "Unable to get a handle for the Data Source. JNDI name is "
            + jndiName;
        logger.error(message, e);
        throw new ServiceLocatorException(message, e);
      }
    }
    return ds;
  }

  /**
   * Sets fcontext.
   *
   * @param context context
   */
  private void setContext(InitialContext context) {
    fContext = context;
  }

  /**
   * Gets context.
   *
   * @return context.
   * @throws NamingException naming exception
   */
  private InitialContext getContext() throws NamingException {
    // The constructor already sets fContext, so this re-creation runs only if it is null.
    if (fContext == null) {
      createContext();
    }
    return fContext;
  }

  
  /**
   * Gets EJB remote cache.
   *
   * @param jndiName JNDI NAME.
   * @return EJB context.
   */
  private static Object getEJBRemoteCache(String jndiName) {
    synchronized (fStatelesRemoteEJBs) {
      // Reads under the map's lock, so it never interleaves with the write and clean methods.
      return (fStatelesRemoteEJBs.containsKey(jndiName) ? fStatelesRemoteEJBs.get(jndiName) : null);
    }
  }
 
  /**
   * Writes EJB remote cache.
   *
   * @param jndiName JNDI NAME.
   * @param ejb ejb.
   */
  private static void writeEJBRemoteCache(String jndiName, Object ejb) {
    synchronized (fStatelesRemoteEJBs) {
      if (fStatelesRemoteEJBs != null) {
        fStatelesRemoteEJBs.put(jndiName,ejb); 
      }
    }
  }
  
  /**
   * Cleans EJB remote cache.
   *
   * @param jndiName JNDI NAME.
   */
  public static void cleanEJBRemoteCache(String jndiName) { 
    // Public so callers can evict a stale handle and force a fresh lookup on the next
    // getEJBRemote.
    synchronized (fStatelesRemoteEJBs) {
      if (fStatelesRemoteEJBs != null) {
        fStatelesRemoteEJBs.remove(jndiName);  
      }
    }
  }

  

}
