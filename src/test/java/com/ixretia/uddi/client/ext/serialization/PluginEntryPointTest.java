/*
 * Drives each ext serializer and deserializer through the framework's plug-in signature and shows
 * where each one takes its mapping from. A mapping entry is put in the thread's Current contexts,
 * with a marker handler that either writes an empty renamed element or returns "handed", so the
 * output shows which map was consulted. Each sample is tried with no context, with an endpoint
 * context alone, with an empty client context over the endpoint one, and with a client map over an
 * empty endpoint map. Contexts are cleared after every sample and every test so that nothing leaks
 * between them.
 */
package com.ixretia.uddi.client.ext.serialization;

import static org.junit.Assert.assertEquals;

import com.idoox.wasp.serialization.SerializationHelper;
import com.ixretia.uddi.client.ext.struct.ExtStructTest;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.idoox.wasp.serialization.XMLDeserializer;
import org.idoox.wasp.serialization.XMLSerializer;
import org.idoox.xml.Token;
import org.idoox.xml.TokenWriter;
import org.idoox.xml.Tokenizer;
import org.idoox.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;
import org.junit.After;
import org.junit.Test;

/**
 * The ext serializers and deserializers called as the SOAP framework calls its plug-ins: the
 * mapping comes from the current client context, else the endpoint context, else ExtensionMapping.
 */
public class PluginEntryPointTest {
    /**
     * Both arrays follow the order of ExtStructTest.samples(): business entity, business service,
     * binding template, tModel. Index i pairs a sample with its plug-in.
     */
    static final XMLSerializer[] SERIALIZERS = {BusinessEntityExtSerializer.getInstance(), BusinessServiceExtSerializer.getInstance(),
                                                BindingTemplateExtSerializer.getInstance(), TModelExtSerializer.getInstance()};
    static final XMLDeserializer[] DESERIALIZERS = {BusinessEntityExtDeserializer.getInstance(), BusinessServiceExtDeserializer.getInstance(),
                                                    BindingTemplateExtDeserializer.getInstance(), TModelExtDeserializer.getInstance()};

    @After
    public void clearContexts() {
        Current.setServiceEndpointContext(null);
        Current.setServiceClientContext(null);
    }

    static String write(XMLSerializer serializer, Object data) throws Exception {
        StringWriter out = new StringWriter();
        TokenWriter writer = new TokenWriter(out);
        // Null namespace and name leave the serializer to choose its own element, so with no
        // context its output must equal toXML().
        serializer.serialize(writer, data, null, null);
        writer.flush();
        return out.toString();
    }

    static Object read(XMLDeserializer deserializer, String xml) throws Exception {
        Tokenizer tokenizer = new Tokenizer(new StringReader(xml));
        // The tokenizer is moved onto the first start tag and that token is read here, as the
        // framework does before calling a deserializer.
        SerializationHelper.nextNonWhitespace(tokenizer);
        Token token = new Token();
        tokenizer.readToken(token);
        return deserializer.deserialize(tokenizer, token, null, null, null);
    }

    /** Sets an endpoint context, and a client context where clientData is not null, holding the maps under that key. */
    static void contexts(String key, Map endpointData, Map clientData) {
        // The key is the name under which the plug-ins look the map up in the context data.
        ServiceEndpointContext endpoint = new ServiceEndpointContext();
        endpoint.getContextData().put(key, endpointData);
        Current.setServiceEndpointContext(endpoint);
        // A client context is set only when client data is given, which lets the endpoint-only
        // case be tested.
        if (clientData != null) {
            ServiceClientContext client = new ServiceClientContext();
            client.getContextData().put(key, clientData);
            Current.setServiceClientContext(client);
        }
    }

    @Test
    public void serializersTakeTheContextMappingAndHandOffToAnEntry() throws Exception {
        // The marker writes an empty element at the name it is handed. Renamed output therefore
        // proves that the mapping entry, and the QName in its value, were used.
        Serializer marker = (writer, data, namespace, name, mapping) -> {
            try {
                writer.enter(namespace, name);
                writer.leave();
            } catch (IOException e) {
                throw new MessageCreatingException(e);
            }
        };
        Object[] samples = ExtStructTest.samples();
        for (int i = 0; i < samples.length; i++) {
            String plain = (String) ExtStructTest.call(samples[i], "toXML", null, null);
            Map renaming = new HashMap();
            // The entry is keyed by the sample's class name and its ext element QName, and its
            // value pairs the marker with urn:test renamed.
            renaming.put(new SerializationMappingKey(samples[i].getClass().getName(), new QName(ExtStructTest.EXT, ExtStructTest.element(samples[i]))),
                         new SerializationMappingValue(marker, new QName("urn:test", "renamed")));
            // With no context at all, the output equals the plain toXML output.
            assertEquals(plain, write(SERIALIZERS[i], samples[i]));
            contexts("serializationMapping", renaming, null);
            // With only an endpoint context holding the renaming, the endpoint map is used.
            assertEquals("<renamed xmlns=\"urn:test\"></renamed>", write(SERIALIZERS[i], samples[i]));
            contexts("serializationMapping", renaming, new HashMap());
            // An empty client map overrides the endpoint's renaming, so a present client context
            // wins even when it has no entries.
            assertEquals(plain, write(SERIALIZERS[i], samples[i]));
            contexts("serializationMapping", new HashMap(), renaming);
            // A client renaming wins over an empty endpoint map.
            assertEquals("<renamed xmlns=\"urn:test\"></renamed>", write(SERIALIZERS[i], samples[i]));
            clearContexts();
        }
    }

    @Test
    public void deserializersTakeTheContextMappingAndHandOffToAnEntry() throws Exception {
        // The deserializing marker ignores its input and returns a constant, so "handed" shows
        // that the context entry was chosen.
        Deserializer marker = (tokenizer, token, mapping) -> "handed";
        Object[] samples = ExtStructTest.samples();
        for (int i = 0; i < samples.length; i++) {
            String xml = (String) ExtStructTest.call(samples[i], "toXML", null, null);
            QName element = new QName(ExtStructTest.EXT, ExtStructTest.element(samples[i]));
            Map handing = new HashMap();
            handing.put(new DeserializationMappingKey(element, element), marker);
            assertEquals(samples[i], read(DESERIALIZERS[i], xml));
            contexts("deserializationMapping", handing, null);
            assertEquals("handed", read(DESERIALIZERS[i], xml));
            contexts("deserializationMapping", handing, new HashMap());
            // The empty client map again shadows the endpoint entry, and the element is read back
            // into an object equal to the sample.
            assertEquals(samples[i], read(DESERIALIZERS[i], xml));
            contexts("deserializationMapping", new HashMap(), handing);
            assertEquals("handed", read(DESERIALIZERS[i], xml));
            clearContexts();
        }
    }
}
