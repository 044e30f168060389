/*
 * Part of the stand-in for the base UDDI client library: writes and reads a structure held in a
 * v3 slot through a serialization or deserialization mapping.
 */
package org.ixretia.uddi.client.serialization;

import com.idoox.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.idoox.xml.Token;
import org.idoox.xml.TokenWriter;
import org.idoox.xml.Tokenizer;
import org.idoox.xml.TokenizerException;
import org.idoox.xmlrpc.MessageCreatingException;
import org.idoox.xmlrpc.MessageProcessingException;

public class MappingHelper {
    public static final String UDDI_V3 = "urn:uddi-org:api_v3";

    /**
     * Writes the value in the v3 slot: a mapping entry for (runtime class name, slot) gives the
     * serializer and element; without one the plain serializer writes the slot's element.
     */
    public static void serialize(TokenWriter dataWriter, Object data, String slot, Serializer plain, Map mapping)
        throws MessageCreatingException {
        SerializationMappingValue value = (SerializationMappingValue) mapping.get(
            new SerializationMappingKey(data.getClass().getName(), new QName(UDDI_V3, slot)));
        if (value != null)
            value.getSerializer().serialize(dataWriter, data, value.getElement().getNamespaceURI(),
                value.getElement().getLocalPart(), mapping);
        else
            plain.serialize(dataWriter, data, UDDI_V3, slot, mapping);
    }

    /**
     * Reads the element the tokenizer stands on in the v3 slot: a mapping entry for (slot, element
     * read) gives the deserializer; without one only the slot's own element is read, plainly.
     */
    public static Object deserialize(Tokenizer dataTokenizer, String slot, Deserializer plain, Map mapping)
        throws MessageProcessingException, TokenizerException {
        QName read = new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName());
        QName slotName = new QName(UDDI_V3, slot);
        Deserializer deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(slotName, read));
        if (deserializer == null && read.equals(slotName))
            deserializer = plain;
        if (deserializer == null)
            throw new MessageProcessingException("Unexpected input element " + read + " in " + slotName);
        Token token = new Token();
        dataTokenizer.readToken(token);
        return deserializer.deserialize(dataTokenizer, token, mapping);
    }

    /** Reads every child of the current element in the v3 slot, up to the element's end tag. */
    public static void deserializeAll(Tokenizer dataTokenizer, String slot, Deserializer plain, Map mapping, List into)
        throws MessageProcessingException, TokenizerException, IOException {
        int code;
        while ((code = SerializationHelper.nextNonWhitespace(dataTokenizer)) == Tokenizer.START)
            into.add(deserialize(dataTokenizer, slot, plain, mapping));
        if (code != Tokenizer.END)
            throw new MessageProcessingException("Unexpected input in " + new QName(UDDI_V3, slot) + " list");
    }
}
