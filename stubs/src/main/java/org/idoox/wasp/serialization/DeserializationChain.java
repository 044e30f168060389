/*
 * Stand-in for the SOAP framework's DeserializationChain, which the framework hands to its serializer plug-ins.
 */
package org.idoox.wasp.serialization;

public interface DeserializationChain {
}
