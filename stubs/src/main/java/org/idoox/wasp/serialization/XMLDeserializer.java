/*
 * Stand-in for the SOAP framework's deserializer plug-in: the framework calls deserialize with the
 * tokenizer on the start tag of the element to read.
 */
package org.idoox.wasp.serialization;

import org.idoox.xml.Token;
import org.idoox.xml.Tokenizer;
import org.idoox.xmlrpc.MessageProcessingException;

public interface XMLDeserializer {
    Object deserialize(Tokenizer dataTokenizer, Token elementToken, Class classType,
                       DeserializationContext context, DeserializationChain next)
        throws MessageProcessingException;
}
