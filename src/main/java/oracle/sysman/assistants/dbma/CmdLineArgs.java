/*
 * Turns the wizard's command-line words into public fields that UICompManager reads at start-up.
 * Each flag can only switch its field on, and words the loop does not know are skipped.
 */
package oracle.sysman.assistants.dbma;

/**
 * The options of the command line:
 * -sid SID, -upgradeASM, -listeners A,B, -dirService, -cluster, -emConfigured, -rerun.
 */
public class CmdLineArgs
{
    public String m_sid = null;
    public boolean m_bUpgradeASM = false;
    public String[] m_listeners = new String[0];
    public boolean m_bDirService = false;
    public boolean m_bCluster = false;
    public boolean m_bEMConfigured = false;
    public boolean m_bRerun = false;

    public CmdLineArgs(String[] args)
    {
        // -sid and -listeners take the next word and step i past it, so as the last word they have
        // no value and are ignored. A repeated option keeps its last value, and matching is
        // case-sensitive, so -SID is skipped.
        for (int i = 0; i < args.length; i++)
        {
            if (args[i].equals("-sid") && i + 1 < args.length)
                m_sid = args[++i];
            else if (args[i].equals("-listeners") && i + 1 < args.length)
                m_listeners = args[++i].split(",");
            else if (args[i].equals("-upgradeASM"))
                m_bUpgradeASM = true;
            else if (args[i].equals("-dirService"))
                m_bDirService = true;
            else if (args[i].equals("-cluster"))
                m_bCluster = true;
            else if (args[i].equals("-emConfigured"))
                m_bEMConfigured = true;
            else if (args[i].equals("-rerun"))
                m_bRerun = true;
        }
    }
}
