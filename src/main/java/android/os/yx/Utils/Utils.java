package android.os.yx.Utils;

import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Root check and shell commands.
 */
public class Utils {

    private static final String TAG = "YxUtils";

    /**
     * The first path that exists answers true, so the order of paths only changes which file is
     * checked first.
     */
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su",
            "/su/bin/su", "/data/local/bin/su", "/data/local/xbin/su"
    };

    /**
     * True when an su binary stands in one of the usual places.
     */
    public static boolean isRoot() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the command line through sh -c and waits for it to end; a failure is only logged.
     */
    public static void execFor7(String command) {
        try {
            // Error output is merged into the output and discarded, so the child can't stall on a
            // full pipe. Only the exit code is looked at.
            Process process = new ProcessBuilder("sh", "-c", command).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            // This blocks the calling thread until the command ends.
            int exit = process.waitFor();
            if (exit != 0) {
                Log.e(TAG, "execFor7 '" + command + "' exited with " + exit);
            }
        } catch (IOException e) {
            Log.e(TAG, "execFor7 '" + command + "' failed: " + e);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so the caller can still see the interrupt.
            Thread.currentThread().interrupt();
            Log.e(TAG, "execFor7 '" + command + "' interrupted");
        }
    }
}
