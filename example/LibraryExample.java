/*
 * Drives five device managers one after another the way an app would call them, and prints what
 * each returns. run boots SystemHost on the Robolectric application. Each section then fetches its
 * manager from that context, sets values directly on SystemHost's objects where the manager only
 * reads them, and prints the results. shutdown runs in a finally block, so a failing section still
 * shuts SystemHost down.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.putao.DockingManager;
import android.os.putao.PutaoManager;
import android.os.yx.IYxGpioListener;
import android.os.yx.YxDeviceManager;
import android.os.yx.YxWiegand;
import android.skyworth.skymonitor.AppCustom;
import android.skyworth.skymonitor.ISkyResourceCallback;
import android.skyworth.skymonitor.ResourceMsg;
import android.skyworth.skymonitor.SkyMonitorHelper;

import host.SystemHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The library used as an app uses it, on Robolectric with the system's stand-ins from stubs/.
 * Run it with: mvn -B -q test -Dtest=LibraryExample
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    @Test
    public void run() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // Boot must come before any manager is fetched, because the sections below get their
        // managers from this context and read the values placed on SystemHost.
        SystemHost.boot(context);
        try {
            deviceManager(context);
            wiegand(context);
            dock(context);
            putao(context);
            skyMonitor(context);
        } finally {
            SystemHost.shutdown();
        }
    }

    private void deviceManager(Application context) throws Exception {
        YxDeviceManager yx = YxDeviceManager.getInstance(context);
        System.out.println("YxDeviceManager model: " + yx.getAndroidModle()
                + ", Android " + yx.getAndroidVersion() + ", kernel " + yx.getKernelVersion()
                + ", memory " + yx.getRunningMemory() + ", API " + yx.getApiVersion());
        // Direction 1 is set on pin 7 before any value is written; in YxDeviceManagerTest
        // direction 1 reads back as "out".
        yx.setGpioDirection(7, 1);
        // The listener is registered before setGpioValue(7, 1) so that the change to 1 is what it
        // hears; registering afterwards would leave the callback silent.
        yx.register(new IYxGpioListener.Stub() {
            @Override
            public void onNewValue(int value) {
                System.out.println("YxDeviceManager GPIO 7 listener heard: " + value);
            }
        }, 7);
        yx.setGpioValue(7, 1);
        System.out.println("YxDeviceManager GPIO 7 direction " + yx.getGpioDirection(7)
                + ", value " + yx.getGpioValue(7));
    }

    private void wiegand(Application context) throws Exception {
        YxWiegand wiegand = YxWiegand.getInstance(context);
        List<byte[]> frames = new ArrayList<>();
        // In decimal the four bytes are 1, 44, 94 and 123, the numbers the message below prints.
        wiegand.write(new byte[] {0x01, 0x2c, 0x5e, 0x7b});
        wiegand.startReading(frames::add);
        // Polls at most 500 times with a 10 ms sleep, about five seconds, and stops as soon as
        // frames::add has received a frame. Idling the main looper each round lets callbacks
        // posted to it run under Robolectric.
        for (int i = 0; i < 500 && frames.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        wiegand.stopReading();
        // If no frame arrived before the limit, the message reads "nothing" instead of failing.
        System.out.println("YxWiegand wrote [1, 44, 94, 123], read back "
                + (frames.isEmpty() ? "nothing" : Arrays.toString(frames.get(0))));
    }

    private void dock(Application context) {
        DockingManager dock = (DockingManager) context.getSystemService(DockingManager.DOCKING_SERVICE);
        SystemHost.docking.mainBoardVersion = "MB-2.1.0";
        // An absolute 90 followed by a relative -15 leaves the horizontal angle at 90 - 15 = 75,
        // the {75, 0, 0} that DockingManagerTest.motion expects.
        dock.moveHorizontalAbsoluteAngle(20, 90);
        dock.moveHorizontalRelativeAngle(20, -15);
        System.out.println("DockingManager angles after 90 then -15: "
                + Arrays.toString(dock.getMotorAngle()) + ", main board " + dock.getMainBoardVersion());
    }

    private void putao(Application context) {
        PutaoManager putao = (PutaoManager) context.getSystemService(PutaoManager.PUTAO_SERVICE);
        SystemHost.putao.realtimeModeEnable = true;
        // With realtime mode on, packages in realtimePackages stay open and every other package is
        // locked, so reader prints false and game prints true.
        SystemHost.putao.realtimePackages.add("com.example.reader");
        System.out.println("PutaoManager realtime mode with com.example.reader: reader locked "
                + putao.isLockedPackage("com.example.reader") + ", game locked "
                + putao.isLockedPackage("com.example.game"));
    }

    private void skyMonitor(Application context) {
        SkyMonitorHelper helper = new SkyMonitorHelper(context);
        helper.register(new ISkyResourceCallback.Stub() {
            @Override
            public void notifyMsg(ResourceMsg msg) {
                System.out.println("SkyMonitorHelper callback heard: " + msg);
            }
        }, android.os.Process.myPid());
        // Per SkyResourceManager, code 2 is the background limit, so getProcessInfo with code 2
        // reads back the 3 set here; a setting never changed would read -1.
        helper.setProcessInfo("com.example.reader", 2, 3);
        System.out.print("SkyMonitorHelper background limit of com.example.reader: "
                + helper.getProcessInfo("com.example.reader", 2) + ", process list:");
        // print rather than println keeps the package names on one line; the println after the
        // loop ends that line.
        for (AppCustom app : helper.getProcessList()) {
            System.out.print(" " + app.pkgname);
        }
        System.out.println();
    }
}
