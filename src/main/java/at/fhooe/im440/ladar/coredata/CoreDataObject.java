package at.fhooe.im440.ladar.coredata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An object of a CoreData with an id, an optional parent and named attributes.
 * 
 */
public class CoreDataObject {

    private String id;
    private CoreDataObject parent;
    // The attribute names in the order they were first set
    private List<String> names = new ArrayList<>();
    private Map<String, Attribute> attributes = new HashMap<>();

    CoreDataObject(String anId) {
        id = anId;
    }

    /**
     * Returns the id of this object.
     * 
     * @return the id.
     */
    public String getId() {
        return id;
    }

    /**
     * Returns the parent of this object.
     * 
     * @return the parent, or null if this object has none.
     */
    public CoreDataObject getParent() {
        return parent;
    }

    /**
     * Sets the parent of this object.
     * 
     * @param aParent the new parent.
     */
    public void setParent(CoreDataObject aParent) {
        parent = aParent;
    }

    /**
     * Returns the number of attributes of this object.
     * 
     * @return the number of attributes.
     */
    public int numOfAttributes() {
        return names.size();
    }

    /**
     * Returns the name of the attribute at the specified index, in the order the attributes
     * were set.
     * 
     * @param index the index of the attribute.
     * @return the name of the attribute.
     */
    public String getAttribute(int index) {
        return names.get(index);
    }

    /**
     * Returns the attribute with the specified name.
     * 
     * @param name the name of the attribute.
     * @return the attribute, or null if there is none with that name.
     */
    public Attribute getAttribute(String name) {
        return attributes.get(name);
    }

    /**
     * Tells whether this object has an attribute with the specified name.
     * 
     * @param name the name of the attribute.
     * @return true if the attribute exists.
     */
    public boolean hasAttribute(String name) {
        return attributes.containsKey(name);
    }

    /**
     * Sets the attribute with the specified name.
     * 
     * @param name the name of the attribute.
     * @param attribute the attribute.
     */
    public void setAttribute(String name, Attribute attribute) {
        if (attributes.put(name, attribute) == null) {
            names.add(name);
        }
    }

}
