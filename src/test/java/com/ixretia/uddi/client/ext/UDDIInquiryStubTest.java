/*
 * Saves two businesses and one tModel into the shared API instance once, starts an inquiry
 * endpoint on a free loopback port, and checks that UDDIInquiryStub returns equal objects of the
 * exact Ext classes whether it is reached by URL, through a ServiceClient or in process. It also
 * checks how faults are surfaced. A fault carrying a disposition report becomes UDDIException, and
 * any other SOAP fault becomes SoapFaultException, served here by a throwaway JDK HttpServer.
 */
package com.ixretia.uddi.client.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.ixretia.uddi.client.ext.struct.BusinessEntityExt;
import com.ixretia.uddi.client.ext.struct.ExtStructTest;
import com.ixretia.uddi.client.ext.struct.TModelExt;
import com.ixretia.uddi.inquiry.v3.ext.InquiryEndpoint;
import com.ixretia.uddi.inquiry.v3.ext.InquiryExtApiImpl;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.namespace.QName;

import org.idoox.wasp.SoapFaultException;
import org.ixretia.uddi.client.v3.UDDIException;
import org.ixretia.uddi.client.v3.UDDI_Inquiry_PortType;
import org.ixretia.uddi.client.v3.struct.DispositionReport;
import org.ixretia.uddi.client.v3.struct.GetBusinessDetail;
import org.ixretia.uddi.client.v3.struct.GetTModelDetail;
import org.ixretia.wasp.webservice.ServiceClient;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * UDDIInquiryStub against the registry stand-in, over SOAP on loopback and in process.
 */
public class UDDIInquiryStubTest {
    /**
     * These fields are set once in saveAndServe and shared by every test in the class.
     */
    static InquiryEndpoint endpoint;
    static BusinessEntityExt first;
    static BusinessEntityExt second;
    static TModelExt tModel;

    @BeforeClass
    public static void saveAndServe() throws Exception {
        // samples() builds fresh objects on each call, so item 1 comes from a separate call and is
        // a new BusinessServiceExt nested into first.
        first = (BusinessEntityExt) ExtStructTest.samples()[0];
        first.setBusinessKey("uddi:test:first");
        first.getBusinessServices().add(ExtStructTest.samples()[1]);
        second = new BusinessEntityExt("v2-second", "erin");
        second.setBusinessKey("uddi:test:second");
        second.setName("Second");
        tModel = (TModelExt) ExtStructTest.samples()[3];
        InquiryExtApiImpl.getApiInstance().save(first);
        InquiryExtApiImpl.getApiInstance().save(second);
        InquiryExtApiImpl.getApiInstance().save(tModel);
        // The endpoint starts only after all saves, and port 0 picks a free port.
        endpoint = InquiryEndpoint.start(0);
    }

    @AfterClass
    public static void stop() {
        endpoint.stop();
    }

    static void assertAnswers(UDDI_Inquiry_PortType inquiry) throws Exception {
        // Both keys are asked for in one call. List equality checks order, so the answer must list
        // the businesses in the order the keys were given.
        List found = inquiry.get_businessDetail(new GetBusinessDetail("uddi:test:first", "uddi:test:second")).getItems();
        assertEquals(List.of(first, second), found);
        // The exact class is checked apart from equality, both for the business and for its nested
        // service.
        assertSame(BusinessEntityExt.class, found.get(0).getClass());
        assertSame(first.getBusinessServices().get(0).getClass(), ((BusinessEntityExt) found.get(0)).getBusinessServices().get(0).getClass());
        // The tModel is fetched twice: once to compare values and once to check its exact class.
        assertEquals(List.of(tModel), inquiry.get_tModelDetail(new GetTModelDetail(tModel.getTModelKey())).getItems());
        assertSame(TModelExt.class, inquiry.get_tModelDetail(new GetTModelDetail(tModel.getTModelKey())).getItems().get(0).getClass());
    }

    @Test
    public void remoteInquiryReadsExtStructures() throws Exception {
        assertAnswers(UDDIInquiryStub.getInstance(endpoint.getURL()));
        // The same answers are expected when the stub is built from a ServiceClient instead of a
        // URL string.
        assertAnswers(UDDIInquiryStub.getInstance(new ServiceClient(endpoint.getURL())));
    }

    @Test
    public void inProcessInquiryAnswersTheSameCalls() throws Exception {
        assertAnswers(UDDIInquiryStub.getInstance());
    }

    @Test
    public void dispositionReportFaultBecomesUDDIException() throws Exception {
        try {
            UDDIInquiryStub.getInstance(endpoint.getURL()).get_businessDetail(new GetBusinessDetail("uddi:test:unknown"));
            fail("unknown key answered");
        } catch (UDDIException e) {
            DispositionReport report = e.getDispositionReport();
            // The errno, errCode and errInfo are all read from the report carried by the fault for
            // the unknown key.
            assertEquals(10210, report.getErrno());
            assertEquals("E_invalidKeyPassed", report.getErrCode());
            assertEquals("The key uddi:test:unknown is not known.", report.getErrInfo());
        }
    }

    @Test
    public void otherFaultBecomesSoapFaultException() throws Exception {
        // This canned SOAP 1.1 fault holds only a foreign element in its detail and no disposition
        // report, so the stub must raise SoapFaultException rather than UDDIException.
        byte[] fault = ("<soap-env:Envelope xmlns:soap-env=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap-env:Body>"
                        + "<soap-env:Fault><faultcode>soap-env:Server</faultcode><faultstring>out of order</faultstring>"
                        + "<detail><trace xmlns=\"urn:test\">stack</trace></detail></soap-env:Fault></soap-env:Body></soap-env:Envelope>")
            .getBytes(StandardCharsets.UTF_8);
        // The server binds on loopback port 0 so that a free port is chosen, and a backlog of 0
        // takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The request body is read in full before the reply goes out.
            exchange.getRequestBody().readAllBytes();
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            // Status 500 with the exact body length is how the fault is returned over HTTP.
            exchange.sendResponseHeaders(500, fault.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(fault);
            }
        });
        server.start();
        try {
            UDDIInquiryStub.getInstance("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .get_tModelDetail(new GetTModelDetail("uddi:test:any"));
            fail("fault answered");
        } catch (SoapFaultException e) {
            // The faultcode prefix soap-env is resolved to the envelope namespace, so the code
            // compares equal to a QName and not to the raw text.
            assertEquals(new QName("http://schemas.xmlsoap.org/soap/envelope/", "Server"), e.getFaultCode());
            assertEquals("out of order", e.getMessage());
        } finally {
            // A delay of 0 stops the server at once, even when the call above did not fail as
            // expected.
            server.stop(0);
        }
    }
}
