package at.fhooe.im440.ladar.coredata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An in-memory model of objects, each with an id, an optional parent and typed attributes.
 * 
 */
public class CoreData {

    // The objects in their order of creation
    private List<CoreDataObject> objects = new ArrayList<>();
    private Map<String, CoreDataObject> objectsById = new HashMap<>();

    /**
     * Returns the number of objects.
     * 
     * @return the number of objects.
     */
    public int numberOfObjects() {
        return objects.size();
    }

    /**
     * Returns the object at the specified index, in the order of creation.
     * 
     * @param index the index of the object.
     * @return the object.
     */
    public CoreDataObject getObject(int index) {
        return objects.get(index);
    }

    /**
     * Returns the object with the specified id.
     * 
     * @param id the id of the object.
     * @return the object, or null if there is none with that id.
     */
    public CoreDataObject getObject(String id) {
        return objectsById.get(id);
    }

    /**
     * Tells whether an object with the specified id exists.
     * 
     * @param id the id of the object.
     * @return true if the object exists.
     */
    public boolean hasObject(String id) {
        return objectsById.containsKey(id);
    }

    /**
     * Creates a new object with the specified id and adds it to this CoreData.
     * 
     * @param id the id of the new object.
     * @return the new object.
     */
    public CoreDataObject createObject(String id) {
        CoreDataObject cdo = new CoreDataObject(id);
        objects.add(cdo);
        objectsById.put(id, cdo);
        return cdo;
    }

    /**
     * Creates an integer attribute.
     * 
     * @param value the value.
     * @return the new attribute.
     */
    public Attribute createInt(int value) {
        return new Attribute(Attribute.Type.INT, value);
    }

    /**
     * Creates a boolean attribute.
     * 
     * @param value the value.
     * @return the new attribute.
     */
    public Attribute createBool(boolean value) {
        return new Attribute(Attribute.Type.BOOL, value);
    }

    /**
     * Creates a string attribute.
     * 
     * @param value the value.
     * @return the new attribute.
     */
    public Attribute createString(String value) {
        return new Attribute(Attribute.Type.STRING, value);
    }

    /**
     * Creates a script attribute.
     * 
     * @param value the text of the script.
     * @return the new attribute.
     */
    public Attribute createScript(String value) {
        return new Attribute(Attribute.Type.SCRIPT, value);
    }

    /**
     * Saves the objects of this CoreData in a memento.
     * 
     * @return the memento.
     */
    public CoreDataMemento saveToMemento() {
        return new CoreDataMemento(objects);
    }

    /**
     * Restores the objects this CoreData held when the specified memento was saved.
     * 
     * @param memento the memento to restore from.
     */
    public void restoreFromMemento(CoreDataMemento memento) {
        objects = new ArrayList<>(memento.getObjects());
        objectsById.clear();
        for (CoreDataObject cdo : objects) {
            objectsById.put(cdo.getId(), cdo);
        }
    }

}
