/*
 * Turns a businessEntity extension element into a BusinessEntityExt, adding businessKeyV2 and
 * authorizedName to the standard business entity content. The framework entry point takes the
 * deserialization map from the current client or endpoint context, or else from ExtensionMapping.
 * It defers to a deserializer mapped for the element's name if one exists, and otherwise uses the
 * map-based path. That path collects attribute copies, has BusinessEntityDeserializer read the
 * inherited content, then consumes the two extension attributes in strict mode and expects the
 * element to end. The tokenizer and elementToken are shared and advanced in place, so the order of
 * these steps matters.
 */
package com.ixretia.uddi.client.ext.serialization;

import com.idoox.wasp.serialization.SerializationHelper;
import com.ixretia.uddi.client.ext.struct.BusinessEntityExt;
import com.ixretia.uddi.client.ext.struct.ExtensionMapping;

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
import org.ixretia.uddi.client.v3.serialization.BusinessEntityDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class BusinessEntityExtDeserializer implements Deserializer, XMLDeserializer {
    /**
     * Stateless singleton: the class declares no instance fields, so one object is returned to
     * every caller.
     */
    public static final BusinessEntityExtDeserializer deserializer = new BusinessEntityExtDeserializer();

    public static BusinessEntityExtDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Each call creates its own BusinessEntityExt. elementToken has to be the start tag, since its
     * attributes are read before anything advances the tokenizer.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token elementToken,
			      Map deserializationMap) 
    throws MessageProcessingException {
        BusinessEntityExt businessEntityExt = new BusinessEntityExt();
        // List of attribute copies still waiting to be claimed. Entries this class consumes are
        // removed, and leftovers at the strict check raise an error.
        Vector usedAttribute = new Vector();
        // copy all attributes used later
        for (int i = 0; i < elementToken.getAttributeCount(); i++) {
            Attribute attr = elementToken.getAttribute(i);

            // skip 'xsi:...' attributes
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
                // Schema-instance attributes are kept out of the list entirely, so they are never
                // reported as unexpected.
                continue;
            }

            // make copy of attribute
            Attribute copy = new Attribute();
            // The attribute is copied because elementToken is refilled with later tokens, which
            // could change an attribute taken straight from it.
            attr.writeTo(copy);
        
            usedAttribute.add(copy);
        }

        try {
            // tok carries the current token through the steps. It starts at the first
            // non-whitespace token after the start tag, and each step returns the one its
            // successor must look at.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            
            // deserialize parent's attributes
            tok = BusinessEntityDeserializer.getInstance().deserialize(dataTokenizer, elementToken, 
                                                                        deserializationMap, businessEntityExt, 
                                                                        usedAttribute, tok);
            
            
            // deserialize element's attributes
            tok = this.deserialize(dataTokenizer, elementToken, deserializationMap, businessEntityExt, usedAttribute, true, tok);

            // expect the end of the element
            if (tok != Tokenizer.END) {
                // The element still has unconsumed child content when both passes finish without
                // reaching its end. The message reports the tokenizer's current element.
                throw new MessageProcessingException("Unexpected input element {" + 
                                                     dataTokenizer.getNamespace() + "}" +
                                                     dataTokenizer.getLocalName());
            }
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            // Every other exception is wrapped here as well, including the
            // MessageProcessingException raised just above.
            throw new MessageProcessingException(e);
        }

        return businessEntityExt;
    }

    /**
     * Removes businessKeyV2 and authorizedName from usedAttribute on their first match. When
     * checkUnusedAttributes is true, anything left is an error. It returns the incoming token
     * unchanged.
     */
    private int deserialize(Tokenizer dataTokenizer, Token elementToken,
                             Map deserializationMap, BusinessEntityExt businessEntityExt, 
                             Vector usedAttribute, boolean checkUnusedAttributes, int token) 
    throws MessageProcessingException {
        try {
            // ATTRIBUTES

            // attribute businessKey v2
            Iterator iter = usedAttribute.iterator();
            while (iter.hasNext()) {
                Attribute attribute = (Attribute) iter.next();
                if (attribute.value == null) {
                    continue;
                }

                // Only an attribute with no namespace URI is claimed. For example, an unqualified
                // businessKeyV2="k1" is stored, while a namespaced one stays in the list and fails
                // the strict check.
                if (attribute.localName.equals("businessKeyV2")
                    && (attribute.uri == null || attribute.uri.length() == 0)) {


                    businessEntityExt.setBusinessKeyV2(StringDeserializer.deserialize(attribute.value));

                    // Because of the break, a repeated businessKeyV2 is left in the list and
                    // rejected when checkUnusedAttributes is true.
                    iter.remove();
                    break;
                }
            }
        

            // attribute authorizedName
            iter = usedAttribute.iterator();
            // A new iterator restarts the scan, because the businessKeyV2 loop may have broken off
            // early. The first unqualified, non-null authorizedName is taken, and a duplicate
            // stays behind.
            while (iter.hasNext()) {
                Attribute attribute = (Attribute) iter.next();
                if (attribute.value == null) {
                    continue;
                }

                if (attribute.localName.equals("authorizedName")
                    && (attribute.uri == null || attribute.uri.length() == 0)) {


                    businessEntityExt.setAuthorizedName(StringDeserializer.deserialize(attribute.value));

                    iter.remove();
                    break;
                }
            }
        

            // check if there are no unused attributes
            if (checkUnusedAttributes && usedAttribute.size() != 0) {
                // Builds the error text from the leftovers joined by ", ". Two leftovers printing
                // as A and B give "A, B".
                String attributes = "";
                iter = usedAttribute.iterator();

                while (iter.hasNext()) {
                    Attribute attr = (Attribute) iter.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attr.toString();
                    } else {
                        attributes = attributes + attr.toString();
                    }
                }

                throw new MessageProcessingException("Unexpected input attribute(s) " + 
                                                     attributes + " in "  + 
                                                     elementToken.toString());
            }

            // no child elements of its own
            // This refills the shared elementToken with the next token.
            dataTokenizer.readToken(elementToken);

            // The caller's END check therefore tests the token that BusinessEntityDeserializer
            // returned, not the one just read into elementToken.
            return token;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Same attribute pass without the leftover check. It still reads the next token into
     * elementToken, and it leaves unclaimed attributes in the list for other code to handle.
     */
    public int deserialize(Tokenizer dataTokenizer, Token elementToken,
                           Map deserializationMap, BusinessEntityExt businessEntityExt,
                           Vector usedAttribute, int token)
    throws MessageProcessingException {
        return deserialize(dataTokenizer, elementToken, deserializationMap, businessEntityExt, usedAttribute, false, token);
    }

    public Object deserialize(Tokenizer dataTokenizer, Token elementToken, Class classType, 
                              DeserializationContext deserializationContext, 
                              DeserializationChain deserializationChain)
        throws MessageProcessingException {

        Map map = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            map = (Map) serviceEndpointContext.getContextData().get(
                "deserializationMapping");
        }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();

        // The client context's lookup overwrites map even when it finds nothing. For example, an
        // endpoint map with a client context lacking the entry ends as null, which selects
        // ExtensionMapping.
        if (serviceClientContext != null) {
            map = (Map) serviceClientContext.getContextData().get(
                "deserializationMapping");
        }

        if (map == null) {
            map = ExtensionMapping.deserializationMapping;
        }

        try {
            // The key joins the businessEntityExt type name with the element being read, so a
            // registered deserializer for that element name handles it. Otherwise this class reads
            // it with the selected map. classType, the context and the chain are not used.
            if (map.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/api/ext/5.0", "businessEntityExt"),
                                                              new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                Deserializer deserializer = (Deserializer) map.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/api/ext/5.0", "businessEntityExt"),
                                                                                                 new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                return deserializer.deserialize(dataTokenizer, elementToken, map);
            } else {
                return deserialize(dataTokenizer, elementToken, map);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * No configuration is read.
     */
    public void init(Configurable config) {
        
    }

    public String getMechanismType()
    {
        // Mechanism string reported to the serialization framework.
        return "ixretia:xmlser/1.0";
    }
}
