/*
 * Collects init.ora parameter directives from SAX callbacks into five lists: update, rename,
 * remove, migration and non-handled parameters. An opening Update, Rename, Remove, Migration or
 * NonHandled element creates a section handler. That handler receives every later startElement
 * until the section's closing element. At that point endElement copies the handler's
 * getAttributes() vector into this class's list for the section and drops the handler. Repeated
 * sections of the same kind accumulate into one list, which callers read through the getters once
 * parsing has finished.
 */
package oracle.sysman.assistants.dbma.backend.mep;

import java.util.Vector;

import oracle.sysman.assistants.dbma.backend.RenameParameter;
import oracle.sysman.assistants.util.xmlParsing.BaseElementHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** 
 * SAX XML handler for parsing init.ora parameter information.
 */
public class InitParamsHandler extends BaseElementHandler {
    private StringBuffer elemValue  = new StringBuffer();

    /**
     * Accumulates the entries from every Update section's handler, in document order.
     */
    private Vector       m_updateParams = new Vector(); // List of update params

    /**
     * Holds RenameParameter objects gathered from all Rename sections.
     */
    private Vector       m_renameParams = new Vector(); // List of renamed params

    /**
     * Holds parameter names from Remove sections as Strings, which may be null when a Parameter
     * had no name attribute.
     */
    private Vector       m_removeParams = new Vector(); // List of removed params

    /**
     * Holds parameter names from NonHandled sections, with the same possible null entries as the
     * remove list.
     */
    private Vector       m_nonHandledParams = new Vector(); // List of non-handled params
    
    private Vector       m_migParams    = new Vector();           // Vector of all migratable params

    /**
     * Handler of the section currently open, or null between sections; while it is set, it takes
     * every start tag, including the section tag itself and the nested Parameter tags.
     */
    private BaseElementHandler m_currentHandler;
    
    public void startElement(String name, Attributes atts) throws SAXException {
        // Delegation is checked before the names, so a section name met inside an open section
        // goes to that section's handler instead of starting a new one.
        if (m_currentHandler != null)
            m_currentHandler.startElement(name, atts);
        else if (name.equalsIgnoreCase("Update")) {
            // The section's own start tag is forwarded so the new handler sees it too; start tags
            // with other names outside any section are ignored.
            m_currentHandler = new UpdateParamHandler();
            m_currentHandler.startElement(name, atts);
        } else if (name.equalsIgnoreCase("Rename")) {
            m_currentHandler = new RenameParamHandler(this);
            m_currentHandler.startElement(name, atts);
        } else if (name.equalsIgnoreCase("Remove")) {
            m_currentHandler = new RemoveParamHandler(this);
            m_currentHandler.startElement(name, atts);
        } else if (name.equalsIgnoreCase("Migration")) {
            m_currentHandler = new MigParamHandler();
            m_currentHandler.startElement(name, atts);
        }  else if (name.equalsIgnoreCase("NonHandled")) {
            m_currentHandler = new NonHandledParamHandler(this);
            m_currentHandler.startElement(name, atts);
        }
        elemValue.setLength(0);
    }
    
    /**
     * Closing tags are not forwarded to the section handler. Only a section's closing tag matters
     * here: it moves the handler's collected vector into the matching list, while closing
     * Parameter tags fall through every branch.
     */
    public void endElement(String name) {
        elemValue.setLength(0);
        if (name.equalsIgnoreCase("Update")) {
            if(m_currentHandler != null) {
            Vector updates = (Vector)m_currentHandler.getAttributes(); 
            for(int i=0;i<updates.size();i++) {
                m_updateParams.addElement(updates.elementAt(i));
            }
                // Clearing the handler ends the section, so the next start tag is dispatched by
                // name again.
                m_currentHandler = null;
            }
        } else if (name.equalsIgnoreCase("Rename")) {
            if(m_currentHandler != null) {
                Vector renames = (Vector)m_currentHandler.getAttributes();
                for(int i=0;i<renames.size();i++) {
                    m_renameParams.addElement(renames.elementAt(i));
                }
                m_currentHandler = null;
            }
        } else if (name.equalsIgnoreCase("Remove")) {
            if(m_currentHandler != null) {
                Vector removes = (Vector)m_currentHandler.getAttributes(); 
                for(int i=0;i<removes.size();i++) {
                    m_removeParams.addElement(removes.elementAt(i));
                }
                m_currentHandler = null;
            }
        } else if (name.equalsIgnoreCase("Migration")) {
            Vector migParam = (Vector)m_currentHandler.getAttributes();
            for (int i=0; i < migParam.size(); i++){
                m_migParams.addElement(migParam.elementAt(i));
            }
            m_currentHandler = null;            
        } else if (name.equalsIgnoreCase("NonHandled")) {
            if(m_currentHandler != null) {
                Vector nonHandled = (Vector)m_currentHandler.getAttributes();
                for(int i=0;i<nonHandled.size();i++) {
                    m_nonHandledParams.addElement(nonHandled.elementAt(i));
                }
                m_currentHandler = null;
            }
        }
    }

    public void characters(char[] cbuf, int start, int len) {
        elemValue.append(new String(cbuf, start, len));
    }

    /**
     * Returns the field itself, so the caller sees entries added by later parsing and can change
     * the list this handler holds.
     */
    public Vector getUpdateParams() {
        return m_updateParams;
    }

    public Vector getRenameParams() {
        return m_renameParams;
    }

    public Vector getRemoveParams() {
        return m_removeParams;
    }
    
    public Vector getMigParams() {
		return m_migParams;
	}
    
    public Vector getNonHandledParams() {
    	return m_nonHandledParams;
    }
    
    /**
     * Turns each Parameter element of one Rename section into a RenameParameter; the parent
     * creates a new instance for every Rename section.
     */
    static class RenameParamHandler extends BaseElementHandler {
        private final InitParamsHandler parent;

        private StringBuffer elemValue;

        private Vector m_renameParams;

        public RenameParamHandler(InitParamsHandler parent) {
            this.parent = parent;
            this.elemValue = new StringBuffer();
            this.m_renameParams = new Vector();
        }

        public void startElement(String name, Attributes atts) {
            if (name.equalsIgnoreCase("Parameter")) {
                String oldName = null;
                String newName = null;
                for (int i = 0; i < atts.getLength(); i++) {
                    // Attribute names match case-insensitively, and an absent attribute leaves its
                    // value null. Example: <Parameter oldName="a" newName="b"/> yields
                    // RenameParameter("a", "b").
                    if ("oldName".equalsIgnoreCase(atts.getQName(i))) {
                        oldName = atts.getValue(i);
                    }
                    else if ("newName".equalsIgnoreCase(atts.getQName(i))) {
                        newName = atts.getValue(i);
                    }
                }
                m_renameParams.addElement(new RenameParameter(oldName, newName));
            }
            this.elemValue.setLength(0);

        }

        public void endElement(String name) {
            //nothing to do
        }

        public void characters(char[] cbuf, int start, int len) {
            this.elemValue.append(new String(cbuf, start, len));
        }
        
        /**
         * This is the vector the parent's endElement copies from when the Rename section closes.
         */
        public Object getAttributes() {
            return m_renameParams;
        }

    }

    /**
     * Collects the name attribute of each Parameter element in a Remove section as a String.
     */
    static class RemoveParamHandler extends BaseElementHandler {
        private final InitParamsHandler parent;

        private StringBuffer elemValue;

        private Vector m_removeParams;

        public RemoveParamHandler(InitParamsHandler parent) {
            this.parent = parent;
            this.elemValue = new StringBuffer();
            this.m_removeParams = new Vector();
        }

        public void startElement(String name, Attributes atts) {
            if (name.equalsIgnoreCase("Parameter")) {
                String paramName = null;
                for (int i = 0; i < atts.getLength(); i++) {
                    if ("name".equalsIgnoreCase(atts.getQName(i))) {
                        paramName = atts.getValue(i);
                    }
                }
                // Each Parameter adds exactly one entry, even when no name attribute was found,
                // which adds null.
                m_removeParams.addElement(paramName);
            }
            this.elemValue.setLength(0);
        }

        public void endElement(String name) {
            //nothing to do
        }

        public void characters(char[] cbuf, int start, int len) {
            this.elemValue.append(new String(cbuf, start, len));
        }

        public Object getAttributes() {
            return m_removeParams;
        }
    }
    
    /**
     * Works the same way as RemoveParamHandler, but for the NonHandled section.
     */
    static class NonHandledParamHandler extends BaseElementHandler {
        private final InitParamsHandler parent;

        private StringBuffer elemValue;

        private Vector m_nonHandledParams;

        public NonHandledParamHandler(InitParamsHandler parent) {
            this.parent = parent;
            this.elemValue = new StringBuffer();
            this.m_nonHandledParams = new Vector();
        }

        public void startElement(String name, Attributes atts) {
            if (name.equalsIgnoreCase("Parameter")) {
                String paramName = null;
                for (int i = 0; i < atts.getLength(); i++) {
                    if ("name".equalsIgnoreCase(atts.getQName(i))) {
                        paramName = atts.getValue(i);
                    }
                }
                // As with removal, a Parameter without a name attribute adds a null entry.
                m_nonHandledParams.addElement(paramName);
            }
            this.elemValue.setLength(0);
        }

        public void endElement(String name) {
            //nothing to do
        }

        public void characters(char[] cbuf, int start, int len) {
            this.elemValue.append(new String(cbuf, start, len));
        }
        
        public Object getAttributes() {
            return m_nonHandledParams;
        }
    }

}
