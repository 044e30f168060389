/*
 * Stand-in for the SOAP framework's SerializationContext, which the framework hands to its serializer plug-ins.
 */
package org.idoox.wasp.serialization;

public interface SerializationContext {
}
