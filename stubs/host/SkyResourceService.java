package host;

import android.os.RemoteException;
import android.os.SystemClock;
import android.skyworth.skymonitor.AppCustom;
import android.skyworth.skymonitor.ISkyResourceCallback;
import android.skyworth.skymonitor.ResourceMsg;
import android.skyworth.skymonitor.SkyResourceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the system's resource manager ("skyresource"). One AppCustom per package holds
 * what setProcessInfo set: code 0 force run (1 true), 1 auto permission (autoUser marks it
 * changed, autoallow its value), 2 background limit (backuser, backstrate). A setting never
 * changed, an unknown package or code answers -1. Each change reaches every registered callback
 * as a ResourceMsg: what = the code, arg1 = the value, the package name under "pkgname".
 */
public class SkyResourceService extends SkyResourceManager {

    private static final String TAG = "SkyResourceService";

    private final Map<String, AppCustom> apps = new LinkedHashMap<>();
    public final Map<ISkyResourceCallback, Integer> callbacks = new LinkedHashMap<>();

    @Override
    public boolean register(ISkyResourceCallback callback, int pid) {
        callbacks.put(callback, pid);
        return true;
    }

    @Override
    public boolean unregister(ISkyResourceCallback callback) {
        return callbacks.remove(callback) != null;
    }

    @Override
    public List<AppCustom> getProcessList() {
        return new ArrayList<>(apps.values());
    }

    @Override
    public int getProcessInfo(String pkgname, int code) {
        AppCustom app = apps.get(pkgname);
        if (app == null) {
            return -1;
        }
        switch (code) {
            case 0:
                return app.force ? 1 : -1;
            case 1:
                return app.autoUser ? app.autoallow : -1;
            case 2:
                return app.backuser ? app.backstrate : -1;
            default:
                return -1;
        }
    }

    @Override
    public int setProcessInfo(String pkgname, int code, int value) {
        if (code < 0 || code > 2) {
            return -1;
        }
        AppCustom app = apps.computeIfAbsent(pkgname, name -> {
            AppCustom created = new AppCustom();
            created.pkgname = name;
            return created;
        });
        if (code == 0) {
            app.force = value == 1;
        } else if (code == 1) {
            app.autoUser = true;
            app.autoallow = value;
        } else {
            app.backuser = true;
            app.backstrate = value;
        }
        ResourceMsg msg = new ResourceMsg();
        msg.what = code;
        msg.arg1 = value;
        msg.when = SystemClock.uptimeMillis();
        msg.getData().putString("pkgname", pkgname);
        for (ISkyResourceCallback callback : callbacks.keySet()) {
            try {
                callback.notifyMsg(msg);
            } catch (RemoteException e) {
                Log.e(TAG, "notifyMsg failed: " + e);
            }
        }
        return 0;
    }
}
