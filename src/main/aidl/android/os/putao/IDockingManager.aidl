package android.os.putao;

/**
 * The system's docking service, registered as DockingManager.DOCKING_SERVICE.
 */
interface IDockingManager {
    boolean Reset();
    boolean moveHorizontalAbsoluteAngle(int speed, int angle);
    boolean moveHorizontalRelativeAngle(int speed, int angle);
    int getBatteryLevel();
    int[] getMotorAngle();
    int[] getMotorStatus();
    void setAllMotor(in int[] speed, in int[] degree, in int[] maxelectric);
    void setPreset(int presetID, in int[] speed, in int[] degree, in int[] maxelectric);
    void setPresetTime(int presetID, int period);
    void gotoPreset(int presetID);
    void setCruise(int cruiseID, in int[] presetIDs);
    void doCruise(int cruiseID, int circleCount);
    void finishCruise();
    void singleMotor(in int[] motor);
    void moveToSound(int speed);
    void setFactoryInitPosition();
    int getDockState();
    boolean startMainBoardUpdate();
    boolean startPowerBoardUpdate();
    boolean setUpdateFileLength(int FileLength);
    boolean sendUpdateData(in byte[] bData);
    boolean startBTBoardUpdate();
    boolean sendBTUpdateData(in byte[] bData);
    int getDockingPowerStatus();
    boolean unlockDocking();
    boolean sendPaibotBTMac(in byte[] mac0, in byte[] mac1, in byte[] mac2);
    String getMainBoardVersion();
    String getPowerBoardVersion();
    String getBluetoothBoardVersion();
    byte[] sendCommonData(in byte[] send, boolean addone);
}
