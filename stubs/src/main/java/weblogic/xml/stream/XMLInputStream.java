/*
 * Stand-in for the WebLogic streaming XML API (host library, not rebuilt): a thin adapter over the
 * JDK's javax.xml.stream, with only the members the app uses.
 */
package weblogic.xml.stream;

public interface XMLInputStream {

	boolean hasNext() throws XMLStreamException;

	XMLEvent next() throws XMLStreamException;

	void close() throws XMLStreamException;
}
