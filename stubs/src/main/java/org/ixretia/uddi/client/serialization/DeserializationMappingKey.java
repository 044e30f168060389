/*
 * Stand-in for the base UDDI client library's deserialization mapping key: the v3 element of the
 * slot and the element read in it.
 */
package org.ixretia.uddi.client.serialization;

import javax.xml.namespace.QName;

public record DeserializationMappingKey(QName slot, QName element) {
}
