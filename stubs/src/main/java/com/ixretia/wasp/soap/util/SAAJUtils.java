/*
 * Stand-in for the SOAP framework's SAAJ utilities: the fault code element and QName values, and
 * the moves between SAAJ's DOM and the framework's XML tokens that the stand-ins need.
 */
package com.ixretia.wasp.soap.util;

import com.idoox.wasp.serialization.SerializationHelper;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPFault;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.idoox.xml.Tokenizer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class SAAJUtils {
    /** The SOAP 1.1 faultcode element of the fault, or null. */
    public static SOAPElement getFaultCodeElement(SOAPFault fault) {
        for (Iterator children = fault.getChildElements(); children.hasNext(); ) {
            Object child = children.next();
            if (child instanceof SOAPElement && "faultcode".equals(((SOAPElement) child).getLocalName()))
                return (SOAPElement) child;
        }
        return null;
    }

    /** Turns a prefixed value such as soap-env:Server into a QName, resolving the prefix at the element. */
    public static QName stringToQName(SOAPElement element, String value) {
        int colon = value.indexOf(':');
        String prefix = colon < 0 ? null : value.substring(0, colon);
        String uri = element == null ? null : element.lookupNamespaceURI(prefix);
        return new QName(uri == null ? "" : uri, value.substring(colon + 1), prefix == null ? "" : prefix);
    }

    /** Parses XML text into a namespace-aware DOM document. */
    public static Document toDocument(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    /** A tokenizer over the element's XML, standing on its start tag. */
    public static Tokenizer toTokenizer(Element element) throws Exception {
        StringWriter xml = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(element), new StreamResult(xml));
        Tokenizer tokenizer = new Tokenizer(new StringReader(xml.toString()));
        SerializationHelper.nextNonWhitespace(tokenizer);
        return tokenizer;
    }

    /** The first child element of the node, or null. */
    public static Element firstElement(Node node) {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
            if (child instanceof Element)
                return (Element) child;
        return null;
    }
}
