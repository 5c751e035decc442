/* Stand-in for the maker's graphics library: loads an image resource of a class. */
package oracle.ewt.graphics;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

public class ImageUtils
{
    /** The image named relative to the class, or null when the class has no such resource. */
    public static Image getImageResource(Class owner, String name)
    {
        URL url = owner.getResource(name);
        return url == null ? null : Toolkit.getDefaultToolkit().getImage(url);
    }
}
