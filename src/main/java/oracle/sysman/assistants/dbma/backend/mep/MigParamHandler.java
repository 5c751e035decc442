/*
 * Feeds the Migration section's parameter names into their own list, which getMigParams returns.
 */
package oracle.sysman.assistants.dbma.backend.mep;

/**
 * Collects the name of each Parameter tag of the Migration section, by the same rules as the
 * Remove section.
 */
public class MigParamHandler extends InitParamsHandler.RemoveParamHandler {
    public MigParamHandler() {
        super(null);
    }
}
