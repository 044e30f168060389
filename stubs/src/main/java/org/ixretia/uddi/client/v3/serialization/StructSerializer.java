/*
 * Part of the stand-in for the base UDDI client library: the common form of the v3 structure
 * serializers. A structure is one element: its attributes, then its body of child elements in
 * urn:uddi-org:api_v3.
 */
package org.ixretia.uddi.client.v3.serialization;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.idoox.xml.TokenWriter;
import org.idoox.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.MappingHelper;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;

public abstract class StructSerializer<T> implements Serializer {
    public abstract void serializeAttribute(TokenWriter dataWriter, T data, String namespace, String name, Map mapping)
        throws MessageCreatingException;

    public abstract void serializeBody(TokenWriter dataWriter, T data, String namespace, String name, Map mapping)
        throws MessageCreatingException, IOException;

    public void serialize(TokenWriter dataWriter, Object data, String namespace, String name, Map mapping)
        throws MessageCreatingException {
        try {
            dataWriter.enter(namespace, name);
            serializeAttribute(dataWriter, (T) data, namespace, name, mapping);
            serializeBody(dataWriter, (T) data, namespace, name, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /** Writes a set value as an unqualified attribute. */
    protected static void attribute(TokenWriter dataWriter, String value, String name) throws MessageCreatingException {
        if (value != null)
            StringSerializer.serializeAttribute(dataWriter, value, "", name);
    }

    /**
     * Writes the items, if any, inside the v3 container element, each through the mapping in its
     * v3 slot.
     */
    protected static void list(TokenWriter dataWriter, String container, List items, String slot, Serializer plain, Map mapping)
        throws MessageCreatingException, IOException {
        if (items.isEmpty())
            return;
        dataWriter.enter(MappingHelper.UDDI_V3, container);
        for (Object item : items)
            MappingHelper.serialize(dataWriter, item, slot, plain, mapping);
        dataWriter.leave();
    }

    /** Writes a set value as a v3 child element. */
    protected static void element(TokenWriter dataWriter, String value, String name, Map mapping)
        throws MessageCreatingException {
        if (value != null)
            StringSerializer.getInstance().serialize(dataWriter, value, MappingHelper.UDDI_V3, name, mapping);
    }
}
