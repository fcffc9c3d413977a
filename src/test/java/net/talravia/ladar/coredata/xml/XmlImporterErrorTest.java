/*
 * Feeds the importer content it must refuse and checks that each attempt throws CoreDataException
 * and leaves the target CoreData as it was, holding only the object "existing". The helper writes
 * each text to a file first, so every case goes through loading by file name.
 */
package net.talravia.ladar.coredata.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import at.fhooe.im440.ladar.coredata.CoreData;
import at.fhooe.im440.ladar.coredata.CoreDataException;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class XmlImporterErrorTest {

    @TempDir
    Path dir;

    /**
     * The cases, in order: nested objects, an object without oid, an attribute outside an object,
     * an attribute without type, a lower-case type, a repeated attribute name, a non-numeric INT,
     * a parent id no object has, and an oid that clashes with the object already in data.
     */
    @ParameterizedTest
    @ValueSource(strings = {
        "<object oid=\"a\"><object oid=\"b\"/></object>",
        "<object/>",
        "<attribute oid=\"x\" type=\"INT\">1</attribute>",
        "<object oid=\"a\"><attribute oid=\"x\">1</attribute></object>",
        "<object oid=\"a\"><attribute oid=\"x\" type=\"int\">1</attribute></object>",
        "<object oid=\"a\"><attribute oid=\"x\" type=\"INT\">1</attribute>"
                + "<attribute oid=\"x\" type=\"INT\">2</attribute></object>",
        "<object oid=\"a\"><attribute oid=\"x\" type=\"INT\">one</attribute></object>",
        "<object oid=\"a\" parent=\"missing\"/>",
        "<object oid=\"existing\"/>"
    })
    void rejectsInvalidContent(String objects) throws Exception {
        CoreData data = new CoreData();
        data.createObject("existing");

        assertThrows(CoreDataException.class, () -> load(data, "<world>" + objects + "</world>"));
        // A count of one means nothing read before the error stays behind, not even object "a",
        // which was valid when it was read.
        assertEquals(1, data.numberOfObjects());
        assertFalse(data.hasObject("a"));
    }

    @Test
    void restoresDataWhenXmlIsMalformed() throws Exception {
        CoreData data = new CoreData();
        data.createObject("existing");

        // The object element is never closed, so the file is not well-formed XML.
        assertThrows(CoreDataException.class,
                () -> load(data, "<world><object oid=\"new\"></world>"));

        assertEquals(1, data.numberOfObjects());
        assertFalse(data.hasObject("new"));
    }

    @Test
    void rejectsNameThatIsNeitherFileNorResource() {
        // A name that is neither a file nor a resource must give CoreDataException, not
        // IOException.
        assertThrows(CoreDataException.class, () -> new XmlImporterFactory().create()
                .load(new CoreData(), dir.resolve("nowhere.xml").toString()));
    }

    private void load(CoreData data, String xml) throws Exception {
        Path file = dir.resolve("in.xml");
        Files.writeString(file, xml);
        new XmlImporterFactory().create().load(data, file.toString());
    }

}
