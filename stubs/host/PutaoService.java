package host;

import android.os.putao.IPutaoManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the system's putao service (PutaoManager.PUTAO_SERVICE). The interface has no
 * setters: the modes, their packages, the learning time, the keyguard status are public fields
 * that a check sets; the eye-protection flag is what setEyeProtection was told.
 */
public class PutaoService extends IPutaoManager.Stub {

    public int keyguardStatus;
    public boolean learningModeSettingEnable;
    public boolean learningModeEnable;
    public boolean realtimeModeEnable;
    public final Set<String> learningPackages = new HashSet<>();
    public final Set<String> realtimePackages = new HashSet<>();
    public String learningTime = "";
    public boolean eyeProtection;

    @Override
    public int getKeyguardStatus() {
        return keyguardStatus;
    }

    @Override
    public boolean isLearningModeSettingEnable() {
        return learningModeSettingEnable;
    }

    @Override
    public boolean isLearningModeEnable() {
        return learningModeEnable;
    }

    @Override
    public boolean isInLearningMode(String name) {
        return learningPackages.contains(name);
    }

    @Override
    public boolean isRealtimeModeEnable() {
        return realtimeModeEnable;
    }

    @Override
    public boolean isInRealtimeMode(String name) {
        return realtimePackages.contains(name);
    }

    @Override
    public String getLearningTime() {
        return learningTime;
    }

    @Override
    public void setEyeProtection(boolean enable) {
        eyeProtection = enable;
    }
}
