/*
 * Stand-in for the base UDDI client library's v3 tModelDetail reply, the tModels found.
 */
package org.ixretia.uddi.client.v3.struct;

public class TModelDetail extends ListMessage<TModel> {
    public TModelDetail(TModel... tModels) {
        super(tModels);
    }
}
