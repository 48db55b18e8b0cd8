/*
 * Checks PutaoManager against SystemHost.putao. Tests set PutaoService fields directly and read
 * them back through the manager. lockedPackages pins how the two modes and their package sets
 * decide locking. The last test builds a manager on HostTest's dead binder to pin the fallback
 * values and the call count.
 */
package android.os.putao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import host.HostTest;
import host.PutaoService;
import host.SystemHost;

import org.junit.Test;

public class PutaoManagerTest extends HostTest {

    private PutaoManager putao() {
        return (PutaoManager) context.getSystemService(PutaoManager.PUTAO_SERVICE);
    }

    @Test
    public void learningAndRealtimeModes() {
        PutaoManager putao = putao();
        PutaoService system = SystemHost.putao;
        system.keyguardStatus = 2;
        system.learningModeSettingEnable = true;
        // The setting flag and the mode flag are separate fields, each read by its own method, so
        // both are set here.
        system.learningModeEnable = true;
        system.learningPackages.add("com.example.maths");
        system.realtimeModeEnable = true;
        system.realtimePackages.add("com.example.reader");
        system.learningTime = "00:42:10";
        assertEquals(2, putao.getKeyguardStatus());
        assertTrue(putao.isLearningModeSettingEnable());
        assertTrue(putao.isLearningModeEnable());
        assertTrue(putao.isInLearningMode("com.example.maths"));
        assertFalse(putao.isInLearningMode("com.example.reader"));
        assertTrue(putao.isRealtimeModeEnable());
        assertTrue(putao.isInRealtimeMode("com.example.reader"));
        assertFalse(putao.isInRealtimeMode("com.example.maths"));
        assertEquals("00:42:10", putao.getLearningTime());
        putao.setEyeProtection(true);
        assertTrue(system.eyeProtection);
    }

    @Test
    public void lockedPackages() {
        PutaoManager putao = putao();
        PutaoService system = SystemHost.putao;
        system.realtimePackages.add("com.example.reader");
        system.learningPackages.add("com.example.maths");
        // Neither mode is on yet, so no package is locked.
        assertFalse(putao.isLockedPackage("com.example.game"));
        system.realtimeModeEnable = true;
        // With realtime on, any package outside realtimePackages is locked, including one never
        // added anywhere.
        assertTrue(putao.isLockedPackage("com.example.game"));
        assertFalse(putao.isLockedPackage("com.example.reader"));
        system.realtimeModeEnable = false;
        // With realtime off, learningModeEnable (not learningModeSettingEnable) turns locking on,
        // and learningPackages becomes the set left open.
        system.learningModeEnable = true;
        assertTrue(putao.isLockedPackage("com.example.game"));
        assertFalse(putao.isLockedPackage("com.example.maths"));
    }

    @Test
    public void fallbacksWhenTheServiceFails() {
        PutaoManager putao = new PutaoManager(IPutaoManager.Stub.asInterface(dead));
        assertEquals(0, putao.getKeyguardStatus());
        assertFalse(putao.isLearningModeSettingEnable());
        assertFalse(putao.isLearningModeEnable());
        assertFalse(putao.isInLearningMode("com.example.maths"));
        assertFalse(putao.isRealtimeModeEnable());
        assertFalse(putao.isInRealtimeMode("com.example.reader"));
        assertFalse(putao.isLockedPackage("com.example.game"));
        assertEquals("", putao.getLearningTime());
        putao.setEyeProtection(true);
        // Nine manager calls give a count of 9, so isLockedPackage costs a single binder call even
        // though two modes decide its answer.
        assertEquals(9, deadCalls);
    }
}
