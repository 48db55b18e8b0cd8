/*
 * Checks that SkyMonitorHelper passes registration, per-package settings and the process list
 * through to the resource manager the host boots, and that with no "skyresource" service its calls
 * fall back to false, null or -1.
 */
package android.skyworth.skymonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;

import host.HostTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SkyMonitorHelperTest extends HostTest {

    @Test
    public void processResourceMonitor() {
        SkyMonitorHelper helper = new SkyMonitorHelper(context);
        List<ResourceMsg> heard = new ArrayList<>();
        ISkyResourceCallback callback = new ISkyResourceCallback.Stub() {
            @Override
            public void notifyMsg(ResourceMsg msg) {
                heard.add(msg);
            }
        };
        assertTrue(helper.register(callback, Process.myPid()));
        // A setting that was never set answers -1.
        assertEquals(-1, helper.getProcessInfo("com.example.reader", 2));
        assertEquals(0, helper.setProcessInfo("com.example.reader", 2, 3));
        // Value 1 for code 0 is what turns force on; the list below expects it to be true.
        assertEquals(0, helper.setProcessInfo("com.example.reader", 0, 1));
        assertEquals(0, helper.setProcessInfo("com.example.reader", 1, 2));
        assertEquals(3, helper.getProcessInfo("com.example.reader", 2));
        assertEquals(1, helper.getProcessInfo("com.example.reader", 0));
        assertEquals(2, helper.getProcessInfo("com.example.reader", 1));

        List<AppCustom> processes = helper.getProcessList();
        assertEquals(1, processes.size());
        AppCustom reader = processes.get(0);
        assertEquals("com.example.reader", reader.pkgname);
        assertTrue(reader.force && reader.autoUser && reader.backuser);
        assertEquals(2, reader.autoallow);
        assertEquals(3, reader.backstrate);

        // This is checked right after the calls, without idling a looper, so each of the three
        // sets notified the in-process callback synchronously and in call order.
        assertEquals(3, heard.size());
        ResourceMsg first = heard.get(0);
        assertEquals(2, first.what);
        assertEquals(3, first.arg1);
        assertEquals("com.example.reader", first.getData().getString("pkgname"));
        // After unregister, a further set must not add to what was heard.
        assertTrue(helper.unregister(callback));
        helper.setProcessInfo("com.example.reader", 2, 1);
        assertEquals(3, heard.size());
    }

    @Test
    public void fallbacksWhenTheManagerFails() {
        // With the service removed the helper gets no manager, and each method below must still
        // return instead of failing.
        shadowOf(context).setSystemService("skyresource", null);
        SkyMonitorHelper helper = new SkyMonitorHelper(context);
        ISkyResourceCallback callback = new ISkyResourceCallback.Default();
        assertFalse(helper.register(callback, Process.myPid()));
        assertFalse(helper.unregister(callback));
        assertNull(helper.getProcessList());
        assertEquals(-1, helper.getProcessInfo("com.example.reader", 2));
        assertEquals(-1, helper.setProcessInfo("com.example.reader", 2, 3));
    }
}
