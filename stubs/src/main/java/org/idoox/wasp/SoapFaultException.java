/*
 * Stand-in for the SOAP framework's unchecked exception for a SOAP fault: its code as a QName
 * and its fault string.
 */
package org.idoox.wasp;

import javax.xml.namespace.QName;

import org.idoox.xml.Tokenizer;

public class SoapFaultException extends RuntimeException {
    private final QName faultCode;

    /** The tokenizer stands on the fault's detail entry, or is null when there is none. */
    public SoapFaultException(QName faultCode, String faultString, String faultActor, Tokenizer detail) {
        super(faultString);
        this.faultCode = faultCode;
    }

    public QName getFaultCode() {
        return faultCode;
    }
}
