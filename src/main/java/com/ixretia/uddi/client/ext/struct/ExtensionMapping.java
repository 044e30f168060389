/*
 * Builds two static lookup tables that let the client's XML serialization handle four extended
 * UDDI structures: business entity, binding template, tModel and business service. The
 * serialization table is keyed by a Java class name plus the standard UDDI v3 element name. Each
 * of its entries yields a serializer singleton and the extension element name it writes. The
 * deserialization table is keyed by the standard element name plus the extension element name and
 * yields the matching deserializer singleton. Both maps are filled by the static initializer when
 * the class is first loaded. They can then be passed as the Map argument of methods such as
 * TModelExt.toXML(TokenWriter, Map) and TModelExt.fromXML(Tokenizer, Map).
 */
package com.ixretia.uddi.client.ext.struct;

import com.ixretia.uddi.client.ext.serialization.BindingTemplateExtDeserializer;
import com.ixretia.uddi.client.ext.serialization.BindingTemplateExtSerializer;
import com.ixretia.uddi.client.ext.serialization.BusinessEntityExtDeserializer;
import com.ixretia.uddi.client.ext.serialization.BusinessEntityExtSerializer;
import com.ixretia.uddi.client.ext.serialization.BusinessServiceExtDeserializer;
import com.ixretia.uddi.client.ext.serialization.BusinessServiceExtSerializer;
import com.ixretia.uddi.client.ext.serialization.TModelExtDeserializer;
import com.ixretia.uddi.client.ext.serialization.TModelExtSerializer;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;

/**
 * Holds only static state, so nothing needs to be instantiated; touching either field triggers
 * class loading, which runs the initializer below first.
 */
public class ExtensionMapping {
    /**
     * Maps SerializationMappingKey(class name, standard v3 QName) to
     * SerializationMappingValue(serializer, extension QName); the raw type means entries are not
     * checked at compile time, and a get with a key that matches nothing returns null.
     */
    public static final Map serializationMapping = new HashMap();
    /**
     * Maps DeserializationMappingKey(standard v3 QName, extension QName) to a deserializer; a
     * lookup needs both names, so a plain tModel element with no extension name pairs with nothing
     * here.
     */
    public static final Map deserializationMapping = new HashMap();

    static {
        // The JVM runs this block once, under class-initialization locking, before any other
        // thread can see the maps. Worked trace: writing a BusinessEntityExt where a
        // businessEntity element belongs finds this key and gets BusinessEntityExtSerializer,
        // which writes a businessEntityExt element in the extension namespace.
        serializationMapping.put(new SerializationMappingKey("com.ixretia.uddi.client.ext.struct.BusinessEntityExt", new QName("urn:uddi-org:api_v3", "businessEntity")),
                new SerializationMappingValue(BusinessEntityExtSerializer.getInstance(), new QName("http://ixretia.com/uddi/api/ext/5.0", "businessEntityExt")));
        // This is the inverse of the entry above: reading a businessEntity position that carries
        // the businessEntityExt name resolves to BusinessEntityExtDeserializer, so the two entries
        // must keep their QNames in step.
        deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessEntity"), new QName("http://ixretia.com/uddi/api/ext/5.0", "businessEntityExt")),
                BusinessEntityExtDeserializer.getInstance());
        // The binding template pair uses the same pattern: its class name and its bindingTemplate
        // element map to the serializer, and that element name together with bindingTemplateExt
        // maps to the deserializer.
        serializationMapping.put(new SerializationMappingKey("com.ixretia.uddi.client.ext.struct.BindingTemplateExt", new QName("urn:uddi-org:api_v3", "bindingTemplate")),
                new SerializationMappingValue(BindingTemplateExtSerializer.getInstance(), new QName("http://ixretia.com/uddi/api/ext/5.0", "bindingTemplateExt")));
        deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingTemplate"), new QName("http://ixretia.com/uddi/api/ext/5.0", "bindingTemplateExt")),
                BindingTemplateExtDeserializer.getInstance());
        // TModelExt.toXML uses this same TModelExtSerializer singleton and tModelExt name, so
        // output through this table matches a direct toXML call on that class.
        serializationMapping.put(new SerializationMappingKey("com.ixretia.uddi.client.ext.struct.TModelExt", new QName("urn:uddi-org:api_v3", "tModel")),
                new SerializationMappingValue(TModelExtSerializer.getInstance(), new QName("http://ixretia.com/uddi/api/ext/5.0", "tModelExt")));
        deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModel"), new QName("http://ixretia.com/uddi/api/ext/5.0", "tModelExt")),
                TModelExtDeserializer.getInstance());
        // The business service pair completes the four structure types. The same business service
        // key is registered again further down, where put replaces the earlier value for any equal
        // key.
        serializationMapping.put(new SerializationMappingKey("com.ixretia.uddi.client.ext.struct.BusinessServiceExt", new QName("urn:uddi-org:api_v3", "businessService")),
                new SerializationMappingValue(BusinessServiceExtSerializer.getInstance(), new QName("http://ixretia.com/uddi/api/ext/5.0", "businessServiceExt")));
        deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessService"), new QName("http://ixretia.com/uddi/api/ext/5.0", "businessServiceExt")),
                BusinessServiceExtDeserializer.getInstance());
        serializationMapping.put(new SerializationMappingKey("com.ixretia.uddi.client.ext.struct.BusinessEntityExt", new QName("urn:uddi-org:api_v3", "businessEntity")),
                new SerializationMappingValue(BusinessEntityExtSerializer.getInstance(), new QName("http://ixretia.com/uddi/api/ext/5.0", "businessEntityExt")));
        deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessEntity"), new QName("http://ixretia.com/uddi/api/ext/5.0", "businessEntityExt")),
                BusinessEntityExtDeserializer.getInstance());
        serializationMapping.put(new SerializationMappingKey("com.ixretia.uddi.client.ext.struct.BindingTemplateExt", new QName("urn:uddi-org:api_v3", "bindingTemplate")),
                new SerializationMappingValue(BindingTemplateExtSerializer.getInstance(), new QName("http://ixretia.com/uddi/api/ext/5.0", "bindingTemplateExt")));
        deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingTemplate"), new QName("http://ixretia.com/uddi/api/ext/5.0", "bindingTemplateExt")),
                BindingTemplateExtDeserializer.getInstance());
        serializationMapping.put(new SerializationMappingKey("com.ixretia.uddi.client.ext.struct.TModelExt", new QName("urn:uddi-org:api_v3", "tModel")),
                new SerializationMappingValue(TModelExtSerializer.getInstance(), new QName("http://ixretia.com/uddi/api/ext/5.0", "tModelExt")));
        deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModel"), new QName("http://ixretia.com/uddi/api/ext/5.0", "tModelExt")),
                TModelExtDeserializer.getInstance());
        serializationMapping.put(new SerializationMappingKey("com.ixretia.uddi.client.ext.struct.BusinessServiceExt", new QName("urn:uddi-org:api_v3", "businessService")),
                new SerializationMappingValue(BusinessServiceExtSerializer.getInstance(), new QName("http://ixretia.com/uddi/api/ext/5.0", "businessServiceExt")));
        deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessService"), new QName("http://ixretia.com/uddi/api/ext/5.0", "businessServiceExt")),
                BusinessServiceExtDeserializer.getInstance());
        serializationMapping.put(new SerializationMappingKey("com.ixretia.uddi.client.ext.struct.BusinessEntityExt", new QName("urn:uddi-org:api_v3", "businessEntity")),
                new SerializationMappingValue(BusinessEntityExtSerializer.getInstance(), new QName("http://ixretia.com/uddi/api/ext/5.0", "businessEntityExt")));
        deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessEntity"), new QName("http://ixretia.com/uddi/api/ext/5.0", "businessEntityExt")),
                BusinessEntityExtDeserializer.getInstance());
        serializationMapping.put(new SerializationMappingKey("com.ixretia.uddi.client.ext.struct.BindingTemplateExt", new QName("urn:uddi-org:api_v3", "bindingTemplate")),
                new SerializationMappingValue(BindingTemplateExtSerializer.getInstance(), new QName("http://ixretia.com/uddi/api/ext/5.0", "bindingTemplateExt")));
        deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingTemplate"), new QName("http://ixretia.com/uddi/api/ext/5.0", "bindingTemplateExt")),
                BindingTemplateExtDeserializer.getInstance());
        serializationMapping.put(new SerializationMappingKey("com.ixretia.uddi.client.ext.struct.TModelExt", new QName("urn:uddi-org:api_v3", "tModel")),
                new SerializationMappingValue(TModelExtSerializer.getInstance(), new QName("http://ixretia.com/uddi/api/ext/5.0", "tModelExt")));
        deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModel"), new QName("http://ixretia.com/uddi/api/ext/5.0", "tModelExt")),
                TModelExtDeserializer.getInstance());
        serializationMapping.put(new SerializationMappingKey("com.ixretia.uddi.client.ext.struct.BusinessServiceExt", new QName("urn:uddi-org:api_v3", "businessService")),
                new SerializationMappingValue(BusinessServiceExtSerializer.getInstance(), new QName("http://ixretia.com/uddi/api/ext/5.0", "businessServiceExt")));
        deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessService"), new QName("http://ixretia.com/uddi/api/ext/5.0", "businessServiceExt")),
                BusinessServiceExtDeserializer.getInstance());
    }
}
