/*
 * Stand-in for the base UDDI client library's v3 bindingTemplate: its keys and access point.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Objects;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;

public class BindingTemplate implements Serializable {
    protected String bindingKey;
    protected String serviceKey;
    protected String accessPoint;

    public String getBindingKey() {
        return bindingKey;
    }

    public void setBindingKey(String bindingKey) {
        this.bindingKey = bindingKey;
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public String getAccessPoint() {
        return accessPoint;
    }

    public void setAccessPoint(String accessPoint) {
        this.accessPoint = accessPoint;
    }

    /** A v3 bindingTemplate needs an access point. */
    public void check() throws InvalidParameterException {
        if (accessPoint == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_VALUE_MISSING,
                ResourceBundle.getString("EXC_ValueMissing_P1", new Object[]{"accessPoint"}));
    }

    public boolean equals(Object in) {
        if (!(in instanceof BindingTemplate))
            return false;
        BindingTemplate other = (BindingTemplate) in;
        return Objects.equals(bindingKey, other.bindingKey) && Objects.equals(serviceKey, other.serviceKey)
            && Objects.equals(accessPoint, other.accessPoint);
    }

    public int hashCode() {
        return Objects.hash(bindingKey, serviceKey, accessPoint);
    }
}
