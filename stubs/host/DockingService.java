/*
 * Motor angles, presets, cruises, update progress and readings live in public fields that a test
 * sets or reads directly. Each call acts on them at once, with no board, speed or delay behind it,
 * and doCruise runs all its rounds before it returns.
 */
package host;

import android.os.putao.IDockingManager;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the system's docking service (DockingManager.DOCKING_SERVICE) and the dock's
 * boards. Three motors whose angles move at once as asked; motor 0 turns horizontally. Presets
 * and cruises are kept as given; gotoPreset and doCruise move the motors to the preset angles.
 * singleMotor takes {motor index, angle}; moveToSound turns motor 0 to soundAngle. A firmware
 * update takes a declared length and counts the bytes sent, refusing more than declared.
 * sendCommonData echoes the bytes sent and, with addone, adds one byte: their sum.
 * Readings with no setter (battery, dock and power state, motor status, versions, sound
 * direction) are public fields.
 */
public class DockingService extends IDockingManager.Stub {

    public final int[] angles = new int[3];
    public int[] initPosition = new int[3];
    public int[] motorStatus = new int[3];
    public int batteryLevel;
    public int dockState;
    public int powerStatus;
    public int soundAngle;
    public String mainBoardVersion = "";
    public String powerBoardVersion = "";
    public String bluetoothBoardVersion = "";
    public final Map<Integer, int[][]> presets = new HashMap<>();
    public final Map<Integer, Integer> presetTimes = new HashMap<>();
    public final Map<Integer, int[]> cruises = new HashMap<>();
    public boolean cruising;
    public String updatingBoard;
    public int updateLength;
    public int updateReceived;
    public boolean unlocked;
    public byte[] robotBTMac;

    @Override
    public boolean Reset() {
        System.arraycopy(initPosition, 0, angles, 0, angles.length);
        return true;
    }

    @Override
    public boolean moveHorizontalAbsoluteAngle(int speed, int angle) {
        angles[0] = angle;
        return true;
    }

    @Override
    public boolean moveHorizontalRelativeAngle(int speed, int angle) {
        angles[0] += angle;
        return true;
    }

    @Override
    public int getBatteryLevel() {
        return batteryLevel;
    }

    @Override
    public int[] getMotorAngle() {
        return angles.clone();
    }

    @Override
    public int[] getMotorStatus() {
        return motorStatus.clone();
    }

    @Override
    public void setAllMotor(int[] speed, int[] degree, int[] maxelectric) {
        System.arraycopy(degree, 0, angles, 0, Math.min(degree.length, angles.length));
    }

    @Override
    public void setPreset(int presetID, int[] speed, int[] degree, int[] maxelectric) {
        presets.put(presetID, new int[][] {speed, degree, maxelectric});
    }

    @Override
    public void setPresetTime(int presetID, int period) {
        presetTimes.put(presetID, period);
    }

    @Override
    public void gotoPreset(int presetID) {
        int[][] preset = presets.get(presetID);
        if (preset != null) {
            setAllMotor(preset[0], preset[1], preset[2]);
        }
    }

    @Override
    public void setCruise(int cruiseID, int[] presetIDs) {
        cruises.put(cruiseID, presetIDs);
    }

    @Override
    public void doCruise(int cruiseID, int circleCount) {
        int[] presetIDs = cruises.get(cruiseID);
        if (presetIDs == null) {
            return;
        }
        cruising = true;
        for (int circle = 0; circle < circleCount && cruising; circle++) {
            for (int presetID : presetIDs) {
                gotoPreset(presetID);
            }
        }
    }

    @Override
    public void finishCruise() {
        cruising = false;
    }

    @Override
    public void singleMotor(int[] motor) {
        angles[motor[0]] = motor[1];
    }

    @Override
    public void moveToSound(int speed) {
        angles[0] = soundAngle;
    }

    @Override
    public void setFactoryInitPosition() {
        initPosition = angles.clone();
    }

    @Override
    public int getDockState() {
        return dockState;
    }

    @Override
    public boolean startMainBoardUpdate() {
        return startUpdate("main");
    }

    @Override
    public boolean startPowerBoardUpdate() {
        return startUpdate("power");
    }

    @Override
    public boolean setUpdateFileLength(int FileLength) {
        updateLength = FileLength;
        return updatingBoard != null && FileLength > 0;
    }

    @Override
    public boolean sendUpdateData(byte[] bData) {
        updateReceived += bData.length;
        return updatingBoard != null && updateReceived <= updateLength;
    }

    @Override
    public boolean startBTBoardUpdate() {
        return startUpdate("bluetooth");
    }

    @Override
    public boolean sendBTUpdateData(byte[] bData) {
        return "bluetooth".equals(updatingBoard) && sendUpdateData(bData);
    }

    private boolean startUpdate(String board) {
        updatingBoard = board;
        updateLength = 0;
        updateReceived = 0;
        return true;
    }

    @Override
    public int getDockingPowerStatus() {
        return powerStatus;
    }

    @Override
    public boolean unlockDocking() {
        unlocked = true;
        return true;
    }

    @Override
    public boolean sendPaibotBTMac(byte[] mac0, byte[] mac1, byte[] mac2) {
        ByteArrayOutputStream mac = new ByteArrayOutputStream();
        mac.writeBytes(mac0);
        mac.writeBytes(mac1);
        mac.writeBytes(mac2);
        robotBTMac = mac.toByteArray();
        return true;
    }

    @Override
    public String getMainBoardVersion() {
        return mainBoardVersion;
    }

    @Override
    public String getPowerBoardVersion() {
        return powerBoardVersion;
    }

    @Override
    public String getBluetoothBoardVersion() {
        return bluetoothBoardVersion;
    }

    @Override
    public byte[] sendCommonData(byte[] send, boolean addone) {
        byte[] reply = Arrays.copyOf(send, send.length + (addone ? 1 : 0));
        if (addone) {
            byte sum = 0;
            for (byte b : send) {
                sum += b;
            }
            reply[send.length] = sum;
        }
        return reply;
    }
}
