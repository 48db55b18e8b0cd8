/*
 * Client-side facade for a device-management binder service registered under
 * "yx_device_management", combined with helpers that work directly through system properties,
 * broadcasts, shell commands run by Utils.execFor7, and marker files under /data. getInstance
 * keeps one shared instance built on the application context, and rebuilds it whenever the cached
 * one found no service. Most methods forward to mService and turn any exception into a fallback
 * value after logging, such as -1, false, "", null or a stated default. Callers therefore see
 * failures only as those values. Other methods fire broadcasts that separate receivers act on, or
 * read and write persist.* properties directly.
 */
package android.os.yx;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.os.yx.Utils.StorageUtils;
import android.os.yx.Utils.Utils;
import android.os.yx.Utils.VersionUtils;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds no state beyond the service proxy and context, so every instance handed out by getInstance
 * behaves the same; the work is done by the service, by broadcast receivers, or by whatever reads
 * the properties written here.
 */
public class YxDeviceManager {
    private static final String TAG = "YxDeviceManager";
    private final boolean DBG = true;
    /**
     * Stays null when the binder lookup fails; each forwarding method then throws a
     * NullPointerException inside its own try block, and the catch turns it into that method's
     * fallback value.
     */
    private IYxDeviceManagementService mService;
    /**
     * Used for broadcasts, the package manager and startActivity; through getInstance it is the
     * application context, through the public constructor it is whatever the caller passed.
     */
    private Context mContext;
    /**
     * Shared instance, read and replaced only inside the synchronized getInstance.
     */
    private static YxDeviceManager yxManager;
    public static final String SYSTEMUI_KEYGUARD_OPEN_ACTION = "android.56iq.intent.action.OPEN_SCREEN";
    public static final String SYSTEMUI_KEYGUARD_CLOSE_ACTION = "android.56iq.intent.action.CLOSE_SCREEN";
    /**
     * Looks the service up once at construction time; if it is not registered yet, logs and
     * returns with mService left null instead of throwing, so the object is still usable for the
     * non-service helpers.
     */
    public YxDeviceManager(Context context) {
        mContext=context;
        IBinder b = ServiceManager.getService("yx_device_management");
        if (b == null) {
            Log.e(TAG, "Unable to connect to yx device management service! - is it running yet?");
            return;
        }
        mService = IYxDeviceManagementService.Stub.asInterface(b);
    }

    /**
     * Rebuilds the cached instance when it is missing or when its lookup failed, so a caller that
     * asked before the service started gets a fresh lookup on the next call; once a lookup
     * succeeds, the same instance is returned from then on.
     */
    public static synchronized YxDeviceManager getInstance(Context context) {
        if (yxManager == null || yxManager.mService == null) {
            yxManager = new YxDeviceManager(context.getApplicationContext());
        }
        return yxManager;
    }
    public String getAndroidModle() {
        return VersionUtils.getAndroidModle();
    }

    public String getAndroidVersion() {
        // Build.VERSION.SDK is the API level as a decimal string, for example "30", not the
        // release name.
        return Build.VERSION.SDK;
    }

    public String getRunningMemory() {
        return StorageUtils.getRealMeoSize();
    }

    public String getInternalStorageMemory() {
        return StorageUtils.getRealSizeOfNand();
    }
    public String getKernelVersion() {
        return VersionUtils.getKernelVersion();
    }
    public String getAndroidDisplay() {
        return VersionUtils.getSystemVersionInfo();
    }

    public String getCPUType(){
        // Reads the primary ABI system property; returns an empty string when it is unset.
        return SystemProperties.get("ro.product.cpu.abi");
    }

    public String getFirmwareDate() {
        return VersionUtils.getFirmwareDate();

    }

    /**
     * Sends an implicit broadcast that carries only the action; when mContext is null nothing is
     * sent and the caller is not told.
     */
    private void sendMyBroadcast(String action) {
        if (mContext != null) {
            Intent intent = new Intent();//创建Intent对象
            intent.setAction(action);
            mContext.sendBroadcast(intent);
        }
    }
    /*
     *Check root permission status. 
     *@ Check whether root permission has been obtained. 
     *true then the root permission has been obtained. 
     *false, you do not have root permission 
     */
    public boolean getRootStatus(){
        // Delegates entirely to Utils.isRoot; no caching, so each call checks again.
        return Utils.isRoot();
    }

    public String getApiVersion(){
        // Fixed string compiled into the class, not queried from the device or the service.
        return "2022-09-30";
    }

    /*
     *Replaces the boot animation with the given zip package and reboots the device.
     *param path boot animation compressed package path 
     */
    public void replaceBootanimation(String path){
        // The target partition is chosen by API level: below O_MR1 the file lives on /system, on
        // exactly R it lives on /odm, and on every other level (O_MR1 to Q, and above R) it lives
        // on /oem. For example, API 28 writes to /oem/media and API 30 writes to /odm/media.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            String[] cmds =new String[6];
            // The remount to read-write comes first because the rm and cp that follow fail on a
            // read-only mount; the last command restores the read-only mount.
            cmds[0]= "mount -o rw,remount -t ext4 /system";
            cmds[1]= "rm -rf /system/media/bootanimation.zip";
            // The source path goes through shellQuote so spaces or quotes in it stay a single cp
            // argument.
            cmds[2]= "cp  " + shellQuote(path)+" " +"/system/media/bootanimation.zip";
            cmds[3]= "chmod 644 /system/media/bootanimation.zip";
            // sync flushes the copied file before the partition goes read-only and the device
            // reboots.
            cmds[4]= "sync";
            cmds[5]="mount -o ro,remount -t ext4 /system";
            // Commands run strictly in array order, and their results are not checked, so a failed
            // copy still leads on to the remount and the reboot.
            for (int i = 0; i < cmds.length; i++) {
                Utils.execFor7(cmds[i]);
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            String[] cmds =new String[6];
            cmds[0]= "mount -o rw,remount -t ext4 /odm";
            cmds[1]= "rm -rf /odm/media/bootanimation.zip";
            cmds[2]= "cp  " + shellQuote(path) +" " +"/odm/media/bootanimation.zip";
            cmds[3]= "chmod 644 /odm/media/bootanimation.zip";
            cmds[4]= "sync";
            cmds[5]="mount -o ro,remount -t ext4 /odm";
            for (int i = 0; i < cmds.length; i++) {
                Utils.execFor7(cmds[i]);
            }

        } else {
            String[] cmds =new String[6];
            cmds[0]= "mount -o rw,remount -t ext4 /oem";
            cmds[1]= "rm -rf /oem/media/bootanimation.zip";
            cmds[2]= "cp  " + shellQuote(path)+" " +"/oem/media/bootanimation.zip";
            cmds[3]= "chmod 644 /oem/media/bootanimation.zip";
            cmds[4]= "sync";
            cmds[5]="mount -o ro,remount -t ext4 /oem";
            for(int i=0;i<cmds.length;i++){
                Utils.execFor7(cmds[i]);
            }

        }

        // The reboot is requested through the service after whichever branch ran, so the new
        // animation is only seen on the next boot; if the service is absent the reboot returns -1
        // and the device stays up.
        rebootNow();
    }

    public void setSystemTime(long modify_time){
        // The new time goes out as a long extra under "modify_time"; no value check is made here,
        // and the receiver decides what the number means.
        Intent t = new Intent("com.yt.modify.time");
        t.putExtra("modify_time", modify_time);
        mContext.sendBroadcast(t);
    }
    public void enableWatchdog(){
        try {
            // Like every void forwarder below, a failure, including a missing service, is only
            // logged, so the caller cannot tell whether the watchdog was enabled.
            mService.enableWatchdog();
        } catch (Exception e) {
            Log.e(TAG, "Error enableWatchdog:" + e);
        }
    }
    public void feedWatchdog(){
        try {
            // Forwards each feed to the service; only the log shows a failure.
            mService.feedWatchdog();
        } catch (Exception e) {
            Log.e(TAG, "Error feedWatchdog:" + e);
        }
    }
    public void disableWatchdog(){
        try {
            mService.disableWatchdog();
        } catch (Exception e) {
            Log.e(TAG, "Error disableWatchdog:" + e);
        }
    }

   /*
    **Control display or hidden systemUI navigation bar.
    *@ flag boolean type view status, when true, show NavBar. 
    */
    public void setNavBar(boolean flag) {
        // Broadcast-based variant: nothing comes back, unlike setNavBarNew, which returns the
        // service's status code.
        if (flag == true) {
            sendMyBroadcast("action.sys.navbar.show");
        } else {
            sendMyBroadcast("action.sys.navbar.hide");
        }
    }
    /*
    * control display or hidden systemUI status  bar. 
    *@ flag boolean type, when true, show the status bar.
    */
    public void setStaBar(boolean flag) {
        // Same broadcast scheme as setNavBar, using the status-bar actions.
        if (flag == true) {
            sendMyBroadcast("action.sys.statusbar.show");
        } else {
            sendMyBroadcast("action.sys.statusbar.hide");
        }
    }

    public int setNavBarNew(boolean flag) {
        try {
            // Returns the service's own status code, or -1 when the call throws.
            return mService.setNavBar(flag);
        } catch (Exception e) {
            Log.e(TAG, "Error setNavBar :" + e);
        }
        return -1;
    }

    public int setStaBarNew(boolean flag) {
        try {
            return mService.setStaBar(flag);
        } catch (Exception e) {
            Log.e(TAG, "Error setStaBar :" + e);
        }
        return -1;
    }

    public int setScreenRotation(int value) {
        try {
            // The rotation value goes to the service unchanged; no range check is done here.
            return mService.setScreenRotation(value);
        } catch (Exception e) {
            Log.e(TAG, "Error setScreenRotation:" + e);
        }
        return -1;
    }

    public int getScreenRotation() {
        try {
            // -1 means the service call failed; any other value is whatever the service reports.
            return mService.getScreenRotation();
        } catch (Exception e) {
            Log.e(TAG, "Error getScreenRotation:" + e);
        }
        return -1;
    }

    /*
     * Shut down immediately 
     * return -1 on failure
     */
    public int shutDownNow() {
        try {
            // Returns only if the service call returns or throws; a thrown exception becomes -1.
            return mService.shutDownNow();
        } catch (Exception e) {
            Log.e(TAG, "Error shutDownNow :" + e);
        }
        return -1;
    }

    /*
    * Reboot immediately. 
    */
    public int rebootNow() {
        try {
            // Also used by replaceBootanimation; -1 means the request never reached the service or
            // the service call threw.
            return mService.rebootNow();
        } catch (Exception e) {
            Log.e(TAG, "Error rebootNow :" + e);
        }
        return -1;
    }

   /** 
    * Set the GPIO directions.
    * @ pin: the GPIO pin ID
    * @ direction: the direction of the GPIO
    * return true on success, false on failure.
    */
    public boolean setGpioDirection(int pin, int direction) {
        // Starts at false so that any exception leaves the documented failure result in place.
        boolean ret = false;
        try {
            ret = mService.setGpioDirection(pin, direction);
        } catch (Exception e) {
            Log.e(TAG, "Error setGpioDirection :" + e);
        }
        return ret;
    }

    /* 
    * Get the GPIO directions.
    * @ pin: the GPIO pin ID 
    * return the direction of the GPIO, or "" on failure.
    */
    public String getGpioDirection(int pin) {
        // Starts empty so that a failed call returns "" rather than null.
        String direction = "";
        try {
            direction = mService.getGpioDirection(pin);
        } catch (Exception e) {
            Log.e(TAG, "Error getGpioDirection :" + e);
        }
        return direction;
    }

    /* 
    *Set the GPIO output value.
    * @ pin: the GPIO pin ID 
    * @value: the GPIO output value
    * return -1 on failure
    */
    public int setGpioValue(int pin, int value) {
        try {
            // The pin and the value go through unchanged; the -1 below comes only from a thrown
            // exception.
            return mService.setGpioValue(pin, value);
        } catch (Exception e) {
            Log.e(TAG, "Error setGpioValue :" + e);
        }
        return -1;
    }

    /*
     * Get the GPIO input value.
     * @ pin: the GPIO pin ID. 
     * return the GPIO input value, -1 is failure. 
     */
    public int getGpioValue(int pin) {

        try {
            // The service result is returned as is; -1 comes from a thrown exception.
            return mService.getGpioValue(pin);
        } catch (Exception e) {
            Log.e(TAG, "Error getGpioValue :" + e);
        }
        return -1;
    }

    public void exportGpio(int pin) {
        try {
            // Nothing is returned, so a caller cannot tell whether the export succeeded apart from
            // the log.
            mService.exportGpio(pin);
        } catch (Exception e) {
            Log.e(TAG, "Error exportGpio :" + e);
        }
    }

    /*
     * get sn number.
    */
    public String getSerialno() {
        // From API 28 the serial comes from the service and falls back to "" on failure; below
        // that, Build.SERIAL is read directly and the service is not used.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String defaultSn = "";
            try {
                defaultSn = mService.getSerialno();
            } catch (Exception e) {
                // Failures here go to the stack trace output rather than to the TAG log used
                // elsewhere in the class.
                e.printStackTrace();
            }
            return defaultSn;
        } else {
           return Build.SERIAL;
        }

    }
    /*
     * get Telephony IMEI.
     */
    public String getTelephonyImei() {
        String defaultImei = "";
        try {
            // Falls back to "" on any exception, so an empty result cannot be told apart from a
            // device without an IMEI.
            defaultImei =mService.getTelephonyImei();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultImei;
    }

    /*
     * get Sim Serial Number.
     */
    public String getSimSerialNumber() {
        String defaultSerial = "";
        try {
            // Same "" fallback as the IMEI getter.
            defaultSerial =mService.getSimSerialNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultSerial;
    }

    /*
     * get otg mode.
     */
    public String getOtgMode() {
        // The fallback is "otg" rather than empty, so a failed call reads the same as a device
        // reporting that mode.
        String defaultmode = "otg";
        try {
            defaultmode =mService.getOtgMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultmode;
    }

    /*
     *  set otg mode.
     */
    public int setOtgMode(boolean value) {
        try {
            // true and false are passed to the service as is; their meaning is decided there.
            return mService.setOtgMode(value);
        } catch (Exception e) {
            Log.e(TAG, "Error setOtgMode :" + e);
        }
        return -1;
    }

    /*
     * relay on or off control.
     */
    public int setRelayStatus(boolean value) {
        try {
            // Returns the service's code, or -1 when the call throws.
            return mService.setRelayStatus(value);
        } catch (Exception e) {
            Log.e(TAG, "Error setRelayStatus :" + e);
        }
        return -1;
    }

     /*
      * IR light on or off control.
     */
    public int setIrLight(boolean value) {
        try {
            // Same forwarding pattern as setRelayStatus.
            return mService.setIrLight(value);
        } catch (Exception e) {
            Log.e(TAG, "Error setIrLight :" + e);
        }
        return -1;
    }
    /*
     *Registers a listener for changes on the given GPIO input.
     */
    public boolean register(IYxGpioListener aListener, int pin) {
        // A null listener is rejected before any service call; true means only that the register
        // call did not throw, not that the pin exists.
        if (aListener == null) {
            return false;
        } else {
            try {
                // The listener and the pin go to the service together; the same pair is needed
                // later to unregister.
                mService.register(aListener, pin);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * A null listener is ignored; otherwise the pair is passed to the service, and a failure is
     * printed only.
     */
    public void unregistListener(IYxGpioListener aListener, int pin) {

        if (aListener == null) {
            return ;
        } else {
            try {
                if (aListener != null) {
                   mService.unregistListener(aListener,pin);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * Silent install APK package path 
     * @ apkFilePath 
     */
    public void silentInstallApk(String apkPath) {
        // Fire-and-forget: the install runs in whichever receiver handles this action, so the
        // caller gets no result.
        Intent t = new Intent("android.intent.action.SILENCE_INSTALL");
        t.putExtra("apkFilePath", apkPath);
        mContext.sendBroadcast(t);
    }
    public void silentInstallApk(String apkPath, boolean start) {
        Intent t = new Intent("android.intent.action.SILENCE_INSTALL");
        t.putExtra("apkFilePath", apkPath);
        // Adds the "autostart" flag to the same broadcast; the single-argument overload leaves it
        // out and lets the receiver choose its default.
        t.putExtra("autostart",start);
        mContext.sendBroadcast(t);
    }
    /*
     * Monitor and control the installation of APK.
     */
    public boolean silentInstallApk(IYxInstallListener aListener, String apkPath, boolean start) {
        if (aListener == null) {
            return false;
        } else {
            try {
                mService.registerinstall(aListener,apkPath,start);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    public void unInstallApk(String packagename) {
        // The package name travels under the key "pkaName", which the uninstall receiver has to
        // read under the same spelling.
        Intent t = new Intent("android.intent.action.SILENCE_UNINSTALL");
        t.putExtra("pkaName", packagename);
        mContext.sendBroadcast(t);
    }

    public void setScreenKeyGuard(boolean enable){
        // Picks one of the two public action constants; no extras are attached.
        if (enable) {
            Intent intent = new Intent(SYSTEMUI_KEYGUARD_OPEN_ACTION);
            mContext.sendBroadcast(intent);
        } else {
            Intent intent = new Intent(SYSTEMUI_KEYGUARD_CLOSE_ACTION);
            mContext.sendBroadcast(intent);
        }
    }

   /*
    *write to sn 
    * @ serialno: sn number 
    */
    public int setDeviceSerialno(String value) {
        try {
            // The value is written through the service; -1 here means the call threw, other codes
            // come from the service.
            return mService.setDeviceSerialno(value);
        } catch (Exception e) {
            Log.e(TAG, "Error setDeviceSerialno :" + e);
        }
        return -1;
    }

    /*
     * write to mac address.
     * @param macAddress
     */
    public int setDeviceMacaddress(String value) {
        try {
            // Forwards the address string unchanged; no format check is done here.
            return mService.setDeviceMacaddress(value);
        } catch (Exception e) {
            Log.e(TAG, "Error setDeviceMacaddress :" + e);
        }
        return -1;
    }

    /* 
     * retrieves the EthMac address 
     * @return mac address 
     */
    public String getDeviceMacaddress() {
        String macAddress = "";
        try {
            // Falls back to "" when the service call fails.
            macAddress = mService.getDeviceMacaddress();
        } catch (Exception e) {
            Log.e(TAG, "Error getDeviceMacaddress :" + e);
        }
        return macAddress;
    }

    /*
     * get network mode.
     */
    public String getEthMode() {
        String mode = "";
        try {
            // Falls back to "" when the service call fails.
            mode = mService.getEthMode();
        } catch (Exception e) {
            Log.e(TAG, "Error getEthMode :" + e);
        }
        return mode;

    }

    /*
     * get network status.
     */
    public boolean getEthStatus() {
        boolean flag=false;
        try {
            // A failure reads as false, the same as a link that is down.
            flag=mService.getEthStatus();
        } catch (Exception e) {
            Log.e(TAG, "Error getEthStatus :" + e);
        }
        return flag;
    }

    /*
    * get network mask code.
    */
    public String getNetMask() {
        String netMask = "";
        try {
            // Falls back to "" on failure, as do the other address getters below.
            netMask = mService.getNetMask();
        } catch (Exception e) {
            Log.e(TAG, "Error getNetMask :" + e);
        }
        return netMask;
    }

    /*
     * get network gate way.
     */
    public String getGateway() {
        String gateway = "";
        try {
            gateway = mService.getGateway();
        } catch (Exception e) {
            Log.e(TAG, "Error Gateway :" + e);
        }
        return gateway;
    }

   /*
    * get network dns1.
    */
    public String getEthDns1() {
        String dns1 = "";
        try {
            dns1 = mService.getEthDns1();
        } catch (Exception e) {
            Log.e(TAG, "Error getEthDns1 :" + e);
        }
        return dns1;
    }

    /*
    * get network dns2.
    */
    public String getEthDns2() {
        String dns2 = "";
        try {
            dns2 = mService.getEthDns2();
        } catch (Exception e) {
            Log.e(TAG, "Error getEthDns2 :" + e);
        }
        return dns2;
    }

    /*
    * get network IPAddress.
    */
    public String getIpAddress() {
        String ipAddress = "";
        try {
            ipAddress = mService.getIpAddress();
        } catch (Exception e) {
            Log.e(TAG, "Error getIpAddress :" + e);
        }
        return ipAddress;
    }

    /*
     * control network  on or off .
     * ethEnabled true for open, 
     * false for close
     */
    public void ethEnabled(boolean enable) {
        try {
            // Only logged on failure.
            mService.ethEnabled(enable);
        } catch (Exception e) {
            Log.e(TAG, "Error ethEnabled:" + e);
        }
    }

    public void setStaticEthIPAddress(String address, String gateway, String netmask,
                                      String dns1, String dns2) {
        try {
            // All five strings go to the service unchanged, in this order; no format check is made
            // here.
            mService.setStaticEthIPAddress(address, gateway, netmask, dns1, dns2);
        } catch (Exception e) {
            Log.e(TAG, "Error setStaticEthIPAddress:" + e);
        }
    }

    public void setEthernetDhcp() {
        try {
            // Switches Ethernet to DHCP through the service; like the static setter, a failure is
            // only logged.
            mService.setEthernetDhcp();
        } catch (Exception e) {
            Log.e(TAG, "Error setEthernetDhcp:" + e);
        }
    }

    /*
     * set Device Custom     
     * ID<=15 not applicable 
     */
    public int setDeviceCustom(int ID, String value) {
        // IDs below 16 are refused without calling the service: ID 15 returns -1 at once, while ID
        // 16 is forwarded.
        if (ID < 16) {
            return -1;
        } else {
            try {
                return mService.setDeviceCustom(ID, value);
            } catch (Exception e) {
                Log.e(TAG, "Error setDeviceCustom :" + e);
            }
        }
        return -1;
    }

    public String getDeviceCustom(int ID) {
        String value = "";
        // Same boundary as setDeviceCustom: IDs below 16 return "" without a service call.
        if (ID < 16) {
            return value;
        } else {
            try {
                value = mService.getDeviceCustom(ID);
            } catch (Exception e) {
                Log.e(TAG, "Error getDeviceCustom :" + e);
            }
        }
        return value;

    }


  /*
   * set the state of the LED light. 
   * @ id, marks the light. 
   * @ status, true to open status, false to off
  */
    public int setLedStatus(int id, boolean status) {
        int ret = -1;
        try {
            // ret stays -1 when the call throws, so -1 covers both a service failure code and a
            // missing service.
            ret =mService.setLedStatus(id,status);
        } catch (Exception e) {
            Log.e(TAG, "Error setLedStatus :" + e);
        }
        return ret;
    }

    /*
     *get the status of the led lamp, -1 is failure 
     */
    public int getLedStatus(int id) {
        int ret =-1;
        try {
            // -1 marks failure; otherwise the service's status for that id is returned.
            ret = mService.getLedStatus(id);
        } catch (Exception e) {
            Log.e(TAG, "Error getLedStatus :" + e);
        }
        return ret;
    }

    /**
     * setbrightness(int paramInt)
     * @return -1--fail
     */
    public int setBrightness(int paramInt){
        int ret =-1;
        try {
            // The brightness value is passed unchanged; no range is enforced here.
            ret = mService.setBrightness(paramInt);
        } catch (Exception e) {
            Log.e(TAG, "Error setBrightness :" + e);
        }
        return ret;
    }

    /**
     * getBrightness()
     * @return brightness, -1--fail
     */
    public int getBrightness(){
        int ret =-1;
        try {
            ret = mService.getBrightness();
        } catch (Exception e) {
            Log.e(TAG, "Error getBrightness :" + e);
        }
        return ret;
    }

    /**
     * getDcStatus
     * @return -1--fail
     */
    public int getDcStatus(){
        int ret =-1;
        try {
            // -1 when the call throws.
            ret = mService.getDcStatus();
        } catch (Exception e) {
            Log.e(TAG, "Error getDcStatus :" + e);
        }
        return ret;
    }

    public int changeMobileCarrier(int paramInt){
        int ret =-1;
        try {
            // The carrier selector goes to the service unchanged.
            ret = mService.changeMobileCarrier(paramInt);
        } catch (Exception e) {
            Log.e(TAG, "Error changeMobileCarrier :" + e);
        }
        return ret;
    }

    /**
     * mcu reboot
     * @return -1--fail
     */
    public int setMcuReboot(){
        int ret =-1;
        try {
            // -1 when the call throws; otherwise the service's result.
            ret = mService.setMcuReboot();
        } catch (Exception e) {
            Log.e(TAG, "Error setMcuReboot :" + e);
        }
        return ret;
    }

    public void turnOffBacklight(){
        try {
            // The plain backlight calls and the *Extend calls further down reach separate service
            // methods.
            mService.turnOffBacklight();
        } catch (Exception e) {
            Log.e(TAG, "Error turnOffBacklight :" + e);
        }
    }

    public void turnOnBacklight(){
        try {
            mService.turnOnBacklight();
        } catch (Exception e) {
            Log.e(TAG, "Error turnOnBacklight :" + e);
        }
    }

    public void setBacklightBrightness(int paramInt){
        try {
            // The level is passed unchanged and nothing is returned.
            mService.setBacklightBrightness(paramInt);
        } catch (Exception e) {
            Log.e(TAG, "Error setBacklightBrightness :" + e);
        }
    }

    /**
     *is backlight on
     * @return boolean
     */
    public boolean isBacklightOn(){
        boolean ret =false;
        try {
            // A failed call reads as false, the same as a backlight that is off.
            ret = mService.isBacklightOn();
        } catch (Exception e) {
            Log.e(TAG, "Error isBacklightOn :" + e);
        }
        return ret;
    }

    /**
     * getSystemBrightness
     * @return brightness, -1 --fail
     */
    public int getSystemBrightness(){
        int ret = -1;
        try {
            // -1 when the call throws.
            ret = mService.getSystemBrightness();
        } catch (Exception e) {
            Log.e(TAG, "Error getSystemBrightness :" + e);
        }
        return ret;
    }

    public void turnOffBacklightExtend(){
        try {
            // Extended counterpart of turnOffBacklight, going to its own service method.
            mService.turnOffBacklightExtend();
        } catch (Exception e) {
            Log.e(TAG, "Error turnOffBacklightExtend :" + e);
        }
    }

    public void turnOnBacklightExtend(){
        try {
            mService.turnOnBacklightExtend();
        } catch (Exception e) {
            Log.e(TAG, "Error turnOnBacklightExtend :" + e);
        }
    }

    /**
     * is backlightOnExtend
     * @return boolean
     */
    public boolean isBacklightOnExtend(){
        boolean ret = false;
        try {
            // A failed call reads as false.
            ret = mService.isBacklightOnExtend();
        } catch (Exception e) {
            Log.e(TAG, "Error isBacklightOnExtend :" + e);
        }
        return ret;
    }

    /**
     *getSystemBrightnessExtend
     * @return brightness, -1--fail
     */
    public int getSystemBrightnessExtend(){
        int ret = -1;
        try {
            // -1 when the call throws.
            ret = mService.getSystemBrightnessExtend();
        } catch (Exception e) {
            Log.e(TAG, "Error getSystemBrightnessExtend :" + e);
        }
        return ret;
    }

    /**
     * close hdmi
     */
    public void turnOffHDMI() {
        try {
            // Only logged on failure.
            mService.turnOffHDMI();
        } catch (Exception e) {
            Log.e(TAG, "Error turnOffHDMI:" + e);
        }
    }

    /**
     *open hdmi
     */
    public void turnOnHDMI() {
        try {
            mService.turnOnHDMI();
        } catch (Exception e) {
            Log.e(TAG, "Error turnOnHDMI:" + e);
        }
    }


    /**
     * setbugreport
     * @param true -yes false -no
     * @return int -1 -fail
     */
    public int setBugReport(boolean param){
        try {
            // Returns the service's code, or -1 when the call throws.
            return mService.setBugReport(param);
        } catch (Exception e) {
            Log.e(TAG, "Error setBugReport :" + e);
        }
        return -1;
    }

    /**
     *getbugreport
     * @return boolean -true is enable -false is not enable
     */
    public boolean getBugReport(){
        boolean ret = false;
        try {
            // A failed call reads as false, the same as disabled.
            ret = mService.getBugReport();
        } catch (Exception e) {
            Log.e(TAG, "Error getBugReport :" + e);
        }
        return ret;
    }

    public void setOemFunc(String value) {
        try {
            // The string goes to the service untouched; its meaning is decided there.
            mService.setOemFunc(value);
        } catch (Exception e) {
            Log.e(TAG, "Error setOemFunc:" + e);
        }
    }

    //setsensor
    public int setSensorReport(int value) {
        try {
            // Returns the service's code, or -1 when the call throws.
            return mService.setSensorReport(value);
        } catch (Exception e) {
            Log.e(TAG, "Error setSensorReport :" + e);
        }
        return -1;
    }

    public int getSensorReport() {
        try {
            return mService.getSensorReport();
        } catch (Exception e) {
            Log.e(TAG, "Error getSensorReport :" + e);
        }
        return -1;
    }

    public void upgradeSystem(String absolutePath) {
        try {
            // Hands the package path to the service; setUpdateSystemWithDialog and
            // setUpdateSystemDelete only forward their flags, and how they affect the upgrade is
            // decided by the service.
            mService.upgradeSystem(absolutePath);
        } catch (Exception e) {
            Log.e(TAG, "Error upgradeSystem:" + e);
        }
    }

    public void setUpdateSystemWithDialog(boolean flag) {
        try {
            mService.setUpdateSystemWithDialog(flag);
        } catch (Exception e) {
            Log.e(TAG, "Error setUpdateSystemWithDialog:" + e);
        }
    }

    public void setUpdateSystemDelete(boolean flag) {
        try {
            mService.setUpdateSystemDelete(flag);
        } catch (Exception e) {
            Log.e(TAG, "Error setUpdateSystemDelete:" + e);
        }
    }

    public void setPowerOnOffWithWeekly(int[] powerOnTime, int[] powerOffTime,int[] weekdays) {
        // The broadcast is made explicit with setPackage, so only that one package receives it;
        // the three arrays go unchanged, and "enable" is always true here.
        Intent intent = new Intent("android.intent.action.setyspoweronoff");
        intent.putExtra("timeon", powerOnTime);
        intent.putExtra("timeoff", powerOffTime);
        intent.putExtra("wkdays",weekdays);
        intent.putExtra("enable", true);
        intent.setPackage("com.adtv");
        mContext.sendBroadcast(intent);
        // Logs under a different tag than TAG, so these lines do not show up when filtering on the
        // class tag.
        Log.d("MyManager","poweron:"+ Arrays.toString(powerOnTime)+"/ poweroff:"+Arrays.toString(powerOffTime)
                +"/weekday:"+ Arrays.toString(weekdays));
    }

    public void setPowerOnOff(int[] powerOnTime, int[] powerOffTime) {
        // Same scheme as the weekly variant, but with its own action and no weekday array.
        Intent intent = new Intent("android.intent.action.setpoweronoff");
        intent.putExtra("timeon", powerOnTime);
        intent.putExtra("timeoff", powerOffTime);
        intent.putExtra("enable", true);
        intent.setPackage("com.adtv");
        mContext.sendBroadcast(intent);
        Log.d("MyManager","poweron:"+ Arrays.toString(powerOnTime)+"/ poweroff:"+Arrays.toString(powerOffTime));

    }

    public String getPowerOnMode(){
        // Returns "0" when the property is unset.
        return SystemProperties.get("persist.sys.poweronmode", "0");
    }

    public String getPowerOnTime(){
        // Mode "2" reads the *num property, and any other mode reads the plain one; for example,
        // with mode "2" the result comes from persist.sys.powerontimenum. Both default to "0".
        String mode = SystemProperties.get("persist.sys.poweronmode", "0");
        if("2".equals(mode)){
            return SystemProperties.get("persist.sys.powerontimenum", "0");
        }else {
            return SystemProperties.get("persist.sys.powerontime", "0");
        }
    }

    public String getPowerOffTime(){
        // Same mode switch as getPowerOnTime, applied to the power-off properties.
        String mode = SystemProperties.get("persist.sys.poweronmode", "0");
        if("2".equals(mode)){
            return SystemProperties.get("persist.sys.powerofftimenum", "0");
        }else {
            return SystemProperties.get("persist.sys.powerofftime", "0");
        }
    }

    public String getLastestPowerOnTime(){
        // Read-only view of the property; nothing in this class writes it.
        return SystemProperties.get("persist.sys.powerontimeper", "0");
    }

    public String getLastestPowerOffTime(){
        return SystemProperties.get("persist.sys.powerofftimeper", "0");
    }


    public void clearPowerOnOffTime(){
        // Sent to the same single package as the setters, with no extras.
        Intent intent = new Intent("android.intent.ClearOnOffTime");
        intent.setPackage("com.adtv");
        mContext.sendBroadcast(intent);
    }

    public boolean isSetPowerOnTime(){
        // Counts as set unless the mode-dependent time is exactly "0"; since an unset property
        // also reads as "0", a missing value counts as not set.
        return !"0".equals(getPowerOnTime());
    }


    public int setVendingLoseTimer(int value) {
        try {
            // Returns the service's code, or -1 when the call throws.
            return mService.setVendingLoseTimer(value);
        } catch (Exception e) {
            Log.e(TAG, "Error setVendingLoseTimer:" + e);
        }
        return -1;
    }

    /**
     * setLedBlink
     * @return ret -1 on error
     */
    public int setLedBlink(int mode, int time) {
        try {
            // Mode and time are forwarded together; -1 when the call throws.
            return mService.setLedBlink(mode,time);
        } catch (Exception e) {
            Log.e(TAG, "Error setLedBlink:" + e);
        }
        return -1;
    }

    /**
     * setModem
     * @return ret -1 on error
     */
    public int setModem(int mode) {

        try {
            // The mode is passed unchanged.
            return mService.setModem(mode);
        } catch (Exception e) {
            Log.e(TAG, "Error setModem:" + e);
        }
        return -1;
    }

    public void selfStart(String packagname) {
        try {
            // The package name goes to the service unchanged.
            mService.selfStart(packagname);
        } catch (Exception e) {
            Log.e(TAG, "Error selfStart:" + e);
        }
    }

    public void daemon(String packageName,int value){
        // The package is written first and the time second; 0 maps to 30, 1 to 60, 2 to 180, and
        // every other value also to 30. So 0 and unknown values give the same result.
        SystemProperties.set("persist.sys.process_protect_app",packageName);
        if (value == 0) {
            SystemProperties.set("persist.sys.process_protect_app_time", "30");
        } else if (value == 1) {
            SystemProperties.set("persist.sys.process_protect_app_time", "60");
        } else if (value == 2) {
            SystemProperties.set("persist.sys.process_protect_app_time", "180");
        } else {//default protect time is 30s
            SystemProperties.set("persist.sys.process_protect_app_time", "30");
        }
    }

    public  String getDpi(){
        try {
            // Returns null rather than "" on failure, unlike most string getters here.
            return mService.getDpi();
        } catch (Exception e) {
            Log.e(TAG, "Error getDpi:" + e);
        }
        return null;
    }

    public int getDisplayWidth(Context context) {
        // Uses the context passed in, not mContext, and reads the current display mode's physical
        // width, so the value does not swap when the screen rotates.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getMode().getPhysicalWidth();
    }

    public  int getDisplayHeight(Context context) {
        // Same as getDisplayWidth, for height.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getMode().getPhysicalHeight();
    }

    public String getDefaultInputMethod(){
        // Starts null, so a failed call returns null.
        String currentInputmethod = null;
        try {
            currentInputmethod = mService.getDefaultInputMethod();
        } catch (Exception e) {
            Log.e(TAG, "Error getDefaultInputMethod:" + e);
        }
        return currentInputmethod;
    }

    public boolean isSetDefaultInputMethodSuccess(String defaultInputMethod){
        try {
            // false covers both a refusal from the service and a thrown exception.
            return mService.isSetDefaultInputMethodSuccess(defaultInputMethod);
        } catch (Exception e) {
            Log.e(TAG, "Error isSetDefaultInputMethodSuccess:" + e);
        }
        return false;
    }


    /**
     * Despite its name, returns true only when it has just made the given component the preferred
     * home activity; it returns false when a preferred home entry already has this package, or
     * when the replacement throws. Only package names are compared, so the same package with a
     * different class counts as already set.
     */
    public boolean checkDefaultLauncher(String packageName, String className) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        List<IntentFilter> filters = new ArrayList<IntentFilter>();
        filters.add(filter);
        List<ComponentName> preferredActivities = new ArrayList<ComponentName>();

        PackageManager packageManager = mContext.getPackageManager();
        // Fills preferredActivities with every preferred activity matching the HOME filter; the
        // list is empty when the user has picked none.
        packageManager.getPreferredActivities(filters, preferredActivities, null);
        if (preferredActivities.isEmpty()) {
            // No launcher is preferred yet: any other than ours, so ours is set below.
            preferredActivities.add(new ComponentName("", ""));
        }
        // The loop returns on the first entry whose package differs, so at most one replacement is
        // made per call.
        for (ComponentName activity : preferredActivities) {
            Log.d(TAG, "current launcher is : " + activity.getPackageName());
            if (!packageName.equals(activity.getPackageName())) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                // Flags of 0 list every activity that can handle HOME; they form the set the new
                // preference is chosen from.
                List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
                final int N = list.size();
                Log.d(TAG, "HOME number is : " + N);
                ComponentName[] set = new ComponentName[N];
                for (int i = 0; i < N; i++) {
                    ResolveInfo r = list.get(i);
                    Log.d(TAG, "packageName:" + r.activityInfo.packageName + " name:" + r.activityInfo.name +
                            " match:" + r.match);
                    set[i] = new ComponentName(r.activityInfo.packageName, r.activityInfo.name);
                }
                try {
                    ComponentName preActivity = new ComponentName(packageName, className);
                    // The whole HOME set is passed, so the preference stays valid even when other
                    // launchers are installed.
                    packageManager.replacePreferredActivity(filter,
                            IntentFilter.MATCH_CATEGORY_EMPTY,
                            set, preActivity);
                    return true;
                } catch (Exception e) {
                    Log.e(TAG, "set default launchar fail " + e);
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * The property is written before any check, so an empty value is stored as well. A non-empty
     * value must have the form "package/class": for example,
     * "com.example.home/com.example.home.Main" splits into package "com.example.home" and class
     * "com.example.home.Main".
     */
    public void setDefaultLauncher(String packageAndClassName) {
        SystemProperties.set("persist.sys.def_launcher", packageAndClassName);
        if (packageAndClassName != null && packageAndClassName.length() != 0) {
            String[] packConfig = packageAndClassName.split("/");
            String defPackageName = packConfig[0];
            String defClassName = packConfig[1];
            Log.i(TAG, "PackageName = " + defPackageName + " ClassName = " + defClassName);
            // The launcher is started only when checkDefaultLauncher actually changed the
            // preference, so a repeat call with the same package does not relaunch it.
            if (checkDefaultLauncher(defPackageName, defClassName)) {
                Log.d(TAG, "def_launcher is diff,change it!");
                Intent intentYx = new Intent(Intent.ACTION_MAIN);
                // NEW_TASK is required because mContext is normally the application context, not
                // an Activity.
                intentYx.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentYx.addCategory(Intent.CATEGORY_LAUNCHER);
                intentYx.setComponent(new ComponentName(defPackageName, defClassName));
                mContext.startActivity(intentYx);
            }
        } else {
            Log.i(TAG, "persist.sys.def_launcher not exists");
        }
    }

    public void setSlideShowNavBar(boolean flag) {
        // Stores "1" or "0"; the reader below treats an unset property as 1.
        SystemProperties.set("persist.sys.statebarslide", flag ? "1" : "0");
    }

    public boolean isSlideShowNavBarOpen() {
        // An unset property counts as open, because the default is 1.
        return SystemProperties.getInt("persist.sys.statebarslide", 1) == 1;
    }

    /**
     * get status bar state
     */
    public boolean getStatusBar(){
        // Only reads the property, with the same default-to-1 rule; setStaBar does not write it
        // here.
        return SystemProperties.getInt("persist.sys.statusbar",1) == 1;
    }

    public boolean getNavBarHideState() {
        // Default 1, so an unset property reads as true.
        return SystemProperties.getInt("persist.sys.navibar", 1) == 1;
    }

    public boolean isAutoSyncTime() {
        try {
            // A failed call reads as false.
            return mService.isAutoSyncTime();
        } catch (Exception e) {
            Log.e(TAG, "Error isAutoSyncTime:" + e);
        }
        return false;
    }

    public void switchAutoTime(boolean flag) {
        try {
            // Only logged on failure.
            mService.switchAutoTime(flag);
        } catch (Exception e) {
            Log.e(TAG, "Error switchAutoTime:" + e);
        }
    }

   public void setLanguage(String language, String country){
        try {
            // Language and country go to the service as separate strings.
            mService.setLanguage(language, country);
        } catch (Exception e) {
            Log.e(TAG, "Error setLanguage:" + e);
        }
    }
    public void setSlideShowNotificationBar(boolean flag) {
        // Uses broadcasts only; the property read by isSlideShowNotificationBarOpen is not written
        // by this class.
        if (flag == true) {
            sendMyBroadcast("action.sys.notificationbar.show");
        } else {
            sendMyBroadcast("action.sys.notificationbar.hide");
        }
    }

    public boolean isSlideShowNotificationBarOpen() {
        // An unset property counts as open.
        return SystemProperties.getInt("persist.sys.swipedown", 1) == 1;
    }

    public String getCPUTemperature() {
        try {
            // Returns null on failure.
            return mService.getCPUTemperature();
        } catch (Exception e) {
            Log.e(TAG, "Error getCPUTemperature:" + e);
        }
        return null;
    }

    /**
     * Each listed package is a file named after it in /data/blackapklist, holding the isopen text;
     * the directory is created when missing.
     */
    public void setAppInstallBlacklist(String isopen, String apkname) {
        try {
            File newdir = new File("/data/blackapklist");
            if (!newdir.exists() || !newdir.isDirectory()) {
                Log.d(TAG, "check mkdirs " + newdir.mkdirs());
            }
            Log.d(TAG, newdir.getPath() + "/" + apkname);
            // apkname becomes a path component as given.
            File blackapkname = new File(newdir.getPath() + "/" + apkname);
            if (!blackapkname.exists()) {
                Log.d(TAG, "check createNewFile " + blackapkname.createNewFile());
            }
            // FileOutputStream without append truncates the file, so each call replaces the
            // earlier isopen value.
            FileOutputStream out = new FileOutputStream(blackapkname);
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out));
            writer.write(isopen);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of setAppInstallBlacklist using /data/whiteapklist.
     */
    public void setAppInstallWhitelist(String isopen, String apkname) {
        try {
            File newdir = new File("/data/whiteapklist");
            if (!newdir.exists() || !newdir.isDirectory()) {
                Log.d(TAG, "check mkdirs " + newdir.mkdirs());
            }
            Log.d(TAG, newdir.getPath() + "/" + apkname);
            File whiteapkname = new File(newdir.getPath() + "/" + apkname);
            if (!whiteapkname.exists()) {
                Log.d(TAG, "check createNewFile " + whiteapkname.createNewFile());
            }
            FileOutputStream out = new FileOutputStream(whiteapkname);
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out));
            writer.write(isopen);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes one package's marker file; when the directory or the file does not exist, nothing
     * happens and nothing is logged about it.
     */
    public void removeFileData(String apkname, boolean flag) {//true removes from the blacklist, false from the whitelist
        if (flag) {
            File blacklist = new File("/data/blackapklist");
            if (blacklist.exists() && blacklist.isDirectory()) {
                Log.d(TAG, blacklist.getPath() + "/" + apkname);
                File blackapkname = new File(blacklist.getPath() + "/" + apkname);
                if (blackapkname.exists()) {
                    Log.d(TAG, "remove apkname from blacklist " + blackapkname.delete());
                }
            }
        } else {
            File whitelist = new File("/data/whiteapklist");
            if (whitelist.exists() && whitelist.isDirectory()) {
                Log.d(TAG, whitelist.getPath() + "/" + apkname);
                File whiteapkname = new File(whitelist.getPath() + "/" + apkname);
                if (whiteapkname.exists()) {
                    Log.d(TAG, "remove apkname from  whitelist " + whiteapkname.delete());
                }
            }
        }

    }

    /* 
     *enables or disables network ADB debugging.
     */
    public void setNetworkAdb(boolean open) {
        // Writes "1" or "0"; acting on the property is left to whatever watches it.
        if (open) {
            SystemProperties.set("persist.internet_adb_enable", "1");
        } else {
            SystemProperties.set("persist.internet_adb_enable", "0");
        }
    }

    /*
     * set dormant interval, 0 means never.
     */
    public void setDormantInterval(Context context,int time) {
        // The time is in milliseconds, as the system setting expects. 0 is turned into
        // Integer.MAX_VALUE to stand for never, and 30000 gives 30 seconds. It writes through the
        // context passed in, not mContext.
        try {
            if (time == 0) {
                time = Integer.MAX_VALUE;
            }
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT,
                    time);
        } catch (NumberFormatException e) {
            Log.e(TAG, "could not persist screen timeout setting", e);
        }
    }

    public void takeScreenshot(String path) {

        // screencap -p writes a PNG to the quoted path; the exit status is not checked.
        String command="screencap -p "+shellQuote(path);
        Utils.execFor7(command);
    }

    /**
     * Wraps the argument in single quotes and turns each embedded quote into '\'' (close, escaped
     * quote, reopen), so "it's" becomes 'it'\''s'. String.valueOf makes a null argument into the
     * literal text null.
     */
    private static String shellQuote(String arg) {
        return "'" + String.valueOf(arg).replace("'", "'\\''") + "'";
    }

    public void updateWifiConfigStore(String ssid,String password) {
        try {
            // The SSID and password go to the service unchanged.
            mService.updateWifiConfigStore(ssid,password);
        } catch (Exception e) {
            Log.e(TAG, "Error updateWifiConfigStore:" + e);
        }
    }

    public void setWifiStaticIP(String address, String gateway, String netmask,
                                String dns1, String dns2){
        try {
            // Same argument order as setStaticEthIPAddress.
            mService.setWifiStaticIP(address, gateway, netmask, dns1, dns2);
        } catch (Exception e) {
            Log.e(TAG, "Error setWifiStaticIP:" + e);
        }
    }

    public void setCameraOsdEnable(boolean enable) {
        // Writes "1" or "0" to the vendor property.
        if (enable) {
            SystemProperties.set("vendor.cam.osd_enable","1");
        } else {
            SystemProperties.set("vendor.cam.osd_enable","0");
        }
    }

    /**
     * Display 1 uses 1920x1080, 2 uses 1280x720, 3 uses 640x480, and any other value also uses
     * 1280x720. The position must leave 352 by 28 inside those bounds, be non-negative and even,
     * and not be (0,0). For example, display 2 with x=928 and y=692 passes (928+352=1280,
     * 692+28=720), while x=930 fails.
     */
    public boolean setCameraOsdPosition(int display,int x, int y) {
        int display_w,display_h;
        if(display == 1){
            display_w=1920;
            display_h=1080;
        }else if(display == 2){
            display_w=1280;
            display_h=720;
        }else if(display == 3){
            display_w=640;
            display_h=480;
        }else {
            display_w=1280;
            display_h=720;
        }

        if (x + 352 > display_w) {
            return false;
        }

        if (y + 28 > display_h) {
            return false;
        }

        if (x < 0) {
            return false;
        }

        if (y < 0) {
            return false;
        }
        if (x % 2 != 0) {
            return false;
        }

        if (y % 2 != 0) {
            return false;
        }


        if (x == 0 && y == 0) {
            return false;
        }

        // Only the position is stored, as "x-y", for example "928-692"; the display choice is used
        // for checking and not saved.
        SystemProperties.set("persist.vendor.camera.osd_time_pos", ""+x+"-"+y);
        return true;
    }

    /**
     * camid 0 writes the cam0 properties, and any other id writes the cam1 ones. style is stored
     * as a decimal string without a range check.
     */
    public void setCameraOsdMirror(int camid,boolean mirror,int style){
        if(camid == 0){
            if(mirror){
                SystemProperties.set("persist.cam0.osd_mirror","1");
            }else{
                SystemProperties.set("persist.cam0.osd_mirror","0");
            }
            SystemProperties.set("persist.cam0.osd_mirror_style",""+style);
        }else{
            if(mirror) {
                SystemProperties.set("persist.cam1.osd_mirror", "1");
            }else{
                SystemProperties.set("persist.cam1.osd_mirror", "0");
            }
            SystemProperties.set("persist.cam1.osd_mirror_style",""+style);
        }
    }

	/*
	 *set up the temperature correction offset.
	*/
    public void setTempOffset(int offset){
        try {
            // The offset goes to the service unchanged, and negative values are passed through.
            mService.setTempOffset(offset);
        } catch (Exception e) {
            Log.e(TAG, "Error setTempOffset:" + e);
        }

    }	/*
	* get temperature calibration
	*/
    public int getTempOffset(){
        try {
            // -1 when the call throws.
            return	mService.getTempOffset();
        } catch (Exception e) {
            Log.e(TAG, "Error getTempOffset:" + e);
        }
        return -1;
    }

	 /*
	 *Set the temperature protection threshold in degrees Celsius.
	*/
    public void setTempConf(int temp){
        try {
            // The threshold is forwarded unchanged, and only a log records a failure.
            mService.setTempConf(temp);
        } catch (Exception e) {
            Log.e(TAG, "Error setTempConf:" + e);
        }

    }
/*
 * get the temperature protection threshold
 */
    public int getTempConf(){
        try {
            // -1 when the call throws.
            return	mService.getTempConf();
        } catch (Exception e) {
            Log.e(TAG, "Error getTempConf:" + e);
        }
        return -1;    }

	 /*
	 *get the temperature protection status, -1 on failure
	*/
    public int getTempStatus(){
        try {
            // -1 when the call throws, matching the existing comment's failure value.
            return	mService.getTempStatus();
        } catch (Exception e) {
            Log.e(TAG, "Error getTempStatus:" + e);
        }
        return -1;
    }

    public void setCompressStatus(int status) {
        try {
            // The status is forwarded unchanged.
            mService.setCompressStatus(status);
        } catch (Exception e) {
            Log.e(TAG, "Error setCompressStatus:" + e);
        }
    }

    public int getCompressStatus() {
        try {
            // -1 when the call throws.
            return mService.getCompressStatus();
        } catch (Exception e) {
            Log.e(TAG, "Error getCompressStatus:" + e);
        }
        return -1;
    }


    public void startEthernetTethering() {
        try {
            // Only logged on failure; getEthernetTetheringAddress can be used to check the result.
            mService.startEthernetTethering();
        } catch (Exception e) {
            Log.e(TAG, "Error startEthernetTethering:" + e);
        }
    }

    public void stopEthernetTethering() {
        try {
            mService.stopEthernetTethering();
        } catch (Exception e) {
            Log.e(TAG, "Error stopEthernetTethering:" + e);
        }
    }

    public String getEthernetTetheringAddress(){
        try {
            // Returns null on failure.
            return mService.getEthernetTetheringAddress();
        } catch (Exception e) {
            Log.e(TAG, "Error getEthernetTetheringAddress:" + e);
        }
        return null;
    }
    public void  setEthernetTetheringAddress(String address){
        try {
            // The address string goes to the service unchanged.
            mService.setEthernetTetheringAddress(address);
        } catch (Exception e) {
            Log.e(TAG, "Error setEthernetTetheringAddress:" + e);
        }
    }

    public void setPwmDuty(int paramInt){
            try {
                // The duty value is passed unchanged, and nothing is returned.
                mService.setPwmDuty(paramInt);
            } catch (Exception e) {
                Log.e(TAG, "Error setPwmDuty:" + e);
            }
        }

    public int getPwmDuty(){
            try {
                // -1 when the call throws.
                return mService.getPwmDuty();
            } catch (Exception e) {
                Log.e(TAG, "Error getPwmDuty:" + e);
            }
            return -1;
    }

}
