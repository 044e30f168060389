/*
 * Stand-in for the SOAP framework's XML token: a copy of one tag, filled by Tokenizer.readToken.
 */
package org.idoox.xml;

import java.util.ArrayList;
import java.util.List;

public class Token {
    int code;
    String namespace;
    String localName;
    final List<Attribute> attributes = new ArrayList<>();

    public int getAttributeCount() {
        return attributes.size();
    }

    public Attribute getAttribute(int index) {
        return attributes.get(index);
    }

    public String toString() {
        return localName == null ? "token " + code : "{" + namespace + "}" + localName;
    }
}
