/*
 * Static helpers: one appends two strings to a given builder and returns all of its contents, the
 * other inflates a layout using the parent's context.
 */
package util;

/** String joining helper of the app's listeners. */
public final class StringUtils {
    public static String appendAndBuild(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }

    public static android.view.View inflate(android.view.ViewGroup parent, int layoutId, android.view.ViewGroup root, boolean attach) {
        return android.view.LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attach);
    }
}
