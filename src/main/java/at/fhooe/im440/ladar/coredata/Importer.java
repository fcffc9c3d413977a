package at.fhooe.im440.ladar.coredata;

import java.io.IOException;

/**
 * Loads the content of a file into a CoreData.
 * 
 */
public interface Importer {

    /**
     * Loads the content of the specified file into the specified CoreData.
     * 
     * @param data the CoreData into which the content of the file is loaded.
     * @param fileName the name of the file to read.
     * @throws IOException if the file cannot be read.
     * @throws CoreDataException if the file cannot be read or invalid data is loaded.
     */
    void load(CoreData data, String fileName) throws IOException, CoreDataException;

}
