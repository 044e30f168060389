/*
 * Turns a businessEntity extension element back into a BusinessEntityExt, adding businessKeyV2 and
 * authorizedName to the standard business entity content. The framework entry point picks a
 * deserialization map from the current endpoint or client context, falling back to
 * ExtensionMapping, and passes the element to a mapped deserializer when the map has one for its
 * name. Otherwise the map-based deserialize makes a working list of the element's attributes, lets
 * BindingTemplateDeserializer handle the inherited part, then claims the two extension attributes
 * and rejects any left over. Because the tokenizer and elementToken are shared by every step and
 * advanced in place, the steps only work in this order.
 */
package com.ixretia.uddi.client.ext.serialization;

import com.idoox.wasp.serialization.SerializationHelper;
import com.ixretia.uddi.client.ext.struct.BindingTemplateExt;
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
import org.ixretia.uddi.client.v3.serialization.BindingTemplateDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class BindingTemplateExtDeserializer implements Deserializer, XMLDeserializer {
    /**
     * One shared instance serves every caller; the class has no instance fields, so nothing
     * carries over between calls.
     */
    public static final BindingTemplateExtDeserializer deserializer = new BindingTemplateExtDeserializer();

    public static BindingTemplateExtDeserializer getInstance() {
        return deserializer;
    }

    /**
     * A new BindingTemplateExt is built on each call. elementToken must still hold the element's
     * start tag, because its attributes are copied before the tokenizer moves on.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token elementToken,
			      Map deserializationMap) 
    throws MessageProcessingException {
        BindingTemplateExt bindingTemplateExt = new BindingTemplateExt();
        // Working list of attribute copies. This class removes each attribute it consumes, and
        // anything still in the list after the strict pass is reported as unexpected.
        Vector usedAttribute = new Vector();
        // copy all attributes used later
        for (int i = 0; i < elementToken.getAttributeCount(); i++) {
            Attribute attr = elementToken.getAttribute(i);

            // skip 'xsi:...' attributes
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
                // Schema-instance attributes never enter the list, so they can never trigger the
                // unexpected-attribute error.
                continue;
            }

            // make copy of attribute
            Attribute copy = new Attribute();
            // A copy is stored rather than the attribute itself, because elementToken is later
            // refilled with the next token and could alter what it returned.
            attr.writeTo(copy);
        
            usedAttribute.add(copy);
        }

        try {
            // tok is threaded through both deserializer steps. Each step returns the token the
            // next step has to examine, so it starts as the first non-whitespace token after the
            // start tag.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            
            // deserialize parent's attributes
            tok = BindingTemplateDeserializer.getInstance().deserialize(dataTokenizer, elementToken, 
                                                                        deserializationMap, bindingTemplateExt, 
                                                                        usedAttribute, tok);
            
            
            // deserialize element's attributes
            tok = this.deserialize(dataTokenizer, elementToken, deserializationMap, bindingTemplateExt, usedAttribute, true, tok);

            // expect the end of the element
            if (tok != Tokenizer.END) {
                // Reached when the token left after both passes is not the element's end. That
                // means child content remained that neither deserializer consumed, and the message
                // names the tokenizer's current element.
                throw new MessageProcessingException("Unexpected input element {" + 
                                                     dataTokenizer.getNamespace() + "}" +
                                                     dataTokenizer.getLocalName());
            }
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            // Any other failure is wrapped in a new MessageProcessingException, and so is the one
            // thrown just above for a stray element.
            throw new MessageProcessingException(e);
        }

        return bindingTemplateExt;
    }

    /**
     * Removes bindingKeyV2 and authorizedName from usedAttribute on their first match. When
     * checkUnusedAttributes is true, any attribute still in the list is an error. It returns the
     * token it was given, not the one read at the end.
     */
    private int deserialize(Tokenizer dataTokenizer, Token elementToken,
                             Map deserializationMap, BindingTemplateExt bindingTemplateExt, 
                             Vector usedAttribute, boolean checkUnusedAttributes, int token) 
    throws MessageProcessingException {
        try {
            // ATTRIBUTES

            // attribute bindingKey v2
            Iterator iter = usedAttribute.iterator();
            while (iter.hasNext()) {
                Attribute attribute = (Attribute) iter.next();
                // A null-valued attribute is skipped and stays in the list, so it fails the
                // leftover check when checkUnusedAttributes is true.
                if (attribute.value == null) {
                    continue;
                }

                // Only an attribute with no namespace matches. A namespaced bindingKeyV2 stays in
                // the list and is reported in strict mode. For example, a plain bindingKeyV2="k1"
                // is taken, while one carrying a namespace URI is left.
                if (attribute.localName.equals("bindingKeyV2")
                    && (attribute.uri == null || attribute.uri.length() == 0)) {


                    bindingTemplateExt.setBindingKeyV2(StringDeserializer.deserialize(attribute.value));

                    // Because of the break, only the first bindingKeyV2 is used. A duplicate stays
                    // in the list and is rejected when checkUnusedAttributes is true.
                    iter.remove();
                    break;
                }
            }
        

            // attribute authorizedName
            iter = usedAttribute.iterator();
            // A fresh iterator is used because the first loop may have stopped partway.
            // authorizedName follows the same rule: the first non-null, unqualified match wins.
            while (iter.hasNext()) {
                Attribute attribute = (Attribute) iter.next();
                if (attribute.value == null) {
                    continue;
                }

                if (attribute.localName.equals("authorizedName")
                    && (attribute.uri == null || attribute.uri.length() == 0)) {


                    bindingTemplateExt.setAuthorizedName(StringDeserializer.deserialize(attribute.value));

                    iter.remove();
                    break;
                }
            }
        

            // check if there are no unused attributes
            if (checkUnusedAttributes && usedAttribute.size() != 0) {
                // Joins the leftover attributes for the error text. Two leftovers whose toString
                // forms are A and B give "A, B".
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
            // This overwrites the shared elementToken with the next token.
            dataTokenizer.readToken(elementToken);

            // Because the incoming token is returned rather than the one just read into
            // elementToken, the caller's END check tests the token that the parent deserializer
            // returned.
            return token;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Lenient form of the attribute pass. It sets the same two fields and performs the same token
     * read, but never rejects leftovers, so the list can still hold attributes meant for another
     * reader.
     */
    public int deserialize(Tokenizer dataTokenizer, Token elementToken,
                           Map deserializationMap, BindingTemplateExt bindingTemplateExt,
                           Vector usedAttribute, int token)
    throws MessageProcessingException {
        return deserialize(dataTokenizer, elementToken, deserializationMap, bindingTemplateExt, usedAttribute, false, token);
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

        // The client context is checked second, and its lookup replaces map outright, even with
        // null. For example, an endpoint map plus a client context with no deserializationMapping
        // entry yields null, so ExtensionMapping is used.
        if (serviceClientContext != null) {
            map = (Map) serviceClientContext.getContextData().get(
                "deserializationMapping");
        }

        if (map == null) {
            map = ExtensionMapping.deserializationMapping;
        }

        try {
            // The key pairs the bindingTemplateExt type name with the element actually being read.
            // A map entry for that element name therefore takes over, and without one this class
            // reads the element using the chosen map. classType, the context and the chain are
            // ignored.
            if (map.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/api/ext/5.0", "bindingTemplateExt"),
                                                              new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                Deserializer deserializer = (Deserializer) map.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/api/ext/5.0", "bindingTemplateExt"),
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
     * Takes no configuration.
     */
    public void init(Configurable config) {
        
    }

    public String getMechanismType()
    {
        // Reports the same mechanism string as BindingTemplateExtSerializer, so the two sides
        // belong together.
        return "ixretia:xmlser/1.0";
    }
}
