package host;

import android.content.res.Resources;
import android.os.RemoteException;
import android.os.yx.IYxDeviceManagementService;
import android.os.yx.IYxGpioListener;
import android.os.yx.IYxInstallListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the system's device management service ("yx_device_management") and the board
 * behind it. It keeps what it is told and answers from it; commands to the hardware (shut down,
 * reboot, watchdog, HDMI, upgrade...) are recorded in public fields so that a check can see them.
 * Readings with no setter (IMEI, SIM serial, DC status, temperature) are public fields too.
 * Conventions of this stand-in: GPIO direction 0 is "in", any other "out"; setOtgMode(true) is
 * "otg", false "host"; an install answers 1 when the APK file exists, else 0; the temperature
 * status is 1 when the corrected temperature reaches the threshold, else 0; setters answer 0.
 */
public class YxDeviceManagementService extends IYxDeviceManagementService.Stub {

    public boolean watchdogEnabled;
    public int watchdogFeeds;
    public boolean navBarShown = true;
    public boolean statusBarShown = true;
    public int rotation;
    public int shutdowns;
    public int reboots;
    public int mcuReboots;
    public final Map<Integer, String> gpioDirections = new HashMap<>();
    public final Map<Integer, Integer> gpioValues = new HashMap<>();
    public final Set<Integer> exportedGpios = new HashSet<>();
    private final Map<Integer, List<IYxGpioListener>> gpioListeners = new HashMap<>();
    public String serialno = "";
    public String imei = "";
    public String simSerialNumber = "";
    public String otgMode = "otg";
    public boolean relayOn;
    public boolean irLightOn;
    public String macAddress = "";
    public boolean ethEnabled = true;
    public String ethMode = "dhcp";
    public String ipAddress = "";
    public String gateway = "";
    public String netmask = "";
    public String dns1 = "";
    public String dns2 = "";
    public final Map<Integer, String> customFields = new HashMap<>();
    public final Map<Integer, Boolean> leds = new HashMap<>();
    public int ledBlinkMode;
    public int ledBlinkTime;
    public int brightness;
    public int dcStatus;
    public int mobileCarrier;
    public boolean backlightOn = true;
    public int backlightBrightness;
    public boolean backlightOnExtend = true;
    public int backlightBrightnessExtend;
    public boolean hdmiOn = true;
    public boolean bugReport;
    public String oemFunc;
    public int sensorReport;
    public String upgradePath;
    public boolean updateWithDialog;
    public boolean updateDelete;
    public int vendingLoseTimer;
    public int modem;
    public String selfStartPackage;
    public String inputMethod;
    public boolean autoTime;
    public String language;
    public String country;
    public String wifiSsid;
    public String wifiPassword;
    public final String[] wifiStaticIp = new String[5];
    public int temperature;
    public int tempOffset;
    public int tempThreshold;
    public int compressStatus;
    public boolean tethering;
    public String tetheringAddress;
    public int pwmDuty;

    @Override
    public void enableWatchdog() {
        watchdogEnabled = true;
    }

    @Override
    public void feedWatchdog() {
        watchdogFeeds++;
    }

    @Override
    public void disableWatchdog() {
        watchdogEnabled = false;
    }

    @Override
    public int setNavBar(boolean flag) {
        navBarShown = flag;
        return 0;
    }

    @Override
    public int setStaBar(boolean flag) {
        statusBarShown = flag;
        return 0;
    }

    @Override
    public int setScreenRotation(int value) {
        rotation = value;
        return 0;
    }

    @Override
    public int getScreenRotation() {
        return rotation;
    }

    @Override
    public int shutDownNow() {
        shutdowns++;
        return 0;
    }

    @Override
    public int rebootNow() {
        reboots++;
        return 0;
    }

    @Override
    public boolean setGpioDirection(int pin, int direction) {
        gpioDirections.put(pin, direction == 0 ? "in" : "out");
        return true;
    }

    @Override
    public String getGpioDirection(int pin) {
        return gpioDirections.getOrDefault(pin, "in");
    }

    @Override
    public int setGpioValue(int pin, int value) throws RemoteException {
        gpioValues.put(pin, value);
        for (IYxGpioListener listener : gpioListeners.getOrDefault(pin, new ArrayList<>())) {
            listener.onNewValue(value);
        }
        return 0;
    }

    @Override
    public int getGpioValue(int pin) {
        return gpioValues.getOrDefault(pin, 0);
    }

    @Override
    public void exportGpio(int pin) {
        exportedGpios.add(pin);
    }

    @Override
    public String getSerialno() {
        return serialno;
    }

    @Override
    public String getTelephonyImei() {
        return imei;
    }

    @Override
    public String getSimSerialNumber() {
        return simSerialNumber;
    }

    @Override
    public String getOtgMode() {
        return otgMode;
    }

    @Override
    public int setOtgMode(boolean value) {
        otgMode = value ? "otg" : "host";
        return 0;
    }

    @Override
    public int setRelayStatus(boolean value) {
        relayOn = value;
        return 0;
    }

    @Override
    public int setIrLight(boolean value) {
        irLightOn = value;
        return 0;
    }

    @Override
    public void register(IYxGpioListener aListener, int pin) {
        gpioListeners.computeIfAbsent(pin, p -> new ArrayList<>()).add(aListener);
    }

    @Override
    public void unregistListener(IYxGpioListener aListener, int pin) {
        gpioListeners.getOrDefault(pin, new ArrayList<>())
                .removeIf(l -> l.asBinder() == aListener.asBinder());
    }

    @Override
    public void registerinstall(IYxInstallListener aListener, String apkPath, boolean start)
            throws RemoteException {
        aListener.onNewValue(new File(apkPath).isFile() ? 1 : 0);
    }

    @Override
    public int setDeviceSerialno(String value) {
        serialno = value;
        return 0;
    }

    @Override
    public int setDeviceMacaddress(String value) {
        macAddress = value;
        return 0;
    }

    @Override
    public String getDeviceMacaddress() {
        return macAddress;
    }

    @Override
    public String getEthMode() {
        return ethMode;
    }

    @Override
    public boolean getEthStatus() {
        return ethEnabled;
    }

    @Override
    public String getNetMask() {
        return netmask;
    }

    @Override
    public String getGateway() {
        return gateway;
    }

    @Override
    public String getEthDns1() {
        return dns1;
    }

    @Override
    public String getEthDns2() {
        return dns2;
    }

    @Override
    public String getIpAddress() {
        return ipAddress;
    }

    @Override
    public void ethEnabled(boolean enable) {
        ethEnabled = enable;
    }

    @Override
    public void setStaticEthIPAddress(String address, String gateway, String netmask,
                                      String dns1, String dns2) {
        ethMode = "static";
        ipAddress = address;
        this.gateway = gateway;
        this.netmask = netmask;
        this.dns1 = dns1;
        this.dns2 = dns2;
    }

    @Override
    public void setEthernetDhcp() {
        ethMode = "dhcp";
    }

    @Override
    public int setDeviceCustom(int ID, String value) {
        customFields.put(ID, value);
        return 0;
    }

    @Override
    public String getDeviceCustom(int ID) {
        return customFields.getOrDefault(ID, "");
    }

    @Override
    public int setLedStatus(int id, boolean status) {
        leds.put(id, status);
        return 0;
    }

    @Override
    public int getLedStatus(int id) {
        return leds.getOrDefault(id, false) ? 1 : 0;
    }

    @Override
    public int setBrightness(int paramInt) {
        brightness = paramInt;
        return 0;
    }

    @Override
    public int getBrightness() {
        return brightness;
    }

    @Override
    public int getDcStatus() {
        return dcStatus;
    }

    @Override
    public int changeMobileCarrier(int paramInt) {
        mobileCarrier = paramInt;
        return 0;
    }

    @Override
    public int setMcuReboot() {
        mcuReboots++;
        return 0;
    }

    @Override
    public void turnOffBacklight() {
        backlightOn = false;
    }

    @Override
    public void turnOnBacklight() {
        backlightOn = true;
    }

    @Override
    public void setBacklightBrightness(int paramInt) {
        backlightBrightness = paramInt;
    }

    @Override
    public boolean isBacklightOn() {
        return backlightOn;
    }

    @Override
    public int getSystemBrightness() {
        return backlightBrightness;
    }

    @Override
    public void turnOffBacklightExtend() {
        backlightOnExtend = false;
    }

    @Override
    public void turnOnBacklightExtend() {
        backlightOnExtend = true;
    }

    @Override
    public boolean isBacklightOnExtend() {
        return backlightOnExtend;
    }

    @Override
    public int getSystemBrightnessExtend() {
        return backlightBrightnessExtend;
    }

    @Override
    public void turnOffHDMI() {
        hdmiOn = false;
    }

    @Override
    public void turnOnHDMI() {
        hdmiOn = true;
    }

    @Override
    public int setBugReport(boolean param) {
        bugReport = param;
        return 0;
    }

    @Override
    public boolean getBugReport() {
        return bugReport;
    }

    @Override
    public void setOemFunc(String value) {
        oemFunc = value;
    }

    @Override
    public int setSensorReport(int value) {
        sensorReport = value;
        return 0;
    }

    @Override
    public int getSensorReport() {
        return sensorReport;
    }

    @Override
    public void upgradeSystem(String absolutePath) {
        upgradePath = absolutePath;
    }

    @Override
    public void setUpdateSystemWithDialog(boolean flag) {
        updateWithDialog = flag;
    }

    @Override
    public void setUpdateSystemDelete(boolean flag) {
        updateDelete = flag;
    }

    @Override
    public int setVendingLoseTimer(int value) {
        vendingLoseTimer = value;
        return 0;
    }

    @Override
    public int setLedBlink(int mode, int time) {
        ledBlinkMode = mode;
        ledBlinkTime = time;
        return 0;
    }

    @Override
    public int setModem(int mode) {
        modem = mode;
        return 0;
    }

    @Override
    public void selfStart(String packagname) {
        selfStartPackage = packagname;
    }

    @Override
    public String getDpi() {
        return String.valueOf(Resources.getSystem().getDisplayMetrics().densityDpi);
    }

    @Override
    public String getDefaultInputMethod() {
        return inputMethod;
    }

    @Override
    public boolean isSetDefaultInputMethodSuccess(String defaultInputMethod) {
        inputMethod = defaultInputMethod;
        return true;
    }

    @Override
    public boolean isAutoSyncTime() {
        return autoTime;
    }

    @Override
    public void switchAutoTime(boolean flag) {
        autoTime = flag;
    }

    @Override
    public void setLanguage(String language, String country) {
        this.language = language;
        this.country = country;
    }

    @Override
    public String getCPUTemperature() {
        return String.valueOf(temperature);
    }

    @Override
    public void updateWifiConfigStore(String ssid, String password) {
        wifiSsid = ssid;
        wifiPassword = password;
    }

    @Override
    public void setWifiStaticIP(String address, String gateway, String netmask,
                                String dns1, String dns2) {
        String[] given = {address, gateway, netmask, dns1, dns2};
        System.arraycopy(given, 0, wifiStaticIp, 0, given.length);
    }

    @Override
    public void setTempOffset(int offset) {
        tempOffset = offset;
    }

    @Override
    public int getTempOffset() {
        return tempOffset;
    }

    @Override
    public void setTempConf(int temp) {
        tempThreshold = temp;
    }

    @Override
    public int getTempConf() {
        return tempThreshold;
    }

    @Override
    public int getTempStatus() {
        return temperature + tempOffset >= tempThreshold ? 1 : 0;
    }

    @Override
    public void setCompressStatus(int status) {
        compressStatus = status;
    }

    @Override
    public int getCompressStatus() {
        return compressStatus;
    }

    @Override
    public void startEthernetTethering() {
        tethering = true;
    }

    @Override
    public void stopEthernetTethering() {
        tethering = false;
    }

    @Override
    public String getEthernetTetheringAddress() {
        return tetheringAddress;
    }

    @Override
    public void setEthernetTetheringAddress(String address) {
        tetheringAddress = address;
    }

    @Override
    public void setPwmDuty(int paramInt) {
        pwmDuty = paramInt;
    }

    @Override
    public int getPwmDuty() {
        return pwmDuty;
    }
}
