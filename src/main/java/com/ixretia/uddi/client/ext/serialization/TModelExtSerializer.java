package com.ixretia.uddi.client.ext.serialization;

import com.ixretia.uddi.client.ext.struct.ExtensionMapping;
import com.ixretia.uddi.client.ext.struct.TModelExt;
import com.ixretia.uddi.client.ext.util.Helper;

import java.util.Map;

import org.idoox.config.Configurable;
import org.idoox.wasp.serialization.SerializationChain;
import org.idoox.wasp.serialization.SerializationContext;
import org.idoox.wasp.serialization.XMLSerializer;
import org.idoox.xml.TokenWriter;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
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
     * Returns the shared instance. The class has no instance fields, so one object serves every
     * caller.
     */
    public static TModelExtSerializer getInstance()
    {
        return serializer;
    }

    /**
     * Entry point from the serialization chain. It chooses a mapping, then either hands off to a
     * registered custom serializer or writes the default tModelExt element.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws org.idoox.xmlrpc.MessageCreatingException
    {
        // serialization mapping
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        // The client context is read after the endpoint context, so when both exist the client's
        // mapping replaces the endpoint's. This holds even if the client context has no such
        // entry, which leaves mapping null again.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null)
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        // This is the fallback when neither context supplies a mapping. From here on, mapping is
        // never null.
        if (mapping == null)
            mapping = ExtensionMapping.serializationMapping;

        // custom serialization mapping
        org.ixretia.uddi.client.serialization.SerializationMappingValue value = null;
        // The lookup key is the runtime class name plus the default tModelExt QName. A hit
        // replaces both the serializer and the element name written.
        if ((value = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(data.getClass().getName(), new javax.xml.namespace.QName("http://ixretia.com/uddi/api/ext/5.0", "tModelExt")))) != null) {
            org.ixretia.uddi.client.serialization.Serializer s = value.getSerializer();
            String ns = value.getElement().getNamespaceURI();
            String ln = value.getElement().getLocalPart();

            s.serialize(dataWriter, data, ns, ln, mapping);
        }
        else
            serialize(dataWriter, data, "http://ixretia.com/uddi/api/ext/5.0", "tModelExt", mapping);
    } 

    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws org.idoox.xmlrpc.MessageCreatingException
    {
        TModelExt uddiObject = (TModelExt)data;
        try {
            // All attributes are written before either body. The base tModel attributes come
            // first, then this class's, so every attribute lands on the element just opened and
            // precedes any child content.
            dataWriter.enter(namespace, localName);
 
            // Inheritance
            org.ixretia.uddi.client.v3.serialization.TModelSerializer.getInstance().serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            org.ixretia.uddi.client.v3.serialization.TModelSerializer.getInstance().serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();

        }
        catch(java.io.IOException e) {
            // I/O failures from the writer reach the caller only as MessageCreatingException.
            throw new org.idoox.xmlrpc.MessageCreatingException(e);
        }
    } 

    /**
     * Writes the two extension attributes with an empty namespace. A value for which Helper.isNull
     * holds is left out entirely.
     */
    public void serializeAttribute(TokenWriter dataWriter, TModelExt uddiObject, String namespace, String localName, Map mapping) throws org.idoox.xmlrpc.MessageCreatingException
    {
            String tModelKeyV2 = uddiObject.getTModelKeyV2();
            if(!Helper.isNull(tModelKeyV2)){
                StringSerializer.serializeAttribute(dataWriter, tModelKeyV2, "", "tModelKeyV2");
            }
            String authorizedName = uddiObject.getAuthorizedName();
            if(!Helper.isNull(authorizedName)){
                StringSerializer.serializeAttribute(dataWriter, authorizedName, "", "authorizedName");
            }
    } 

    /**
     * The extension adds no child elements. All body content comes from TModelSerializer.
     */
    public void serializeBody(TokenWriter dataWriter, TModelExt uddiObject, String namespace, String localName, Map mapping) throws org.idoox.xmlrpc.MessageCreatingException, java.io.IOException
    {
    } 

    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws org.idoox.xmlrpc.MessageCreatingException
    {
    }

    public void init(Configurable configurable)
    {}

    public String getMechanismType() 
    {
        return "ixretia:xmlser/1.0";
    }
}
