/*
 * Stand-in for the SOAP framework's DeserializationContext, which the framework hands to its serializer plug-ins.
 */
package org.idoox.wasp.serialization;

public interface DeserializationContext {
}
