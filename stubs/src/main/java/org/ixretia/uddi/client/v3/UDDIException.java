/*
 * Stand-in for the base UDDI client library's v3 UDDI failure, carrying the registry's
 * dispositionReport.
 */
package org.ixretia.uddi.client.v3;

import org.ixretia.uddi.client.v3.struct.DispositionReport;

public class UDDIException extends org.ixretia.uddi.client.UDDIException {
    private final DispositionReport dispositionReport;

    public UDDIException(DispositionReport dispositionReport, String faultCode, String faultString) {
        super(faultString, null);
        this.dispositionReport = dispositionReport;
    }

    public DispositionReport getDispositionReport() {
        return dispositionReport;
    }
}
