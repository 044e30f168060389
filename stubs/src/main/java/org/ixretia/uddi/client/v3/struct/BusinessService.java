/*
 * Stand-in for the base UDDI client library's v3 businessService: its keys, name and
 * bindingTemplates.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Objects;
import java.util.Vector;

import org.ixretia.uddi.InvalidParameterException;

public class BusinessService implements Serializable {
    protected String serviceKey;
    protected String businessKey;
    protected String name;
    protected Vector bindingTemplates = new Vector();

    public String getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public Vector getBindingTemplates() {
        return bindingTemplates;
    }

    /** A v3 businessService may leave its keys to the registry and its name out. */
    public void check() throws InvalidParameterException {
    }

    public boolean equals(Object in) {
        if (!(in instanceof BusinessService))
            return false;
        BusinessService other = (BusinessService) in;
        return Objects.equals(serviceKey, other.serviceKey) && Objects.equals(businessKey, other.businessKey)
            && Objects.equals(name, other.name) && bindingTemplates.equals(other.bindingTemplates);
    }

    public int hashCode() {
        return Objects.hash(serviceKey, businessKey, name, bindingTemplates);
    }
}
