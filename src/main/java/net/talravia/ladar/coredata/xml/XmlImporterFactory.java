package net.talravia.ladar.coredata.xml;

import at.fhooe.im440.ladar.coredata.Importer;
import at.fhooe.im440.ladar.coredata.ImporterFactory;

/**
 * A factory for creating XML based importer.
 * 
 */
public class XmlImporterFactory implements ImporterFactory {

    /**
     * Creates a new instance of a XML importer.
     * 
     * @return a XML importer.
     */
    @Override
    public Importer create() {
        // Each call returns a new importer, since an importer holds per-load parser state.
        return new XmlImporter();
    }

}
