/*
 * Stand-in for the SOAP framework's configuration handed to serializers' init.
 */
package org.idoox.config;

public interface Configurable {
}
