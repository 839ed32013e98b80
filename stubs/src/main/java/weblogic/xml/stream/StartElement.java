/*
 * Stand-in for the WebLogic streaming XML API (host library, not rebuilt): a thin adapter over the
 * JDK's javax.xml.stream, with only the members the app uses.
 */
package weblogic.xml.stream;

public interface StartElement extends XMLEvent {

	XMLName getName();

	/** The element's attributes, then its namespace declarations (as xmlns / xmlns:prefix attributes). */
	AttributeIterator getAttributesAndNamespaces();
}
