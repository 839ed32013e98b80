package com.sysabex.abi.utils.cache;

import com.sysabex.abi.exception.AbiException;

/**
 * CacheRefreshCallback arayüzü, belirli bir method verildiğinde cevap olarak 
 * Object dönmesini gerektiren durumlarda kullanılır. Sınıfın kullanılması için arayüzdeki fetchObject() methodunun
 * override edilmesi gereklidir. fetchObject() verilen çözüm içinde,
 * veritabanına erişmek, ejb çağırmak örneğin <p>
 * 
 * Örnekteki java kısmını fetchObject() methodu içerisine aldığımızı düşünelim. UsageDomainAnalysisOperationsDAO sınıfında 
 * dönüş tipi List olan findAllUsageDomains adında bir metodumuz olsun. Bu metodu her seferinde çağırmaktansa örneğin  
 * belirli bir süre için cache içinde tutmayı düşünelim.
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
 * Bu şekilde method, son aldığı List nesnesini 600 saniye (10 dakika) boyunca önbellekte tutar. Fakat bu süre
 * dolunca tekrar DB'ye gitmesi gereklidir.
 */
public interface CacheRefreshCallback {

    /**
     * Called only when the key is missing or past its refresh period. The returned value is stored
     * under the key. Throwing instead makes the administrator return the last stored content, or
     * null, so a failed fetch is never cached.
     */
    public Object fetchObject() throws AbiException;

}
