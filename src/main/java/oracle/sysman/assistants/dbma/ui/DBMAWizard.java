package oracle.sysman.assistants.dbma.ui;

import java.awt.Dimension;
import java.awt.Image;
import java.util.ResourceBundle;

import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;
import oracle.sysman.assistants.util.asm.ASMInstance;
import oracle.sysman.assistants.util.em.DatabaseRecoveryAreaPage;
import oracle.sysman.assistants.util.em.ManagementOptionsPage;
import oracle.sysman.assistants.util.em.ServiceCredentialsPage;
import oracle.sysman.assistants.util.ha.HAConfigServicesPage;
import oracle.sysman.assistants.util.ha.HAVirtualIPPage;
import oracle.sysman.assistants.util.wizard.WizardObject;
import oracle.sysman.assistants.util.wizard.WizardPageExt;

/**
 * Upgrade wizard of fifteen pages. Pages are looked up by the names below, and the name arrays
 * group them for enablePages and disablePages.
 */
public class DBMAWizard extends WizardObject
{
    /**
     * Flag that indicates if Finish button has already been clicked or not.
     */
    private boolean m_bFinishClicked = false;
    /**
     * Set in the constructor and applied in getPageAt, which hides the network page when it is
     * built.
     */
    private boolean m_disableNetworkPage = false;
    
    private static final String WELCOME_PAGE    = "WelcomePage";
    private static final String UPGRADE_INFORMATION_PAGE    = "UpgradeInformationPage";
    private static final String UPGRADE_OPERATIONS_PAGE    = "UpgradeOperationsPage";
    private static final String DATABASES_PAGE  = "DatabasesPage";
    private static final String SYSAUX_TABLESPACE_PAGE = "SysauxTablespacePage";
    private static final String BACKUP_PAGE     = "BackupPage";
    private static final String SUMMARY_PAGE    = "SummaryPage";
    private static final String NETWORK_CONF_PAGE = "NetworkConfPage";
    private static final String PARALLEL_RECOMPILE_PAGE = "ParallelRecompilePage";
    private static final String MGMNT_OPTION_PAGE =  "ManagementOptionsPage";
    private static final String DB_CREDENTIALS_PAGE =  "ServiceCredentialsPage";
    private static final String RECOVERY_AREA_PAGE = "DatabaseRecoveryAreaPage";

    public static final String[] ALREADY_ON_10G_PAGES = {SYSAUX_TABLESPACE_PAGE};
    public static final String[] DATABASES_PAGES = {DATABASES_PAGE};
    public static final String[] WELCOME_PAGES = {WELCOME_PAGE};
    public static final String[] UPGRADE_INFORMATION_PAGES = {UPGRADE_INFORMATION_PAGE};
    public static final String[] UPGRADE_OPERATIONS_PAGES = {UPGRADE_OPERATIONS_PAGE};
    public static final String[] NETWORK_CONF_PAGES = {NETWORK_CONF_PAGE};
    public static final String[] BACKUP_PAGES = {BACKUP_PAGE};
    private static final String[] RECOVERY_AREA_PAGES = {RECOVERY_AREA_PAGE};
    /**
     * Includes RECOVERY_AREA_PAGE, so enabling EM_PAGES also turns back on the recovery area page
     * that addPages disables.
     */
    public static final String[] EM_PAGES = {MGMNT_OPTION_PAGE, DB_CREDENTIALS_PAGE, RECOVERY_AREA_PAGE};
    
    //The storage for all user required input & behaviour 
    private UICompManager m_compManager;

    private static final String SPFILE_PAGE   = "SPFilePage";
    public static final String[] SPFILE_PAGES = {SPFILE_PAGE};
    
    private static final String HA_VIPADDRS_PAGE = "HAVirtualIPPage";
    private static final String HA_SERVICES_PAGE = "HAConfigServicesPage";

    public static final String[] RAC_PAGES = {SPFILE_PAGE, HA_VIPADDRS_PAGE, HA_SERVICES_PAGE};

    /*
     * Constructor: sets the wizard icon and decides whether the network page is shown
     */
    public DBMAWizard(UICompManager compManager)
    {
        Image icon = ImageUtils.getImageResource(getClass(), "images/application_icon.gif");
        getFrame().setIconImage(icon);
        
        this.m_compManager = compManager;

        // The network page is hidden when there is at most one listener to update and no directory
        // service. Either two or more listeners or a directory service keeps it visible.
        String[] listeners = m_compManager.getListenersToUpdate();
        /* Should enable network pages only when network listeners  or directory service is present */
        if (listeners.length <= 1 && !m_compManager.isDirServiceInstalled())
        {
            m_disableNetworkPage = true;
        }
    }

    
    //Accessor(s)

    /**
     * assessor to UI Component manager object
     * @return UICompManager
     */
    public UICompManager getUICompManager()
    {
        return m_compManager;
    }
    
    /**
     * Adds/publishes the pages of the wizard to this wizard object
     * See Javadoc on WizardObject.addPages()
     */
    public void addPages()
    {
        // The base class must add the pages before any of them can be disabled or jumped to.
        super.addPages();

        // By default, disable rac pages.
        if(!m_compManager.getCommonAttributes().isOPS())
        {
            disablePages(RAC_PAGES);
        }

        // Always disabled here. enableDisableDBSpecificPages can turn it back on through EM_PAGES.
        disablePages(RECOVERY_AREA_PAGES);
        
	// Without ASM the operations page is never shown, and a welcome page that cannot go first
	// leads straight to the databases page.
	boolean b_ASMPresent = ASMInstance.getInstance(m_compManager).isASMPresent();
	if (!b_ASMPresent) 
        {
	  disablePages(UPGRADE_OPERATIONS_PAGES);
	}
         
        //Set the first page to show based on clean install or upgrade or rerun
        if (m_compManager.getDatabase() == null && !m_compManager.getCmdLineArgs().m_bUpgradeASM)
        {
            //this could be a clean install
            //if "WelcomePage" is not disabled and not silent mode then this could be clean install
            WelcomePage welp = (WelcomePage)getPageAt(0);//i know what page is at 0 

            // Both branches skip the information page when the welcome page is not shown first.
            if (!welp.canShowMeFirst()) {
            	if (b_ASMPresent){
            		//in case of ASM present gotoPage of UpgradeOperations
            		//for other scenario goto page of Databases 
            		gotoPage (get(UPGRADE_OPERATIONS_PAGE), false);
            	} else {
            		gotoPage (get(DATABASES_PAGE), false);
            	}
                disablePages(UPGRADE_INFORMATION_PAGES);
            }
        } else 
        {
            //upgrade situation or rerun case
            gotoPage (get(UPGRADE_INFORMATION_PAGE), false);
            // With a database already set, or with m_bUpgradeASM set, the wizard starts at the
            // information page and the welcome, operations and databases pages stay off.
            disablePages(WELCOME_PAGES);
            disablePages(UPGRADE_OPERATIONS_PAGES);
            disablePages(DATABASES_PAGES);
        }
    }
    
   /**
     * Returns the display name for the wizard
     * See Javadoc on WizardObject.getDisplayName()
     */
    public String getDisplayName()
    {
        ResourceBundle rbundle = UIResource.getUIResource().getResource();
        return rbundle.getString("DBMA_TITLE");
    }

    /**
     * Returns the number of pages in the wizard
     * See Javadoc on WizardObject.getNumPages()
     */
    public int getNumPages()
    {
        // Must match the cases in getPageAt, which cover indices 0 through 14.
        return 15;
    }

    /**
     * Returns the requested page object
     * See Javadoc on WizardObject.getPageAt()
     */
    public WizardPageExt getPageAt(int index)
    {
        // Each call builds a new page and registers it under its name, replacing any earlier
        // instance, so get(name) returns the one built last. Indices outside 0 to 14 return null.
        synchronized (this)
        {
            WizardPageExt wizPage = null;
            
            switch(index)
            {
                case 0:
                    wizPage = new WelcomePage();
                    put(WELCOME_PAGE, wizPage);
                    return wizPage;
        
                case 1:
                    //display upgrade information
                    wizPage = new UpgradeInformationPage();
                    put(UPGRADE_INFORMATION_PAGE, wizPage);
                    return wizPage;
            
                case 2:
                    wizPage = new UpgradeOperationsPage();
                    put(UPGRADE_OPERATIONS_PAGE, wizPage);
                    return wizPage;
            
                case 3:
                    wizPage = new DatabasesPage();
                    put(DATABASES_PAGE, wizPage);
                    return wizPage;
        
                case 4:
                    wizPage = new SysauxTablespacePage();
                    put(SYSAUX_TABLESPACE_PAGE, wizPage);
                    return wizPage;
                    
                case 5:
                    wizPage = new ParallelRecompilePage();
                    put(PARALLEL_RECOMPILE_PAGE, wizPage);
                    return wizPage;
                    
                case 6:
                    wizPage = new SPFilePage();
                    put(SPFILE_PAGE, wizPage);
                    return wizPage;
                    
                case 7:
                    wizPage = new BackupPage();
                    put(BACKUP_PAGE, wizPage);
                    return wizPage;
                    
                case 8:
                    wizPage = new ManagementOptionsPage(m_compManager);
                    put(MGMNT_OPTION_PAGE, wizPage);
                    return wizPage;
                    
                case 9:
                    wizPage = new DatabaseRecoveryAreaPage(m_compManager);
                    put(RECOVERY_AREA_PAGE, wizPage);
                    return wizPage;
                    
                case 10:
                    wizPage = new ServiceCredentialsPage(m_compManager);
                    put(DB_CREDENTIALS_PAGE, wizPage);
                    return wizPage;
                    
                case 11:
                    wizPage = new HAVirtualIPPage(m_compManager);
                    put(HA_VIPADDRS_PAGE, wizPage);
                    return wizPage; 
                    
                case 12:
                    ResourceBundle rbundle = UIResource.getUIResource().getResource();
                    String pageDesc = rbundle.getString("HA_CONFIG_SERVICE_DESC");
                    wizPage = new HAConfigServicesPage(m_compManager, pageDesc, true);
                    put(HA_SERVICES_PAGE, wizPage);
                    return wizPage;
                    
                case 13:
                    wizPage = new NetworkConfPage();
                    // Hidden rather than left out, so the page is still built and registered.
                    if(m_disableNetworkPage)
                        wizPage.setVisible(false);
                    put(NETWORK_CONF_PAGE, wizPage);
                    return wizPage;
            
                case 14:
                    wizPage = new SummaryPage();
                    put(SUMMARY_PAGE, wizPage);
                    return wizPage;
                
            }
            
            return null;
        }
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Nothing to build here; always succeeds.
     * See Javadoc on WizardObject.execute()
     */
    public boolean execute()
    {
          return true;
    }

    // Let the component manager clean up
    public void cleanup()
    {
        m_compManager.cleanup();
    }

    /*
     * Called when the whole wizard is being finished - i.e When the user presses Finish button
     */
    public boolean onFinish()
    {
        // Stops a second Finish from starting another run while the first one is pending.
        if (m_bFinishClicked) // finish clicked already, ignore
        {
            return false;
        }

        //flag that tells whether Finish has already been clicked or not
        m_bFinishClicked = true;

        // Validation and the upgrade run off the UI thread. Returning false keeps the wizard open.
        // The flag is reset only when validation fails, so Finish can be pressed again after the
        // input is corrected.
        TaskScheduler scheduler = new TaskScheduler();

        // validate and run the upgrade in the background
        scheduler.schedule(new Task () {
                public void runTask (TaskEvent e) {
                if (!m_compManager.validate())
                {
                    m_bFinishClicked = false;
                    return;
                }
                else // validation pass
                    m_compManager.doProgressOnly();
                }
            }
        , 0);
        return false;
    }

    /**
     * remove the page from the list given
     */
    private void removePageFromList(String pageName, String[] pageList)
    {       
        // Clears every matching entry in place by setting it to null. The array keeps its length.
        for (int i=0; i<pageList.length; i++)
        {                   
            if (pageList[i].equals(pageName))
            {              
                pageList[i] = null;
            }
        }
    }
    
    /**
     * Returns the preferred size in pixels of the wizard pages.
     *
     * @return the preferred size in pixels of the wizard pages.
     */
    public Dimension getPreferredPageSize()
    {
        return new Dimension(720, 480);
    }

    /**
     * Handle request to cancel the wizard.
     * Generally asks "are you sure dialog".
     *
     * @returns boolean result of cancel -- true if wizard cancelled, false if user decided not to cancel.
     */
    public boolean onCancel()
    {
        ResourceBundle rbundle = UIResource.getUIResource().getResource();
        int result = m_compManager.getMessageHandler().showMessage(
                rbundle.getString("CANCEL_MESSAGE"),
                1,
                3,
                5);
        // 5 is the "No" answer
        if (result == 5)
        {
            return false;
        }

        // A confirmed cancel sets exit status -1 before returning true.
        m_compManager.setExitStatus(-1);

        return true;
    }
    
    /**
     * Requires getDatabase() to be non-null. The rerun pages are set first, and the 10g and ASM
     * rules below come later, so they override the rerun choice for pages in both groups, such as
     * the SYSAUX and backup pages.
     */
    public void enableDisableDBSpecificPages()
    {
        //If it is a upgrade rerun then just disable the pages
        if(getUICompManager().isUpgradeRerun())       
        {
            disablePages(DBMA_RERUN_PAGES);
        }
        else
            enablePages(DBMA_RERUN_PAGES);
        
        //if db is already on 10g then disable the page
        if (getUICompManager().getDatabase().isDBon10g()){
            
            disablePages(ALREADY_ON_10G_PAGES);
            
                //Enterprise Manager pages are shown only if EM is not already configured and this is not an inplace upgrade.
                if (!getUICompManager().isEMAlreadyConfigured() && !getUICompManager().isInplaceUpgrade())
                    enablePages(EM_PAGES);
                else
                    disablePages(EM_PAGES);
            
        } else {
            //db is not already on 10g, so enable the page
            
            enablePages(ALREADY_ON_10G_PAGES);
        }
        
        // An ASM database never gets the backup page. A database without ASM always does, even on
        // a rerun.
        if (getUICompManager().getDatabase().isDBUsesASM())
        {
            //disable the backup page
            disablePages(BACKUP_PAGES);
        } else 
        {
            //enable the backup page
            enablePages(BACKUP_PAGES);
        }

    }
    // Pages skipped on an upgrade rerun
    public static final String[] DBMA_RERUN_PAGES = {SYSAUX_TABLESPACE_PAGE, BACKUP_PAGE, NETWORK_CONF_PAGE, MGMNT_OPTION_PAGE, DB_CREDENTIALS_PAGE};

    public static final String[] DB_UPGRADE_PAGES = {DATABASES_PAGE, SYSAUX_TABLESPACE_PAGE, PARALLEL_RECOMPILE_PAGE, BACKUP_PAGE, NETWORK_CONF_PAGE, MGMNT_OPTION_PAGE, DB_CREDENTIALS_PAGE};
    
    public static final String[] VIP_PAGES = {HA_VIPADDRS_PAGE};

    public static final String[] RAC_ALREADY_ON_10G_PAGES = {HA_SERVICES_PAGE};
}
