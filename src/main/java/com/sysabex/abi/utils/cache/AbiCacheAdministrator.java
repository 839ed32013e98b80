package com.sysabex.abi.utils.cache;

import com.opensymphony.oscache.base.NeedsRefreshException;
import com.opensymphony.oscache.general.GeneralCacheAdministrator;
import com.sysabex.abi.exception.AbiException;
import com.sysabex.abi.utils.LoggingUtil;

import java.util.List;
import java.util.Vector;

/**
 * AbiCacheAdministrator sistemde merkezi olarak önbellek yönetimi yapabilmek
 * için kullanılan bir sınıftır. Dışarıya açacağı fonksiyonlar aşağıdadır:
 *  
 * - getCachedList(String cacheKey, int refreshPeriod, CacheRefreshCallback callback)
 * CacheRefreshCallback parametresinde verilen metotta dönüş tipini List yapmaktadır.
 *  
 * - getCachedList(String cacheKey, String groupName, int refreshPeriod, CacheRefreshCallback callback)
 * CacheRefreshCallback parametresinde verilen metotta dönüş tipini List yapmaktadır.
 * Ayrıca nesneyi ayrı bir gruba da almaktadır. Böylece grup temizlenirse gruptaki tüm elemanlar silinir.
 * 
 * - getCachedVector(String cacheKey, int refreshPeriod, CacheRefreshCallback callback)
 * CacheRefreshCallback parametresinde verilen metotta dönüş tipini Vector yapmaktadır.
 * 
 * - getCachedInteger(String cacheKey, String groupName, int refreshPeriod, CacheRefreshCallback callback)
 * CacheRefreshCallback parametresinde verilen metotta dönüş tipini Integer yapmaktadır.
 * Ayrıca nesneyi ayrı bir gruba da almaktadır. Böylece grup temizlenirse gruptaki tüm elemanlar silinir.
 * 
 * - getCachedString(String cacheKey, String groupName, int refreshPeriod, CacheRefreshCallback callback)
 * CacheRefreshCallback parametresinde verilen metotta dönüş tipini String yapmaktadır.
 * Ayrıca nesneyi ayrı bir gruba da almaktadır. Böylece grup temizlenirse gruptaki tüm elemanlar silinir.
 * 
 * - _getCachedObject(String cacheKey, String groupName, int refreshPeriod, CacheRefreshCallback callback)
 * CacheRefreshCallback parametresinde verilen metotta dönüş tipini Object yapmaktadır.
 * Ayrıca nesneyi ayrı bir gruba da almaktadır. Böylece grup temizlenirse gruptaki tüm elemanlar silinir.
 * 
 * CacheRefreshCallback arayüzünü kullanmak için ilgili yerde örneğin:
 * 
 * <blockquote><pre>
 *  
 *  UsageDomainAnalysisOperationsDAO jdbcUsageDomainAnalysisOperationsDAO;
 *  ...
 *  jdbcUsageDomainAnalysisOperationsDAO = (UsageDomainAnalysisOperationsDAO) abiSession.getDao(UsageDomainAnalysisOperationsDAO.class);
 * 			
 * 			return (List<UsageDomain>) abiCacheAdministrator.getCachedList("findAllUsageDomains", 600,
 * 					new CacheRefreshCallback() {
 * 				public Object fetchObject() throws AbiException {
 * 					return jdbcUsageDomainAnalysisOperationsDAO.findAllUsageDomains();
 * 				}
 * 			});
 * </pre></blockquote>
 * 
 * 
 */
public class AbiCacheAdministrator extends GeneralCacheAdministrator {

	private static final long serialVersionUID = -1234440950206114832L;

	/**
	 * Nesneyi önbellekten List olarak getirir; önbellekte yoksa veya süresi dolmuşsa
	 * callback ile alıp önbelleğe koyar. Alınamazsa önbellekteki mevcut içerik döner.
	 * <li>cacheKey parametresi önbellekte saklanacak nesnenin anahtarı,
	 * <li>refreshPeriod parametresi ise önbellekte bu verinin ne kadar tutulacağıdır (Saniye cinsinden).
	 * <li>callback nesnesi ise önbellekte bulunmayan nesnenin alınacağı methodu içerir.
	 * 
	 * @param cacheKey
	 * @param refreshPeriod
	 * @param callback
	 * @return
	 * @throws AbiException
	 */
	public List getCachedList(String cacheKey, int refreshPeriod, CacheRefreshCallback callback) throws AbiException {

		List cacheEntries = null;

		try {
			LoggingUtil.log.debug("Getting object from the cache with cacheKey="+cacheKey); 
			// getFromCache throws NeedsRefreshException when the key is absent or older than
			// refreshPeriod seconds. OSCache then holds an update lock on the key for this thread,
			// so every path below must end in putInCache or cancelUpdate. Otherwise later readers
			// of this key wait. The key must always hold a List; another type stored under it
			// makes this cast throw to the caller.
			cacheEntries = (List) super.getFromCache(cacheKey, refreshPeriod);
		} catch (NeedsRefreshException nre) {
			try {
				LoggingUtil.log.debug("Storing object in the cache with cacheKey="+cacheKey);
				// Any exception here is caught below, including AbiException from the callback or
				// ClassCastException when it returns a non-List. Nothing is stored then, so the
				// next call fetches again.
				cacheEntries = (List) callback.fetchObject();
				// Stored without a group, so flushing any group leaves this entry in place.
				super.putInCache(cacheKey, cacheEntries);
			} catch (Exception e) {
				LoggingUtil.log.debug("We have current object. cancelUpdate will be called for cacheKey="+cacheKey);
               
				// This is the stale content carried by the exception. It is null when the key was
				// never stored, so callers must handle a null list.
				cacheEntries = (List) nre.getCacheContent();
								
				// Releases the update lock taken by getFromCache; without it later reads of this
				// key would block.
				super.cancelUpdate(cacheKey);             
			}
		}

		return cacheEntries;

	}

	/**
	 * Nesneyi önbellekten List olarak getirir; önbellekte yoksa veya süresi dolmuşsa
	 * callback ile alıp verilen grupla önbelleğe koyar. Alınamazsa önbellekteki mevcut içerik döner.
	 * <li>cacheKey parametresi önbellekte saklanacak nesnenin anahtarı,
	 * <li>groupName parametresi nesnenin ait olduğu grup adıdır; grup temizlenirse gruptaki tüm nesneler silinir.
	 * <li>refreshPeriod parametresi ise önbellekte bu verinin ne kadar tutulacağıdır (Saniye cinsinden).
	 * <li>callback nesnesi ise önbellekte bulunmayan nesnenin alınacağı methodu içerir.
	 * 
	 * @param cacheKey
	 * @param groupName
	 * @param refreshPeriod
	 * @param callback
	 * @return
	 * @throws AbiException
	 */
	public List getCachedList(String cacheKey, String groupName, int refreshPeriod, CacheRefreshCallback callback) throws AbiException {

		List cacheEntries = null;

		try {
			LoggingUtil.log.debug("Getting object from the cache with cacheKey="+cacheKey); 
			// Same flow as the overload without a group; only the store step differs.
			cacheEntries = (List) super.getFromCache(cacheKey, refreshPeriod);
		} catch (NeedsRefreshException nre) {
			try {
				LoggingUtil.log.debug("Storing object in the cache with cacheKey="+cacheKey);				
				cacheEntries = (List) callback.fetchObject();
				// The entry joins groupName, so flushing that group removes it together with the
				// rest of the group.
				super.putInCache(cacheKey, cacheEntries, new String[] {groupName});
			} catch (Exception e) {
				LoggingUtil.log.debug("We have current object. cancelUpdate will be called for cacheKey="+cacheKey);
               
				cacheEntries = (List) nre.getCacheContent();
								
				super.cancelUpdate(cacheKey);             
			}
		}

		return cacheEntries;

	}
	
	/**
	 * Nesneyi önbellekten Vector olarak getirir; önbellekte yoksa veya süresi dolmuşsa
	 * callback ile alıp önbelleğe koyar. Alınamazsa önbellekteki mevcut içerik döner.
	 * <li>cacheKey parametresi önbellekte saklanacak nesnenin anahtarı,
	 * <li>refreshPeriod parametresi ise önbellekte bu verinin ne kadar tutulacağıdır (Saniye cinsinden).
	 * <li>callback nesnesi ise önbellekte bulunmayan nesnenin alınacağı methodu içerir.
	 * 
	 * @param cacheKey
	 * @param refreshPeriod
	 * @param callback
	 * @return
	 * @throws AbiException
	 */
	public Vector getCachedVector(String cacheKey, int refreshPeriod, CacheRefreshCallback callback) throws AbiException {

		Vector cacheEntries = null;

		try {
			LoggingUtil.log.debug("Getting object from the cache with cacheKey="+cacheKey); 
			// Same flow as getCachedList. The key must hold a Vector; a List of another class
			// stored under it makes this cast throw.
			cacheEntries = (Vector) getFromCache(cacheKey, refreshPeriod);
		} catch (NeedsRefreshException nre) {
			try {
				LoggingUtil.log.debug("Storing object in the cache with cacheKey="+cacheKey);				
				cacheEntries = (Vector) callback.fetchObject();
				putInCache(cacheKey, cacheEntries);
			} catch (Exception e) {
				LoggingUtil.log.debug("We have current object. cancelUpdate will be called for cacheKey="+cacheKey);
               
				cacheEntries = (Vector) nre.getCacheContent();
								
				cancelUpdate(cacheKey);             
			}
		}

		return cacheEntries;

	}

	/**
	 * Nesneyi önbellekten getirir; önbellekte yoksa veya süresi dolmuşsa
	 * callback ile alıp verilen grupla önbelleğe koyar. Alınamazsa önbellekteki mevcut içerik döner.
	 * <li>cacheKey parametresi önbellekte saklanacak nesnenin anahtarı,
	 * <li>groupName parametresi nesnenin ait olduğu grup adıdır; grup temizlenirse gruptaki tüm nesneler silinir.
	 * <li>refreshPeriod parametresi ise önbellekte bu verinin ne kadar tutulacağıdır (Saniye cinsinden).
	 * <li>callback nesnesi ise önbellekte bulunmayan nesnenin alınacağı methodu içerir.
	 * 
	 * @param cacheKey
	 * @param groupName
	 * @param refreshPeriod
	 * @param callback
	 * @return
	 */
	public Object _getCachedObject(String cacheKey, String groupName, int refreshPeriod, CacheRefreshCallback callback) {

		Object cacheEntry = null;

		try {
			LoggingUtil.log.debug("Getting object from the cache with cacheKey="+cacheKey); 
			// No throws clause is needed here: every fetch failure, AbiException included, is
			// caught below. The caller then gets the old content or null.
			cacheEntry = getFromCache(cacheKey, refreshPeriod);
		} catch (NeedsRefreshException nre) {
			try {
				LoggingUtil.log.debug("Storing object in the cache with cacheKey="+cacheKey);				
				cacheEntry =  callback.fetchObject();
				// A single group per entry; flushing groupName removes it.
				putInCache(cacheKey, cacheEntry, new String[] {groupName});
			} catch (Exception e) {
				LoggingUtil.log.debug("We have current object. cancelUpdate will be called for cacheKey="+cacheKey);
            	
				cacheEntry =  nre.getCacheContent();
				
				cancelUpdate(cacheKey);             
			}
		}

		return cacheEntry;

	}
	
	public Integer getCachedInteger(String cacheKey, String groupName, int refreshPeriod, CacheRefreshCallback callback) {
		// The entry under cacheKey must be an Integer. Any other type throws ClassCastException
		// here, outside the fallback.
		return (Integer) _getCachedObject(cacheKey, groupName, refreshPeriod, callback);
	}
	
	public String getCachedString(String cacheKey, String groupName, int refreshPeriod, CacheRefreshCallback callback) {
		// The entry under cacheKey must be a String. Any other type throws ClassCastException
		// here, outside the fallback.
		return (String) _getCachedObject(cacheKey, groupName, refreshPeriod, callback);
	}


}
