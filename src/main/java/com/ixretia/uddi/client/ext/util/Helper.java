/*
 * Turns structures into XML text and back through a pluggable Serializer and Deserializer. Every
 * write overload, whether it returns a String, appends to a StringBuffer, returns a DOM Element or
 * writes to a Writer, funnels into the TokenWriter form that takes a mapping. Every read overload,
 * from a String, Element or Reader, funnels into the Tokenizer form. The DOM overloads round-trip
 * through text: a write is serialized to a string and then parsed, and an element to read is
 * transformed to a string and then tokenized. Checked failures from parsers and serializers are
 * wrapped.
 */
package com.ixretia.uddi.client.ext.util;

import com.idoox.wasp.serialization.SerializationHelper;
import com.ixretia.uddi.client.ext.struct.ExtensionMapping;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.idoox.util.WrappedException;
import org.idoox.xml.Token;
import org.idoox.xml.TokenWriter;
import org.idoox.xml.Tokenizer;
import org.idoox.xml.TokenizerException;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.Serializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Writes and reads the extended structures as XML for their toXML and fromXML methods. Without a
 * mapping argument the ExtensionMapping tables are used. Every failure leaves as WrappedException.
 */
public class Helper
{
    public static String serialize(Object data, String namespace, String name, Serializer serializer)
    {
        // The Writer overload flushes its TokenWriter before returning, so toString sees the whole
        // element.
        StringWriter out = new StringWriter();
        serialize(data, namespace, name, serializer, out);
        return out.toString();
    }

    public static void serialize(Object data, String namespace, String name, Serializer serializer, StringBuffer sb)
    {
        // Appends after whatever the buffer already holds; for example, a buffer starting with "<"
        // ends up as "<" followed by the element.
        sb.append(serialize(data, namespace, name, serializer));
    }

    /**
     * Returns the element written, created in the given document; the caller places it.
     */
    public static Element serialize(Object data, String namespace, String name, Serializer serializer, Document doc)
    {
        String xml = serialize(data, namespace, name, serializer);
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness keeps the element's namespace URI and local name. A parser
            // without it gives DOM nodes whose getLocalName is null.
            factory.setNamespaceAware(true);
            Element element = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
            // The deep import copies the parsed element into the caller's document, so the element
            // is owned by doc but not yet attached anywhere.
            return (Element) doc.importNode(element, true);
        }
        catch (Exception e)
        {
            throw new WrappedException(e);
        }
    }

    public static void serialize(Object data, String namespace, String name, Serializer serializer, Writer out)
    {
        try
        {
            TokenWriter tokenWriter = new TokenWriter(out);
            serialize(data, namespace, name, serializer, tokenWriter);
            // Flushing pushes anything the TokenWriter still holds into out before the method
            // returns.
            tokenWriter.flush();
        }
        catch (IOException e)
        {
            throw new WrappedException(e);
        }
    }

    public static void serialize(Object data, String namespace, String name, Serializer serializer, TokenWriter tokenWriter)
    {
        // With no mapping given, ExtensionMapping.serializationMapping is used. A map passed by
        // the caller replaces it entirely and is not merged with it.
        serialize(data, namespace, name, serializer, tokenWriter, ExtensionMapping.serializationMapping);
    }

    public static void serialize(Object data, String namespace, String name, Serializer serializer, TokenWriter tokenWriter, Map mapping)
    {
        try
        {
            // The mapping goes along so that nested structures are written by the entries it
            // holds.
            serializer.serialize(tokenWriter, data, namespace, name, mapping);
        }
        catch (Exception e)
        {
            throw new WrappedException(e);
        }
    }

    public static Object deserialize(String namespace, String name, Deserializer deserializer, String in)
    {
        return deserialize(namespace, name, deserializer, new StringReader(in));
    }

    public static Object deserialize(String namespace, String name, Deserializer deserializer, Element in)
    {
        StringWriter xml = new StringWriter();
        try
        {
            // An identity transform writes the element as text, which is then read back through
            // the Tokenizer path.
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(in), new StreamResult(xml));
        }
        catch (Exception e)
        {
            throw new WrappedException(e);
        }
        return deserialize(namespace, name, deserializer, xml.toString());
    }

    public static Object deserialize(String namespace, String name, Deserializer deserializer, Reader in)
    {
        try
        {
            // The Tokenizer constructor can already fail, so its TokenizerException is wrapped
            // here.
            return deserialize(namespace, name, deserializer, new Tokenizer(in));
        }
        catch (TokenizerException e)
        {
            throw new WrappedException(e);
        }
    }

    public static Object deserialize(String namespace, String name, Deserializer deserializer, Tokenizer tokenizer)
    {
        // The default is ExtensionMapping.deserializationMapping, replaced, not merged, when the
        // caller passes a map.
        return deserialize(namespace, name, deserializer, tokenizer, ExtensionMapping.deserializationMapping);
    }

    /**
     * Reads the element the tokenizer stands on, or the next one when it stands before it. Only
     * the named element is read; the tokenizer is left on its end tag.
     */
    public static Object deserialize(String namespace, String name, Deserializer deserializer, Tokenizer tokenizer, Map mapping)
    {
        try
        {
            // A fresh tokenizer stands before the first element, so it is advanced to the next
            // non-whitespace token. If it already stands on a start tag, it is left there.
            if (tokenizer.getCode() != Tokenizer.START)
                SerializationHelper.nextNonWhitespace(tokenizer);
            if (tokenizer.getCode() != Tokenizer.START)
                throw new WrappedException("Expected element {" + namespace + "}" + name + ", found no element");
            // Both the namespace and the local name must match. For example, an element renamed to
            // "other" fails with a message naming {ns}other.
            if (!namespace.equals(tokenizer.getNamespace()) || !name.equals(tokenizer.getLocalName()))
                throw new WrappedException("Expected element {" + namespace + "}" + name + ", found {"
                                           + tokenizer.getNamespace() + "}" + tokenizer.getLocalName());
            Token token = new Token();
            // The start token is consumed here and handed over, so the deserializer reads the
            // attributes and children from it.
            tokenizer.readToken(token);
            return deserializer.deserialize(tokenizer, token, mapping);
        }
        catch (WrappedException e)
        {
            // WrappedExceptions raised above pass through unchanged, so their messages are not
            // wrapped a second time by the catch below.
            throw e;
        }
        catch (Exception e)
        {
            throw new WrappedException(e);
        }
    }

    /**
     * A value is left out of the XML only when it is not set.
     */
    public static boolean isNull(String value)
    {
        // An empty string counts as set and is still written.
        return value == null;
    }
}
