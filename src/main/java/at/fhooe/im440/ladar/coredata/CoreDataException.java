package at.fhooe.im440.ladar.coredata;

/**
 * Signals an error while working with a CoreData.
 * 
 */
public class CoreDataException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Creates a new exception with the specified message.
     * 
     * @param message the detail message.
     */
    public CoreDataException(String message) {
        super(message);
    }

    /**
     * Creates a new exception caused by the specified throwable.
     * 
     * @param cause the cause of this exception.
     */
    public CoreDataException(Throwable cause) {
        super(cause);
    }

    /**
     * Creates a new exception with the specified message and cause.
     * 
     * @param message the detail message.
     * @param cause the cause of this exception.
     */
    public CoreDataException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Creates a new exception with the specified message about the object with the given id.
     * 
     * @param message the detail message.
     * @param id the id of the object concerned.
     */
    public CoreDataException(String message, String id) {
        super(message + " '" + id + "'");
    }

}
