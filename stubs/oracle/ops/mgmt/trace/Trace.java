/* Stand-in for the maker's trace library: trace lines go to standard output. */
package oracle.ops.mgmt.trace;

public class Trace
{
    public static void out(String line)
    {
        System.out.println(line);
    }
}
