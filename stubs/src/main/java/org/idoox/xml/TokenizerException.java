/*
 * Stand-in for the SOAP framework's tokenizer failure.
 */
package org.idoox.xml;

public class TokenizerException extends Exception {
    public TokenizerException(String message) {
        super(message);
    }

    public TokenizerException(Throwable cause) {
        super(cause);
    }
}
