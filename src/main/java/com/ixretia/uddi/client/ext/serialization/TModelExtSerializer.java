/*
 * Writes a TModelExt as an XML element. The context-aware serialize picks a serialization mapping
 * and either hands the object to a custom serializer registered for its class, or calls the
 * five-argument serialize. That method opens the element, writes the base TModel attributes and
 * then this class's attributes, then the base body and then this class's body, and closes the
 * element. Every attribute write comes before any body write.
 */
package com.ixretia.uddi.client.ext.serialization;

import com.ixretia.uddi.client.ext.struct.ExtensionMapping;
import com.ixretia.uddi.client.ext.struct.TModelExt;
import com.ixretia.uddi.client.ext.util.Helper;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.idoox.config.Configurable;
import org.idoox.wasp.serialization.SerializationChain;
import org.idoox.wasp.serialization.SerializationContext;
import org.idoox.wasp.serialization.XMLSerializer;
import org.idoox.xml.TokenWriter;
import org.idoox.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.serialization.TModelSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * TModelExt XML serializer.<br>
 */
public class TModelExtSerializer implements XMLSerializer, Serializer {

    /** Singleton */
    public static final TModelExtSerializer serializer = new TModelExtSerializer();

    /**
     * Returns the shared instance; the class has no instance fields, so one object can serve every
     * caller.
     */
    public static TModelExtSerializer getInstance()
    {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException
    {
        // serialization mapping
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        // The client context is checked after the endpoint context, so when both exist the client
        // context's entry replaces the endpoint one. The built-in ExtensionMapping is used only
        // when the result is still null.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null)
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        if (mapping == null)
            mapping = ExtensionMapping.serializationMapping;

        // custom serialization mapping
        SerializationMappingValue value = null;
        // The key combines the runtime class name of data with the tModelExt QName. A subclass of
        // TModelExt therefore needs its own mapping entry, or it falls through to the default
        // path.
        if ((value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/api/ext/5.0", "tModelExt")))) != null) {
            Serializer serializer = value.getSerializer();
            // The element namespace and name come from the mapping entry, so a custom serializer
            // may write the object under a different element than tModelExt.
            String namespace = value.getElement().getNamespaceURI();
            String name = value.getElement().getLocalPart();

            serializer.serialize(dataWriter, data, namespace, name, mapping);
        }
        else
            serialize(dataWriter, data, "http://ixretia.com/uddi/api/ext/5.0", "tModelExt", mapping);
    } 

    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException
    {
        TModelExt uddiObject = (TModelExt)data;
        try {
            dataWriter.enter(namespace, localName);
 
            // Inheritance
            TModelSerializer.getInstance().serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            TModelSerializer.getInstance().serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();

        }
        catch(IOException e) {
            // IOException from the token writer is wrapped so callers only deal with
            // MessageCreatingException.
            throw new MessageCreatingException(e);
        }
    } 

    public void serializeAttribute(TokenWriter dataWriter, TModelExt uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException
    {
            String tModelKeyV2 = uddiObject.getTModelKeyV2();
            // Each extension attribute is written only when Helper.isNull says it is not null, so
            // an unset value adds no attribute to the element.
            if(!Helper.isNull(tModelKeyV2)){
                StringSerializer.serializeAttribute(dataWriter, tModelKeyV2, "", "tModelKeyV2");
            }
            String authorizedName = uddiObject.getAuthorizedName();
            if(!Helper.isNull(authorizedName)){
                StringSerializer.serializeAttribute(dataWriter, authorizedName, "", "authorizedName");
            }
    } 

    /**
     * TModelExt adds no child elements, so its body writes nothing after the inherited TModel
     * body.
     */
    public void serializeBody(TokenWriter dataWriter, TModelExt uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException
    {
    } 

    /**
     * No references are collected for this type.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException
    {
    }

    public void init(Configurable configurable)
    {}

    public String getMechanismType() 
    {
        return "ixretia:xmlser/1.0";
    }
}
