/*
 * Part of the stand-in for the base UDDI client library: writes and reads the v3 inquiry messages
 * used. Each item is written and read through the mapping in its v3 slot.
 */
package org.ixretia.uddi.client.v3.serialization;

import com.ixretia.wasp.soap.util.SAAJUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.idoox.xml.Token;
import org.idoox.xml.TokenWriter;
import org.idoox.xml.Tokenizer;
import org.idoox.xmlrpc.MessageCreatingException;
import org.idoox.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.MappingHelper;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.BusinessDetail;
import org.ixretia.uddi.client.v3.struct.GetBusinessDetail;
import org.ixretia.uddi.client.v3.struct.GetTModelDetail;
import org.ixretia.uddi.client.v3.struct.ListMessage;
import org.ixretia.uddi.client.v3.struct.TModelDetail;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ListMessageSerializer implements Serializer, Deserializer {
    private static final List<ListMessageSerializer> MESSAGES = List.of(
        new ListMessageSerializer(GetBusinessDetail.class, GetBusinessDetail::new, "get_businessDetail", "businessKey",
            StringSerializer.getInstance(), StringDeserializer.getInstance()),
        new ListMessageSerializer(BusinessDetail.class, BusinessDetail::new, "businessDetail", "businessEntity",
            BusinessEntitySerializer.getInstance(), BusinessEntityDeserializer.getInstance()),
        new ListMessageSerializer(GetTModelDetail.class, GetTModelDetail::new, "get_tModelDetail", "tModelKey",
            StringSerializer.getInstance(), StringDeserializer.getInstance()),
        new ListMessageSerializer(TModelDetail.class, TModelDetail::new, "tModelDetail", "tModel",
            TModelSerializer.getInstance(), TModelDeserializer.getInstance()));

    private final Class messageClass;
    private final Supplier<ListMessage> factory;
    private final String element;
    private final String slot;
    private final Serializer itemSerializer;
    private final Deserializer itemDeserializer;

    private ListMessageSerializer(Class messageClass, Supplier<ListMessage> factory, String element, String slot,
                                  Serializer itemSerializer, Deserializer itemDeserializer) {
        this.messageClass = messageClass;
        this.factory = factory;
        this.element = element;
        this.slot = slot;
        this.itemSerializer = itemSerializer;
        this.itemDeserializer = itemDeserializer;
    }

    /** The serializer of the message class, or of the message element's local name. */
    public static ListMessageSerializer find(Object classOrElement) throws MessageProcessingException {
        for (ListMessageSerializer message : MESSAGES)
            if (message.messageClass.equals(classOrElement) || message.element.equals(classOrElement))
                return message;
        throw new MessageProcessingException("No v3 inquiry message " + classOrElement);
    }

    public Class getMessageClass() {
        return messageClass;
    }

    public void serialize(TokenWriter dataWriter, Object data, String namespace, String name, Map mapping)
        throws MessageCreatingException {
        try {
            dataWriter.enter(namespace, name);
            for (Object item : ((ListMessage) data).getItems())
                MappingHelper.serialize(dataWriter, item, slot, itemSerializer, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    public Object deserialize(Tokenizer dataTokenizer, Token elementToken, Map mapping) throws MessageProcessingException {
        ListMessage message = factory.get();
        try {
            MappingHelper.deserializeAll(dataTokenizer, slot, itemDeserializer, mapping, message.getItems());
        } catch (MessageProcessingException e) {
            throw e;
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        return message;
    }

    /** The message as a DOM document, its element in urn:uddi-org:api_v3. */
    public Document toDocument(Object data, Map mapping) throws Exception {
        StringWriter xml = new StringWriter();
        TokenWriter writer = new TokenWriter(xml);
        serialize(writer, data, MappingHelper.UDDI_V3, element, mapping);
        writer.flush();
        return SAAJUtils.toDocument(xml.toString());
    }

    /** Reads the message element, which must be this serializer's. */
    public Object fromElement(Element message, Map mapping) throws Exception {
        if (!element.equals(message.getLocalName()) || !MappingHelper.UDDI_V3.equals(message.getNamespaceURI()))
            throw new MessageProcessingException("Unexpected input element {" + message.getNamespaceURI() + "}"
                + message.getLocalName() + ", expected " + element);
        Tokenizer tokenizer = SAAJUtils.toTokenizer(message);
        Token token = new Token();
        tokenizer.readToken(token);
        return deserialize(tokenizer, token, mapping);
    }
}
