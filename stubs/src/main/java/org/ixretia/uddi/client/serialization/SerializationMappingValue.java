/*
 * Stand-in for the base UDDI client library's serialization mapping value: the serializer to use
 * and the element it writes.
 */
package org.ixretia.uddi.client.serialization;

import javax.xml.namespace.QName;

public class SerializationMappingValue {
    private final Serializer serializer;
    private final QName element;

    public SerializationMappingValue(Serializer serializer, QName element) {
        this.serializer = serializer;
        this.element = element;
    }

    public Serializer getSerializer() {
        return serializer;
    }

    public QName getElement() {
        return element;
    }
}
