// Stand-in for datatransport's runtime.logging.Logging as the code calls it (tag / error / debug).
package logging;

import android.util.Log;

public final class Logging {
    /**
     * Never shortens the tag; datatransport cuts it to 23 characters below API 26.
     */
    public static String tag(String name) { return "TRuntime." + name; }

    public static void error(Throwable e, String name, String message) { Log.e(tag(name), message, e); }

    public static void debug(String name, String message, Object arg) {
        String tag = tag(name);
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, String.format(message, arg));
    }
}
