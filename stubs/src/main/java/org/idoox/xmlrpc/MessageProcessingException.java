/*
 * Stand-in for the SOAP framework's checked MessageProcessingException.
 */
package org.idoox.xmlrpc;

public class MessageProcessingException extends Exception {
    public MessageProcessingException(String message) {
        super(message);
    }

    public MessageProcessingException(Throwable cause) {
        super(cause);
    }
}
