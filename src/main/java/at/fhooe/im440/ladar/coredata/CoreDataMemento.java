package at.fhooe.im440.ladar.coredata;

import java.util.ArrayList;
import java.util.List;

/**
 * A snapshot of the objects a CoreData holds at one moment.
 * 
 */
public class CoreDataMemento {

    // The objects in their order at the moment the snapshot was taken
    private List<CoreDataObject> objects;

    CoreDataMemento(List<CoreDataObject> someObjects) {
        objects = new ArrayList<>(someObjects);
    }

    List<CoreDataObject> getObjects() {
        return objects;
    }

}
