/*
 * Stand-in for the SOAP framework's serialization helper.
 */
package com.idoox.wasp.serialization;

import java.io.IOException;

import org.idoox.xml.Tokenizer;
import org.idoox.xml.TokenizerException;

public class SerializationHelper {
    /** Moves past whitespace-only text and returns the code of the token reached. */
    public static int nextNonWhitespace(Tokenizer tokenizer) throws IOException, TokenizerException {
        int code = tokenizer.next();
        while (code == Tokenizer.CONTENT && tokenizer.getText().trim().isEmpty())
            code = tokenizer.next();
        return code;
    }
}
