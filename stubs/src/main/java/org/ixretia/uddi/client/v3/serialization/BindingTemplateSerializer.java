/*
 * Stand-in for the base UDDI client library's v3 bindingTemplate serializer.
 */
package org.ixretia.uddi.client.v3.serialization;

import java.io.IOException;
import java.util.Map;

import org.idoox.xml.TokenWriter;
import org.idoox.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;

public class BindingTemplateSerializer extends StructSerializer<BindingTemplate> {
    private static final BindingTemplateSerializer serializer = new BindingTemplateSerializer();

    public static BindingTemplateSerializer getInstance() {
        return serializer;
    }

    public void serializeAttribute(TokenWriter dataWriter, BindingTemplate data, String namespace, String name, Map mapping)
        throws MessageCreatingException {
        attribute(dataWriter, data.getBindingKey(), "bindingKey");
        attribute(dataWriter, data.getServiceKey(), "serviceKey");
    }

    public void serializeBody(TokenWriter dataWriter, BindingTemplate data, String namespace, String name, Map mapping)
        throws MessageCreatingException, IOException {
        element(dataWriter, data.getAccessPoint(), "accessPoint", mapping);
    }
}
