/*
 * Writes a BindingTemplateExt as an XML element, by default bindingTemplateExt in the ext
 * namespace. The framework entry point selects a serialization map from the current endpoint or
 * client context, falling back to ExtensionMapping, and lets a serializer registered for the
 * object's runtime class take over. Otherwise the element is written here.
 * BindingTemplateSerializer and this class split the work, each writing its own attributes and
 * body, and the two extension attributes go out unqualified, in the form the matching deserializer
 * accepts.
 */
package com.ixretia.uddi.client.ext.serialization;

import com.ixretia.uddi.client.ext.struct.BindingTemplateExt;
import com.ixretia.uddi.client.ext.struct.ExtensionMapping;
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
import org.ixretia.uddi.client.v3.serialization.BindingTemplateSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class BindingTemplateExtSerializer implements Serializer, XMLSerializer {
    /**
     * Single shared instance with no instance fields.
     */
    public static final BindingTemplateExtSerializer serializer = new BindingTemplateExtSerializer();

    public static BindingTemplateExtSerializer getInstance()
    {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object obj,
                          SerializationContext serializationContext,
                          SerializationChain serializationChain)
        throws MessageCreatingException {
        Map map = null;
		
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			map = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
		}
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		// As on the read side, a client context overrides the endpoint's map even when it has no
		// entry. That leaves null, and the static mapping is then used.
		if (serviceClientContext != null) {
			map = (Map) serviceClientContext.getContextData().get("serializationMapping");
		}
		
		if (map == null) {
			map = ExtensionMapping.serializationMapping;
		}			
		SerializationMappingValue value = null;
		
		// The key is the runtime class name plus the bindingTemplateExt element name, so obj must
		// not be null. A hit supplies both the serializer and the element name to write under.
		if ((value = (SerializationMappingValue) map.get(new SerializationMappingKey(obj.getClass().getName(), new QName("http://ixretia.com/uddi/api/ext/5.0",
																														 "bindingTemplateExt")))) != null) {
			Serializer serializer = value.getSerializer();
			String namespace = value.getElement().getNamespaceURI();
			String name = value.getElement().getLocalPart();
			serializer.serialize(dataWriter, obj, namespace, name, map);
		} else {
            // Without a mapping, the default ext namespace and the bindingTemplateExt element name
            // are used.
            serialize(dataWriter, obj, "http://ixretia.com/uddi/api/ext/5.0", "bindingTemplateExt", map);
        }
    }
	
	public void serialize(TokenWriter dataWriter, Object obj, String namespace, String name, Map map)
	    throws MessageCreatingException {		
		BindingTemplateExt uddiObject = (BindingTemplateExt) obj;
	
		try {
			// Both attribute passes run before either body pass, so every attribute is written
			// while the start tag is still open, ahead of any child content.
			dataWriter.enter(namespace, name);
			BindingTemplateSerializer.getInstance().serializeAttribute(dataWriter, uddiObject, namespace, name, map);
            this.serializeAttribute(dataWriter, uddiObject, namespace, name, map);
			BindingTemplateSerializer.getInstance().serializeBody(dataWriter, uddiObject, namespace, name, map);
            this.serializeBody(dataWriter, uddiObject, namespace, name, map);
            dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
    }

    public void serializeAttribute(TokenWriter dataWriter, BindingTemplateExt uddiObject, String namespace, String localName, Map map) throws MessageCreatingException {
        // Attribute bindingKeyV2
        String bindingKeyV2 = uddiObject.getBindingKeyV2();
        // A value that Helper.isNull reports as absent writes no attribute. The empty namespace
        // keeps the attribute unqualified, which is the only form the deserializer matches.
        if (!Helper.isNull(bindingKeyV2))
            StringSerializer.serializeAttribute(dataWriter, bindingKeyV2, "", "bindingKeyV2");

        // Attribute authorizedName
        String authorizedName = uddiObject.getAuthorizedName();
        if (!Helper.isNull(authorizedName))
            StringSerializer.serializeAttribute(dataWriter, authorizedName, "", "authorizedName");
    }

    /**
     * Writes nothing, since the extension adds no child elements; the deserializer likewise reads
     * none.
     */
    public void serializeBody(TokenWriter dataWriter, BindingTemplateExt uddiObject, String namespace, String localName, Map map) throws MessageCreatingException, IOException {
    }
    
    public void grabReferences(Object obj, SerializationContext serializationContext, 
                               SerializationChain serializationChain) 
        throws MessageCreatingException {
        
    }
    
    public void init(Configurable config) {
        
    }

    public String getMechanismType()
    {
        return "ixretia:xmlser/1.0";
    }
}
