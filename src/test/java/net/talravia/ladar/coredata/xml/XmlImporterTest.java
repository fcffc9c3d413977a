/*
 * Checks that well-formed XML fills a CoreData: objects in document order, parents linked to the
 * very objects created, and attributes with their types, order and text as written. It also checks
 * that a name matching no file is looked up as a classpath resource.
 */
package net.talravia.ladar.coredata.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import at.fhooe.im440.ladar.coredata.Attribute;
import at.fhooe.im440.ladar.coredata.CoreData;
import at.fhooe.im440.ladar.coredata.CoreDataObject;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XmlImporterTest {

    @TempDir
    Path dir;

    @Test
    void loadsChildBeforeItsParent() throws Exception {
        Path file = dir.resolve("world.xml");
        // The child names root as its parent before root is declared, so the importer must accept
        // a parent that appears later in the file.
        Files.writeString(file, "<world>\n"
                + "<object oid=\"child\" parent=\"root\">\n"
                + "  <attribute oid=\"size\" type=\"INT\">-7</attribute>\n"
                + "  <attribute oid=\"on\" type=\"BOOL\">true</attribute>\n"
                + "</object>\n"
                + "<object oid=\"root\">\n"
                + "  <attribute oid=\"name\" type=\"STRING\"> a &amp; b </attribute>\n"
                + "  <attribute oid=\"init\" type=\"SCRIPT\">go();</attribute>\n"
                + "</object>\n"
                + "</world>\n");
        CoreData data = new CoreData();

        new XmlImporterFactory().create().load(data, file.toString());

        assertEquals(2, data.numberOfObjects());
        CoreDataObject child = data.getObject(0);
        // Creation order follows the document, so child is at index 0 even though it depends on
        // root.
        CoreDataObject root = data.getObject(1);
        assertEquals("child", child.getId());
        // assertSame requires the parent to be the object held in data, not an equal copy.
        assertSame(root, child.getParent());
        assertNull(root.getParent());
        assertEquals("size", child.getAttribute(0));
        assertEquals("on", child.getAttribute(1));
        assertAttribute(Attribute.Type.INT, "-7", child.getAttribute("size"));
        assertAttribute(Attribute.Type.BOOL, "true", child.getAttribute("on"));
        // The spaces around the STRING value are kept and &amp; becomes &, so text values are not
        // trimmed.
        assertAttribute(Attribute.Type.STRING, " a & b ", root.getAttribute("name"));
        assertAttribute(Attribute.Type.SCRIPT, "go();", root.getAttribute("init"));
    }

    @Test
    void loadsFromClasspathWhenNoFileHasTheName() throws Exception {
        CoreData data = new CoreData();

        // The test relies on a resource of this name on the test classpath holding an object
        // "fromClasspath" with INT attribute n of 1.
        new XmlImporterFactory().create().load(data, "classpath-world.xml");

        assertEquals("fromClasspath", data.getObject(0).getId());
        assertAttribute(Attribute.Type.INT, "1", data.getObject(0).getAttribute("n"));
    }

    private static void assertAttribute(Attribute.Type type, String value, Attribute attr) {
        assertEquals(type, attr.getType());
        // Attribute.toString gives String.valueOf of the value, so comparing text checks the value
        // for every type.
        assertEquals(value, attr.toString());
    }

}
