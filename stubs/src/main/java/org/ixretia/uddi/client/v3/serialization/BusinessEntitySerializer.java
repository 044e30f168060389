/*
 * Stand-in for the base UDDI client library's v3 businessEntity serializer.
 */
package org.ixretia.uddi.client.v3.serialization;

import java.io.IOException;
import java.util.Map;

import org.idoox.xml.TokenWriter;
import org.idoox.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.v3.struct.BusinessEntity;

public class BusinessEntitySerializer extends StructSerializer<BusinessEntity> {
    private static final BusinessEntitySerializer serializer = new BusinessEntitySerializer();

    public static BusinessEntitySerializer getInstance() {
        return serializer;
    }

    public void serializeAttribute(TokenWriter dataWriter, BusinessEntity data, String namespace, String name, Map mapping)
        throws MessageCreatingException {
        attribute(dataWriter, data.getBusinessKey(), "businessKey");
    }

    public void serializeBody(TokenWriter dataWriter, BusinessEntity data, String namespace, String name, Map mapping)
        throws MessageCreatingException, IOException {
        element(dataWriter, data.getName(), "name", mapping);
        list(dataWriter, "businessServices", data.getBusinessServices(), "businessService",
             BusinessServiceSerializer.getInstance(), mapping);
    }
}
