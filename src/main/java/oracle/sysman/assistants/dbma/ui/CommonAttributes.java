/*
 * Holds the cluster flag, taken once from -cluster when UICompManager starts, for the pages to
 * read.
 */
package oracle.sysman.assistants.dbma.ui;

/**
 * Attributes of the host that the wizard's pages share.
 */
public class CommonAttributes
{
    private boolean m_bOPS;

    public CommonAttributes(boolean bOPS)
    {
        m_bOPS = bOPS;
    }

    /** True on a cluster host. */
    public boolean isOPS()
    {
        return m_bOPS;
    }
}
