/*
 * Stand-in for the base UDDI client library's v3 businessDetail reply, the businessEntities found.
 */
package org.ixretia.uddi.client.v3.struct;

public class BusinessDetail extends ListMessage<BusinessEntity> {
    public BusinessDetail(BusinessEntity... businessEntities) {
        super(businessEntities);
    }
}
