/*
 * Part of the stand-in for the base UDDI client library: the common form of the v3 structure
 * deserializers. A subclass takes its attributes out of the list and reads the v3 children it
 * knows; the plain deserialize refuses whatever is left.
 */
package org.ixretia.uddi.client.v3.serialization;

import com.idoox.wasp.serialization.SerializationHelper;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.idoox.xml.Attribute;
import org.idoox.xml.Token;
import org.idoox.xml.Tokenizer;
import org.idoox.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.MappingHelper;
import org.ixretia.uddi.client.serialization.StringDeserializer;

public abstract class StructDeserializer<T> implements Deserializer {
    /** Reads one child element the tokenizer stands on; false when it is not one of this type's. */
    protected interface Child {
        boolean read(String localName) throws Exception;
    }

    protected abstract T create();

    /**
     * Takes this type's attributes out of the list and reads the children it knows, starting at
     * the token code given; returns the code of the first token it does not take.
     */
    public abstract int deserialize(Tokenizer dataTokenizer, Token elementToken, Map mapping, T data,
                                    Vector attributes, int code) throws MessageProcessingException;

    public Object deserialize(Tokenizer dataTokenizer, Token elementToken, Map mapping)
        throws MessageProcessingException {
        T data = create();
        Vector attributes = new Vector();
        for (int i = 0; i < elementToken.getAttributeCount(); i++)
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(elementToken.getAttribute(i).uri))
                attributes.add(elementToken.getAttribute(i));
        try {
            int code = deserialize(dataTokenizer, elementToken, mapping, data, attributes,
                SerializationHelper.nextNonWhitespace(dataTokenizer));
            if (!attributes.isEmpty())
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + elementToken);
            if (code != Tokenizer.END)
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}"
                    + dataTokenizer.getLocalName());
        } catch (MessageProcessingException e) {
            throw e;
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        return data;
    }

    /** Removes the unqualified attribute of that name from the list and returns its value. */
    protected static String attribute(Vector attributes, String name) {
        for (Iterator iter = attributes.iterator(); iter.hasNext(); ) {
            Attribute attribute = (Attribute) iter.next();
            if (name.equals(attribute.localName) && (attribute.uri == null || attribute.uri.isEmpty())) {
                iter.remove();
                return attribute.value;
            }
        }
        return null;
    }

    /** Reads v3 children while the child reader knows them; returns the code of the first other token. */
    protected static int children(Tokenizer dataTokenizer, int code, Child child) throws MessageProcessingException {
        try {
            while (code == Tokenizer.START && MappingHelper.UDDI_V3.equals(dataTokenizer.getNamespace())
                   && child.read(dataTokenizer.getLocalName()))
                code = SerializationHelper.nextNonWhitespace(dataTokenizer);
            return code;
        } catch (MessageProcessingException e) {
            throw e;
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /** Reads the text of the child element the tokenizer stands on. */
    protected static String text(Tokenizer dataTokenizer) throws MessageProcessingException {
        return (String) StringDeserializer.getInstance().deserialize(dataTokenizer, null, null);
    }
}
