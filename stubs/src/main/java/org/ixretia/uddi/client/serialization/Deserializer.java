/*
 * Stand-in for the base UDDI client library's deserializer. It starts with the tokenizer on the
 * element's start tag, held in elementToken, and returns with it on that element's end tag.
 */
package org.ixretia.uddi.client.serialization;

import java.util.Map;

import org.idoox.xml.Token;
import org.idoox.xml.Tokenizer;
import org.idoox.xmlrpc.MessageProcessingException;

public interface Deserializer {
    Object deserialize(Tokenizer dataTokenizer, Token elementToken, Map deserializationMapping)
        throws MessageProcessingException;
}
