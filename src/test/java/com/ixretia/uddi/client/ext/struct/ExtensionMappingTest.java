/*
 * Nests ext structures inside v3 structures and containers and checks that the mapping decides
 * which classes are written and read. With ExtensionMapping, an ext element is written inside its
 * v3 wrapper and read back as its ext class, both within a BusinessEntityExt and inside
 * BusinessDetail and TModelDetail lists. A plain v3 service alongside stays plain. A caller's
 * empty map makes ext objects write as plain v3 elements, and it cannot read an ext element back.
 */
package com.ixretia.uddi.client.ext.struct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;

import org.idoox.util.WrappedException;
import org.idoox.xml.TokenWriter;
import org.idoox.xml.Tokenizer;
import org.ixretia.uddi.client.v3.serialization.ListMessageSerializer;
import org.ixretia.uddi.client.v3.struct.BusinessDetail;
import org.ixretia.uddi.client.v3.struct.BusinessEntity;
import org.ixretia.uddi.client.v3.struct.BusinessService;
import org.ixretia.uddi.client.v3.struct.TModelDetail;
import org.junit.Test;
import org.w3c.dom.Element;

/**
 * Extended structures nested in v3 slots, routed through ExtensionMapping or a caller's map.
 */
public class ExtensionMappingTest {
    /** A BusinessEntityExt holding a BusinessServiceExt, with a BindingTemplateExt, and a plain BusinessService. */
    static BusinessEntityExt nested() throws Exception {
        // Each call starts from fresh samples, so the nesting added here does not touch other
        // tests.
        Object[] samples = ExtStructTest.samples();
        BusinessEntityExt businessEntity = (BusinessEntityExt) samples[0];
        BusinessServiceExt businessService = (BusinessServiceExt) samples[1];
        businessService.getBindingTemplates().add(samples[2]);
        // A plain v3 BusinessService sits next to the ext one to show that unmapped classes are
        // still written and read as v3.
        BusinessService plain = new BusinessService();
        plain.setServiceKey("s2");
        plain.setName("Plain");
        businessEntity.getBusinessServices().add(businessService);
        businessEntity.getBusinessServices().add(plain);
        return businessEntity;
    }

    /**
     * The checks are on exact classes: the first service, its first binding template, and the
     * second service.
     */
    static void assertClasses(BusinessEntity read, Class service, Class template, Class second) {
        BusinessService first = (BusinessService) read.getBusinessServices().get(0);
        assertSame(service, first.getClass());
        assertSame(template, first.getBindingTemplates().get(0).getClass());
        assertSame(second, read.getBusinessServices().get(1).getClass());
    }

    @Test
    public void nestedExtStructuresRoundTrip() throws Exception {
        BusinessEntityExt businessEntity = nested();
        String xml = businessEntity.toXML();
        // The ext service is written inside the v3 businessServices wrapper with its own xmlns,
        // base attributes first, then the V2 key and authorizedName.
        assertTrue(xml, xml.contains("<businessServices xmlns=\"urn:uddi-org:api_v3\"><businessServiceExt xmlns=\""
                                     + ExtStructTest.EXT + "\" serviceKey=\"s1\" businessKey=\"k1\" serviceKeyV2=\"v2-bs\" authorizedName=\"bob\">"));
        assertTrue(xml, xml.contains("<bindingTemplates xmlns=\"urn:uddi-org:api_v3\"><bindingTemplateExt xmlns=\""
                                     + ExtStructTest.EXT + "\" bindingKey=\"b1\" serviceKey=\"s1\" bindingKeyV2=\"v2-bt\" authorizedName=\"carol\">"));
        // The plain service carries no xmlns of its own and so takes the v3 namespace from its
        // wrapper.
        assertTrue(xml, xml.contains("<businessService serviceKey=\"s2\"><name>Plain</name></businessService>"));
        BusinessEntity read = BusinessEntityExt.fromXML(xml);
        // The equality check covers the nested services and binding as well.
        assertEquals(businessEntity, read);
        assertClasses(read, BusinessServiceExt.class, BindingTemplateExt.class, BusinessService.class);
    }

    @Test
    public void extStructuresInV3ContainerSlots() throws Exception {
        TModelDetail tModels = new TModelDetail((TModelExt) ExtStructTest.samples()[3]);
        BusinessDetail businesses = new BusinessDetail(nested());
        for (Object detail : new Object[] {tModels, businesses}) {
            // The list serializer is looked up by the detail's class and given the ext mappings
            // both ways.
            ListMessageSerializer serializer = ListMessageSerializer.find(detail.getClass());
            Element element = serializer.toDocument(detail, ExtensionMapping.serializationMapping).getDocumentElement();
            Object read = serializer.fromElement(element, ExtensionMapping.deserializationMapping);
            assertEquals(detail.getClass(), read.getClass());
            assertEquals(((org.ixretia.uddi.client.v3.struct.ListMessage) detail).getItems(),
                         ((org.ixretia.uddi.client.v3.struct.ListMessage) read).getItems());
        }
        String xml = ListMessageSerializer.find(TModelDetail.class).toDocument(tModels, ExtensionMapping.serializationMapping)
            .getDocumentElement().getFirstChild().getLocalName();
        assertEquals("tModelExt", xml);
    }

    @Test
    public void callersMapReplacesTheDefault() throws Exception {
        StringWriter out = new StringWriter();
        TokenWriter writer = new TokenWriter(out);
        // An empty map replaces the default entirely, so the ext objects are written as plain v3
        // elements without the V2 key or authorizedName.
        nested().toXML(writer, new HashMap());
        writer.flush();
        String xml = out.toString();
        assertTrue(xml, xml.contains("<businessService serviceKey=\"s1\" businessKey=\"k1\"><name>Orders</name>"
                                     + "<bindingTemplates><bindingTemplate bindingKey=\"b1\""));
        BusinessEntity read = BusinessEntityExt.fromXML(new Tokenizer(new StringReader(xml)), new HashMap());
        // Read with the same empty map, every nested structure comes back as a plain v3 class.
        assertClasses(read, BusinessService.class, org.ixretia.uddi.client.v3.struct.BindingTemplate.class, BusinessService.class);
        try {
            // Ext XML read with an empty map fails, with a message naming businessServiceExt.
            BusinessEntityExt.fromXML(new Tokenizer(new StringReader(nested().toXML())), new HashMap());
            fail("an ext element read without a mapping entry");
        } catch (WrappedException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("businessServiceExt"));
        }
    }
}
