/*
 * Writes a BusinessServiceExt as one XML element built from two levels: the base business-service
 * serializer and this class, which adds serviceKeyV2 and authorizedName. The framework entry point
 * picks a mapping table from the current call context and looks up a registered serializer and
 * element name for the object's runtime class. With no entry, it writes the default element under
 * the extension namespace itself. Element writing opens the element, writes base then extension
 * attributes, then base then extension bodies, and closes it. getInstance returns one instance
 * made in the static initializer.
 */
package com.ixretia.uddi.client.ext.serialization;

import com.ixretia.uddi.client.ext.struct.BusinessServiceExt;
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
import org.ixretia.uddi.client.v3.serialization.BusinessServiceSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for BusinessServiceExt data type. Use the shared instance.<BR><BR>
 *
 * <PRE class="code">
 * BusinessServiceExtSerializer serializer = BusinessServiceExtSerializer.getInstance();
 * serializer.serialize(...);
 * </PRE>
 *
 * @see BusinessServiceExt
 */

public class BusinessServiceExtSerializer implements XMLSerializer, Serializer
{
    // public static methods
    /**
     * Get the shared instance.
     */
    public static BusinessServiceExtSerializer getInstance()
    {
        return serializer;
    }

    /**
     * XML serialization interface.
     * @see org.idoox.wasp.serialization.XMLSerializer
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
        throws MessageCreatingException
    {
        // The client context is consulted after the endpoint context, so a present client
        // context's "serializationMapping" entry wins even if it is null. A null map ends up as
        // ExtensionMapping's default table.
        Map map = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) map = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) map = (Map)serviceClientContext.getContextData().get("serializationMapping");
        if (map == null) map = ExtensionMapping.serializationMapping;
        SerializationMappingValue value = null;
        // The lookup key is the runtime class name of data plus the default element name. A hit
        // delegates to the registered serializer with the registered element's namespace and local
        // name.
        if ((value = (SerializationMappingValue)map.get(new SerializationMappingKey(data.getClass().getName(),
            new QName("http://ixretia.com/uddi/api/ext/5.0", "businessServiceExt")))) != null)
        {
            Serializer serializer = value.getSerializer();
            String namespace = value.getElement().getNamespaceURI();
            String name = value.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespace, name, map);
        }
        else
        {
            serialize(dataWriter, data, "http://ixretia.com/uddi/api/ext/5.0",
                "businessServiceExt", map);
        }
    }

    /**
     * XML Serialization interface.
     * @see org.ixretia.uddi.client.serialization.Serializer
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String name, Map map)
        throws MessageCreatingException
    {
        // data must be a BusinessServiceExt; anything else throws ClassCastException before any
        // output.
        BusinessServiceExt uddiObject = (BusinessServiceExt)data;

        try
        {
            dataWriter.enter(namespace, name);

            // All attributes from both levels come before any body content, because XML attributes
            // sit on the start tag opened above; swapping a body call ahead of an attribute call
            // would break that order.
            BusinessServiceSerializer.getInstance().serializeAttribute(dataWriter, uddiObject, namespace, name, map);
            serializeAttribute(dataWriter, uddiObject, namespace, name, map);
            BusinessServiceSerializer.getInstance().serializeBody(dataWriter, uddiObject, namespace, name, map);
            serializeBody(dataWriter, uddiObject, namespace, name, map);

            // Closes the element; any IOException raised earlier skips this and surfaces as a
            // MessageCreatingException.
            dataWriter.leave();
        }
        catch (IOException e)
        {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Writes the two extension attributes unqualified, with an empty namespace. Each is omitted
     * when Helper.isNull reports its value.
     */
    public void serializeAttribute(TokenWriter dataWriter, BusinessServiceExt uddiObject, String namespace, String name, Map map)
        throws MessageCreatingException
    {
        String value;

        value = uddiObject.getServiceKeyV2();
        if (!Helper.isNull(value))
            StringSerializer.serializeAttribute(dataWriter, value, "", "serviceKeyV2");

        value = uddiObject.getAuthorizedName();
        if (!Helper.isNull(value))
            StringSerializer.serializeAttribute(dataWriter, value, "", "authorizedName");
    }

    /**
     * The extension contributes no child content; the call after the base body keeps both levels
     * on the same steps.
     */
    public void serializeBody(TokenWriter dataWriter, BusinessServiceExt uddiObject, String namespace, String name, Map map)
        throws MessageCreatingException, IOException
    {
    }

    // implementation of XMLSerializer interface
    public void grabReferences(Object data, SerializationContext context, SerializationChain next)
        throws MessageCreatingException
    {
    }

    public void init(Configurable conf)
    {
    }

    /**
     * Returns the constant mechanism identifier, matching the one returned by the deserializers in
     * this package.
     */
    public String getMechanismType()
    {
        return "ixretia:xmlser/1.0";
    }

    // shared instance
    public static final BusinessServiceExtSerializer serializer;
    /**
     * Builds the shared instance at class initialization; there are no instance fields, so it
     * keeps no state between calls.
     */
    static
    {
        serializer = new BusinessServiceExtSerializer();
    }
}
