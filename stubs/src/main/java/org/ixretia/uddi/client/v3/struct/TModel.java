/*
 * Stand-in for the base UDDI client library's v3 tModel: its key and name.
 */
package org.ixretia.uddi.client.v3.struct;

import java.io.Serializable;
import java.util.Objects;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;

public class TModel implements Serializable {
    protected String tModelKey;
    protected String name;

    public String getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(String tModelKey) {
        this.tModelKey = tModelKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** A v3 tModel needs a name. */
    public void check() throws InvalidParameterException {
        if (name == null)
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_VALUE_MISSING,
                ResourceBundle.getString("EXC_ValueMissing_P1", new Object[]{"name"}));
    }

    public boolean equals(Object in) {
        if (!(in instanceof TModel))
            return false;
        TModel other = (TModel) in;
        return Objects.equals(tModelKey, other.tModelKey) && Objects.equals(name, other.name);
    }

    public int hashCode() {
        return Objects.hash(tModelKey, name);
    }
}
