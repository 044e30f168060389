/*
 * Stand-in for the registry server's in-process inquiry API: one shared in-memory registry that
 * answers from the structures saved into it and refuses an unknown key with E_invalidKeyPassed.
 */
package com.ixretia.uddi.inquiry.v3.ext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.ixretia.uddi.client.v3.UDDIException;
import org.ixretia.uddi.client.v3.UDDI_Inquiry_PortType;
import org.ixretia.uddi.client.v3.struct.BusinessDetail;
import org.ixretia.uddi.client.v3.struct.BusinessEntity;
import org.ixretia.uddi.client.v3.struct.DispositionReport;
import org.ixretia.uddi.client.v3.struct.GetBusinessDetail;
import org.ixretia.uddi.client.v3.struct.GetTModelDetail;
import org.ixretia.uddi.client.v3.struct.TModel;
import org.ixretia.uddi.client.v3.struct.TModelDetail;

public class InquiryExtApiImpl implements UDDI_Inquiry_PortType {
    private static final InquiryExtApiImpl api = new InquiryExtApiImpl();

    private final Map<String, BusinessEntity> businessEntities = new ConcurrentHashMap<>();
    private final Map<String, TModel> tModels = new ConcurrentHashMap<>();

    public static InquiryExtApiImpl getApiInstance() {
        return api;
    }

    public void save(BusinessEntity businessEntity) {
        businessEntities.put(businessEntity.getBusinessKey(), businessEntity);
    }

    public void save(TModel tModel) {
        tModels.put(tModel.getTModelKey(), tModel);
    }

    public BusinessDetail get_businessDetail(GetBusinessDetail body) throws UDDIException {
        BusinessDetail detail = new BusinessDetail();
        for (String key : body.getItems())
            detail.getItems().add(find(businessEntities, key));
        return detail;
    }

    public TModelDetail get_tModelDetail(GetTModelDetail body) throws UDDIException {
        TModelDetail detail = new TModelDetail();
        for (String key : body.getItems())
            detail.getItems().add(find(tModels, key));
        return detail;
    }

    private static <T> T find(Map<String, T> saved, String key) throws UDDIException {
        T found = key == null ? null : saved.get(key);
        if (found == null)
            throw new UDDIException(new DispositionReport(10210, "E_invalidKeyPassed", "The key " + key + " is not known."),
                                    "Client", "E_invalidKeyPassed");
        return found;
    }
}
