/*
 * Stand-in for the base UDDI client library's string deserializer: the value of an attribute, or
 * the text of an element.
 */
package org.ixretia.uddi.client.serialization;

import java.util.Map;

import org.idoox.xml.Token;
import org.idoox.xml.Tokenizer;
import org.idoox.xml.TokenizerException;
import org.idoox.xmlrpc.MessageProcessingException;

public class StringDeserializer implements Deserializer {
    private static final StringDeserializer deserializer = new StringDeserializer();

    public static StringDeserializer getInstance() {
        return deserializer;
    }

    public static String deserialize(String value) {
        return value;
    }

    /** Reads the text of the element up to its end tag; a child element is refused. */
    public Object deserialize(Tokenizer dataTokenizer, Token elementToken, Map deserializationMapping)
        throws MessageProcessingException {
        StringBuilder text = new StringBuilder();
        try {
            int code;
            while ((code = dataTokenizer.next()) == Tokenizer.CONTENT)
                text.append(dataTokenizer.getText());
            if (code != Tokenizer.END)
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}"
                    + dataTokenizer.getLocalName() + " in text");
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
        return text.toString();
    }
}
