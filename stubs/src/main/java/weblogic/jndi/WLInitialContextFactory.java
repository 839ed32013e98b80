/*
 * Stand-in for the WebLogic host (not rebuilt): the initial-context factory that every t3:// provider
 * URL and every new InitialContext() of this JVM reaches. All of them share one in-memory naming
 * context, WLContext.
 */
package weblogic.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;

public class WLInitialContextFactory implements InitialContextFactory {

	public Context getInitialContext(Hashtable environment) {
		return new WLContext(environment);
	}
}
