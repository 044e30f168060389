/*
 * Covers the four ext structures through reflection so that one loop handles every type. samples()
 * builds one of each, call() invokes a method by name with no argument or one typed argument, and
 * element() gives the expected XML element name. The tests check the authorizedName length limit,
 * check() on missing base values, equals and hashCode over both base and ext fields, toXML in five
 * output forms and fromXML in five input forms, and rejection of an unknown attribute, an unknown
 * child or a wrong element name.
 */
package com.ixretia.uddi.client.ext.struct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.idoox.xml.TokenWriter;
import org.idoox.xml.Tokenizer;
import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The four extended structures as a caller uses them: values, check, equality and XML.
 */
public class ExtStructTest {
    /**
     * This is the namespace of the ext elements; their v3 children, such as name, stay in
     * urn:uddi-org:api_v3.
     */
    public static final String EXT = "http://ixretia.com/uddi/api/ext/5.0";

    /** One of each structure, with its base values, V2 key and authorizedName. */
    public static Object[] samples() throws Exception {
        // Fresh objects are built on every call, so tests may change them freely, and two calls
        // give equal but separate objects.
        BusinessEntityExt businessEntity = new BusinessEntityExt("v2-be", "alice");
        businessEntity.setBusinessKey("k1");
        businessEntity.setName("Acme");
        BusinessServiceExt businessService = new BusinessServiceExt("v2-bs", "bob");
        businessService.setServiceKey("s1");
        businessService.setBusinessKey("k1");
        businessService.setName("Orders");
        BindingTemplateExt bindingTemplate = new BindingTemplateExt("v2-bt", "carol");
        bindingTemplate.setBindingKey("b1");
        bindingTemplate.setServiceKey("s1");
        bindingTemplate.setAccessPoint("http://localhost/orders");
        TModelExt tModel = new TModelExt("v2-tm", "dave");
        tModel.setTModelKey("t1");
        tModel.setName("WSDL");
        return new Object[] {businessEntity, businessService, bindingTemplate, tModel};
    }

    public static Object call(Object target, String name, Class type, Object argument) throws Exception {
        // A Class target lets static methods such as fromXML be called. For a static method,
        // Method.invoke ignores the target object.
        Class owner = target instanceof Class ? (Class) target : target.getClass();
        // A null type selects the no-argument overload; for example, call(sample, "toXML", null,
        // null) picks toXML().
        Method method = type == null ? owner.getMethod(name) : owner.getMethod(name, type);
        try {
            return type == null ? method.invoke(target) : method.invoke(target, argument);
        } catch (InvocationTargetException e) {
            // The reflection wrapper is removed, so callers catch the exception the method itself
            // threw.
            throw (Exception) e.getCause();
        }
    }

    public static String element(Object sample) {
        String name = sample.getClass().getSimpleName();
        // For example, BusinessEntityExt becomes businessEntityExt.
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    @Test
    public void authorizedNameIsLimitedTo255Characters() throws Exception {
        for (Object sample : samples()) {
            // 255 characters are accepted and 256 are refused with E_NAME_TOO_LONG and a message
            // naming 255. The getter then still returns the 255-character value, so the refused
            // call left it unchanged.
            String longest = "n".repeat(255);
            call(sample, "setAuthorizedName", String.class, longest);
            try {
                call(sample, "setAuthorizedName", String.class, longest + "n");
                fail("256 characters accepted by " + sample.getClass());
            } catch (InvalidParameterException e) {
                assertEquals(InvalidParameterErrorCodes.E_NAME_TOO_LONG, e.getErrorCode());
                assertTrue(e.getMessage(), e.getMessage().contains("255"));
            }
            assertEquals(longest, call(sample, "getAuthorizedName", null, null));
            // Null is accepted and clears the value.
            call(sample, "setAuthorizedName", String.class, null);
            assertNull(call(sample, "getAuthorizedName", null, null));
        }
    }

    @Test
    public void checkAppliesTheBaseRule() throws Exception {
        // Structures built with only the constructor values fail check with E_VALUE_MISSING, while
        // the full samples below pass. BusinessServiceExt is not in this list.
        for (Object sample : new Object[] {new BusinessEntityExt("v2", "a"), new BindingTemplateExt("v2", "a"), new TModelExt("v2", "a")}) {
            try {
                call(sample, "check", null, null);
                fail("check passed " + sample.getClass());
            } catch (InvalidParameterException e) {
                assertEquals(InvalidParameterErrorCodes.E_VALUE_MISSING, e.getErrorCode());
            }
        }
        for (Object sample : samples())
            call(sample, "check", null, null);
    }

    @Test
    public void equalsComparesBaseAndExtValues() throws Exception {
        // The setter names are indexed in samples() order, so setter i belongs to sample i.
        String[] baseKeys = {"setBusinessKey", "setServiceKey", "setBindingKey", "setTModelKey"};
        String[] v2Keys = {"setBusinessKeyV2", "setServiceKeyV2", "setBindingKeyV2", "setTModelKeyV2"};
        Object[] copies = samples();
        for (int i = 0; i < copies.length; i++) {
            Object sample = samples()[i];
            // Two separate samples() calls give equal objects with equal hash codes.
            assertEquals(sample, copies[i]);
            assertEquals(sample.hashCode(), copies[i].hashCode());
            for (String setter : new String[] {baseKeys[i], v2Keys[i], "setAuthorizedName"}) {
                Object changed = samples()[i];
                // Changing any one of the base key, the V2 key or authorizedName on a fresh copy
                // breaks equality with the sample.
                call(changed, setter, String.class, "other");
                assertNotEquals(setter, sample, changed);
            }
        }
    }

    @Test
    public void toXMLWritesOneExtElementInEveryForm() throws Exception {
        Object businessEntity = samples()[0];
        // The exact text shows the order: base attributes first, then the V2 key, then
        // authorizedName, with the name child in the v3 namespace.
        assertEquals("<businessEntityExt xmlns=\"" + EXT + "\" businessKey=\"k1\" businessKeyV2=\"v2-be\" authorizedName=\"alice\">"
                     + "<name xmlns=\"urn:uddi-org:api_v3\">Acme</name></businessEntityExt>", call(businessEntity, "toXML", null, null));
        for (Object sample : samples()) {
            String xml = (String) call(sample, "toXML", null, null);
            // The StringBuffer form appends after the existing "<" rather than replacing it.
            StringBuffer buffer = new StringBuffer("<");
            call(sample, "toXML", StringBuffer.class, buffer);
            assertEquals("<" + xml, buffer.toString());
            StringWriter out = new StringWriter();
            call(sample, "toXML", java.io.Writer.class, out);
            assertEquals(xml, out.toString());
            out = new StringWriter();
            TokenWriter writer = new TokenWriter(out);
            call(sample, "toXML", TokenWriter.class, writer);
            writer.flush();
            assertEquals(xml, out.toString());
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element element = (Element) call(sample, "toXML", Document.class, doc);
            // The DOM form returns an element owned by the given document, in the EXT namespace
            // and named by element().
            assertSame(doc, element.getOwnerDocument());
            assertEquals(EXT, element.getNamespaceURI());
            assertEquals(element(sample), element.getLocalName());
            // With authorizedName set to null, the attribute is left out entirely.
            call(sample, "setAuthorizedName", String.class, null);
            assertFalse(((String) call(sample, "toXML", null, null)).contains("authorizedName"));
        }
    }

    @Test
    public void fromXMLReadsEveryFormBack() throws Exception {
        for (Object sample : samples()) {
            Class type = sample.getClass();
            String xml = (String) call(sample, "toXML", null, null);
            // Passing the Class as target calls the static fromXML of the sample's own type.
            assertEquals(sample, call(type, "fromXML", String.class, xml));
            assertEquals(sample, call(type, "fromXML", java.io.Reader.class, new StringReader(xml)));
            assertEquals(sample, call(type, "fromXML", Tokenizer.class, new Tokenizer(new StringReader(xml))));
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            assertEquals(sample, call(type, "fromXML", Element.class, call(sample, "toXML", Document.class, doc)));
            // getMethod is used directly because call() passes at most one argument. Passing
            // ExtensionMapping.deserializationMapping explicitly must read the same as the
            // default.
            Method withMapping = type.getMethod("fromXML", Tokenizer.class, Map.class);
            assertEquals(sample, withMapping.invoke(null, new Tokenizer(new StringReader(xml)), ExtensionMapping.deserializationMapping));
        }
    }

    @Test
    public void fromXMLRefusesUnexpectedInput() throws Exception {
        for (Object sample : samples()) {
            String xml = (String) call(sample, "toXML", null, null);
            String end = "</" + element(sample) + ">";
            // The three cases are an unknown attribute inserted before authorizedName, an unknown
            // v3 child before the end tag, and the element renamed in both its start and end tags.
            // Each error message must name the offending part.
            String[][] cases = {
                {xml.replace(" authorizedName=", " color=\"red\" authorizedName="), "color"},
                {xml.replace(end, "<extra xmlns=\"urn:uddi-org:api_v3\"/>" + end), "extra"},
                {xml.replace(element(sample), "other"), "other"},
            };
            for (String[] input : cases) {
                try {
                    call(sample.getClass(), "fromXML", String.class, input[0]);
                    fail("accepted " + input[0]);
                } catch (RuntimeException e) {
                    assertTrue(e.getMessage(), e.getMessage().contains(input[1]));
                }
            }
        }
    }
}
