/*
 * Stand-in for the WebLogic host (not rebuilt): the EJB container. It reads the app's
 * META-INF/ejb-jar.xml and weblogic-ejb-jar.xml, binds a Home for each session bean under its JNDI
 * name, and binds the stand-ins of outside systems listed in standin/*.properties. A Home's create()
 * makes the bean class, calls setSessionContext and ejbCreate, and hands back the remote interface
 * as a proxy that calls the bean method of the same signature.
 */
package weblogic.ejb.container;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Unlike the WebLogic container, no transaction, security check or instance pooling surrounds a
 * call here: the remote proxy invokes the bean method by reflection, directly on the caller's
 * thread.
 */
public class EJBContainer {

	private static final Logger log = Logger.getLogger("weblogic.ejb");

	/** Deploys the app's beans; returns the JNDI names bound. A bean whose class is missing is logged and skipped. */
	public static List<String> deploy(ClassLoader loader) throws Exception {
		Map<String, String> jndiNames = new HashMap<String, String>();
		for (Element bean : elements(loader, "META-INF/weblogic-ejb-jar.xml", "weblogic-enterprise-bean")) {
			jndiNames.put(text(bean, "ejb-name"), text(bean, "jndi-name"));
		}
		List<String> bound = new ArrayList<String>();
		Context ctx = new InitialContext();
		for (Element session : elements(loader, "META-INF/ejb-jar.xml", "session")) {
			String ejbName = text(session, "ejb-name");
			String jndiName = jndiNames.containsKey(ejbName) ? jndiNames.get(ejbName) : ejbName;
			try {
				Class<?> home = loader.loadClass(text(session, "home"));
				Class<?> beanClass = loader.loadClass(text(session, "ejb-class"));
				bindHome(ctx, jndiName, home, beanClass);
				bound.add(jndiName);
				log.info("Bound " + jndiName + " (" + beanClass.getName() + ")");
			} catch (ClassNotFoundException e) {
				log.warn("Not deployed: " + ejbName + ", class " + e.getMessage() + " is not in this build");
			}
		}
		return bound;
	}

	/** Binds the outside systems' stand-ins: each line of standin/*.properties is "name = ImplClass" or "name = HomeInterface BeanClass". */
	public static void bindStandins(ClassLoader loader) throws Exception {
		Context ctx = new InitialContext();
		for (Enumeration<URL> dirs = loader.getResources("standin"); dirs.hasMoreElements();) {
			File[] files = new File(dirs.nextElement().toURI()).listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				if (!files[i].getName().endsWith(".properties")) {
					continue;
				}
				Properties lines = new Properties();
				InputStream in = files[i].toURI().toURL().openStream();
				try {
					lines.load(in);
				} finally {
					in.close();
				}
				for (String name : lines.stringPropertyNames()) {
					String[] classes = lines.getProperty(name).trim().split("\\s+");
					if (classes.length == 2) {
						bindHome(ctx, name, loader.loadClass(classes[0]), loader.loadClass(classes[1]));
					} else {
						ctx.rebind(name, loader.loadClass(classes[0]).newInstance());
					}
				}
				log.info("Bound the stand-ins of " + files[i].getName());
			}
		}
	}

	public static void bindHome(Context ctx, String jndiName, final Class<?> home, final Class<?> beanClass) throws NamingException {
		final Object[] self = new Object[1];
		self[0] = Proxy.newProxyInstance(home.getClassLoader(), new Class<?>[] { home }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				if (method.getName().equals("create")) {
					return create(self[0], method.getReturnType(), beanClass);
				}
				return objectMethod(proxy, method, args);
			}
		});
		ctx.rebind(jndiName, self[0]);
	}

	static Object create(final Object home, Class<?> remote, Class<?> beanClass) throws Exception {
		// Each create() builds a fresh bean instance, for stateless and stateful beans alike,
		// where WebLogic hands out pooled instances for stateless beans.
		final Object bean = beanClass.newInstance();
		if (bean instanceof SessionBean) {
			SessionContext context = (SessionContext) Proxy.newProxyInstance(beanClass.getClassLoader(),
					new Class<?>[] { SessionContext.class }, new InvocationHandler() {
						public Object invoke(Object proxy, Method method, Object[] args) {
							// Every SessionContext method except getEJBHome gives null here,
							// unlike a real container, so getEJBObject is null; a method with a
							// primitive result, such as getRollbackOnly, throws
							// NullPointerException because the proxy cannot unbox null.
							return method.getName().equals("getEJBHome") ? home : null;
						}
					});
			((SessionBean) bean).setSessionContext(context);
		}
		try {
			beanClass.getMethod("ejbCreate").invoke(bean);
		} catch (NoSuchMethodException e) {
			// a stand-in bean may have no ejbCreate
		}
		return Proxy.newProxyInstance(remote.getClassLoader(), new Class<?>[] { remote }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				Method target;
				try {
					target = bean.getClass().getMethod(method.getName(), method.getParameterTypes());
				} catch (NoSuchMethodException e) {
					if (method.getName().equals("getEJBHome")) {
						return home;
					}
					return objectMethod(proxy, method, args);
				}
				try {
					return target.invoke(bean, args);
				} catch (InvocationTargetException e) {
					Throwable cause = e.getCause();
					boolean declared = false;
					for (Class<?> thrown : method.getExceptionTypes()) {
						declared |= thrown.isInstance(cause) && !(cause instanceof RuntimeException);
					}
					if (declared) {
						throw cause;
					}
					for (Class<?> thrown : method.getExceptionTypes()) {
						if (thrown == RemoteException.class) {
							throw new RemoteException(cause.toString(), cause);
						}
					}
					throw new EJBException(cause.toString());
				}
			}
		});
	}

	/** The Object, EJBHome and EJBObject members that no bean implements. */
	static Object objectMethod(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		if (name.equals("equals") || name.equals("isIdentical")) {
			return Boolean.valueOf(proxy == args[0]);
		}
		if (name.equals("hashCode")) {
			return Integer.valueOf(System.identityHashCode(proxy));
		}
		if (name.equals("toString")) {
			return proxy.getClass().getInterfaces()[0].getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
		}
		// In this stub remove() does nothing, so the bean stays callable afterwards, whereas a
		// real container discards the session object; the handle, primary key and metadata getters
		// give null.
		return null; // remove, getHandle, getPrimaryKey, getEJBMetaData, getHomeHandle
	}

	private static List<Element> elements(ClassLoader loader, String resource, String tag) throws Exception {
		List<Element> result = new ArrayList<Element>();
		InputStream in = loader.getResourceAsStream(resource);
		if (in == null) {
			return result;
		}
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			NodeList nodes = doc.getElementsByTagName(tag);
			for (int i = 0; i < nodes.getLength(); i++) {
				result.add((Element) nodes.item(i));
			}
		} finally {
			in.close();
		}
		return result;
	}

	private static String text(Element parent, String tag) {
		NodeList nodes = parent.getElementsByTagName(tag);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
	}
}
