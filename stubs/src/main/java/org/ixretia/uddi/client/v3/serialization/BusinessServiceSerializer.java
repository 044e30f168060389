/*
 * Stand-in for the base UDDI client library's v3 businessService serializer.
 */
package org.ixretia.uddi.client.v3.serialization;

import java.io.IOException;
import java.util.Map;

import org.idoox.xml.TokenWriter;
import org.idoox.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.v3.struct.BusinessService;

public class BusinessServiceSerializer extends StructSerializer<BusinessService> {
    private static final BusinessServiceSerializer serializer = new BusinessServiceSerializer();

    public static BusinessServiceSerializer getInstance() {
        return serializer;
    }

    public void serializeAttribute(TokenWriter dataWriter, BusinessService data, String namespace, String name, Map mapping)
        throws MessageCreatingException {
        attribute(dataWriter, data.getServiceKey(), "serviceKey");
        attribute(dataWriter, data.getBusinessKey(), "businessKey");
    }

    public void serializeBody(TokenWriter dataWriter, BusinessService data, String namespace, String name, Map mapping)
        throws MessageCreatingException, IOException {
        element(dataWriter, data.getName(), "name", mapping);
        list(dataWriter, "bindingTemplates", data.getBindingTemplates(), "bindingTemplate",
             BindingTemplateSerializer.getInstance(), mapping);
    }
}
