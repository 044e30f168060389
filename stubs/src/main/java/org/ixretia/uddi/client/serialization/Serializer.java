/*
 * Stand-in for the base UDDI client library's serializer: writes one value as the named element.
 */
package org.ixretia.uddi.client.serialization;

import java.util.Map;

import org.idoox.xml.TokenWriter;
import org.idoox.xmlrpc.MessageCreatingException;

public interface Serializer {
    void serialize(TokenWriter dataWriter, Object data, String namespace, String name, Map serializationMapping)
        throws MessageCreatingException;
}
