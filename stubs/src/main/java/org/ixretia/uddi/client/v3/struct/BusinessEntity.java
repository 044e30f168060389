/*
 * Stand-in for the base UDDI client library's v3 businessEntity: its key, name and
 * businessServices.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Objects;
import java.util.Vector;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;

public class BusinessEntity implements Serializable {
    protected String businessKey;
    protected String name;
    protected Vector businessServices = new Vector();

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Vector getBusinessServices() {
        return businessServices;
    }

    /** A v3 businessEntity needs a name. */
    public void check() throws InvalidParameterException {
        if (name == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_VALUE_MISSING,
                ResourceBundle.getString("EXC_ValueMissing_P1", new Object[]{"name"}));
    }

    public boolean equals(Object in) {
        if (!(in instanceof BusinessEntity))
            return false;
        BusinessEntity other = (BusinessEntity) in;
        return Objects.equals(businessKey, other.businessKey) && Objects.equals(name, other.name)
            && businessServices.equals(other.businessServices);
    }

    public int hashCode() {
        return Objects.hash(businessKey, name, businessServices);
    }
}
