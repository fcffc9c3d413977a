package net.talravia.ladar.coredata.xml;

import at.fhooe.im440.ladar.coredata.Exporter;
import at.fhooe.im440.ladar.coredata.ExporterFactory;

/**
 * A factory for creating XML based exporter.
 * 
 */
public class XmlExporterFactory implements ExporterFactory {

    /**
     * Creates a new instance of a XML exporter.
     * 
     * @return a XML exporter.
     */
    @Override
    public Exporter create() {
        // Each call returns a new exporter, so calls never share per-store state.
        return new XmlExporter();
    }

}
