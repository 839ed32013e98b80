/*
 * Scans the classpath once, at class load, for concrete DAO classes under the jdbc and ucapi DAO
 * packages and keeps one prototype instance of each in two static arrays. Each init method resets
 * packagesVector, lets findFolders fill it with package names, and runs find on each name. getDAO
 * then picks the first prototype of the requested type and returns a new object of its class, so
 * callers never receive the cached prototypes.
 */
package com.sysabex.abi.dao;

import com.sysabex.abi.ejb.AbiAbstractBean;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

public class DataAccessObjectFactory extends AbiAbstractBean {
	private static String JDBCDAO_OBJECT = "com.sysabex.abi.dao.jdbc.JDBCDataAccessObject";
	private static String UCAPIDAO_OBJECT = "com.sysabex.abi.dao.ucapi.UCAPIDataAccessObject";

	/**
	 * getDAO and init compare these with exact switch cases, so a combined value such as JDBC |
	 * UCAPI (0x6) matches no case and yields null.
	 */
	public static final int JDBC = 0x2;
	public static final int UCAPI = 0x4;

	/**
	 * Scratch list shared by findFolders and the init methods; it is declared before jdbcs and
	 * ucapis so its null initializer runs first and the init methods then replace it, instead of
	 * being reset to null after the scans.
	 */
	private static Vector packagesVector = null;

	/**
	 * Static initializers run in textual order, so the JDBC scan finishes before the UCAPI scan
	 * reuses packagesVector.
	 */
	private static DataAccessObject[] jdbcs = init(JDBC);

	private static DataAccessObject[] ucapis = init(UCAPI);

	private static DataAccessObject[] init(int dataType) {
		switch (dataType) {
		case JDBC:
			return initJDBC();
		case UCAPI:
			return initUCAPI();
		default:
			return null;
		}
	}

	/**
	 * Scans com.sysabex.abi.dao.jdbc and all its sub-packages. It keeps one instance of each
	 * concrete class that is a JDBCDataAccessObject. If no such class is found, the array is
	 * empty, not null.
	 */
	private static DataAccessObject[] initJDBC() {
		packagesVector = new Vector();
		findFolders("com.sysabex.abi.dao.jdbc");

		log.debug("yüklenen paketler:");

		Vector tempPl = new Vector();
		for (int k = 0; k < packagesVector.size(); k++) {
			// find returns null when a package cannot be resolved as a resource, and such packages
			// are skipped.
			Object[] tmp = find((String) packagesVector.get(k), JDBCDAO_OBJECT);
			if (tmp != null) {
				for (int j = 0; j < tmp.length; j++) {
					tempPl.add(tmp[j]);
				}
			}
		}
		return (DataAccessObject[]) tempPl.toArray(new DataAccessObject[tempPl
				.size()]);
	}

	private static DataAccessObject[] initUCAPI() {
		packagesVector = new Vector();
		findFolders("com.sysabex.abi.dao.ucapi");

		log.debug("yüklenen paketler:");

		Vector tempPl = new Vector();
		for (int k = 0; k < packagesVector.size(); k++) {
			Object[] tmp = find((String) packagesVector.get(k), UCAPIDAO_OBJECT);
			if (tmp != null) {
				for (int j = 0; j < tmp.length; j++) {
					tempPl.add(tmp[j]);
				}
			}
		}
		return (DataAccessObject[]) tempPl.toArray(new DataAccessObject[tempPl
				.size()]);
	}

	/**
	 * loads instances of classes of the given class name in this package
	 */
	private static Object[] find(String packageName, String className) {
		Vector subsList = new Vector();

		String name = new String(packageName);
		if (!name.startsWith("/")) {
			name = "/" + name;
		}
		// For example, "com.sysabex.abi.dao.jdbc" becomes "/com/sysabex/abi/dao/jdbc". The
		// leading slash makes getResource search from the classpath root.
		name = name.replace('.', '/');

		// Get a File object for the package
		URL url = DataAccessObjectFactory.class.getResource(name);
		if (url == null) {
			return null;
		}
		log.debug(" Modifier.ABSTRACT: 1024");
		log.debug(" Modifier.INTERFACE: 512");
		// For a package in a directory the URL path names that directory; inside a jar it looks
		// like file:/lib/app.jar!/com/..., which is no existing file, so control goes to the jar
		// branch.
		File directory = new File(url.getFile());

		if (directory.exists()) {
			// Get the list of the files contained in the package

			String[] fileList = directory.list();

			for (int i = 0; i < fileList.length; i++) {
				// we are only interested in .class files
				if ((fileList[i].endsWith(".class"))) {
					// Dropping the six characters of .class turns FooDao.class into FooDao, which
					// is joined to the package name to form the class name.
					try {
						// removes the .class extension
						String classname = fileList[i].substring(0,
								fileList[i].length() - 6);

						Class cClass = Class.forName(packageName + "."
								+ classname);
						log.debug("reading class: " + packageName + "."
								+ classname + "  modifier:"
								+ cClass.getModifiers());
						int modifier = cClass.getModifiers();
						// Abstract classes and interfaces are skipped because newInstance needs a
						// concrete class with an accessible no-argument constructor.
						if (!Modifier.isAbstract(modifier)
								&& !Modifier.isInterface(modifier)) {
							Object o = cClass.newInstance();

							log.debug("Created DAO " + o);
							// Only instances of the base class named by className are kept; other
							// concrete classes in the package are still instantiated and then
							// dropped.
							if ((Class.forName(className).isInstance(o))) {
								subsList.add(o);
							}
						}
					} catch (InstantiationException e) {
						// Each failure is logged and only that class is skipped; the loop goes on
						// with the next file.
						log.fatal("DataAccesObjectFactory DAO creation error", e);
					} catch (IllegalAccessException e) {
						log.fatal("DataAccesObjectFactory DAO creation error", e);
					} catch (ClassNotFoundException e) {
						log.fatal("DataAccesObjectFactory DAO creation error", e);
					}
				}
			}

		} else { // lets try in the Jar

			// Get a list of files in the jar

			JarFile jfile = null;
			String currPack = packageName.replace('.', '/');

			try {
				String jarName = url.getFile();
				// Keeps the path before the ! and strips file:, so file:/lib/app.jar!/com/...
				// becomes /lib/app.jar.
				jarName = jarName.substring(0, jarName.indexOf("!"));
				if (jarName.startsWith("file:")) {
					jarName = jarName.substring(5);
				}
				jfile = new JarFile(jarName);

			} catch (IOException ios) {
				log.fatal("Error while reading jar for DAO " + ios);
			}

			for (Enumeration e = jfile.entries(); e.hasMoreElements();) {
				ZipEntry entry = (ZipEntry) e.nextElement();

				String entryname = entry.getName();
				// Matching the package path anywhere in the entry name takes in sub-packages too;
				// com/sysabex/abi/dao/jdbc/sub/BarDao.class becomes
				// com.sysabex.abi.dao.jdbc.sub.BarDao.
				if ((entryname.indexOf(currPack) > -1)
						&& entryname.endsWith(".class")) {
					String classname = entryname.substring(0, entryname
							.length() - 6);
					if (classname.startsWith("/"))
						classname = classname.substring(1);
					classname = classname.replace('/', '.');

					try {
						// There is no abstract or interface check here; such classes fail in
						// newInstance with InstantiationException, which the catch blocks log
						// before moving on.
						Object o = Class.forName(classname).newInstance();

						if ((Class.forName(className).isInstance(o))) {
							subsList.add(o);
							log.debug("Toska DAOFactory added DAO " + o);
						}
					} catch (InstantiationException ex) {
						log.fatal("DataAccesObjectFactory DAO creation error", ex);
					} catch (IllegalAccessException ex) {
						log.fatal("DataAccesObjectFactory DAO creation error", ex);
					} catch (ClassNotFoundException ex) {
						log.fatal("DataAccesObjectFactory DAO creation error", ex);
					}
				}
			}
		}

		return (subsList.toArray(new Object[subsList.size()]));
	}

	/**
	 * find subdirectories under packageName.
	 */
	public static void findFolders(String packageName) {
		log.debug("findFolders packageName:" + packageName);
		// Recurses into every child, file or folder, so packages are added parents first; a file
		// such as FooDao.class turns into the path .../FooDao/class, which adds nothing unless
		// that path is a directory.
		String name = new String(packageName);
		if (!name.startsWith("/")) {
			name = "/" + name;
		}
		name = name.replace('.', '/');
		log.debug("findFolders name:" + name);
		// Get a File object for the package
		URL url = DataAccessObjectFactory.class.getResource(name);
		if (url == null) {
			return;
		}
		File directory = new File(url.getFile());

		if (directory.exists() && directory.isDirectory()) {

			// packagesVector must already exist; the init methods create it, and after class load
			// it still holds the UCAPI list.
			packagesVector.add(packageName);

			File[] fileList = directory.listFiles();

			for (int i = 0; i < fileList.length; i++) {
				findFolders(packageName + "." + fileList[i].getName());
			}

		} else if ("jar".equals(url.getProtocol())) {
			// inside a jar, find scans the package and its sub-packages itself
			packagesVector.add(packageName);
		}

	}

	/**
	 * Search order is scan order, so asking for a base type returns a new object of whichever
	 * matching subclass was found first, built with its no-argument constructor. A failed
	 * instantiation is logged and the search moves on to the next match; no match or an unknown
	 * dataSource logs and returns null.
	 */
	public static final DataAccessObject getDAO(Class clazz, int dataSource) {
		DataAccessObject jdbc = null;
		DataAccessObject ucapi= null;
		switch (dataSource) {
		case JDBC:
			for (int i = 0; i < jdbcs.length; i++) {
				if (clazz.isInstance(jdbcs[i])) {
					try {
						jdbc = (DataAccessObject) jdbcs[i].getClass().newInstance();
						return jdbc;
					} catch (InstantiationException e) {
                        log.fatal("DataAccesObjectFactory DAO Instantiation error", e);
					}

					catch (IllegalAccessException e) {
                        log.fatal("DataAccesObjectFactory DAO IllegalAccess error", e);
					}
                    }

            }
            break;
		case UCAPI:
			for (int i = 0; i < ucapis.length; i++) {
				if (clazz.isInstance(ucapis[i])) {
					try {
						ucapi= (DataAccessObject) ucapis[i].getClass().newInstance();
						return ucapi;

					} catch (InstantiationException e) {
                        log.fatal("DataAccesObjectFactory DAO creation error", e);
					} catch (IllegalAccessException e) {
                        log.fatal("DataAccesObjectFactory DAO creation error", e);
					}
				}
			}
			break;
		}
        log.fatal("Be sure that your DAO package is in the list of DataAccesObjectFactory constructor:"
				+ clazz);
		return null;
	}

}
