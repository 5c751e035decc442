/*
 * Holds the old and new name of one parameter; migrateInitParams matches the old name ignoring
 * case and writes the new name in its place.
 */
package oracle.sysman.assistants.dbma.backend;

/**
 * An init.ora parameter that an upgrade renames.
 */
public class RenameParameter {
    private String m_oldName;

    private String m_newName;

    public RenameParameter(String oldName, String newName) {
        m_oldName = oldName;
        m_newName = newName;
    }

    public String getOldName() {
        return m_oldName;
    }

    public String getNewName() {
        return m_newName;
    }
}
