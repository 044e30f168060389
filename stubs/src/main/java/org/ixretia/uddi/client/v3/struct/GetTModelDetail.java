/*
 * Stand-in for the base UDDI client library's v3 get_tModelDetail request, the keys of the tModels asked for.
 */
package org.ixretia.uddi.client.v3.struct;

public class GetTModelDetail extends ListMessage<String> {
    public GetTModelDetail(String... tModelKeys) {
        super(tModelKeys);
    }
}
