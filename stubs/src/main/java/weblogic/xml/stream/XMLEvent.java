/*
 * Stand-in for the WebLogic streaming XML API (host library, not rebuilt): a thin adapter over the
 * JDK's javax.xml.stream, with only the members the app uses.
 */
package weblogic.xml.stream;

/** One parse event; getType() is one of the bit-flag constants below. */
public interface XMLEvent {
	int START_ELEMENT = 2;
	int END_ELEMENT = 4;
	int PROCESSING_INSTRUCTION = 8;
	int CHARACTER_DATA = 16;
	int COMMENT = 32;
	int SPACE = 64;
	int START_DOCUMENT = 256;
	int END_DOCUMENT = 512;
	int ENTITY_REFERENCE = 8192;

	int getType();
}
