/*
 * Stand-in for the base UDDI client library's v3 inquiry port type, with the two inquiries used.
 */
package org.ixretia.uddi.client.v3;

import org.ixretia.uddi.client.UDDIException;
import org.ixretia.uddi.client.v3.struct.BusinessDetail;
import org.ixretia.uddi.client.v3.struct.GetBusinessDetail;
import org.ixretia.uddi.client.v3.struct.GetTModelDetail;
import org.ixretia.uddi.client.v3.struct.TModelDetail;

public interface UDDI_Inquiry_PortType {
    BusinessDetail get_businessDetail(GetBusinessDetail body) throws UDDIException;

    TModelDetail get_tModelDetail(GetTModelDetail body) throws UDDIException;
}
