/*
 * Stand-in for the base UDDI client library's client proxy: the invocation handler of the port
 * type proxies and a SOAP 1.1 client on SAAJ. The request body is written from the argument, the
 * reply body is read into the method's return type with deserializationMapping, and a fault with
 * a detail entry is handed to parseFaultBody.
 */
package org.ixretia.uddi.client;

import com.ixretia.wasp.soap.util.SAAJUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.soap.Detail;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;

import org.idoox.wasp.SoapFaultException;
import org.idoox.xml.Tokenizer;
import org.ixretia.uddi.client.v3.serialization.ListMessageSerializer;
import org.ixretia.wasp.webservice.ServiceClient;

public abstract class UDDIClientProxy implements InvocationHandler {
    /** The mapping the replies are read with; a subclass may replace it. */
    protected Map deserializationMapping = new HashMap();

    private final String serviceURL;
    private final MessageFactory messageFactory;
    private final SOAPConnectionFactory connectionFactory;

    public UDDIClientProxy(ServiceClient serviceClient) throws SOAPException {
        this(serviceClient.getServiceURL());
    }

    public UDDIClientProxy(String serviceURL) throws SOAPException {
        this.serviceURL = serviceURL;
        this.messageFactory = MessageFactory.newInstance();
        this.connectionFactory = SOAPConnectionFactory.newInstance();
    }

    /** Calls the named public static method of the named class, which takes no arguments. */
    public static Object getClassInstance(String className, String method) throws UDDIException {
        try {
            return Class.forName(className).getMethod(method).invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new UDDIException("Cannot get an instance from " + className + "." + method + "()", e);
        }
    }

    /** Turns a fault with a detail entry into an exception; the tokenizer stands on that entry. */
    protected abstract void parseFaultBody(Tokenizer tokenizer, SOAPElement detail, SOAPFault soapFault) throws Exception;

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class)
            return method.invoke(this, args);
        try {
            return call(method, args[0]);
        } catch (RuntimeException | UDDIException e) {
            throw e;
        } catch (Exception e) {
            throw new UDDIException(e.toString(), e);
        }
    }

    private Object call(Method method, Object request) throws Exception {
        SOAPMessage message = messageFactory.createMessage();
        message.getSOAPBody().addDocument(ListMessageSerializer.find(request.getClass()).toDocument(request, new HashMap()));
        SOAPConnection connection = connectionFactory.createConnection();
        SOAPMessage reply;
        try {
            reply = connection.call(message, serviceURL);
        } finally {
            connection.close();
        }
        SOAPBody body = reply.getSOAPBody();
        if (body.hasFault()) {
            SOAPFault fault = body.getFault();
            Detail detail = fault.getDetail();
            Iterator entries = detail == null ? null : detail.getDetailEntries();
            if (entries != null && entries.hasNext()) {
                SOAPElement entry = (SOAPElement) entries.next();
                parseFaultBody(SAAJUtils.toTokenizer(entry), entry, fault);
            }
            throw new SoapFaultException(SAAJUtils.stringToQName(SAAJUtils.getFaultCodeElement(fault), fault.getFaultCode()),
                                         fault.getFaultString(), fault.getFaultActor(), null);
        }
        return ListMessageSerializer.find(method.getReturnType()).fromElement(SAAJUtils.firstElement(body), deserializationMapping);
    }
}
