/*
 * Stand-in for the base UDDI client library's invalid-parameter error codes.
 */
package org.ixretia.uddi;

public interface InvalidParameterErrorCodes {
    int E_VALUE_MISSING = 1;
    int E_NAME_TOO_LONG = 2;
}
