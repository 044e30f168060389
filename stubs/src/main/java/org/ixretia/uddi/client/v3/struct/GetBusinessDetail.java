/*
 * Stand-in for the base UDDI client library's v3 get_businessDetail request, the keys of the businessEntities asked for.
 */
package org.ixretia.uddi.client.v3.struct;

public class GetBusinessDetail extends ListMessage<String> {
    public GetBusinessDetail(String... businessKeys) {
        super(businessKeys);
    }
}
