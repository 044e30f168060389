/*
 * Part of the registry server stand-in: a SOAP 1.1 inquiry endpoint on 127.0.0.1 that serves the
 * InquiryExtApiImpl registry. Replies are written with ExtensionMapping.serializationMapping; a
 * UDDIException becomes a Client fault whose detail is its dispositionReport, any other failure a
 * Server fault.
 */
package com.ixretia.uddi.inquiry.v3.ext;

import com.ixretia.uddi.client.ext.struct.ExtensionMapping;
import com.ixretia.wasp.soap.util.SAAJUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;

import javax.xml.namespace.QName;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPConstants;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;

import org.idoox.xml.TokenWriter;
import org.ixretia.uddi.client.v3.UDDIException;
import org.ixretia.uddi.client.v3.UDDI_Inquiry_PortType;
import org.ixretia.uddi.client.v3.serialization.ListMessageSerializer;
import org.w3c.dom.Element;

public class InquiryEndpoint {
    private final HttpServer server;
    private final MessageFactory messageFactory;

    private InquiryEndpoint(int port) throws Exception {
        messageFactory = MessageFactory.newInstance();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/uddi/inquiry", this::handle);
        server.start();
    }

    /** Starts the endpoint on the given loopback port, or on a free one for 0. */
    public static InquiryEndpoint start(int port) throws Exception {
        return new InquiryEndpoint(port);
    }

    public String getURL() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/uddi/inquiry";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int status;
        try {
            MimeHeaders headers = new MimeHeaders();
            headers.addHeader("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
            SOAPMessage reply = answer(messageFactory.createMessage(headers, exchange.getRequestBody()));
            status = reply.getSOAPBody().hasFault() ? 500 : 200;
            reply.writeTo(out);
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, out.size());
        try (OutputStream body = exchange.getResponseBody()) {
            out.writeTo(body);
        }
    }

    private SOAPMessage answer(SOAPMessage request) throws Exception {
        SOAPMessage reply = messageFactory.createMessage();
        try {
            Element element = SAAJUtils.firstElement(request.getSOAPBody());
            ListMessageSerializer in = ListMessageSerializer.find(element.getLocalName());
            Object body = in.fromElement(element, ExtensionMapping.deserializationMapping);
            Object result = null;
            for (Method method : UDDI_Inquiry_PortType.class.getMethods())
                if (method.getParameterTypes()[0] == in.getMessageClass())
                    result = method.invoke(InquiryExtApiImpl.getApiInstance(), body);
            reply.getSOAPBody().addDocument(ListMessageSerializer.find(result.getClass())
                .toDocument(result, ExtensionMapping.serializationMapping));
        } catch (InvocationTargetException e) {
            if (!(e.getCause() instanceof UDDIException))
                return fault(reply, "Server", e.getCause());
            fault(reply, "Client", e.getCause());
            StringWriter xml = new StringWriter();
            TokenWriter writer = new TokenWriter(xml);
            ((UDDIException) e.getCause()).getDispositionReport().toXML(writer);
            writer.flush();
            SOAPFault fault = reply.getSOAPBody().getFault();
            Element report = SAAJUtils.toDocument(xml.toString()).getDocumentElement();
            fault.addDetail().appendChild(fault.getOwnerDocument().importNode(report, true));
        } catch (Exception e) {
            return fault(reply, "Server", e);
        }
        return reply;
    }

    private static SOAPMessage fault(SOAPMessage reply, String code, Throwable cause) throws Exception {
        reply.getSOAPBody().addFault(new QName(SOAPConstants.URI_NS_SOAP_1_1_ENVELOPE, code), String.valueOf(cause.getMessage()));
        return reply;
    }
}
