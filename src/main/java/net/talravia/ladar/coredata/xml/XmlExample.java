package net.talravia.ladar.coredata.xml;

import at.fhooe.im440.ladar.coredata.Attribute;
import at.fhooe.im440.ladar.coredata.CoreData;
import at.fhooe.im440.ladar.coredata.CoreDataException;
import at.fhooe.im440.ladar.coredata.CoreDataObject;

import java.io.IOException;

/**
 * An example caller: loads a XML file into a CoreData, prints its objects and stores it again.
 * 
 */
public class XmlExample {

    /**
     * Loads the file named by the first argument, a path or a classpath resource, prints each
     * object with its parent and attributes, and stores the data in the file named by the second.
     * 
     * @param args the input and the output file name.
     * @throws IOException if a file cannot be read or written.
     */
    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: XmlExample <input.xml> <output.xml>");
            System.exit(2);
        }
        
        CoreData data = new CoreData();
        try {
            new XmlImporterFactory().create().load(data, args[0]);
            for (int i = 0; i < data.numberOfObjects(); ++i) {
                print(data.getObject(i));
            }
            new XmlExporterFactory().create().store(data, args[1]);
        } catch (CoreDataException e) {
            System.err.println("error: " + e.getMessage());
            System.exit(1);
        }
        System.out.println("stored " + args[1]);
    }
    
    private static void print(CoreDataObject cdo) {
        CoreDataObject parent = cdo.getParent();
        System.out.println("object " + cdo.getId()
                + (parent != null ? " (parent " + parent.getId() + ")" : ""));
        for (int i = 0; i < cdo.numOfAttributes(); ++i) {
            String name = cdo.getAttribute(i);
            Attribute attr = cdo.getAttribute(name);
            System.out.println("  " + name + " " + attr.getType() + " = " + attr);
        }
    }

}
