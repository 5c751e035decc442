/*
 * Parses small XML strings with InitParamsHandler and checks what each section leaves in its list.
 */
package oracle.sysman.assistants.dbma.backend.mep;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import javax.xml.parsers.SAXParserFactory;

import oracle.sysman.assistants.dbma.backend.RenameParameter;

import org.junit.Test;

public class InitParamsHandlerTest
{
    /**
     * Feeds the text to the SAX parser as UTF-8 bytes and returns the handler holding the parsed
     * lists.
     */
    private static InitParamsHandler parse(String xml) throws Exception
    {
        InitParamsHandler handler = new InitParamsHandler();
        SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), handler);
        return handler;
    }

    @Test
    public void eachSectionFillsItsListWhateverTheCase() throws Exception
    {
        // Section, tag and attribute names come in mixed case here (UPDATE, rename, parameter,
        // NAME, OLDNAME), and each must still land in its own list.
        InitParamsHandler handler = parse("<InitParams><UPDATE><parameter NAME='compatible' Value='10.1.0'/></UPDATE>"
                + "<rename><Parameter OLDNAME='mts_servers' newname='shared_servers'/></rename>"
                + "<Remove><Parameter name='job_queue_interval'/></Remove><Migration><Parameter name='db_name'/></Migration>"
                + "<NonHandled><Parameter name='ifile'/></NonHandled></InitParams>");
        assertEquals(Arrays.asList("compatible", "10.1.0"), Arrays.asList((String[]) handler.getUpdateParams().get(0)));
        RenameParameter rename = (RenameParameter) handler.getRenameParams().get(0);
        assertEquals("mts_servers", rename.getOldName());
        assertEquals("shared_servers", rename.getNewName());
        assertEquals(Arrays.asList("job_queue_interval"), handler.getRemoveParams());
        assertEquals(Arrays.asList("db_name"), handler.getMigParams());
        assertEquals(Arrays.asList("ifile"), handler.getNonHandledParams());
    }

    @Test
    public void repeatedSectionsAddInOrderAndParameterWithoutNameGivesNull() throws Exception
    {
        // Two Remove sections add to one list in document order. A Parameter with no name adds
        // null between a and b, and an empty Update section adds nothing.
        InitParamsHandler handler = parse("<InitParams><Remove><Parameter name='a'/></Remove><Update/>"
                + "<Remove><Parameter/><Parameter name='b'/></Remove></InitParams>");
        assertEquals(Arrays.asList("a", null, "b"), handler.getRemoveParams());
        assertTrue(handler.getUpdateParams().isEmpty());
    }
}
