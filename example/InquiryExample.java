/*
 * The README example: saves extended structures into the registry stand-in, serves it over SOAP on
 * a free loopback port, and reads them back through UDDIInquiryStub, over SOAP and in process.
 */
import com.ixretia.uddi.client.ext.UDDIInquiryStub;
import com.ixretia.uddi.client.ext.struct.BindingTemplateExt;
import com.ixretia.uddi.client.ext.struct.BusinessEntityExt;
import com.ixretia.uddi.client.ext.struct.BusinessServiceExt;
import com.ixretia.uddi.client.ext.struct.TModelExt;
import com.ixretia.uddi.inquiry.v3.ext.InquiryEndpoint;
import com.ixretia.uddi.inquiry.v3.ext.InquiryExtApiImpl;

import org.ixretia.uddi.client.v3.UDDIException;
import org.ixretia.uddi.client.v3.UDDI_Inquiry_PortType;
import org.ixretia.uddi.client.v3.struct.GetBusinessDetail;
import org.ixretia.uddi.client.v3.struct.GetTModelDetail;

/**
 * Each structure's constructor takes two strings, and show prints them back as the V2 key and the
 * authorizedName. The binding sits inside the service, which sits inside the business, so one
 * saved business carries all three.
 */
public class InquiryExample {
    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        BindingTemplateExt binding = new BindingTemplateExt("binding-v2", "alice");
        binding.setBindingKey("uddi:example.com:binding");
        binding.setAccessPoint("http://localhost/orders");
        BusinessServiceExt service = new BusinessServiceExt("service-v2", "alice");
        service.setServiceKey("uddi:example.com:service");
        service.setName("Orders");
        service.getBindingTemplates().add(binding);
        BusinessEntityExt business = new BusinessEntityExt("business-v2", "alice");
        business.setBusinessKey("uddi:example.com:business");
        business.setName("Example Inc.");
        business.getBusinessServices().add(service);
        TModelExt tModel = new TModelExt("tmodel-v2", "bob");
        tModel.setTModelKey("uddi:example.com:tmodel");
        tModel.setName("Orders interface");
        // Only the business and the tModel are saved, and the service and binding travel nested
        // inside the business. Saving happens before the endpoint starts, and both the SOAP stub
        // and the in-process stub read the same shared API instance.
        InquiryExtApiImpl.getApiInstance().save(business);
        InquiryExtApiImpl.getApiInstance().save(tModel);

        // Port 0 lets a free port be chosen, and getURL reports the port actually bound, so every
        // SOAP call below builds its address from getURL.
        InquiryEndpoint endpoint = InquiryEndpoint.start(0);
        try {
            // The same show method runs over both routes. The SOAP answer must come back as the
            // Ext classes, or the casts in show throw ClassCastException.
            show("Over SOAP at " + endpoint.getURL(), UDDIInquiryStub.getInstance(endpoint.getURL()));
            show("In process", UDDIInquiryStub.getInstance());
            try {
                // A key that was never saved makes the call throw UDDIException, and the fault's
                // disposition report is printed.
                UDDIInquiryStub.getInstance(endpoint.getURL()).get_businessDetail(new GetBusinessDetail("uddi:example.com:unknown"));
            } catch (UDDIException e) {
                System.out.println("Unknown key: " + e.getDispositionReport());
            }
        } finally {
            // The endpoint is stopped in finally, so it is stopped even when a read above throws.
            endpoint.stop();
        }
    }

    /**
     * show looks up fixed keys and takes item 0 of each list, so it needs the structures saved in
     * main; an empty answer would make get(0) throw IndexOutOfBoundsException.
     */
    static void show(String how, UDDI_Inquiry_PortType inquiry) throws Exception {
        BusinessEntityExt business = (BusinessEntityExt) inquiry.get_businessDetail(
            new GetBusinessDetail("uddi:example.com:business")).getItems().get(0);
        BusinessServiceExt service = (BusinessServiceExt) business.getBusinessServices().get(0);
        BindingTemplateExt binding = (BindingTemplateExt) service.getBindingTemplates().get(0);
        TModelExt tModel = (TModelExt) inquiry.get_tModelDetail(new GetTModelDetail("uddi:example.com:tmodel")).getItems().get(0);
        System.out.println(how + ":");
        System.out.println("  businessEntity  V2 key " + business.getBusinessKeyV2() + ", authorizedName " + business.getAuthorizedName());
        System.out.println("  businessService V2 key " + service.getServiceKeyV2() + ", authorizedName " + service.getAuthorizedName());
        System.out.println("  bindingTemplate V2 key " + binding.getBindingKeyV2() + ", authorizedName " + binding.getAuthorizedName());
        System.out.println("  tModel          V2 key " + tModel.getTModelKeyV2() + ", authorizedName " + tModel.getAuthorizedName());
    }
}
