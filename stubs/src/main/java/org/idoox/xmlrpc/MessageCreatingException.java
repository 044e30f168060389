/*
 * Stand-in for the SOAP framework's checked MessageCreatingException.
 */
package org.idoox.xmlrpc;

public class MessageCreatingException extends Exception {
    public MessageCreatingException(String message) {
        super(message);
    }

    public MessageCreatingException(Throwable cause) {
        super(cause);
    }
}
