package com.ixretia.uddi.client.ext.struct;

import com.ixretia.uddi.client.ext.serialization.BusinessEntityExtDeserializer;
import com.ixretia.uddi.client.ext.serialization.BusinessEntityExtSerializer;
import com.ixretia.uddi.client.ext.util.Helper;

import java.io.Serializable;
import java.util.Map;

import org.idoox.util.WrappedException;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.ResourceBundle;
import org.ixretia.uddi.client.v3.struct.BusinessEntity;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * BusinessEntityExt
 */
public class BusinessEntityExt extends BusinessEntity implements Serializable
{
   /**
    * businessKeyV2 value.
    */
   protected String businessKeyV2;

    /**
    * authorizedName value.
    */
   protected String authorizedName;

   /**
    * Constructs an empty <code>BusinessEntityExt</code> object.
    */
    public BusinessEntityExt() 
    {}


    /**
    * Constructs a <code>BusinessEntityExt</code> from the passed parameters.
    *
    * @param businessKeyV2 businessKeyV2 value.
    * @param authorizedName authorizedName value.
    * @throws InvalidParameterException in case of some invalid data.
    */
    public BusinessEntityExt(String businessKeyV2,
                             String authorizedName) throws InvalidParameterException
    {
        // Assigns through the setters so the 255-character limit on authorizedName also applies on
        // construction. An over-long name throws after businessKeyV2 is set, but the object is
        // never returned.
        setBusinessKeyV2(businessKeyV2);
        setAuthorizedName(authorizedName);
    }

    /**
     * Returns the value of <code>businessKeyV2</code> element.
     *
     * @return the value of <code>businessKeyV2</code> element or <code>null</code> if not set.
     */
    public String getBusinessKeyV2()
    {
        return businessKeyV2;
    }

    /**
     * Sets the value of <code>businessKeyV2</code> element.
     *
     * @param businessKeyV2 the value of <code>businessKeyV2</code> element to be set.
     */
    public void setBusinessKeyV2(String businessKeyV2)
    {
        // No validation is done, so any value including null is stored as given.
        this.businessKeyV2 = businessKeyV2;
    }

    /**
     * Returns the value of <code>authorizedName</code> element.
     *
     * @return the value of <code>authorizedName</code> element or <code>null</code> if not set.
     */
    public String getAuthorizedName()
    {
        return authorizedName;
    }

    /**
     * Sets the value of <code>authorizedName</code> element.
     *
     * @param authorizedName the value of <code>authorizedName</code> element to be set.
     * @throws InvalidParameterException in case the provided value is invalid.
     */
    public void setAuthorizedName(String authorizedName) throws InvalidParameterException
    {
        // The limit counts String.length() units: 255 passes and 256 throws E_NAME_TOO_LONG. A
        // rejected value leaves the previous one in place. Null is accepted and clears the field.
        if (authorizedName != null && authorizedName.length() > 255)
            throw new InvalidParameterException(
                InvalidParameterErrorCodes.E_NAME_TOO_LONG,
                ResourceBundle.getString("EXC_ValueTooLong_P1",
                new Object[]{"255"}) );
        this.authorizedName = authorizedName;
    }

   /**
    * Marshal this object into a string.
    *
    * @return String value of this object.
    */    
    public String toXML()
    {
        // Every toXML overload writes the element businessEntityExt in the ext/5.0 namespace
        // through BusinessEntityExtSerializer.
        return Helper.serialize(this, "http://ixretia.com/uddi/api/ext/5.0", "businessEntityExt", BusinessEntityExtSerializer.getInstance());
    }

   /**
    * Marshal this object into a passed <code>StringBuffer</code>.
    * @param sb StringBuffer used for serialization.
    */
    public void toXML(StringBuffer sb)
    {
        Helper.serialize(this, "http://ixretia.com/uddi/api/ext/5.0", "businessEntityExt", BusinessEntityExtSerializer.getInstance(), sb);
    }

   /**
    * Marshal this object into the passed <code>org.w3c.dom.Document</code>.
    *
    * @param doc Document used for marshaling.
    *
    * @return <code>Element</code> representing the newly created element in the doc.
    */
    public Element toXML(Document doc)
    {
        return Helper.serialize(this, "http://ixretia.com/uddi/api/ext/5.0", "businessEntityExt", BusinessEntityExtSerializer.getInstance(), doc);
    }

   /**
    * Marshal this object into the passed <code>java.io.Writer</code>.
    *
    * @param out <code>java.io.Writer</code> used for marshaling.
    */
    public void toXML(java.io.Writer out)
    {
        Helper.serialize(this, "http://ixretia.com/uddi/api/ext/5.0", "businessEntityExt", BusinessEntityExtSerializer.getInstance(), out);
    }

    public void toXML(org.idoox.xml.TokenWriter tokenWriter)
    {
        Helper.serialize(this, "http://ixretia.com/uddi/api/ext/5.0", "businessEntityExt", BusinessEntityExtSerializer.getInstance(), tokenWriter);
    }

    public void toXML(org.idoox.xml.TokenWriter tokenWriter, Map mapping)
    {
        // Only this overload passes the caller's mapping through to Helper.serialize.
        Helper.serialize(this, "http://ixretia.com/uddi/api/ext/5.0", "businessEntityExt", BusinessEntityExtSerializer.getInstance(), tokenWriter, mapping);
    }

   /**
    * Unmarshal this object from a passed <code>String</code>.
    *
    * @param in <code>String</code> used for unmarshaling.
    * @return <code>BusinessEntity</code> object.
    */
    public static BusinessEntity fromXML(String in) throws InvalidParameterException, WrappedException
    {
        // The cast makes any result that is not a BusinessEntityExt fail with ClassCastException.
        // The declared return type stays the base class.
        return (BusinessEntityExt) Helper.deserialize("http://ixretia.com/uddi/api/ext/5.0", "businessEntityExt", BusinessEntityExtDeserializer.getInstance(), in);
    }

   /**
    * Unmarshal this object from a passed <code>Element</code>.
    *
    * @param in <code>Element</code> used for unmarshaling.
    * @return <code>BusinessEntity</code> object.
    */
    public static BusinessEntity fromXML(Element in) throws InvalidParameterException, WrappedException
    {
        return (BusinessEntityExt) Helper.deserialize("http://ixretia.com/uddi/api/ext/5.0", "businessEntityExt", BusinessEntityExtDeserializer.getInstance(), in);
    }

   /**
    * Unmarshal this object from a passed <code>Reader</code>.
    *
    * @param in <code>Reader</code> used for unmarshaling.
    * @return <code>BusinessEntity</code> object.
    */
    public static BusinessEntity fromXML(java.io.Reader in)  throws InvalidParameterException, WrappedException
    {
        return (BusinessEntityExt) Helper.deserialize("http://ixretia.com/uddi/api/ext/5.0", "businessEntityExt", BusinessEntityExtDeserializer.getInstance(), in);
    }

    public static BusinessEntity fromXML(org.idoox.xml.Tokenizer tokenizer)  throws InvalidParameterException, WrappedException
    {
        return (BusinessEntityExt) Helper.deserialize("http://ixretia.com/uddi/api/ext/5.0", "businessEntityExt", BusinessEntityExtDeserializer.getInstance(), tokenizer);
    }

    public static BusinessEntity fromXML(org.idoox.xml.Tokenizer tokenizer, Map mapping)  throws InvalidParameterException, WrappedException
    {
        return (BusinessEntityExt) Helper.deserialize("http://ixretia.com/uddi/api/ext/5.0", "businessEntityExt", BusinessEntityExtDeserializer.getInstance(), tokenizer, mapping);
    }

   /**
    * Checks up immutable data-structure.
    *
    * @throws InvalidParameterException in case of invalid structure.
    */
    public void check() throws InvalidParameterException
    {
        // No extra rule covers businessKeyV2 or authorizedName. Validity is whatever the base
        // check enforces.
        super.check();
   }

   /**
    * Normalizes this object (adjusts member variable values).
    * E.g. some UDDI registries can limit number of chars of name, ...
    *
    * @return <code>true</code> if data are modified,
    *         <code>false</code> otherwise.
    */
    public boolean normalize()
    {
        // Always returns false and changes no field.
        return false;
    }

   /**
    * Returns <code>true</code> if this object is equal with the passed object,
    * otherwise returns <code>false</code>.
    * Tests member-by-member all values equality.
    *
    * @param in the object for test
    * @return <code>true</code> if the passed object is equal with the comparator.
    */
    public boolean equals(Object in)
    {
		if (this == in)
		    return true;

		// A plain BusinessEntity is never equal to this class, even with identical base fields.
		if (!(in instanceof BusinessEntityExt))
		    return false;
		   
		// Base fields are compared first. The two extension fields are then compared null-safely,
		// with two nulls counting as equal.
		if (false == super.equals(in)) {
		    return false;
		} 

        BusinessEntityExt castToThis = (BusinessEntityExt) in;

	    if ( businessKeyV2 != null ? !businessKeyV2.equals(castToThis.businessKeyV2) : castToThis.businessKeyV2 != null)
		    return false;


	    if ( authorizedName != null ? !authorizedName.equals(castToThis.authorizedName) : castToThis.authorizedName != null)
		    return false;



        return true;
    }

    /**
     * Generates hash code for this object.
     *
     * @return hash code for this object.
     */
    public int hashCode()
    {
        // Hashes the same fields equals compares, with null counting as 0. Example: base hash 7
        // and both fields null gives 29 * (29 * 7) = 5887.
        int result = super.hashCode();

        result = 29 * result + ( businessKeyV2 != null ? businessKeyV2.hashCode() : 0 );

        result = 29 * result + ( authorizedName != null ? authorizedName.hashCode() : 0 );

        return result;
    }
}
