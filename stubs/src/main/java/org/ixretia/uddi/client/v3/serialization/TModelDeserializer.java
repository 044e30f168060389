/*
 * Stand-in for the base UDDI client library's v3 tModel deserializer.
 */
package org.ixretia.uddi.client.v3.serialization;

import java.util.Map;
import java.util.Vector;

import org.idoox.xml.Token;
import org.idoox.xml.Tokenizer;
import org.idoox.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.v3.struct.TModel;

public class TModelDeserializer extends StructDeserializer<TModel> {
    private static final TModelDeserializer deserializer = new TModelDeserializer();

    public static TModelDeserializer getInstance() {
        return deserializer;
    }

    protected TModel create() {
        return new TModel();
    }

    public int deserialize(Tokenizer dataTokenizer, Token elementToken, Map mapping, TModel data,
                           Vector attributes, int code) throws MessageProcessingException {
        data.setTModelKey(attribute(attributes, "tModelKey"));
        return children(dataTokenizer, code, localName -> {
            if (!localName.equals("name"))
                return false;
            data.setName(text(dataTokenizer));
            return true;
        });
    }
}
