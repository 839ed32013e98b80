/*
 * Stand-in for the WebLogic streaming XML API (host library, not rebuilt): a thin adapter over the
 * JDK's javax.xml.stream, with only the members the app uses.
 */
package weblogic.xml.stream;

public interface XMLName {

	/** prefix:localName, or localName when there is no prefix. */
	String getQualifiedName();
}
