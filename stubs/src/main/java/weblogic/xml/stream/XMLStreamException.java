/*
 * Stand-in for the WebLogic streaming XML API (host library, not rebuilt): a thin adapter over the
 * JDK's javax.xml.stream, with only the members the app uses.
 */
package weblogic.xml.stream;

public class XMLStreamException extends Exception {
	private static final long serialVersionUID = 1L;

	public XMLStreamException(String message) {
		super(message);
	}

	public XMLStreamException(String message, Throwable cause) {
		super(message, cause);
	}
}
