/*
 * Reads a tModelExt element into a TModelExt by running the base tModel deserializer and then this
 * class, which adds tModelKeyV2 and authorizedName. The framework entry point picks a mapping
 * table from the current call context, and hands the element to a registered deserializer for its
 * actual name or parses it here. Parsing puts the start token's attributes, except XML Schema
 * instance ones, into a shared vector. Each level removes the attributes it claims, and the outer
 * level reports any left over. The tokenizer code returned by each level is passed to the next and
 * must finally be Tokenizer.END.
 */
package com.ixretia.uddi.client.ext.serialization;

import com.idoox.wasp.serialization.SerializationHelper;
import com.ixretia.uddi.client.ext.struct.ExtensionMapping;
import com.ixretia.uddi.client.ext.struct.TModelExt;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.idoox.config.Configurable;
import org.idoox.wasp.serialization.DeserializationChain;
import org.idoox.wasp.serialization.DeserializationContext;
import org.idoox.wasp.serialization.XMLDeserializer;
import org.idoox.xml.Attribute;
import org.idoox.xml.Token;
import org.idoox.xml.Tokenizer;
import org.idoox.xml.TokenizerException;
import org.idoox.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.serialization.TModelDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for TModelExt data type. Use the shared instance:<BR><BR>
 *
 * <PRE class="code">
 * TModelExtDeserializer deserializer = TModelExtDeserializer.getInstance();
 * deserializer.deserialize(...);
 * </PRE>
 *
 * @see TModelExt
 */

public class TModelExtDeserializer implements XMLDeserializer, Deserializer
{
    // public static methods
    /**
     * Get the shared instance.
     */
    public static TModelExtDeserializer getInstance()
    {
        return deserializer;
    }

    /**
     * XML deserialization interface.
     * @see org.idoox.wasp.serialization.XMLDeserializer
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map map)
        throws MessageProcessingException
    {
        // A new object per call; the base level sets inherited fields and this class sets
        // tModelKeyV2 and authorizedName.
        TModelExt uddiObject = new TModelExt();

        Vector attributeVector;

        attributeVector = new Vector();
        // XML Schema instance attributes, such as type or nil markers, are excluded so the
        // leftover check never reports them; all others are collected.
        for (int i = 0; i < token.getAttributeCount(); i++)
        {
            Attribute originalAttribute = token.getAttribute(i);
            if (! "http://www.w3.org/2001/XMLSchema-instance".equals(originalAttribute.uri))
            {
                // Each attribute is written into a new Attribute object, and the levels remove
                // entries from this vector rather than from the token.
                Attribute attribute = new Attribute();
                originalAttribute.writeTo(attribute);
                attributeVector.add(attribute);
            }
        }

        try
        {
            // Moves past whitespace to the first significant code inside the element, which seeds
            // the chain of levels.
            int value = SerializationHelper.nextNonWhitespace(dataTokenizer);

            // The base level must run first so it removes its attributes; this level then checks
            // the rest, so only attributes unknown to both levels are reported.
            value = TModelDeserializer.getInstance().deserialize(dataTokenizer, token, map, uddiObject, attributeVector, value);
            value = deserialize(dataTokenizer, token, map, uddiObject, attributeVector, true, value);

            // Any code other than Tokenizer.END after both levels is reported as an unexpected
            // element. That exception is caught by the handlers below and rethrown wrapped.
            if (value != Tokenizer.END)
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
        }
        catch (IOException e)
        {
            throw new MessageProcessingException(e);
        }
        catch (TokenizerException e)
        {
            throw new MessageProcessingException(e);
        }
        catch (Exception e)
        {
            throw new MessageProcessingException(e);
        }

        return uddiObject;
    }

    /**
     * XML deserialization interface.
     * @see org.ixretia.uddi.client.serialization.Deserializer
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map map, TModelExt uddiObject,
        Vector attributeVector, int value) throws MessageProcessingException
    {
        // For callers stacking another level on top: checking is off, so unclaimed attributes
        // remain in the vector for the caller's own claim and check.
        return deserialize(dataTokenizer, token, map, uddiObject, attributeVector, false, value);
    }

    // private implementation
    private int deserialize(Tokenizer dataTokenizer, Token token, Map map, TModelExt uddiObject,
        Vector attributeVector, boolean checkUnusedAttributes, int value) throws MessageProcessingException
    {
        try
        {
            Attribute attribute;

            for (Iterator iter = attributeVector.iterator(); iter.hasNext(); )
            {
                attribute = (Attribute)iter.next();

                // Claims the first unqualified tModelKeyV2 with a non-null value and removes it.
                // Because of the break, a duplicate tModelKeyV2 stays behind and is reported as
                // unexpected when checking is on.
                if (attribute.value != null && attribute.localName.equals("tModelKeyV2") &&
                    (attribute.uri == null || attribute.uri.length() == 0))
                {
                    uddiObject.setTModelKeyV2(StringDeserializer.deserialize(attribute.value));

                    iter.remove();

                    break;
                }
            }

            for (Iterator iter = attributeVector.iterator(); iter.hasNext(); )
            {
                attribute = (Attribute)iter.next();

                // Same claim for authorizedName; a namespaced authorizedName does not match and is
                // left for the leftover check.
                if (attribute.value != null && attribute.localName.equals("authorizedName") &&
                    (attribute.uri == null || attribute.uri.length() == 0))
                {
                    uddiObject.setAuthorizedName(StringDeserializer.deserialize(attribute.value));

                    iter.remove();

                    break;
                }
            }


            // When checkUnusedAttributes is set, anything still in the vector was claimed by no
            // level. All leftovers are listed, comma-separated, in a single error.
            if (checkUnusedAttributes && !attributeVector.isEmpty())
            {
                String attributes = "";

                // Joins leftovers with a comma and space between them and none before the first;
                // for leftovers a, b and c the list reads "a, b, c".
                for (Iterator iter = attributeVector.iterator(); iter.hasNext(); )
                {
                    attribute = (Attribute)iter.next();

                    if (attributes.length() != 0)
                        attributes += ", " + attribute.toString();
                    else
                        attributes += attribute.toString();
                }

                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }

            // Advances the tokenizer into the caller's token object and returns the incoming code
            // unchanged, since this level does not inspect value.
            dataTokenizer.readToken(token);

            return value;
        }
        catch (TokenizerException e)
        {
            throw new MessageProcessingException(e);
        }
        catch (Exception e)
        {
            // All other failures, including the leftover-attribute error, are rewrapped as
            // MessageProcessingException.
            throw new MessageProcessingException(e);
        }
    }

    // implementation of deserializer interface
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class dataClass, DeserializationContext context,
        DeserializationChain next) throws MessageProcessingException
    {
        // Picks "deserializationMapping" from the endpoint context, then lets a present client
        // context replace it even with null. A null map falls back to ExtensionMapping's default
        // table.
        Map map = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) map = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) map = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        if (map == null) map = ExtensionMapping.deserializationMapping;

        try
        {
            // Looks up the pair of the declared tModelExt element name and the current element's
            // name. A registered deserializer handles a match; otherwise this class parses the
            // element.
            if (map.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/api/ext/5.0", "tModelExt"),
                new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
            {
                return ((Deserializer)map.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/api/ext/5.0", "tModelExt"),
                    new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, map);
            }
            else
            {
                return deserialize(dataTokenizer, token, map);
            }
        }
        catch (TokenizerException e)
        {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Same mechanism identifier the serializers in this package return.
     */
    public String getMechanismType()
    {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf)
    {
    }

    // shared instance
    public static final TModelExtDeserializer deserializer;
    /**
     * The shared instance is built once at class initialization and returned by getInstance; the
     * class holds no instance fields.
     */
    static
    {
        deserializer = new TModelExtDeserializer();
    }
}
