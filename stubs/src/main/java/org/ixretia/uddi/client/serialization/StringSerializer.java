/*
 * Stand-in for the base UDDI client library's string serializer: a string as an attribute, or as
 * an element holding it as text.
 */
package org.ixretia.uddi.client.serialization;

import java.io.IOException;
import java.util.Map;

import org.idoox.xml.TokenWriter;
import org.idoox.xmlrpc.MessageCreatingException;

public class StringSerializer implements Serializer {
    private static final StringSerializer serializer = new StringSerializer();

    public static StringSerializer getInstance() {
        return serializer;
    }

    public static void serializeAttribute(TokenWriter dataWriter, String value, String namespace, String name)
        throws MessageCreatingException {
        try {
            dataWriter.attribute(namespace, name, value);
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    public void serialize(TokenWriter dataWriter, Object data, String namespace, String name, Map serializationMapping)
        throws MessageCreatingException {
        try {
            dataWriter.enter(namespace, name);
            dataWriter.text((String) data);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }
}
