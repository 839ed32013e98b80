/*
 * Stand-in for the WebLogic streaming XML API (host library, not rebuilt): a thin adapter over the
 * JDK's javax.xml.stream, with only the members the app uses.
 */
package weblogic.xml.stream;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

/**
 * Wraps a JDK StAX reader, built with external entities off and text coalescing on, in a pull
 * stream of bit-flag events. next() first yields a synthesized START_DOCUMENT, then maps each
 * reader event: whitespace-only text becomes SPACE, a start element lists its attributes before
 * its namespace declarations as xmlns or xmlns:prefix, and other events such as a DTD are skipped.
 * After END_DOCUMENT, hasNext() is false and next() gives null; JDK stream exceptions are rethrown
 * wrapped in this package's XMLStreamException.
 */
public class XMLInputStreamFactory {

	private final XMLInputFactory factory;

	private XMLInputStreamFactory() {
		factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		factory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
	}

	public static XMLInputStreamFactory newInstance() {
		return new XMLInputStreamFactory();
	}

	public XMLInputStream newInputStream(InputStream in) throws XMLStreamException {
		try {
			return new Stream(factory.createXMLStreamReader(in));
		} catch (javax.xml.stream.XMLStreamException e) {
			throw new XMLStreamException(e.getMessage(), e);
		}
	}

	private static final class Name implements XMLName {
		private final String qualified;

		Name(String prefix, String local) {
			qualified = prefix == null || prefix.length() == 0 ? local : prefix + ":" + local;
		}

		public String getQualifiedName() {
			return qualified;
		}
	}

	private static final class Attr implements Attribute {
		private final XMLName name;
		private final String value;

		Attr(XMLName name, String value) {
			this.name = name;
			this.value = value;
		}

		public XMLName getName() {
			return name;
		}

		public String getValue() {
			return value;
		}
	}

	private static class Event implements XMLEvent {
		private final int type;

		Event(int type) {
			this.type = type;
		}

		public int getType() {
			return type;
		}
	}

	private static final class Start extends Event implements StartElement {
		private final XMLName name;
		private final List<Attribute> attributes;

		Start(XMLName name, List<Attribute> attributes) {
			super(START_ELEMENT);
			this.name = name;
			this.attributes = attributes;
		}

		public XMLName getName() {
			return name;
		}

		public AttributeIterator getAttributesAndNamespaces() {
			return new AttributeIterator() {
				private int i;

				public boolean hasNext() {
					return i < attributes.size();
				}

				public Attribute next() {
					return hasNext() ? attributes.get(i++) : null;
				}
			};
		}
	}

	private static final class End extends Event implements EndElement {
		End() {
			super(END_ELEMENT);
		}
	}

	private static final class Text extends Event implements CharacterData {
		Text(int type) {
			super(type);
		}
	}

	private static final class Stream implements XMLInputStream {
		private final XMLStreamReader reader;
		private boolean startSent;
		private boolean ended;

		Stream(XMLStreamReader reader) {
			this.reader = reader;
		}

		public boolean hasNext() throws XMLStreamException {
			return !ended;
		}

		public XMLEvent next() throws XMLStreamException {
			if (ended) {
				return null;
			}
			try {
				if (!startSent) {
					startSent = true;
					return new Event(XMLEvent.START_DOCUMENT);
				}
				while (reader.hasNext()) {
					int t = reader.next();
					switch (t) {
					case XMLStreamConstants.START_ELEMENT: {
						List<Attribute> attributes = new ArrayList<Attribute>();
						for (int i = 0; i < reader.getAttributeCount(); i++) {
							attributes.add(new Attr(new Name(reader.getAttributePrefix(i), reader.getAttributeLocalName(i)),
									reader.getAttributeValue(i)));
						}
						for (int i = 0; i < reader.getNamespaceCount(); i++) {
							String p = reader.getNamespacePrefix(i);
							attributes.add(new Attr(p == null || p.length() == 0 ? new Name(null, "xmlns") : new Name("xmlns", p),
									reader.getNamespaceURI(i)));
						}
						return new Start(new Name(reader.getPrefix(), reader.getLocalName()), attributes);
					}
					case XMLStreamConstants.END_ELEMENT:
						return new End();
					case XMLStreamConstants.CHARACTERS:
					case XMLStreamConstants.CDATA:
						return new Text(reader.isWhiteSpace() ? XMLEvent.SPACE : XMLEvent.CHARACTER_DATA);
					case XMLStreamConstants.SPACE:
						return new Text(XMLEvent.SPACE);
					case XMLStreamConstants.COMMENT:
						return new Event(XMLEvent.COMMENT);
					case XMLStreamConstants.PROCESSING_INSTRUCTION:
						return new Event(XMLEvent.PROCESSING_INSTRUCTION);
					case XMLStreamConstants.ENTITY_REFERENCE:
						return new Event(XMLEvent.ENTITY_REFERENCE);
					case XMLStreamConstants.END_DOCUMENT:
						ended = true;
						return new Event(XMLEvent.END_DOCUMENT);
					default:
						// a DTD has no event of its own here
						break;
					}
				}
				ended = true;
				return new Event(XMLEvent.END_DOCUMENT);
			} catch (javax.xml.stream.XMLStreamException e) {
				throw new XMLStreamException(e.getMessage(), e);
			}
		}

		public void close() throws XMLStreamException {
			try {
				reader.close();
			} catch (javax.xml.stream.XMLStreamException e) {
				throw new XMLStreamException(e.getMessage(), e);
			}
		}
	}
}
