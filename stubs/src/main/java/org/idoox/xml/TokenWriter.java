/*
 * Stand-in for the SOAP framework's XML token writer. It writes real XML with the JDK's
 * javax.xml.stream, declaring an element's namespace as the default one where it changes.
 */
package org.idoox.xml;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class TokenWriter {
    private static final XMLOutputFactory FACTORY = XMLOutputFactory.newFactory();

    private interface Step {
        void run() throws XMLStreamException;
    }

    private final Deque<String> defaultNamespaces = new ArrayDeque<>();
    private XMLStreamWriter writer;

    public TokenWriter(Writer out) throws IOException {
        write(() -> writer = FACTORY.createXMLStreamWriter(out));
    }

    public void enter(String namespace, String name) throws IOException {
        String ns = namespace == null ? "" : namespace;
        boolean declare = !ns.equals(defaultNamespaces.isEmpty() ? "" : defaultNamespaces.peek());
        write(() -> {
            writer.writeStartElement("", name, ns);
            if (declare)
                writer.writeDefaultNamespace(ns);
        });
        defaultNamespaces.push(ns);
    }

    public void attribute(String namespace, String name, String value) throws IOException {
        if (namespace == null || namespace.isEmpty())
            write(() -> writer.writeAttribute(name, value));
        else
            write(() -> writer.writeAttribute(namespace, name, value));
    }

    public void text(String text) throws IOException {
        write(() -> writer.writeCharacters(text));
    }

    public void leave() throws IOException {
        write(() -> writer.writeEndElement());
        defaultNamespaces.pop();
    }

    public void flush() throws IOException {
        write(() -> writer.flush());
    }

    private static void write(Step step) throws IOException {
        try {
            step.run();
        } catch (XMLStreamException e) {
            throw new IOException(e);
        }
    }
}
