/*
 * Stand-in for the SOAP framework's context of a service endpoint, carrying its context data.
 */
package org.ixretia.wasp.webservice;

import java.util.HashMap;
import java.util.Map;

public class ServiceEndpointContext {
    private final Map contextData = new HashMap();

    public Map getContextData() {
        return contextData;
    }
}
