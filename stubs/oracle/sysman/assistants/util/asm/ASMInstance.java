/* Stand-in for the maker's ASM library: finds an ASM instance in the host's oratab. */
package oracle.sysman.assistants.util.asm;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class ASMInstance
{
    public static ASMInstance getInstance(Object compManager)
    {
        return new ASMInstance();
    }

    /** True when the oratab (system property oratab, default /etc/oratab) has an SID starting with +ASM. */
    public boolean isASMPresent()
    {
        try {
            List lines = Files.readAllLines(Paths.get(System.getProperty("oratab", "/etc/oratab")));
            for (int i = 0; i < lines.size(); i++) {
                if (((String) lines.get(i)).trim().startsWith("+ASM"))
                    return true;
            }
        } catch (IOException e) {
            // no oratab: no ASM
        }
        return false;
    }
}
