package at.fhooe.im440.ladar.coredata;

/**
 * A factory for creating exporters.
 * 
 */
public interface ExporterFactory {

    /**
     * Creates a new exporter.
     * 
     * @return an exporter.
     */
    Exporter create();

}
