/*
 * Collects the Update section's name/value pairs in document order for InitParamsHandler;
 * migrateInitParams later replaces each matching init.ora line with name = value.
 */
package oracle.sysman.assistants.dbma.backend.mep;

import java.util.Vector;

import oracle.sysman.assistants.util.xmlParsing.BaseElementHandler;

import org.xml.sax.Attributes;

/**
 * Builds one String[] {name, value} for each Parameter tag from its name and value attributes,
 * matched regardless of case. A missing attribute leaves that side null.
 */
public class UpdateParamHandler extends BaseElementHandler {
    private Vector m_updateParams = new Vector();

    public void startElement(String name, Attributes atts) {
        if (name.equalsIgnoreCase("Parameter")) {
            String paramName = null;
            String value = null;
            // Attribute names are compared ignoring case, so NAME and Value both count; if an
            // attribute repeats, the later one wins.
            for (int i = 0; i < atts.getLength(); i++) {
                if ("name".equalsIgnoreCase(atts.getQName(i))) {
                    paramName = atts.getValue(i);
                }
                else if ("value".equalsIgnoreCase(atts.getQName(i))) {
                    value = atts.getValue(i);
                }
            }
            m_updateParams.addElement(new String[] {paramName, value});
        }
    }

    public void endElement(String name) {
        //nothing to do
    }

    /**
     * Returns the list itself, so tags parsed afterwards still add to what the caller holds.
     */
    public Object getAttributes() {
        return m_updateParams;
    }
}
