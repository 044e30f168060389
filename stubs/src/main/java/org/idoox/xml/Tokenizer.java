/*
 * Stand-in for the SOAP framework's XML tokenizer, which no reachable registry serves. It reads
 * real XML with the JDK's javax.xml.stream and reports start tags, end tags and text as token codes.
 */
package org.idoox.xml;

import java.io.Reader;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class Tokenizer {
    public static final int NONE = 0;
    public static final int START = 2;
    /** End of the current element; the callers test for the literal 3. */
    public static final int END = 3;
    public static final int CONTENT = 4;
    public static final int EOF = -1;

    private static final XMLInputFactory FACTORY = XMLInputFactory.newFactory();
    static {
        FACTORY.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
        FACTORY.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
    }

    private final XMLStreamReader reader;
    private int code = NONE;

    public Tokenizer(Reader in) throws TokenizerException {
        try {
            reader = FACTORY.createXMLStreamReader(in);
        } catch (XMLStreamException e) {
            throw new TokenizerException(e);
        }
    }

    /** Moves to the next start tag, end tag or text and returns its code. */
    public int next() throws TokenizerException {
        try {
            while (reader.hasNext()) {
                switch (reader.next()) {
                    case XMLStreamReader.START_ELEMENT: return code = START;
                    case XMLStreamReader.END_ELEMENT: return code = END;
                    case XMLStreamReader.CHARACTERS:
                    case XMLStreamReader.CDATA:
                    case XMLStreamReader.SPACE: return code = CONTENT;
                    default: break;
                }
            }
            return code = EOF;
        } catch (XMLStreamException e) {
            throw new TokenizerException(e);
        }
    }

    /** The code of the token the tokenizer stands on. */
    public int getCode() {
        return code;
    }

    public String getNamespace() throws TokenizerException {
        String ns = tag().getNamespaceURI();
        return ns == null ? "" : ns;
    }

    public String getLocalName() throws TokenizerException {
        return tag().getLocalName();
    }

    public String getText() {
        return code == CONTENT ? reader.getText() : "";
    }

    /** Copies the current token into the given one; the tokenizer does not move. */
    public void readToken(Token token) throws TokenizerException {
        token.code = code;
        token.namespace = code == START || code == END ? getNamespace() : null;
        token.localName = code == START || code == END ? getLocalName() : null;
        token.attributes.clear();
        for (int i = 0; code == START && i < reader.getAttributeCount(); i++) {
            Attribute attribute = new Attribute();
            String uri = reader.getAttributeNamespace(i);
            attribute.uri = uri == null ? "" : uri;
            attribute.localName = reader.getAttributeLocalName(i);
            attribute.value = reader.getAttributeValue(i);
            token.attributes.add(attribute);
        }
    }

    private XMLStreamReader tag() throws TokenizerException {
        if (code != START && code != END)
            throw new TokenizerException("Not on an element tag (token " + code + ")");
        return reader;
    }
}
