package android.os.putao;

import android.util.Log;

import java.util.Arrays;

/**
 * DockingManager class contains methods used for interacting with the
 * DockingManager Service.
 * The primary way to interact with DockingManager. Obtain an instance of it by
 * calling {@link android.content.Context#getSystemService(java.lang.String)},
 * <br/>
 *
 * The DockingManager supplies functions to control the docking.
 *
 * @see android.content.Context#getSystemService
 *
 */
public final class DockingManager {
    /**
     * Every method logs its name under this tag before calling the service, and logs the exception
     * here when the call fails.
     */
    private static final String TAG = "DockingManager";

    /**
     * Use with {@link android.content.Context#getSystemService} to retrieve a
     * {@link android.os.putao.DockingManager} to manage docking service
     * features.
     *
     * @see android.content.Context#getSystemService
     */
    public static final String DOCKING_SERVICE = "docking_service";

    /**
     * Each public method forwards to this service and catches every exception from it, so callers
     * never see a remote failure. They only see a fallback value, or nothing at all for void
     * methods.
     */
    private final IDockingManager mService;

    /**
     * @hide
     */
    public DockingManager(IDockingManager service) {
        // The service is stored as given and is not checked for null. A null service makes every
        // call throw, and the catch blocks then turn that into the fallback result.
        mService = service;
        Log.d(TAG, "DockingManager start");
    }

    /**
     * Reset the docking to its default position.
     *
     * @return boolean true if set success; false if set failed.
     *
     */
    public boolean Reset() {
        Log.d(TAG, "DockingManager Reset");
        try {
            // A failed call is reported as false, which is the same value the service may return
            // for a rejected request, so callers cannot tell the two cases apart.
            return mService.Reset();
        } catch (Exception e) {
            Log.d(TAG, "DockingManager Reset failed, " + e);
            return false;
        }
    }

    /**
     * Set horizontal absolute angle value.<br>
     *
     * @param speed
     *            the value of speed
     *
     * @param angle
     *            the value of absolute angle
     * @return boolean true if set success; false if set failed.
     *
     */
    public boolean moveHorizontalAbsoluteAngle(int speed, int angle) {
        Log.d(TAG, "DockingManager moveHorizontalAbsoluteAngle");
        try {
            return mService.moveHorizontalAbsoluteAngle(speed, angle);
        } catch (Exception e) {
            Log.d(TAG, "DockingManager moveHorizontalAbsoluteAngle failed, " + e);
            return false;
        }

    }

    /**
     * Set horizontal relative angle value.<br>
     *
     * @param speed
     *            the value of speed
     *
     * @param angle
     *            the value of relative angle
     * @return boolean true if set success; false if set failed.
     *
     */
    public boolean moveHorizontalRelativeAngle(int speed, int angle) {
        Log.d(TAG, "DockingManager moveHorizontalRelativeAngle");
        try {
            return mService.moveHorizontalRelativeAngle(speed, angle);
        } catch (Exception e) {
            Log.d(TAG, "DockingManager moveHorizontalRelativeAngle failed, " + e);
            return false;
        }

    }

    /**
     * Get current battery level.
     * 
     * @return the battery level; 0 if the query failed
     */
    public int getBatteryLevel() {
        Log.d(TAG, "DockingManager getBatteryLevel");
        try {
            return mService.getBatteryLevel();
        } catch (Exception e) {
            Log.d(TAG, "DockingManager getBatteryLevel failed, " + e);
            // Zero is returned on failure, which cannot be told apart from a genuine reading of
            // zero.
            return 0;
        }
    }

    /**
     * Get motor feedback angle.<br>
     * 
     * @return array of angle values if success; array of -1 if failed.
     */
    public int[] getMotorAngle() {
        Log.d(TAG, "DockingManager getMotorAngle");
        try {
            // On success the array comes straight from the service, and its length is whatever the
            // service returns. The fallback always has exactly three elements.
            return mService.getMotorAngle();
        } catch (Exception e) {
            Log.d(TAG, "DockingManager getMotorAngle failed, " + e);
            // A fixed three-element array of -1 marks failure, so callers should check for -1
            // rather than for null or an empty array.
            return new int[] { -1, -1, -1 };
        }
    }

    /**
     * Get motor status.<br>
     * 
     * @return array of status values if success; array of -1 if failed.
     */
    public int[] getMotorStatus() {
        Log.d(TAG, "DockingManager getMotorStatus");
        try {
            return mService.getMotorStatus();
        } catch (Exception e) {
            Log.d(TAG, "DockingManager getMotorStatus failed, " + e);
            return new int[] { -1, -1, -1 };
        }
    }

    /**
     * Commands all motors to turn to the specified position at the specified
     * speed.
     * 
     * @param speed
     *            the value of speed.
     * @param degree
     *            the value of moving angle.
     * @param maxelectric
     *            the value of max electric.
     *
     */
    public void setAllMotor(int[] speed, int[] degree, int[] maxelectric) {
        Log.d(TAG, "DockingManager setAllMotor");
        try {
            // Void commands give no sign of failure to the caller. An exception is only logged,
            // and the arrays are passed on without any length or null check.
            mService.setAllMotor(speed, degree, maxelectric);
        } catch (Exception e) {
            Log.d(TAG, "DockingManager setAllMotor failed, " + e);
        }
    }

    /**
     * Save PreSet by Dock board.<br>
     * 
     * @param presetID
     *            preset ID value.
     * @param speed
     *            the value of speed.
     * @param degree
     *            the value of moving angle.
     * @param maxelectric
     *            the value of max electric.
     * 
     */
    public void setPreset(int presetID, int[] speed, int[] degree, int[] maxelectric) {
        Log.d(TAG, "DockingManager setPreset");
        try {
            mService.setPreset(presetID, speed, degree, maxelectric);
        } catch (Exception e) {
            Log.d(TAG, "DockingManager setPreset failed, " + e);
        }
    }

    /**
     * Set PreSet time by Dock board.(delay time)<br>
     * 
     * @param presetID
     *            preset ID value.
     * @param period
     *            the value of delay time.
     * 
     */
    public void setPresetTime(int presetID, int period) {
        Log.d(TAG, "DockingManager setPresetTime");
        try {
            mService.setPresetTime(presetID, period);
        } catch (Exception e) {
            Log.d(TAG, "DockingManager setPresetTime failed, " + e);
        }
    }

    /**
     * Execute PreSet ID by Dock board.<br>
     * 
     * @param presetID
     *            preset ID value.
     * 
     */
    public void gotoPreset(int presetID) {
        Log.d(TAG, "DockingManager gotoPreset");
        try {
            mService.gotoPreset(presetID);
        } catch (Exception e) {
            Log.d(TAG, "DockingManager gotoPreset failed, " + e);
        }
    }

    /**
     * Save cruise by Dock board.<br>
     * 
     * @param cruiseID
     *            cruise ID value.
     * @param presetIDs
     *            the array of preset id
     * 
     */
    public void setCruise(int cruiseID, int[] presetIDs) {
        Log.d(TAG, "DockingManager setCruise");
        try {
            // The preset IDs are forwarded as given, with no check that they were saved earlier
            // with setPreset.
            mService.setCruise(cruiseID, presetIDs);
        } catch (Exception e) {
            Log.d(TAG, "DockingManager setCruise failed, " + e);
        }
    }

    /**
     * Execute cruise by Dock board.<br>
     * 
     * @param cruiseID
     *            cruise ID value.
     * @param circleCount
     *            loop count.
     * 
     */
    public void doCruise(int cruiseID, int circleCount) {
        Log.d(TAG, "DockingManager doCruise");
        try {
            mService.doCruise(cruiseID, circleCount);
        } catch (Exception e) {
            Log.d(TAG, "DockingManager doCruise failed, " + e);
        }
    }

    /**
     * Finish the execution cruise.<br>
     */
    public void finishCruise() {
        Log.d(TAG, "DockingManager finishCruise");
        try {
            mService.finishCruise();
        } catch (Exception e) {
            Log.d(TAG, "DockingManager finishCruise failed, " + e);
        }
    }

    /**
     * Send angle values to a single motor.<br>
     * 
     * @param motor
     *            the array of angle.
     * 
     */
    public void singleMotor(int[] motor) {
        Log.d(TAG, "DockingManager singleMotor");
        try {
            mService.singleMotor(motor);
        } catch (Exception e) {
            Log.d(TAG, "DockingManager singleMotor failed, " + e);
        }
    }

    /**
     * Sound tracking lock.<br>
     * 
     * @param speed
     *            the value of speed.
     * 
     */
    public void moveToSound(int speed) {
        Log.d(TAG, "DockingManager moveToSound");
        try {
            mService.moveToSound(speed);
        } catch (Exception e) {
            Log.d(TAG, "DockingManager moveToSound failed, " + e);
        }
    }

    /**
     * Set Factory Init Position
     *
     */
    public void setFactoryInitPosition() {
        Log.d(TAG, "DockingManager setFactoryInitPosition");
        try {
            mService.setFactoryInitPosition();
        } catch (Exception e) {
            Log.d(TAG, "DockingManager setFactoryInitPosition failed, " +
                    e);
        }
    }

    /**
     * get Dock State
     *
     */
    public int getDockState() {
        Log.d(TAG, "DockingManager getDockState");
        try {
            return mService.getDockState();
        } catch (Exception e) {
            Log.d(TAG, "DockingManager getDockState failed, " + e);
            // -1 signals a failed query. Callers must treat it apart from any state code the
            // service returns.
            return -1;
        }
    }

    /**
     * Start MainBoard firmware upgrades.
     * 
     */
    public boolean startMainBoardUpdate() {
        Log.d(TAG, "DockingManager startMainBoardUpdate");
        try {
            return mService.startMainBoardUpdate();
        } catch (Exception e) {
            Log.d(TAG, "DockingManager startMainBoardUpdate failed, " + e);
            return false;
        }
    }

    /**
     * Start PowerBoard firmware upgrades.
     * 
     */
    public boolean startPowerBoardUpdate() {
        Log.d(TAG, "DockingManager startPowerBoardUpdate");
        try {
            return mService.startPowerBoardUpdate();
        } catch (Exception e) {
            Log.d(TAG, "DockingManager startPowerBoardUpdate failed, " + e);
            return false;
        }
    }

    /**
     * Set update file length
     * 
     */
    public boolean setUpdateFileLength(int FileLength) {
        Log.d(TAG, "DockingManager setUpdateFileLength");
        try {
            // The length is forwarded without validation. Zero or negative values reach the
            // service as they are.
            return mService.setUpdateFileLength(FileLength);
        } catch (Exception e) {
            Log.d(TAG, "DockingManager setUpdateFileLength failed, " + e);
            return false;
        }
    }

    /**
     * send update binary data.
     * 
     */
    public boolean sendUpdateData(byte[] bData) {
        Log.d(TAG, "DockingManager sendUpdateData");
        try {
            // Each chunk is a separate call, and a false result says nothing about how much data
            // was accepted.
            return mService.sendUpdateData(bData);
        } catch (Exception e) {
            Log.d(TAG, "DockingManager sendUpdateData failed, " + e);
            return false;
        }
    }

    /**
     * start update Bluetooth firmware.
     *
     */
    public boolean startBTBoardUpdate() {
        Log.d(TAG, "DockingManager startBTBoardUpdate");
        try {
            return mService.startBTBoardUpdate();
        } catch (Exception e) {
            Log.d(TAG, "DockingManager startBTBoardUpdate failed, " + e);
            return false;
        }
    }

    /**
     * send Bluetooth update binary data.
     *
     */
    public boolean sendBTUpdateData(byte[] bData) {
        Log.d(TAG, "DockingManager sendBTUpdateData");
        try {
            return mService.sendBTUpdateData(bData);
        } catch (Exception e) {
            Log.d(TAG, "DockingManager sendBTUpdateData failed, " + e);
            return false;
        }
    }

    /**
     * get docking power supply status.
     *
     */
    public int getDockingPowerStatus() {
        Log.d(TAG, "DockingManager getDockingPowerStatus");
        try {
            return mService.getDockingPowerStatus();
        } catch (Exception e) {
            Log.d(TAG, "DockingManager getDockingPowerStatus failed, " + e);
            // -1 marks a failed query here, as it does in getDockState.
            return -1;
        }
    }

    /**
     * unlock docking
     *
     */
    public boolean unlockDocking() {
        Log.d(TAG, "DockingManager unlockDocking");
        try {
            return mService.unlockDocking();
        } catch (Exception e) {
            Log.d(TAG, "DockingManager unlockDocking failed, " + e);
            return false;
        }
    }

    /**
     * docking send paibot BT Mac
     */
    public boolean sendPaibotBTMac(byte[] mac0, byte[] mac1, byte[] mac2) {
        Log.d(TAG, "DockingManager sendPaibotBTMac");
        try {
            return mService.sendPaibotBTMac(mac0, mac1, mac2);
        } catch (Exception e) {
            Log.d(TAG, "DockingManager sendPaibotBTMac failed, " + e);
            return false;
        }
    }

    /**
     * get docking main board version
     */
    public String getMainBoardVersion() {
        Log.i(TAG, "DockingManager getMainBoardVersion()");
        // The version starts as an empty string, so a failure returns "" rather than null. If the
        // service itself returns null, that null is passed through.
        String version = "";
        try {
            version = mService.getMainBoardVersion();
        } catch (Exception e) {
            Log.e(TAG, "DockingManager getMainBoardVersion() exception, " + e.getMessage());
        }
        return version;
    }


    /**
     * get docking power board version
     */
    public String getPowerBoardVersion() {
        Log.i(TAG, "DockingManager getPowerBoardVersion()");
        String version = "";
        try {
            version = mService.getPowerBoardVersion();
        } catch (Exception e) {
            Log.e(TAG, "DockingManager getPowerBoardVersion() exception, " + e.getMessage());
        }
        return version;
    }

    /**
     * get docking bluetooth board version
     */
    public String getBluetoothBoardVersion() {
        Log.i(TAG, "DockingManager getBluetoothBoardVersion()");
        String version = "";
        try {
            version = mService.getBluetoothBoardVersion();
        } catch (Exception e) {
            Log.e(TAG, "DockingManager getBluetoothBoardVersion() exception, " + e.getMessage());
        }
        return version;
    }

    /**
     * @brief Send common data to dock board and wait for return.
     *
     * @param send Data to send.
     * @param addone flag passed through to the service with the data.
     * 
     */
    public byte[] sendCommonData(byte[] send, boolean addone) {
        byte[] recv = null;
        // A null input returns null without contacting the service, which is the same result as a
        // failed call.
        if(null == send){
            Log.e(TAG, "Input send is null.");
            return recv;
        }

        Log.i(TAG, "Send data: " + Arrays.toString(send));

        try {
            // If the call throws, recv stays null, so null means either an exception or a null
            // reply from the service.
            recv = mService.sendCommonData(send, addone);
        } catch (Exception e) {
            Log.e(TAG, "DockingManager sendCommonData() exception, " + e.getMessage());
        }

        if(recv != null){
            Log.i(TAG, "Return data: " + Arrays.toString(recv));
        }
        else {
            Log.i(TAG, "Return data is null");
        }

        return recv;
    }
}
