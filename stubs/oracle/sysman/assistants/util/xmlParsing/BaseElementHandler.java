/* Stand-in for the maker's XML parsing library: a SAX handler that sees tags by their qualified name. */
package oracle.sysman.assistants.util.xmlParsing;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class BaseElementHandler extends DefaultHandler
{
    public abstract void startElement(String name, Attributes atts) throws SAXException;

    public abstract void endElement(String name) throws SAXException;

    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException
    {
        startElement(qName, atts);
    }

    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        endElement(qName);
    }

    /** The handler's result; none by default. */
    public Object getAttributes()
    {
        return null;
    }
}
