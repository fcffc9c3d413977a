package net.talravia.ladar.coredata.xml;

import at.fhooe.im440.ladar.coredata.Attribute;
import at.fhooe.im440.ladar.coredata.CoreData;
import at.fhooe.im440.ladar.coredata.CoreDataException;
import at.fhooe.im440.ladar.coredata.CoreDataMemento;
import at.fhooe.im440.ladar.coredata.CoreDataObject;
import at.fhooe.im440.ladar.coredata.Importer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Reads the XML written by XmlExporter with a streaming reader and creates objects in the CoreData
 * while parsing. Parent links are resolved only after the whole document has been read.
 */
public class XmlImporter implements Importer {
    
    /**
     * Base class for all commands that are processed after the xml document
     * has been successfully parsed.
     * 
     */
    private abstract class Command {

        public abstract void execute() throws CoreDataException;
        
    }

    // Default reference for the XML-Document
    private XMLStreamReader reader;
    // Default reference for the XML-CoreData
    private CoreData coreData;
    // The object currently being parsed
    private CoreDataObject cdo;
    // Collects the text content of the current element
    private StringBuilder tagContent = new StringBuilder();
    // Default reference-variable for the attributeName
    private String attrName;
    // Default variable for the attributeType
    private Attribute.Type attrType;
    // Commands executed after parsing, e.g. resolving parent relations
    private List<Command> postParseCommands = new ArrayList<>();

    private XMLInputFactory inputFactory;
    
    /**
     * External entities are switched off, so entity references to outside files are not resolved.
     */
    XmlImporter() {
        inputFactory = XMLInputFactory.newFactory();
        inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
    }
    
    /**
     * The file system is checked first and the classpath second. An existing file wins over a
     * resource with the same name, and a directory falls through to the classpath.
     */
    private InputStream findResource(String fileName) throws FileNotFoundException {
        File file = new File(fileName);
        if (file.exists() && !file.isDirectory()) {
            return new FileInputStream(file);
        }
 
        InputStream is = getClass().getClassLoader().getResourceAsStream(fileName);
        if (is == null) {
            throw new FileNotFoundException(fileName);
        }
        
        return is;
    }
    
    /**
     * Loads the content of the specified file into the specified CoreData.
     * If the file cannot be read or parsed, or holds invalid data, the CoreData is
     * restored to the state it had before loading.
     * 
     * @param data the CoreData into which the content of the file is loaded.
     * @param fileName the name of the file which must be a XmlFile.
     * @throws CoreDataException if the file cannot be read or invalid data is loaded.
     */
    public void load(CoreData data, String fileName)
            throws IOException, CoreDataException {
        coreData = data;
        // The snapshot is taken before anything changes, so any failure can roll the data back.
        CoreDataMemento memento = coreData.saveToMemento();
        
        // Try with statements are used to close properly the resources 
        try (InputStream is = findResource(fileName)) {
            reader = inputFactory.createXMLStreamReader(is);
            load();
            // These run only after parsing, so an object may name a parent that appears later in
            // the file.
            for (Command cmd : postParseCommands) {
                cmd.execute();
            }
            reader.close();
        } catch (XMLStreamException e) {
            coreData.restoreFromMemento(memento);
            throw new CoreDataException(e);
        } catch (IOException e) {
            coreData.restoreFromMemento(memento);
            throw new CoreDataException(e);
        } catch (CoreDataException e) {
            coreData.restoreFromMemento(memento);
            throw e;
        }  finally {
            // All parser state is reset even after failure, so the same instance can load again.
            cdo = null;
            tagContent.setLength(0);
            attrName = null;
            attrType = null;
            postParseCommands.clear();
            reader = null;
        }
    }
    
    private void openObject() throws CoreDataException {
        // Objects must not be nested
        if (cdo != null) {
            throw new CoreDataException("invalid xml structure (nested object)");
        }
        
        // Check if the given Name of the Element is already be defined
        String name = reader.getAttributeValue(null, XmlConstants.NAME_ATTR);
        if (name == null) {
            throw new CoreDataException("object name missing");
        }
        // This also rejects ids of objects that were already in the CoreData before the load.
        if (coreData.hasObject(name)) {
            throw new CoreDataException("ambiguous object name", name);
        }
        
        // Create the object with the given name
        cdo = coreData.createObject(name);
        
        // The parent relation is resolved after parsing
        String parent = reader.getAttributeValue(null, XmlConstants.PARENT_ATTR);
        if (parent != null) {
            postParseCommands.add(new AddParentRelation(cdo, parent));
        }
    }
    
    // Closes the current object
    private void closeObject() throws CoreDataException {
        if (cdo == null) {
            throw new CoreDataException("invalid xml structure");
        }
        cdo = null;
    }
    
    // It starts a new attribute for the given object
    private void openAttribute() throws CoreDataException {
        // Check if the CoreDataObject is null (because inside a xml-file some attributes
        // are only defined between objects
        if (cdo == null) {
            throw new CoreDataException("invalid xml structure (orphaned attribute)");
        }
        /*
         * if the attribute name or the attribute type is already set, the
         * attribute is nested inside another attribute, which is not allowed
         */
        if (attrName != null || attrType != null) {
            throw new CoreDataException(
                    "invalid xml structure (nested attribute inside object '"
                    + cdo.getId() + "')");
        }

        // Get the attribute name, throw an exception if none, provide no fallback
        attrName = reader.getAttributeValue(null, XmlConstants.NAME_ATTR);
        if (attrName == null) {
            throw new CoreDataException(
                    "invalid xml structure (attribute name missing in object '"
                    + cdo.getId() + "')");
        }
        
        // Get the attribute type, throw an exception if none, provide no fallback
        String type = reader.getAttributeValue(null, XmlConstants.TYPE_ATTR);
        if (type == null) {
            throw new CoreDataException(
                    "invalid xml structure (attribute type missing in object '"
                    + cdo.getId() + "')");
        }
        
        // Parse the attribute type given in the file
        try {
            // valueOf needs the exact enum constant name, case included.
            attrType = Attribute.Type.valueOf(type);
        } catch (IllegalArgumentException e) {
            // This exception is thrown inside Type.valueOf if an invalid
            // string in comparison to the defined Type is given.
            throw new CoreDataException("unknown attribute type '" + type
                    + "' in attribute '" + attrName
                    + "' inside object '" + cdo.getId() + "'");
        }
    }
    
    // Ends the corresponding attribute
    private void closeAttribute() throws CoreDataException {
        if (cdo.hasAttribute(attrName)) {
            throw new CoreDataException("ambiguous attribute name (attribute '"
                    + attrName + "' in object '" + cdo.getId() + "')");
        }
        
        try {
            // tagContent holds every character event since the attribute's start tag, whitespace
            // included. " 42 " with type INT fails to parse and is reported as an invalid
            // attribute.
            Attribute attr = createAttribute(attrType, tagContent.toString());
            cdo.setAttribute(attrName, attr);
            
            // Reset all important variables
            tagContent.setLength(0);
            attrName = null;
            attrType = null;
            
        } catch (NumberFormatException e) {
            throw new CoreDataException("invalid attribute '"
                    + attrName + "' in object '" + cdo.getId() + "'");
        }
    }
    
    // Creates an attribute of the given type from the given value
    private Attribute createAttribute(Attribute.Type type, String value) {
        switch (type) {
        case INT:
            return coreData.createInt(Integer.parseInt(value));
        case BOOL:
            // parseBoolean gives true only for "true" in any case. Any other text becomes false
            // without an error.
            return coreData.createBool(Boolean.parseBoolean(value));
        case STRING:
            return coreData.createString(value);
        case SCRIPT:
            return coreData.createScript(value);
        }
        return null;
    }
    
    private void load() throws XMLStreamException, CoreDataException {
        while (reader.hasNext()) {
            int event = reader.next();
            switch (event) {
            case XMLStreamConstants.START_ELEMENT:
                // Other elements, including the root, are passed over, so the root name is never
                // checked.
                if (XmlConstants.OBJ_ELEMENT.equals(reader.getLocalName())) {
                    openObject();
                } else if (XmlConstants.ATTR_ELEMENT.equals(reader.getLocalName())) {
                    openAttribute();
                }
                // The buffer is cleared at every start tag, so whitespace between elements never
                // reaches an attribute value.
                tagContent.setLength(0);
                break;
            case XMLStreamConstants.END_ELEMENT:
                if (XmlConstants.OBJ_ELEMENT.equals(reader.getLocalName())) {
                    closeObject();
                } else if (XmlConstants.ATTR_ELEMENT.equals(reader.getLocalName())) {
                    closeAttribute();
                }
                break;
            case XMLStreamConstants.CHARACTERS:
                String text = reader.getText();
                // Text can arrive in several chunks, so it is appended rather than assigned.
                if (text != null && text.length() > 0) {
                    tagContent.append(text);
                }
                break;
            }
        }
    }
    
    /**
     * Holds one child and the id of its parent. The id is looked up only when the command runs,
     * and an unknown id aborts the load.
     */
    private class AddParentRelation extends Command {

        private CoreDataObject cdo;
        private String parent;
        
        public AddParentRelation(CoreDataObject aCdo, String aParent) {
            cdo = aCdo;
            parent = aParent;
        }
        
        @Override
        public void execute() throws CoreDataException {
            if (!coreData.hasObject(parent)) {
                throw new CoreDataException("referenced object '"
                        + parent + "' not found");
            }
            cdo.setParent(coreData.getObject(parent));
        }
    }
    
}
