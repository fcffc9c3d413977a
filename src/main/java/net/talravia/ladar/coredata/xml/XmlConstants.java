package net.talravia.ladar.coredata.xml;

/**
 * A collection of helper constants.
 * 
 */
public class XmlConstants {
    /** The root element. */
    public static final String MAIN_ELEMENT = "world";
    /** Denotes an object. */
    public static final String OBJ_ELEMENT = "object";
    /** Denotes an Attribute. */
    public static final String ATTR_ELEMENT = "attribute";
    /** The parent attribute of an object element. */
    public static final String PARENT_ATTR = "parent";
    /** The id attribute, part of an object and attribute element. */
    public static final String NAME_ATTR = "oid";
    /** The type attribute, part of an attribute element. */
    public static final String TYPE_ATTR = "type";
    
}
