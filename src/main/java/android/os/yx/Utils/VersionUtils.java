package android.os.yx.Utils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Version information of the running system.
 */
public class VersionUtils {

    public static String getAndroidModle() {
        return Build.MODEL;
    }

    public static String getSystemVersionInfo() {
        return Build.DISPLAY;
    }

    /**
     * The running kernel's release, the third word of /proc/version ("Linux version 6.1.0 ..."),
     * or "" when it can't be read.
     */
    public static String getKernelVersion() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/version"))) {
            String line = reader.readLine();
            // An empty file gives a null line. That becomes an empty array and then "". A line of
            // fewer than three words also gives "".
            String[] words = line == null ? new String[0] : line.split("\\s+");
            return words.length > 2 ? words[2] : "";
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * The date the firmware was built, from the build time.
     */
    public static String getFirmwareDate() {
        // A new formatter is made for each call because SimpleDateFormat isn't thread-safe. It
        // uses the default time zone, so the same Build.TIME can give a different day in another
        // zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Build.TIME));
    }
}
