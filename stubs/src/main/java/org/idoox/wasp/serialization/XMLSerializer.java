/*
 * Stand-in for the SOAP framework's serializer plug-in: the framework calls serialize to write a value.
 */
package org.idoox.wasp.serialization;

import org.idoox.xml.TokenWriter;
import org.idoox.xmlrpc.MessageCreatingException;

public interface XMLSerializer {
    void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
        throws MessageCreatingException;
}
