package android.os.putao;

/**
 * The system's putao service, registered as PutaoManager.PUTAO_SERVICE.
 */
interface IPutaoManager {
    int getKeyguardStatus();
    boolean isLearningModeSettingEnable();
    boolean isLearningModeEnable();
    boolean isInLearningMode(String name);
    boolean isRealtimeModeEnable();
    boolean isInRealtimeMode(String name);
    String getLearningTime();
    void setEyeProtection(boolean enable);
}
