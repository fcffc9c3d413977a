package at.fhooe.im440.ladar.coredata;

/**
 * A factory for creating importers.
 * 
 */
public interface ImporterFactory {

    /**
     * Creates a new importer.
     * 
     * @return an importer.
     */
    Importer create();

}
