/*
 * Builds a two-object CoreData by hand, stores it through the XML exporter into a temporary file,
 * and checks the written text before loading it back through the importer. The text checks are
 * substring matches, so they fix the exact layout of each element, such as oid before parent and
 * type before the value.
 */
package net.talravia.ladar.coredata.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.fhooe.im440.ladar.coredata.CoreData;
import at.fhooe.im440.ladar.coredata.CoreDataObject;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XmlExporterTest {

    @TempDir
    Path dir;

    @Test
    void storesObjectsParentsAndAttributes() throws Exception {
        CoreData data = new CoreData();
        CoreDataObject root = data.createObject("root");
        root.setAttribute("count", data.createInt(42));
        root.setAttribute("visible", data.createBool(true));
        CoreDataObject child = data.createObject("child");
        child.setParent(root);
        child.setAttribute("label", data.createString("a < b & c"));
        child.setAttribute("onHit", data.createScript("run();"));
        String file = dir.resolve("out.xml").toString();

        new XmlExporterFactory().create().store(data, file);

        String xml = Files.readString(Path.of(file));
        assertTrue(xml.contains("<world>"), xml);
        assertTrue(xml.contains("<object oid=\"root\">"), xml);
        assertTrue(xml.contains("<object oid=\"child\" parent=\"root\">"), xml);
        assertTrue(xml.contains("<attribute oid=\"count\" type=\"INT\">42</attribute>"), xml);
        assertTrue(xml.contains("<attribute oid=\"visible\" type=\"BOOL\">true</attribute>"), xml);
        assertTrue(xml.contains("<attribute oid=\"label\" type=\"STRING\">a &lt; b &amp; c</attribute>"), xml);
        assertTrue(xml.contains("<attribute oid=\"onHit\" type=\"SCRIPT\">run();</attribute>"), xml);
        // Attributes must be written in the order they were set, which CoreDataObject keeps in its
        // list of names.
        assertTrue(xml.indexOf("oid=\"count\"") < xml.indexOf("oid=\"visible\""), xml);

        // What was stored loads back as it was.
        CoreData loaded = new CoreData();
        new XmlImporterFactory().create().load(loaded, file);
        assertEquals(2, loaded.numberOfObjects());
        // Ids are compared because loaded holds new objects of its own, so root itself can never
        // be the parent there.
        assertEquals(root.getId(), loaded.getObject("child").getParent().getId());
        assertEquals("a < b & c", loaded.getObject("child").getAttribute("label").toString());
    }

}
