/*
 * Stand-in for the SOAP framework's unchecked wrapper of another failure.
 */
package org.idoox.util;

public class WrappedException extends RuntimeException {
    public WrappedException(String message) {
        super(message);
    }

    public WrappedException(Throwable cause) {
        super(cause);
    }
}
