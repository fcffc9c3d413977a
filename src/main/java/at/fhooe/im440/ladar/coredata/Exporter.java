package at.fhooe.im440.ladar.coredata;

import java.io.IOException;

/**
 * Stores the content of a CoreData in a file.
 * 
 */
public interface Exporter {

    /**
     * Stores the content of the specified CoreData in the specified file.
     * 
     * @param data the CoreData to store.
     * @param fileName the name of the file to write.
     * @throws IOException if the file cannot be written.
     * @throws CoreDataException if the data cannot be exported.
     */
    void store(CoreData data, String fileName) throws IOException, CoreDataException;

}
