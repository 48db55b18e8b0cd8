package android.skyworth.skymonitor;

import java.util.List;

/**
 * The system's resource manager, handed in by Context.getSystemService("skyresource").
 */
public abstract class SkyResourceManager {

    public abstract boolean register(ISkyResourceCallback callback, int pid);

    public abstract boolean unregister(ISkyResourceCallback callback);

    public abstract List<AppCustom> getProcessList();

    /**
     * @param code 0 force run, 1 auto permission, 2 background limit
     * @return the value set, -1 for a setting never changed
     */
    public abstract int getProcessInfo(String pkgname, int code);

    /**
     * Codes are as for getProcessInfo. A later getProcessInfo with the same package and code
     * returns value, as code 2 with value 3 shows in the example.
     */
    public abstract int setProcessInfo(String pkgname, int code, int value);
}
