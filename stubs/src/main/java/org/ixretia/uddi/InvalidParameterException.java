/*
 * Stand-in for the base UDDI client library's checked invalid-parameter failure, carrying an
 * error code from InvalidParameterErrorCodes.
 */
package org.ixretia.uddi;

public class InvalidParameterException extends Exception {
    private final int errorCode;

    public InvalidParameterException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
