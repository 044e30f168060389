/*
 * Stand-in for the base UDDI client library's v3 bindingTemplate deserializer.
 */
package org.ixretia.uddi.client.v3.serialization;

import java.util.Map;
import java.util.Vector;

import org.idoox.xml.Token;
import org.idoox.xml.Tokenizer;
import org.idoox.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;

public class BindingTemplateDeserializer extends StructDeserializer<BindingTemplate> {
    private static final BindingTemplateDeserializer deserializer = new BindingTemplateDeserializer();

    public static BindingTemplateDeserializer getInstance() {
        return deserializer;
    }

    protected BindingTemplate create() {
        return new BindingTemplate();
    }

    public int deserialize(Tokenizer dataTokenizer, Token elementToken, Map mapping, BindingTemplate data,
                           Vector attributes, int code) throws MessageProcessingException {
        data.setBindingKey(attribute(attributes, "bindingKey"));
        data.setServiceKey(attribute(attributes, "serviceKey"));
        return children(dataTokenizer, code, localName -> {
            if (!localName.equals("accessPoint"))
                return false;
            data.setAccessPoint(text(dataTokenizer));
            return true;
        });
    }
}
