/*
 * Stand-in for the base UDDI client library's v3 businessEntity deserializer.
 */
package org.ixretia.uddi.client.v3.serialization;

import java.util.Map;
import java.util.Vector;

import org.idoox.xml.Token;
import org.idoox.xml.Tokenizer;
import org.idoox.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.MappingHelper;
import org.ixretia.uddi.client.v3.struct.BusinessEntity;

public class BusinessEntityDeserializer extends StructDeserializer<BusinessEntity> {
    private static final BusinessEntityDeserializer deserializer = new BusinessEntityDeserializer();

    public static BusinessEntityDeserializer getInstance() {
        return deserializer;
    }

    protected BusinessEntity create() {
        return new BusinessEntity();
    }

    public int deserialize(Tokenizer dataTokenizer, Token elementToken, Map mapping, BusinessEntity data,
                           Vector attributes, int code) throws MessageProcessingException {
        data.setBusinessKey(attribute(attributes, "businessKey"));
        return children(dataTokenizer, code, localName -> {
            if (localName.equals("name"))
                data.setName(text(dataTokenizer));
            else if (localName.equals("businessServices"))
                MappingHelper.deserializeAll(dataTokenizer, "businessService", BusinessServiceDeserializer.getInstance(), mapping,
                                             data.getBusinessServices());
            else
                return false;
            return true;
        });
    }
}
