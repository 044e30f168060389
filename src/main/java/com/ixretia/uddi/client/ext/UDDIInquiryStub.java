package com.ixretia.uddi.client.ext;

import com.ixretia.uddi.client.ext.struct.ExtensionMapping;
import com.ixretia.wasp.soap.util.SAAJUtils;

import java.lang.reflect.Proxy;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;

import org.idoox.wasp.SoapFaultException;
import org.idoox.xml.Tokenizer;
import org.ixretia.uddi.client.UDDIClientProxy;
import org.ixretia.uddi.client.UDDIException;
import org.ixretia.uddi.client.v3.UDDI_Inquiry_PortType;
import org.ixretia.uddi.client.v3.struct.DispositionReport;
import org.ixretia.wasp.webservice.ServiceClient;

/**
 * Dynamic-proxy invocation handler for the UDDI v3 inquiry port type. It reads replies with the
 * extension deserialization mapping and turns SOAP faults into typed exceptions.
 */
public class UDDIInquiryStub extends UDDIClientProxy {
	
   /**
    * Returns an in-process API object, not a remote proxy. The class and factory method are named
    * as strings, so renaming them breaks this call only at run time.
    */
   public static UDDI_Inquiry_PortType getInstance() throws UDDIException {
      return (UDDI_Inquiry_PortType) getClassInstance("com.ixretia.uddi.inquiry.v3.ext.InquiryExtApiImpl", "getApiInstance");
   }

   /**
    * Returns instance of UDDI_Inquiry_PortType proxy object communicating with given URL.
    * @param serviceUrl URL of the remote service
    */
   public static UDDI_Inquiry_PortType getInstance(String serviceUrl)
      throws SOAPException {
       Class uddiInquiryPortTypeClass = UDDI_Inquiry_PortType.class;
      
      // The proxy is defined in the port type's own class loader, so callers' casts to
      // UDDI_Inquiry_PortType see the same interface class.
      return (UDDI_Inquiry_PortType) Proxy.newProxyInstance(
                                       uddiInquiryPortTypeClass.getClassLoader(),
                                       new Class[] { uddiInquiryPortTypeClass },
                                       new UDDIInquiryStub(serviceUrl));
   }

   /**
    * Returns instance of UDDI_Inquiry_PortType proxy object using given service client.
    * @param serviceClient initialized Wasp service client
    */
   public static UDDI_Inquiry_PortType getInstance(ServiceClient serviceClient)
           throws SOAPException {
       Class uddiInquiryPortTypeClass =
               UDDI_Inquiry_PortType.class;

       return (UDDI_Inquiry_PortType) Proxy.newProxyInstance(
               uddiInquiryPortTypeClass.getClassLoader(),
               new Class[]{uddiInquiryPortTypeClass},
               new UDDIInquiryStub(serviceClient));
   }

   /**
    * Constructor of UDDI client proxy.
    * @param serviceClient initialized Wasp service client.
    */
    public UDDIInquiryStub(ServiceClient serviceClient) throws SOAPException {
        // Java requires super(...) to come first, so any mapping the superclass sets is replaced
        // by the extension mapping on the next line.
        super(serviceClient);
		// extension version of deserialization mapping
		super.deserializationMapping = ExtensionMapping.deserializationMapping;
   }

   /**
    * Creates new UDDIInquiryStub.
    * @param serviceUrl URL of the remote UDDI service
    */
    public UDDIInquiryStub(String serviceUrl)
      throws SOAPException {
      super(serviceUrl);
	  // extension version of deserialization mapping
	  super.deserializationMapping = ExtensionMapping.deserializationMapping;
										 }

   /**
    * This method always throws. A detail element named dispositionReport becomes a v3
    * UDDIException carrying the parsed report. Any other detail becomes a SoapFaultException whose
    * code is converted to a QName using the fault code element.
    */
   protected void parseFaultBody(Tokenizer tokenizer, SOAPElement detail, SOAPFault soapFault) throws Exception {
		String detailName = detail.getElementName().getLocalName();
		
		if (detailName.equals("dispositionReport")) {
			throw new org.ixretia.uddi.client.v3.UDDIException(DispositionReport.fromXML(tokenizer),
																soapFault.getFaultCode(), soapFault.getFaultString());
		} else {
			SOAPElement codeElement=SAAJUtils.getFaultCodeElement(soapFault);
			throw new SoapFaultException(SAAJUtils.stringToQName(codeElement,soapFault.getFaultCode()), 
										 soapFault.getFaultString(), 
										 soapFault.getFaultActor(),
										 tokenizer);
		}
	}
										
}
