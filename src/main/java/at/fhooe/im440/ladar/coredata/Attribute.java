package at.fhooe.im440.ladar.coredata;

/**
 * A typed value of a CoreDataObject.
 * 
 */
public class Attribute {

    /** The types an attribute can have. */
    public enum Type {
        /** An integer. */
        INT,
        /** A boolean. */
        BOOL,
        /** A string. */
        STRING,
        /** The text of a script. */
        SCRIPT
    }

    private Type type;
    private Object value;

    Attribute(Type aType, Object aValue) {
        type = aType;
        value = aValue;
    }

    /**
     * Returns the type of this attribute.
     * 
     * @return the type.
     */
    public Type getType() {
        return type;
    }

    /**
     * Returns the value of this attribute as text.
     * 
     * @return the value as text.
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }

}
