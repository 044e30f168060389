/*
 * Stand-in for the base UDDI client library's checked UDDI failure.
 */
package org.ixretia.uddi.client;

public class UDDIException extends Exception {
    public UDDIException(String message, Throwable cause) {
        super(message, cause);
    }
}
