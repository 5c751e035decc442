/*
 * Renders a datafile's AUTOEXTEND setting as SQL clause text; the setting can be flipped after
 * construction, and toString reflects the current value.
 */
package oracle.sysman.assistants.dbma.backend.storage;

/**
 * The AUTOEXTEND clause of a datafile, with a leading space so it can follow the quoted file name.
 */
public class Autoextend {
    private boolean m_bAutoExtend;

    public Autoextend(boolean bAutoExtend) {
        m_bAutoExtend = bAutoExtend;
    }

    public void setAutoExtend(boolean bAutoExtend) {
        m_bAutoExtend = bAutoExtend;
    }

    public String toString() {
        return m_bAutoExtend ? " AUTOEXTEND ON" : " AUTOEXTEND OFF";
    }
}
