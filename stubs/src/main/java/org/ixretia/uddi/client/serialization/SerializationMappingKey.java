/*
 * Stand-in for the base UDDI client library's serialization mapping key: the runtime class name
 * of a value and the v3 element it stands in.
 */
package org.ixretia.uddi.client.serialization;

import javax.xml.namespace.QName;

public record SerializationMappingKey(String className, QName element) {
}
