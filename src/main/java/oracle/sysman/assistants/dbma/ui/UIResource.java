/*
 * Loads the UI resource bundle once, when the class initializes, and hands the same ResourceBundle
 * to every page, dialog and message.
 */
package oracle.sysman.assistants.dbma.ui;

import java.util.ResourceBundle;

/**
 * The wizard's texts, from UIResourceBundle.properties.
 */
public class UIResource
{
    private static UIResource s_uiResource = new UIResource();

    private ResourceBundle m_bundle = ResourceBundle.getBundle("oracle.sysman.assistants.dbma.ui.UIResourceBundle");

    public static UIResource getUIResource()
    {
        return s_uiResource;
    }

    public ResourceBundle getResource()
    {
        return m_bundle;
    }
}
