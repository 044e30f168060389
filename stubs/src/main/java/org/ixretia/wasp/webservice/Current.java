/*
 * Stand-in for the SOAP framework's per-thread view of the service call in progress. Whoever plays
 * the framework sets the endpoint and client contexts of the current thread; null clears them.
 */
package org.ixretia.wasp.webservice;

public class Current {
    private static final ThreadLocal<ServiceEndpointContext> ENDPOINT = new ThreadLocal<>();
    private static final ThreadLocal<ServiceClientContext> CLIENT = new ThreadLocal<>();

    public static ServiceEndpointContext getServiceEndpointContext() {
        return ENDPOINT.get();
    }

    public static void setServiceEndpointContext(ServiceEndpointContext context) {
        ENDPOINT.set(context);
    }

    public static ServiceClientContext getServiceClientContext() {
        return CLIENT.get();
    }

    public static void setServiceClientContext(ServiceClientContext context) {
        CLIENT.set(context);
    }
}
