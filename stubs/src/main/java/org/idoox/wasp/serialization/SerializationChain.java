/*
 * Stand-in for the SOAP framework's SerializationChain, which the framework hands to its serializer plug-ins.
 */
package org.idoox.wasp.serialization;

public interface SerializationChain {
}
