/*
 * Stand-in for the SOAP framework's service client: here it carries the URL of the service.
 */
package org.ixretia.wasp.webservice;

public class ServiceClient {
    private final String serviceURL;

    public ServiceClient(String serviceURL) {
        this.serviceURL = serviceURL;
    }

    public String getServiceURL() {
        return serviceURL;
    }
}
