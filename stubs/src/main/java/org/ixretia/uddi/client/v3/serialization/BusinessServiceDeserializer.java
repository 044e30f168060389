/*
 * Stand-in for the base UDDI client library's v3 businessService deserializer.
 */
package org.ixretia.uddi.client.v3.serialization;

import java.util.Map;
import java.util.Vector;

import org.idoox.xml.Token;
import org.idoox.xml.Tokenizer;
import org.idoox.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.MappingHelper;
import org.ixretia.uddi.client.v3.struct.BusinessService;

public class BusinessServiceDeserializer extends StructDeserializer<BusinessService> {
    private static final BusinessServiceDeserializer deserializer = new BusinessServiceDeserializer();

    public static BusinessServiceDeserializer getInstance() {
        return deserializer;
    }

    protected BusinessService create() {
        return new BusinessService();
    }

    public int deserialize(Tokenizer dataTokenizer, Token elementToken, Map mapping, BusinessService data,
                           Vector attributes, int code) throws MessageProcessingException {
        data.setServiceKey(attribute(attributes, "serviceKey"));
        data.setBusinessKey(attribute(attributes, "businessKey"));
        return children(dataTokenizer, code, localName -> {
            if (localName.equals("name"))
                data.setName(text(dataTokenizer));
            else if (localName.equals("bindingTemplates"))
                MappingHelper.deserializeAll(dataTokenizer, "bindingTemplate", BindingTemplateDeserializer.getInstance(), mapping,
                                             data.getBindingTemplates());
            else
                return false;
            return true;
        });
    }
}
