/*
 * Extends the UDDI v3 tModel with two optional strings: a V2 key and an authorized name.
 * Converting to and from XML is handed to Helper, always with the tModelExt element name in the
 * extension namespace and the TModelExtSerializer or TModelExtDeserializer singleton. Only the
 * authorized name is validated, and only when it is set. equals and hashCode build on the parent's
 * versions and add the two new fields.
 */
package com.ixretia.uddi.client.ext.struct;

import com.ixretia.uddi.client.ext.serialization.TModelExtDeserializer;
import com.ixretia.uddi.client.ext.serialization.TModelExtSerializer;
import com.ixretia.uddi.client.ext.util.Helper;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Map;

import org.idoox.util.WrappedException;
import org.idoox.xml.TokenWriter;
import org.idoox.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.v3.struct.TModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  Extended tModel entity.
 */
public class TModelExt extends TModel implements Serializable {

    /**
     * Stored as given with no length or format check; null is allowed.
     */
    protected String tModelKeyV2; // optional V2 key of tModel
    /**
     * May be null; the 255-character limit is enforced only in setAuthorizedName, and since the
     * field is protected, subclasses that assign it directly skip that check.
     */
    protected String authorizedName;

    public TModelExt() {
    }

    /**
     * Goes through both setters so the name limit also applies here; a name that is too long
     * throws InvalidParameterException and no instance is returned.
     */
    public TModelExt(String tModelKeyV2, String authorizedName) throws InvalidParameterException {
        setTModelKeyV2(tModelKeyV2);
        setAuthorizedName(authorizedName);
    }

    public String getTModelKeyV2() {
        return tModelKeyV2;
    }

    public void setTModelKeyV2(String tModelKeyV2) {
        this.tModelKeyV2 = tModelKeyV2;
    }

    public String getAuthorizedName() {
        return authorizedName;
    }

    public void setAuthorizedName(String authorizedName) throws InvalidParameterException {
        // The limit counts String.length() UTF-16 units: 255 characters pass, 256 throw; null
        // skips the check and clears the field.
        if (authorizedName != null && authorizedName.length() > 255) {
            // The message resource receives the limit as its single argument, so the text and the
            // numeric check must be changed together.
            throw new InvalidParameterException(InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                    ResourceBundle.getString("EXC_ValueTooLong_P1", new Object[]{"255"}));
        }

        this.authorizedName = authorizedName;
    }

    // Serialization to XML.

    public String toXML() {
        // Each toXML overload passes the same namespace, element name and serializer; they differ
        // only in where the output goes (a returned String, an appended buffer, a DOM Element, a
        // Writer or a TokenWriter).
        return Helper.serialize(this, "http://ixretia.com/uddi/api/ext/5.0", "tModelExt", TModelExtSerializer.getInstance());
    }

    public void toXML(StringBuffer result) {
        Helper.serialize(this, "http://ixretia.com/uddi/api/ext/5.0", "tModelExt", TModelExtSerializer.getInstance(), result);
    }

    public Element toXML(Document doc) {
        return Helper.serialize(this, "http://ixretia.com/uddi/api/ext/5.0", "tModelExt", TModelExtSerializer.getInstance(), doc);
    }

    public void toXML(Writer out) {
        Helper.serialize(this, "http://ixretia.com/uddi/api/ext/5.0", "tModelExt", TModelExtSerializer.getInstance(), out);
    }

    public void toXML(TokenWriter out) {
        Helper.serialize(this, "http://ixretia.com/uddi/api/ext/5.0", "tModelExt", TModelExtSerializer.getInstance(), out);
    }

    /**
     * Forwards a caller-supplied table, such as ExtensionMapping.serializationMapping, to Helper
     * along with the usual arguments.
     */
    public void toXML(TokenWriter out, Map serializationMapping) {
        Helper.serialize(this, "http://ixretia.com/uddi/api/ext/5.0", "tModelExt", TModelExtSerializer.getInstance(), out, serializationMapping);
    }

    public static TModel fromXML(String xml) throws InvalidParameterException, WrappedException {
        // The Helper result is cast to TModelExt, so anything else raises ClassCastException; the
        // declared return type is TModel, so callers must cast again to reach the extension
        // fields.
        return (TModelExt) Helper.deserialize("http://ixretia.com/uddi/api/ext/5.0", "tModelExt", TModelExtDeserializer.getInstance(), xml);
    }

    public static TModel fromXML(Element e) throws InvalidParameterException, WrappedException {
        return (TModelExt) Helper.deserialize("http://ixretia.com/uddi/api/ext/5.0", "tModelExt", TModelExtDeserializer.getInstance(), e);
    }

    public static TModel fromXML(Reader in) throws InvalidParameterException, WrappedException {
        return (TModelExt) Helper.deserialize("http://ixretia.com/uddi/api/ext/5.0", "tModelExt", TModelExtDeserializer.getInstance(), in);
    }

    public static TModel fromXML(Tokenizer tok) throws InvalidParameterException, WrappedException {
        return (TModelExt) Helper.deserialize("http://ixretia.com/uddi/api/ext/5.0", "tModelExt", TModelExtDeserializer.getInstance(), tok);
    }

    /**
     * Same as the tokenizer overload, but also forwards a deserialization table such as
     * ExtensionMapping.deserializationMapping.
     */
    public static TModel fromXML(Tokenizer tok, Map deserializationMapping) throws InvalidParameterException, WrappedException {
        return (TModelExt) Helper.deserialize("http://ixretia.com/uddi/api/ext/5.0", "tModelExt", TModelExtDeserializer.getInstance(), tok, deserializationMapping);
    }

    /**
     * Only the parent's checks run; the two extension fields get no further validation here.
     */
    public void check() throws InvalidParameterException {
        super.check();
    }

    /**
     * Always returns false and changes nothing; the parent's normalize is not called.
     */
    public boolean normalize() {
        return false;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Requires a TModelExt, so a plain TModel argument is never equal here.
        if (!(obj instanceof TModelExt)) {
            return false;
        }

        // Inherited fields are compared first; the extension fields are compared only when those
        // match.
        if (!super.equals(obj)) return false;

        final TModelExt other = (TModelExt) obj;

        // This is a null-safe comparison: two nulls count as equal, and one null against a value
        // does not.
        if ((this.tModelKeyV2 != null) ? (!this.tModelKeyV2.equals(other.tModelKeyV2)) : (other.tModelKeyV2 != null)) {
            return false;
        }

        if ((this.authorizedName != null) ? (!this.authorizedName.equals(other.authorizedName)) : (other.authorizedName != null)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        int result = super.hashCode();

        // This uses the same fields as equals, so equal objects hash alike. Worked trace: with a
        // parent hash of 1, a null key and the name "a" (hash 97), the result is 29*1+0=29, then
        // 29*29+97=938.
        result = 29 * result + (this.tModelKeyV2 != null ? this.tModelKeyV2.hashCode() : 0);
        result = 29 * result + (this.authorizedName != null ? this.authorizedName.hashCode() : 0);

        return result;
    }
}
