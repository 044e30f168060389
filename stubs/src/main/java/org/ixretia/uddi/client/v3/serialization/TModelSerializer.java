/*
 * Stand-in for the base UDDI client library's v3 tModel serializer.
 */
package org.ixretia.uddi.client.v3.serialization;

import java.io.IOException;
import java.util.Map;

import org.idoox.xml.TokenWriter;
import org.idoox.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.v3.struct.TModel;

public class TModelSerializer extends StructSerializer<TModel> {
    private static final TModelSerializer serializer = new TModelSerializer();

    public static TModelSerializer getInstance() {
        return serializer;
    }

    public void serializeAttribute(TokenWriter dataWriter, TModel data, String namespace, String name, Map mapping)
        throws MessageCreatingException {
        attribute(dataWriter, data.getTModelKey(), "tModelKey");
    }

    public void serializeBody(TokenWriter dataWriter, TModel data, String namespace, String name, Map mapping)
        throws MessageCreatingException, IOException {
        element(dataWriter, data.getName(), "name", mapping);
    }
}
