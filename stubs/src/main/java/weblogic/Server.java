/*
 * Stand-in for the WebLogic host (not rebuilt): the server's main class. It reads the domain
 * configuration (weblogic-domain.properties), creates the data sources and the work manager, deploys
 * the app's beans and the outside systems' stand-ins, then calls the app's startup classes, as the
 * server calls a startup class: its static main(String[]).
 */
package weblogic;

import java.io.InputStream;
import java.util.List;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.log4j.Logger;

import weblogic.ejb.container.EJBContainer;
import weblogic.jdbc.DataSources;
import weblogic.work.WorkManagerImpl;

public class Server {

	private static final Logger log = Logger.getLogger("weblogic.Server");

	private static Properties domain;

	/** Boots the host once per JVM: naming, data sources, work manager, beans and stand-ins. */
	public static synchronized Properties boot() throws Exception {
		if (domain != null) {
			return domain;
		}
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
		Properties config = new Properties();
		InputStream in = Server.class.getClassLoader().getResourceAsStream("weblogic-domain.properties");
		try {
			config.load(in);
		} finally {
			in.close();
		}
		Context ctx = new InitialContext();
		DataSources.create(ctx, config.getProperty("datasource.url"), config.getProperty("datasource.names").split(","),
				config.getProperty("datasource.scripts").split(","));
		ctx.rebind(config.getProperty("workmanager.name"),
				new WorkManagerImpl(Integer.parseInt(config.getProperty("workmanager.threads"))));
		ClassLoader loader = Server.class.getClassLoader();
		EJBContainer.bindStandins(loader);
		List<String> bound = EJBContainer.deploy(loader);
		log.info("Deployed " + bound.size() + " beans");
		domain = config;
		return config;
	}

	public static void main(String[] args) throws Exception {
		Properties config = boot();
		String[] startups = config.getProperty("startup.classes", "").split(",");
		for (int i = 0; i < startups.length; i++) {
			if (startups[i].trim().length() > 0) {
				Class.forName(startups[i].trim()).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
			}
		}
		log.info("Server started in RUNNING mode");
		Thread.currentThread().join();
	}
}
