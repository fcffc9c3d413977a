/*
 * Writes a CoreData to an XML file. store opens the file and wraps a StAX writer in an indenting
 * writer, then writes the root element, one object element per object with its attributes as child
 * elements, and finally closes the root. The coreData field is set only while store runs and is
 * cleared in its finally block, so the private write methods work only when called from store.
 */
package net.talravia.ladar.coredata.xml;

import at.fhooe.im440.ladar.coredata.Attribute;
import at.fhooe.im440.ladar.coredata.CoreData;
import at.fhooe.im440.ladar.coredata.CoreDataException;
import at.fhooe.im440.ladar.coredata.CoreDataObject;
import at.fhooe.im440.ladar.coredata.Exporter;

import com.sun.xml.txw2.output.IndentingXMLStreamWriter;

import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class XmlExporter implements Exporter {

    private XMLOutputFactory xmlof = XMLOutputFactory.newInstance();
    /**
     * Read by writeObjects; null outside a store call.
     */
    private CoreData coreData;
    
    @Override
    public void store(CoreData data, String fileName)
            throws IOException, CoreDataException {
        
        // The stream is closed here even when writing fails, and stream errors are rethrown as
        // CoreDataException.
        try (FileOutputStream fos = new FileOutputStream(fileName)) {
            XMLStreamWriter xmlw = xmlof.createXMLStreamWriter(fos);
            xmlw = new IndentingXMLStreamWriter(xmlw);
            
            coreData = data;
            writeProlog(xmlw);
            writeObjects(xmlw);
            writeEpilog(xmlw);
            
            xmlw.close();
        } catch (XMLStreamException e) {
            throw new CoreDataException("unable to export data", e);
        } finally {
            // Cleared even on failure, so the exporter keeps no reference to the exported data.
            coreData = null;
        }
    }
    
    private void writeProlog(XMLStreamWriter xmlw) throws XMLStreamException {
        xmlw.writeStartDocument();
        xmlw.writeStartElement(XmlConstants.MAIN_ELEMENT);
    }

    private void writeEpilog(XMLStreamWriter xmlw) throws XMLStreamException {
        xmlw.writeCharacters("\n");
        xmlw.writeEndElement();
        xmlw.writeEndDocument();
    }


    private void writeObjects(XMLStreamWriter xmlw) throws XMLStreamException {
        for (int i = 0; i < coreData.numberOfObjects(); ++i) {
            writeObject(xmlw, coreData.getObject(i));
        }
    }
    
    private void writeObject(XMLStreamWriter xmlw, CoreDataObject cdo)
            throws XMLStreamException {
        
        xmlw.writeStartElement(XmlConstants.OBJ_ELEMENT);
        // A parent is written only as its id, so the parent element may appear later in the file.
        xmlw.writeAttribute(XmlConstants.NAME_ATTR, cdo.getId());
        CoreDataObject parent = cdo.getParent();
        if (parent != null) {
            xmlw.writeAttribute(XmlConstants.PARENT_ATTR, parent.getId());
        }
        
        // getAttribute(int) yields the attribute name, which writeAttribute uses to look up the
        // Attribute itself.
        for (int i =0; i < cdo.numOfAttributes(); ++i) {
            writeAttribute(xmlw, cdo, cdo.getAttribute(i));
        }
        
        xmlw.writeEndElement();
    }

    private void writeAttribute(XMLStreamWriter xmlw, CoreDataObject cdo, String name)
            throws XMLStreamException {
        
        Attribute attr = cdo.getAttribute(name);
        
        xmlw.writeStartElement(XmlConstants.ATTR_ELEMENT);
        xmlw.writeAttribute(XmlConstants.NAME_ATTR, name);
        // The type is written via toString and the value as text content.
        xmlw.writeAttribute(XmlConstants.TYPE_ATTR, attr.getType().toString());
        xmlw.writeCharacters(attr.toString());
        xmlw.writeEndElement();
    }

}
