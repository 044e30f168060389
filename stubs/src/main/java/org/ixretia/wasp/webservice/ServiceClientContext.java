/*
 * Stand-in for the SOAP framework's context of a service client, carrying its context data.
 */
package org.ixretia.wasp.webservice;

import java.util.HashMap;
import java.util.Map;

public class ServiceClientContext {
    private final Map contextData = new HashMap();

    public Map getContextData() {
        return contextData;
    }
}
