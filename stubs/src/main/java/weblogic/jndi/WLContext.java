/*
 * Stand-in for the WebLogic host (not rebuilt): the one in-memory naming context of the JVM. Names
 * are flat strings ("ABI/QueueEJB", "java:comp/env/wm/AbiQueueWorkManager", "abi"); the provider URL
 * of the environment is ignored, since every server of the old installation is this process.
 */
package weblogic.jndi;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;

public class WLContext implements Context {

	private static final Map<String, Object> BINDINGS = new ConcurrentHashMap<String, Object>();

	private final Hashtable<Object, Object> environment = new Hashtable<Object, Object>();

	public WLContext(Hashtable<?, ?> environment) {
		if (environment != null) {
			this.environment.putAll(environment);
		}
	}

	public Object lookup(String name) throws NamingException {
		if (name == null || name.length() == 0) {
			return new WLContext(environment);
		}
		Object bound = BINDINGS.get(name);
		if (bound == null) {
			throw new NameNotFoundException(name + " is not bound");
		}
		return bound;
	}

	public void bind(String name, Object obj) throws NamingException {
		if (BINDINGS.putIfAbsent(name, obj) != null) {
			throw new NameAlreadyBoundException(name);
		}
	}

	public void rebind(String name, Object obj) {
		BINDINGS.put(name, obj);
	}

	public void unbind(String name) {
		BINDINGS.remove(name);
	}

	public void rename(String oldName, String newName) throws NamingException {
		bind(newName, lookup(oldName));
		unbind(oldName);
	}

	public NamingEnumeration<NameClassPair> list(String name) {
		Hashtable<String, NameClassPair> pairs = new Hashtable<String, NameClassPair>();
		for (Map.Entry<String, Object> e : BINDINGS.entrySet()) {
			// Unlike a JNDI context, which lists only its direct children by their relative names,
			// list and listBindings here match any key that starts with the name, nested ones
			// included, and give full names; for example, list("ab") also returns "abi".
			if (e.getKey().startsWith(name)) {
				pairs.put(e.getKey(), new NameClassPair(e.getKey(), e.getValue().getClass().getName()));
			}
		}
		return new Names<NameClassPair>(pairs.values().iterator());
	}

	public NamingEnumeration<Binding> listBindings(String name) {
		Hashtable<String, Binding> bindings = new Hashtable<String, Binding>();
		for (Map.Entry<String, Object> e : BINDINGS.entrySet()) {
			if (e.getKey().startsWith(name)) {
				bindings.put(e.getKey(), new Binding(e.getKey(), e.getValue()));
			}
		}
		return new Names<Binding>(bindings.values().iterator());
	}

	public Object lookup(Name name) throws NamingException { return lookup(name.toString()); }
	public void bind(Name name, Object obj) throws NamingException { bind(name.toString(), obj); }
	public void rebind(Name name, Object obj) { rebind(name.toString(), obj); }
	public void unbind(Name name) { unbind(name.toString()); }
	public void rename(Name oldName, Name newName) throws NamingException { rename(oldName.toString(), newName.toString()); }
	public NamingEnumeration<NameClassPair> list(Name name) { return list(name.toString()); }
	public NamingEnumeration<Binding> listBindings(Name name) { return listBindings(name.toString()); }
	public Object lookupLink(Name name) throws NamingException { return lookup(name); }
	public Object lookupLink(String name) throws NamingException { return lookup(name); }

	/**
	 * Subcontexts cannot be created or destroyed here, unlike in the WebLogic naming service, and
	 * a slash in a name is only part of the flat key.
	 */
	public void destroySubcontext(Name name) throws NamingException { throw new OperationNotSupportedException(); }
	public void destroySubcontext(String name) throws NamingException { throw new OperationNotSupportedException(); }
	public Context createSubcontext(Name name) throws NamingException { throw new OperationNotSupportedException(); }
	public Context createSubcontext(String name) throws NamingException { throw new OperationNotSupportedException(); }

	public NameParser getNameParser(Name name) { return getNameParser(""); }
	public NameParser getNameParser(String name) {
		return new NameParser() {
			public Name parse(String n) throws NamingException {
				return new CompositeName(n);
			}
		};
	}

	public Name composeName(Name name, Name prefix) throws NamingException {
		return ((Name) prefix.clone()).addAll(name);
	}

	public String composeName(String name, String prefix) {
		return prefix.length() == 0 ? name : prefix + "/" + name;
	}

	public Object addToEnvironment(String propName, Object propVal) { return environment.put(propName, propVal); }
	public Object removeFromEnvironment(String propName) { return environment.remove(propName); }
	public Hashtable<?, ?> getEnvironment() { return environment; }
	public void close() { }
	public String getNameInNamespace() { return ""; }

	private static final class Names<T> implements NamingEnumeration<T> {
		private final Iterator<T> it;
		Names(Iterator<T> it) { this.it = it; }
		public T next() { return it.next(); }
		public boolean hasMore() { return it.hasNext(); }
		public boolean hasMoreElements() { return it.hasNext(); }
		public T nextElement() { return it.next(); }
		public void close() { }
	}
}
