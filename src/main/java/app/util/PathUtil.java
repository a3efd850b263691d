/*
 * Returns the part of a path after its last slash.
 */
package app.util;

public class PathUtil {

    public static String lastSegment(String path) {
        String[] split = path.split("\\/");
        // Example: "a/b/c" gives "c"; split drops trailing empty strings, so "a/b/" gives "b" and
        // "/" gives no parts, returning "".
        if (split.length > 0) {
            return split[split.length - 1];
        } else {
            return "";
        }
    }

}
