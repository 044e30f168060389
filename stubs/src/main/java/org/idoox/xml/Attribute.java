/*
 * Stand-in for the SOAP framework's XML attribute: namespace, local name and value.
 */
package org.idoox.xml;

public class Attribute {
    public String uri;
    public String localName;
    public String value;

    /** Copies this attribute into the given one. */
    public void writeTo(Attribute target) {
        target.uri = uri;
        target.localName = localName;
        target.value = value;
    }

    public String toString() {
        return (uri == null || uri.isEmpty() ? "" : "{" + uri + "}") + localName + "=\"" + value + "\"";
    }
}
