package android.os.yx.Utils;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Memory and storage sizes as they are sold: the kernel and the file system keep part of the
 * hardware, so the measured total is rounded up to the nominal size, a power of two GB.
 */
public class StorageUtils {

    private static final long GB = 1024L * 1024 * 1024;

    /**
     * The installed memory, from MemTotal in /proc/meminfo, such as "4GB"; "" when it can't be
     * read.
     */
    public static String getRealMeoSize() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    // MemTotal is given in kB. Only its digits are kept, and the value is
                    // multiplied by 1024 to get bytes.
                    return nominalSize(Long.parseLong(line.replaceAll("\\D", "")) * 1024);
                }
            }
        } catch (IOException | NumberFormatException e) {
            // Falls through to "".
        }
        return "";
    }

    /**
     * The internal storage, from the total space of the data directory, such as "32GB".
     */
    public static String getRealSizeOfNand() {
        return nominalSize(Environment.getDataDirectory().getTotalSpace());
    }

    /**
     * Doubles from 1 GB until the size covers bytes. A measured 3.6 GB gives 1, 2, 4, so "4GB".
     * Exactly 4 GB also gives "4GB" because the test is strict. Zero or fewer bytes gives "1GB".
     */
    private static String nominalSize(long bytes) {
        long size = 1;
        while (size * GB < bytes) {
            size *= 2;
        }
        return size + "GB";
    }
}
