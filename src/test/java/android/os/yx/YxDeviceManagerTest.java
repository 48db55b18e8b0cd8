/*
 * Exercises YxDeviceManager against SystemHost.yx. Most tests call a setter, then check its effect
 * in the board's fields, in SystemProperties, in Settings, in a broadcast the shadow context
 * recorded, or in real files under /data and /oem. newProcess clears the static singleton so
 * getInstance rebuilds it on each test's context, and removeDataFiles removes what the tests wrote
 * to disk. Two tests point the manager at HostTest's dead binder or at an unavailable service, to
 * pin the fallback values and reconnection.
 */
package android.os.yx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.SystemProperties;
import android.provider.Settings;

import host.HostTest;
import host.SystemHost;
import host.YxDeviceManagementService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class YxDeviceManagerTest extends HostTest {

    private static final long GB = 1024L * 1024 * 1024;
    private static final File DATA = new File("/data");
    /**
     * Recorded when each test instance is created, before the test writes anything, so
     * removeDataFiles deletes /data only if this run created it; /oem is handled the same way
     * below.
     */
    private final boolean dataExisted = DATA.exists();
    private static final File OEM = new File("/oem");
    private final boolean oemExisted = OEM.exists();
    private final YxDeviceManagementService board = SystemHost.yx;

    /**
     * Each test is a new app process: the singleton is built again on this test's application,
     * as it is once per process on a device.
     */
    @Before
    public void newProcess() {
        // Without this reset, getInstance would return the manager built on an earlier test's
        // application.
        ReflectionHelpers.setStaticField(YxDeviceManager.class, "yxManager", null);
    }

    @After
    public void removeDataFiles() {
        delete(new File(DATA, "blackapklist"));
        delete(new File(DATA, "whiteapklist"));
        // File.delete removes only empty directories, so the su file goes first, then bin, then
        // local.
        new File(DATA, "local/bin/su").delete();
        new File(DATA, "local/bin").delete();
        new File(DATA, "local").delete();
        // A /data or /oem that existed before the test is kept; only the entries above are removed
        // from it.
        if (!dataExisted) {
            delete(DATA);
        }
        if (!oemExisted) {
            delete(OEM);
        }
    }

    private YxDeviceManager yx() {
        return YxDeviceManager.getInstance(context);
    }

    private Intent lastBroadcast() {
        List<Intent> sent = shadowOf(context).getBroadcastIntents();
        // Returns the newest recorded broadcast. If none was sent, get(-1) throws, so callers must
        // have triggered one first.
        return sent.get(sent.size() - 1);
    }

    /**
     * Turns a size such as "4GB" into bytes, 4 * 1024^3 = 4294967296. It first checks the form is
     * digits plus "GB" and that the number is a power of two, which StorageUtils produces by
     * doubling from 1.
     */
    private static long gigabytes(String size) {
        assertTrue(size, size.matches("\\d+GB"));
        long value = Long.parseLong(size.replace("GB", ""));
        assertEquals(size + " is a nominal size", 1, Long.bitCount(value));
        return value * GB;
    }

    @Test
    public void deviceInformation() throws Exception {
        YxDeviceManager yx = yx();
        assertEquals(Build.MODEL, yx.getAndroidModle());
        assertEquals("35", yx.getAndroidVersion());
        assertEquals(Build.DISPLAY, yx.getAndroidDisplay());
        // On Linux the JVM's os.version is the kernel release, the same word /proc/version carries
        // third.
        assertEquals(System.getProperty("os.version"), yx.getKernelVersion());
        // Reads MemTotal from the host's /proc/meminfo, in kB times 1024, to bound the size the
        // manager reports.
        long memTotal = Files.lines(Paths.get("/proc/meminfo")).filter(l -> l.startsWith("MemTotal:"))
                .mapToLong(l -> Long.parseLong(l.replaceAll("\\D", "")) * 1024).findFirst().getAsLong();
        long memory = gigabytes(yx.getRunningMemory());
        // Doubling stops at the first power of two not below the measured bytes, so the result is
        // at least MemTotal and below twice it. For example, 3,900,000 kB is 3,993,600,000 bytes:
        // 2GB is too small, and 4GB covers it while staying under twice the total.
        assertTrue(memory >= memTotal && memory < 2 * memTotal);
        // Rounding only goes up, so the nominal storage is never below the data directory's total
        // space.
        assertTrue(gigabytes(yx.getInternalStorageMemory()) >= Environment.getDataDirectory().getTotalSpace());
        SystemProperties.set("ro.product.cpu.abi", "arm64-v8a");
        assertEquals("arm64-v8a", yx.getCPUType());
        long buildTime = Build.TIME;
        // Build.TIME is replaced with a fixed value so the formatted date is known, then restored
        // in finally so later tests see the real build time.
        ReflectionHelpers.setStaticField(Build.class, "TIME", 1709640000000L);
        try {
            assertEquals("2024-03-05", yx.getFirmwareDate());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "TIME", buildTime);
        }
        assertEquals("2022-09-30", yx.getApiVersion());
        assertFalse(yx.getRootStatus());
        // /data/local/bin/su is one of the paths Utils.isRoot checks, so creating it flips
        // getRootStatus to true; removeDataFiles deletes it again.
        File su = new File(DATA, "local/bin/su");
        su.getParentFile().mkdirs();
        assertTrue(su.createNewFile());
        assertTrue(yx.getRootStatus());
    }

    @Test
    public void identity() {
        YxDeviceManager yx = yx();
        // Setters return 0 on success; fallbacksWhenTheServiceFails shows -1 on failure.
        assertEquals(0, yx.setDeviceSerialno("YX2024A001"));
        assertEquals("YX2024A001", yx.getSerialno());
        board.imei = "861234567890123";
        assertEquals("861234567890123", yx.getTelephonyImei());
        board.simSerialNumber = "89860012345678901234";
        assertEquals("89860012345678901234", yx.getSimSerialNumber());
        assertEquals(0, yx.setDeviceMacaddress("02:11:22:33:44:55"));
        assertEquals("02:11:22:33:44:55", yx.getDeviceMacaddress());
        // Id 16 is accepted; customIdsBelowSixteenAreRefused shows that 15 is not.
        assertEquals(0, yx.setDeviceCustom(16, "shelf-3"));
        assertEquals("shelf-3", yx.getDeviceCustom(16));
    }

    @Test
    public void powerAndSchedule() {
        YxDeviceManager yx = yx();
        // The counters are snapshotted first and compared as differences, so the asserts hold
        // whatever counts earlier calls left on the board.
        int shutdowns = board.shutdowns;
        int reboots = board.reboots;
        int mcuReboots = board.mcuReboots;
        int feeds = board.watchdogFeeds;
        assertEquals(0, yx.shutDownNow());
        assertEquals(0, yx.rebootNow());
        assertEquals(0, yx.setMcuReboot());
        assertEquals(shutdowns + 1, board.shutdowns);
        assertEquals(reboots + 1, board.reboots);
        assertEquals(mcuReboots + 1, board.mcuReboots);
        yx.enableWatchdog();
        assertTrue(board.watchdogEnabled);
        yx.feedWatchdog();
        assertEquals(feeds + 1, board.watchdogFeeds);
        yx.disableWatchdog();
        assertFalse(board.watchdogEnabled);
        board.dcStatus = 1;
        assertEquals(1, yx.getDcStatus());

        int[] on = {7, 30};
        int[] off = {22, 0};
        int[] weekdays = {1, 1, 1, 1, 1, 0, 0};
        // The weekly form sends the on and off arrays and seven day flags as a broadcast addressed
        // to one package, with extras timeon, timeoff and wkdays, and enable set to true.
        yx.setPowerOnOffWithWeekly(on, off, weekdays);
        Intent weekly = lastBroadcast();
        assertEquals("android.intent.action.setyspoweronoff", weekly.getAction());
        assertEquals("com.adtv", weekly.getPackage());
        assertArrayEquals(on, weekly.getIntArrayExtra("timeon"));
        assertArrayEquals(off, weekly.getIntArrayExtra("timeoff"));
        assertArrayEquals(weekdays, weekly.getIntArrayExtra("wkdays"));
        assertTrue(weekly.getBooleanExtra("enable", false));
        // The daily form carries the same on and off arrays under a different action.
        yx.setPowerOnOff(on, off);
        Intent daily = lastBroadcast();
        assertEquals("android.intent.action.setpoweronoff", daily.getAction());
        assertEquals("com.adtv", daily.getPackage());
        assertArrayEquals(on, daily.getIntArrayExtra("timeon"));
        assertArrayEquals(off, daily.getIntArrayExtra("timeoff"));
        yx.clearPowerOnOffTime();
        assertEquals("android.intent.ClearOnOffTime", lastBroadcast().getAction());
        assertEquals("com.adtv", lastBroadcast().getPackage());

        // Reads false before any power-on property below is set, and true once they are.
        assertFalse(yx.isSetPowerOnTime());
        SystemProperties.set("persist.sys.poweronmode", "1");
        SystemProperties.set("persist.sys.powerontime", "07:30");
        SystemProperties.set("persist.sys.powerofftime", "22:00");
        SystemProperties.set("persist.sys.powerontimeper", "2024-05-01 07:30");
        SystemProperties.set("persist.sys.powerofftimeper", "2024-04-30 22:00");
        // With poweronmode "1" the getters return the persist.sys properties as written; mode "2"
        // reads other properties, see powerOnModeTwoReadsTheWeeklyTimes.
        assertEquals("1", yx.getPowerOnMode());
        assertEquals("07:30", yx.getPowerOnTime());
        assertEquals("22:00", yx.getPowerOffTime());
        assertEquals("2024-05-01 07:30", yx.getLastestPowerOnTime());
        assertEquals("2024-04-30 22:00", yx.getLastestPowerOffTime());
        assertTrue(yx.isSetPowerOnTime());
    }

    @Test
    @Config(qualifiers = "w1280dp-h720dp-mdpi")
    public void screenAndBars() {
        YxDeviceManager yx = yx();
        assertEquals(0, yx.setNavBarNew(false));
        assertFalse(board.navBarShown);
        assertEquals(0, yx.setStaBarNew(false));
        assertFalse(board.statusBarShown);
        yx.setSlideShowNavBar(false);
        // The slide setting is stored in persist.sys.statebarslide, with "0" for off.
        assertEquals("0", SystemProperties.get("persist.sys.statebarslide"));
        assertFalse(yx.isSlideShowNavBarOpen());
        yx.setSlideShowNotificationBar(false);
        // The notification bar is switched by broadcast, with separate hide and show actions.
        assertEquals("action.sys.notificationbar.hide", lastBroadcast().getAction());
        yx.setSlideShowNotificationBar(true);
        assertEquals("action.sys.notificationbar.show", lastBroadcast().getAction());
        assertTrue(yx.isSlideShowNotificationBarOpen());
        // Once these three properties are "0", the notification, status and navigation bar getters
        // all read false, even right after the show broadcast above.
        SystemProperties.set("persist.sys.swipedown", "0");
        SystemProperties.set("persist.sys.statusbar", "0");
        SystemProperties.set("persist.sys.navibar", "0");
        assertFalse(yx.isSlideShowNotificationBarOpen());
        assertFalse(yx.getStatusBar());
        assertFalse(yx.getNavBarHideState());
        yx.setScreenKeyGuard(true);
        assertEquals(YxDeviceManager.SYSTEMUI_KEYGUARD_OPEN_ACTION, lastBroadcast().getAction());
        yx.setScreenKeyGuard(false);
        assertEquals(YxDeviceManager.SYSTEMUI_KEYGUARD_CLOSE_ACTION, lastBroadcast().getAction());

        assertEquals(0, yx.setScreenRotation(90));
        assertEquals(90, yx.getScreenRotation());
        assertEquals(0, yx.setBrightness(120));
        assertEquals(120, yx.getBrightness());
        yx.turnOffBacklight();
        assertFalse(yx.isBacklightOn());
        yx.setBacklightBrightness(80);
        assertEquals(80, yx.getSystemBrightness());
        yx.turnOnBacklight();
        assertTrue(yx.isBacklightOn());
        // The Extend backlight keeps its own on state and brightness, the latter read from
        // board.backlightBrightnessExtend.
        yx.turnOffBacklightExtend();
        assertFalse(yx.isBacklightOnExtend());
        board.backlightBrightnessExtend = 60;
        assertEquals(60, yx.getSystemBrightnessExtend());
        yx.turnOnBacklightExtend();
        assertTrue(yx.isBacklightOnExtend());
        yx.turnOffHDMI();
        assertFalse(board.hdmiOn);
        yx.turnOnHDMI();
        assertTrue(board.hdmiOn);
        assertEquals("160", yx.getDpi());
        assertEquals(1280, yx.getDisplayWidth(context));
        assertEquals(720, yx.getDisplayHeight(context));
        // An interval of 0 is written as Integer.MAX_VALUE to SCREEN_OFF_TIMEOUT; other values are
        // stored as given, 60000 here.
        yx.setDormantInterval(context, 0);
        assertEquals(Integer.MAX_VALUE, Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_OFF_TIMEOUT, 0));
        yx.setDormantInterval(context, 60000);
        assertEquals(60000, Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_OFF_TIMEOUT, 0));
    }

    @Test
    public void gpioWithListener() {
        YxDeviceManager yx = yx();
        assertTrue(yx.setGpioDirection(33, 1));
        assertEquals("out", yx.getGpioDirection(33));
        yx.exportGpio(33);
        assertTrue(board.exportedGpios.contains(33));
        List<Integer> heard = new ArrayList<>();
        IYxGpioListener listener = new IYxGpioListener.Stub() {
            @Override
            public void onNewValue(int value) {
                heard.add(value);
            }
        };
        assertTrue(yx.register(listener, 33));
        assertEquals(0, yx.setGpioValue(33, 1));
        // Pin 34 has no listener, so this write must not reach the listener on 33.
        yx.setGpioValue(34, 1);
        assertEquals(1, yx.getGpioValue(33));
        yx.unregistListener(listener, 33);
        // After unregistering, the change to 0 goes unheard, which leaves heard holding only the
        // single 1.
        yx.setGpioValue(33, 0);
        assertEquals(0, yx.getGpioValue(33));
        assertEquals(Arrays.asList(1), heard);
    }

    @Test
    public void apps() throws Exception {
        YxDeviceManager yx = yx();
        yx.silentInstallApk("/sdcard/shop.apk");
        assertEquals("android.intent.action.SILENCE_INSTALL", lastBroadcast().getAction());
        assertEquals("/sdcard/shop.apk", lastBroadcast().getStringExtra("apkFilePath"));
        // The two-argument form adds the autostart extra to the install broadcast.
        yx.silentInstallApk("/sdcard/shop.apk", true);
        assertTrue(lastBroadcast().getBooleanExtra("autostart", false));
        // A real file in the working directory lets the listener form succeed. It is deleted right
        // after, so the repeat call below points at a path that no longer exists.
        File apk = File.createTempFile("shop", ".apk", new File("."));
        List<Integer> results = new ArrayList<>();
        IYxInstallListener listener = new IYxInstallListener.Stub() {
            @Override
            public void onNewValue(int value) {
                results.add(value);
            }
        };
        try {
            assertTrue(yx.silentInstallApk(listener, apk.getAbsolutePath(), true));
        } finally {
            apk.delete();
        }
        yx.silentInstallApk(listener, apk.getAbsolutePath(), true);
        // The listener receives 1 for the existing file and 0 once it is gone.
        assertEquals(Arrays.asList(1, 0), results);
        yx.unInstallApk("com.example.old");
        assertEquals("android.intent.action.SILENCE_UNINSTALL", lastBroadcast().getAction());
        // The uninstall broadcast names the package under the extra "pkaName".
        assertEquals("com.example.old", lastBroadcast().getStringExtra("pkaName"));

        File black = new File("/data/blackapklist/com.example.bad");
        File white = new File("/data/whiteapklist/com.example.good");
        // Each list entry is a file under /data named after the package, holding the first
        // argument, "1" or "0".
        yx.setAppInstallBlacklist("1", "com.example.bad");
        yx.setAppInstallWhitelist("0", "com.example.good");
        assertEquals("1", new String(Files.readAllBytes(black.toPath())));
        assertEquals("0", new String(Files.readAllBytes(white.toPath())));
        // true removes the entry from the blacklist and false from the whitelist; the other list's
        // file is left alone.
        yx.removeFileData("com.example.bad", true);
        assertFalse(black.exists());
        assertTrue(white.exists());
        yx.removeFileData("com.example.good", false);
        assertFalse(white.exists());

        yx.selfStart("com.example.kiosk");
        assertEquals("com.example.kiosk", board.selfStartPackage);

        ComponentName launcher = new ComponentName("com.example.launcher", "com.example.launcher.Main");
        // With no preferred home set, the launcher is simply started. getNextStartedActivity takes
        // that start off Robolectric's queue, so the later check sees only the second start.
        yx.setDefaultLauncher("com.example.launcher/com.example.launcher.Main");
        assertEquals(launcher, shadowOf(context).getNextStartedActivity().getComponent());
        PackageManager pm = context.getPackageManager();
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addCategory(Intent.CATEGORY_DEFAULT);
        // Another launcher is made the preferred home, so the second call has to record the choice
        // in persist.sys.def_launcher, make this launcher preferred and start it again.
        pm.addPreferredActivity(home, IntentFilter.MATCH_CATEGORY_EMPTY, null,
                new ComponentName("com.other.launcher", "com.other.launcher.Home"));
        yx.setDefaultLauncher("com.example.launcher/com.example.launcher.Main");
        assertEquals("com.example.launcher/com.example.launcher.Main",
                SystemProperties.get("persist.sys.def_launcher"));
        List<ComponentName> preferred = new ArrayList<>();
        pm.getPreferredActivities(new ArrayList<>(), preferred, null);
        assertTrue(preferred.contains(launcher));
        assertEquals(launcher, shadowOf(context).getNextStartedActivity().getComponent());

        // The call reports success, and the manager then returns that component as the default
        // input method.
        assertTrue(yx.isSetDefaultInputMethodSuccess("com.example.ime/.Ime"));
        assertEquals("com.example.ime/.Ime", yx.getDefaultInputMethod());
    }

    @Test
    public void network() {
        YxDeviceManager yx = yx();
        yx.setStaticEthIPAddress("192.168.10.20", "192.168.10.1", "255.255.255.0", "192.168.10.1", "8.8.4.4");
        // Setting static addresses switches the mode to "static"; setEthernetDhcp below switches
        // it back to "dhcp".
        assertEquals("static", yx.getEthMode());
        assertEquals("192.168.10.20", yx.getIpAddress());
        assertEquals("192.168.10.1", yx.getGateway());
        assertEquals("255.255.255.0", yx.getNetMask());
        assertEquals("192.168.10.1", yx.getEthDns1());
        assertEquals("8.8.4.4", yx.getEthDns2());
        yx.setEthernetDhcp();
        assertEquals("dhcp", yx.getEthMode());
        yx.ethEnabled(false);
        assertFalse(yx.getEthStatus());
        yx.ethEnabled(true);
        assertTrue(yx.getEthStatus());
        yx.updateWifiConfigStore("shop-wifi", "secret");
        assertEquals("shop-wifi", board.wifiSsid);
        assertEquals("secret", board.wifiPassword);
        yx.setWifiStaticIP("10.0.0.5", "10.0.0.1", "255.0.0.0", "10.0.0.1", "10.0.0.2");
        assertArrayEquals(new String[] {"10.0.0.5", "10.0.0.1", "255.0.0.0", "10.0.0.1", "10.0.0.2"},
                board.wifiStaticIp);
        yx.startEthernetTethering();
        assertTrue(board.tethering);
        yx.setEthernetTetheringAddress("192.168.43.1");
        assertEquals("192.168.43.1", yx.getEthernetTetheringAddress());
        yx.stopEthernetTethering();
        assertFalse(board.tethering);
        yx.setNetworkAdb(true);
        assertEquals("1", SystemProperties.get("persist.internet_adb_enable"));
        yx.setNetworkAdb(false);
        assertEquals("0", SystemProperties.get("persist.internet_adb_enable"));
        // false selects host mode, which reads back as "host"; a failed read gives "otg" instead.
        assertEquals(0, yx.setOtgMode(false));
        assertEquals("host", yx.getOtgMode());
        assertEquals(0, yx.setModem(1));
        assertEquals(1, board.modem);
        assertEquals(0, yx.changeMobileCarrier(2));
        assertEquals(2, board.mobileCarrier);
    }

    @Test
    public void peripheralsAndSensors() {
        YxDeviceManager yx = yx();
        assertEquals(0, yx.setRelayStatus(true));
        assertTrue(board.relayOn);
        assertEquals(0, yx.setIrLight(true));
        assertTrue(board.irLightOn);
        assertEquals(0, yx.setLedStatus(2, true));
        assertEquals(1, yx.getLedStatus(2));
        assertEquals(0, yx.setLedBlink(1, 500));
        assertEquals(500, board.ledBlinkTime);
        yx.setPwmDuty(40);
        assertEquals(40, yx.getPwmDuty());
        assertEquals(0, yx.setSensorReport(1));
        assertEquals(1, yx.getSensorReport());
        assertEquals(0, yx.setVendingLoseTimer(30));
        assertEquals(30, board.vendingLoseTimer);
        // Offset -2 and threshold 37 give status 0 at 38 and status 1 at 40. This is consistent
        // with comparing temperature plus offset against 37: 36 is below it, 38 above it.
        yx.setTempOffset(-2);
        yx.setTempConf(37);
        assertEquals(-2, yx.getTempOffset());
        assertEquals(37, yx.getTempConf());
        board.temperature = 38;
        assertEquals(0, yx.getTempStatus());
        board.temperature = 40;
        assertEquals(1, yx.getTempStatus());
        // The CPU temperature string is the raw board value, with no offset applied.
        assertEquals("40", yx.getCPUTemperature());
        yx.setCompressStatus(1);
        assertEquals(1, yx.getCompressStatus());
        yx.setCameraOsdEnable(true);
        assertEquals("1", SystemProperties.get("vendor.cam.osd_enable"));
        // Each camera index gets its own pair of properties: persist.cam<index>.osd_mirror holds
        // "1" or "0", and the _style property holds the number passed.
        yx.setCameraOsdMirror(0, true, 2);
        yx.setCameraOsdMirror(1, false, 1);
        assertEquals("1", SystemProperties.get("persist.cam0.osd_mirror"));
        assertEquals("2", SystemProperties.get("persist.cam0.osd_mirror_style"));
        assertEquals("0", SystemProperties.get("persist.cam1.osd_mirror"));
        assertEquals("1", SystemProperties.get("persist.cam1.osd_mirror_style"));
    }

    @Test
    public void systemSettingsAndMaintenance() throws Exception {
        YxDeviceManager yx = yx();
        // Changing the system time goes out as a broadcast carrying the milliseconds under
        // modify_time.
        yx.setSystemTime(1714550400000L);
        assertEquals("com.yt.modify.time", lastBroadcast().getAction());
        assertEquals(1714550400000L, lastBroadcast().getLongExtra("modify_time", 0));
        yx.switchAutoTime(true);
        assertTrue(yx.isAutoSyncTime());
        yx.setLanguage("zh", "CN");
        assertEquals("zh", board.language);
        assertEquals("CN", board.country);
        assertEquals(0, yx.setBugReport(true));
        assertTrue(yx.getBugReport());
        yx.setOemFunc("kiosk");
        assertEquals("kiosk", board.oemFunc);
        yx.upgradeSystem("/sdcard/update.zip");
        yx.setUpdateSystemWithDialog(true);
        yx.setUpdateSystemDelete(true);
        assertEquals("/sdcard/update.zip", board.upgradePath);
        assertTrue(board.updateWithDialog && board.updateDelete);

        // The space in the file name checks that a path containing a space reaches the copy
        // intact.
        File zip = new File("boot it.zip");
        byte[] animation = {'P', 'K', 3, 4, 42};
        Files.write(zip.toPath(), animation);
        File installed = new File(OEM, "media/bootanimation.zip");
        // The install target's folder is created here if /oem lacks it; removeDataFiles deletes
        // /oem afterwards only if it did not exist before.
        assertTrue(installed.getParentFile().isDirectory() || installed.getParentFile().mkdirs());
        int reboots = board.reboots;
        // Replacing the animation copies the zip byte for byte to /oem/media/bootanimation.zip and
        // reboots once.
        yx.replaceBootanimation(zip.getAbsolutePath());
        assertArrayEquals(animation, Files.readAllBytes(installed.toPath()));
        assertEquals(reboots + 1, board.reboots);

        File shot = new File("shot.png");
        // Any shot left from an earlier run is removed first, so the read below sees a file
        // written by this call.
        shot.delete();
        yx.takeScreenshot(shot.getAbsolutePath());
        byte[] png = Files.readAllBytes(shot.toPath());
        // Only the first four bytes are compared, the start of the PNG signature.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
    }

    @Test
    public void fallbacksWhenTheServiceFails() {
        // dead is registered under the service name, and YxDeviceManager is then constructed
        // directly rather than through getInstance, so this instance binds to dead.
        ShadowServiceManager.addBinderService("yx_device_management", IYxDeviceManagementService.class,
                IYxDeviceManagementService.Stub.asInterface(dead));
        YxDeviceManager yx = new YxDeviceManager(context);
        // Fallbacks depend on the method: -1 for int results, "" or null for strings depending on
        // the method, "otg" for getOtgMode and false for booleans.
        assertEquals(-1, yx.setNavBarNew(true));
        assertEquals(-1, yx.getScreenRotation());
        assertEquals(-1, yx.rebootNow());
        assertEquals(-1, yx.getGpioValue(33));
        assertEquals(-1, yx.getLedStatus(2));
        assertEquals(-1, yx.getBrightness());
        assertEquals(-1, yx.setDeviceCustom(16, "x"));
        assertEquals(-1, yx.getTempStatus());
        assertEquals(-1, yx.getPwmDuty());
        assertEquals("", yx.getGpioDirection(33));
        assertEquals("", yx.getSerialno());
        assertEquals("", yx.getDeviceMacaddress());
        assertEquals("", yx.getDeviceCustom(16));
        assertEquals("", yx.getIpAddress());
        assertEquals("otg", yx.getOtgMode());
        assertFalse(yx.setGpioDirection(33, 1));
        assertFalse(yx.getEthStatus());
        assertFalse(yx.isBacklightOn());
        assertFalse(yx.getBugReport());
        assertFalse(yx.isSetDefaultInputMethodSuccess("com.example.ime/.Ime"));
        assertNull(yx.getCPUTemperature());
        assertNull(yx.getDpi());
        assertNull(yx.getDefaultInputMethod());
        assertNull(yx.getEthernetTetheringAddress());
        yx.enableWatchdog();
        yx.setPwmDuty(40);
        // There are 26 manager calls above, including the two that return nothing, and the total
        // of 26 matches one binder call per manager call.
        assertEquals(26, deadCalls);
    }

    @Test
    public void managerMadeBeforeTheServiceRunsConnectsOnceItDoes() {
        // With the service unavailable, the singleton is built without it, yet setSystemTime still
        // works because it only sends a broadcast.
        ShadowServiceManager.setServiceAvailability("yx_device_management", false);
        yx().setSystemTime(1714550400000L);
        assertEquals(1714550400000L, lastBroadcast().getLongExtra("modify_time", 0));
        // yx() returns the same cached instance, so the write reaching board.serialno shows the
        // manager connects once the service becomes available.
        ShadowServiceManager.setServiceAvailability("yx_device_management", true);
        assertEquals(0, yx().setDeviceSerialno("YX2024A002"));
        assertEquals("YX2024A002", board.serialno);
    }

    @Test
    public void customIdsBelowSixteenAreRefused() {
        YxDeviceManager yx = yx();
        board.customFields.put(15, "factory");
        // Id 15 is refused with -1 and reads back as "", and the value already stored on the board
        // is left unchanged.
        assertEquals(-1, yx.setDeviceCustom(15, "mine"));
        assertEquals("", yx.getDeviceCustom(15));
        assertEquals("factory", board.customFields.get(15));
    }

    @Test
    public void cameraOsdPositionBounds() {
        YxDeviceManager yx = yx();
        // The bounds are inclusive and depend on the mode: mode 1 allows x up to 1568 and y up to
        // 1052, mode 2 up to 928 and 692, and mode 3 up to 288 and 452. Mode 0 shares mode 2's x
        // limit.
        assertTrue(yx.setCameraOsdPosition(1, 1568, 1052));
        assertFalse(yx.setCameraOsdPosition(1, 1570, 1052));
        assertFalse(yx.setCameraOsdPosition(1, 1568, 1054));
        assertTrue(yx.setCameraOsdPosition(2, 928, 692));
        assertFalse(yx.setCameraOsdPosition(2, 930, 692));
        assertFalse(yx.setCameraOsdPosition(2, 928, 694));
        assertTrue(yx.setCameraOsdPosition(3, 288, 452));
        assertFalse(yx.setCameraOsdPosition(3, 290, 452));
        assertFalse(yx.setCameraOsdPosition(3, 288, 454));
        assertTrue(yx.setCameraOsdPosition(0, 928, 692));
        assertFalse(yx.setCameraOsdPosition(0, 930, 692));
        // Negative or odd coordinates are refused, and so is 0, 0, while 0, 2 is accepted.
        assertFalse(yx.setCameraOsdPosition(1, -2, 10));
        assertFalse(yx.setCameraOsdPosition(1, 10, -2));
        assertFalse(yx.setCameraOsdPosition(1, 11, 10));
        assertFalse(yx.setCameraOsdPosition(1, 10, 11));
        assertFalse(yx.setCameraOsdPosition(1, 0, 0));
        assertTrue(yx.setCameraOsdPosition(1, 0, 2));
        // An accepted position is stored as "x-y".
        assertEquals("0-2", SystemProperties.get("persist.vendor.camera.osd_time_pos"));
    }

    @Test
    public void powerOnModeTwoReadsTheWeeklyTimes() {
        YxDeviceManager yx = yx();
        SystemProperties.set("persist.sys.powerontime", "07:30");
        SystemProperties.set("persist.sys.powerofftime", "22:00");
        SystemProperties.set("persist.sys.powerontimenum", "08:00");
        SystemProperties.set("persist.sys.powerofftimenum", "20:00");
        // The mode is set last, so the getters read it at call time: with mode 2 they return the
        // powerontimenum and powerofftimenum values instead of powerontime and powerofftime.
        SystemProperties.set("persist.sys.poweronmode", "2");
        assertEquals("08:00", yx.getPowerOnTime());
        assertEquals("20:00", yx.getPowerOffTime());
    }

    @Test
    public void daemonProtectionTimes() {
        YxDeviceManager yx = yx();
        // Values 0, 1 and 2 map to 30, 60 and 180 seconds; any other value, 7 here, falls back to
        // 30.
        int[] values = {0, 1, 2, 7};
        String[] seconds = {"30", "60", "180", "30"};
        for (int i = 0; i < values.length; i++) {
            yx.daemon("com.example.kiosk", values[i]);
            assertEquals("com.example.kiosk", SystemProperties.get("persist.sys.process_protect_app"));
            assertEquals(seconds[i], SystemProperties.get("persist.sys.process_protect_app_time"));
        }
    }

    @Test
    public void navAndStatusBarBroadcasts() {
        YxDeviceManager yx = yx();
        // Unlike setNavBarNew and setStaBarNew, which set board fields and return a code, these
        // methods send show or hide broadcasts.
        yx.setNavBar(true);
        assertEquals("action.sys.navbar.show", lastBroadcast().getAction());
        yx.setNavBar(false);
        assertEquals("action.sys.navbar.hide", lastBroadcast().getAction());
        yx.setStaBar(true);
        assertEquals("action.sys.statusbar.show", lastBroadcast().getAction());
        yx.setStaBar(false);
        assertEquals("action.sys.statusbar.hide", lastBroadcast().getAction());
    }

    @Test
    public void nullListenersAreRefused() {
        YxDeviceManager yx = yx();
        // Null listeners are refused with false, and unregistering null returns without throwing.
        assertFalse(yx.register(null, 33));
        assertFalse(yx.silentInstallApk(null, "/sdcard/shop.apk", true));
        yx.unregistListener(null, 33);
    }
}
