/*
 * Checks DockingManager against the DockingService held in SystemHost.docking. motion moves the
 * motors and reads the angles back, and status sets board fields and reads them through the
 * manager. firmwareAndLink follows the byte counts of update transfers. The last two tests build a
 * manager on HostTest's dead binder to pin the fallback values and how many calls reach the
 * binder.
 */
package android.os.putao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import host.DockingService;
import host.HostTest;
import host.SystemHost;

import org.junit.Test;

public class DockingManagerTest extends HostTest {

    /**
     * Each test fetches the manager as a system service from the context, so it works on
     * SystemHost.docking.
     */
    private DockingManager dock() {
        return (DockingManager) context.getSystemService(DockingManager.DOCKING_SERVICE);
    }

    @Test
    public void motion() {
        DockingManager dock = dock();
        DockingService board = SystemHost.docking;
        assertTrue(dock.moveHorizontalAbsoluteAngle(20, 90));
        assertTrue(dock.moveHorizontalRelativeAngle(20, -15));
        // The horizontal motor goes to 90, then relative -15 gives 75; the other two motors stay
        // at 0.
        assertArrayEquals(new int[] {75, 0, 0}, dock.getMotorAngle());
        dock.setFactoryInitPosition();
        // Only the second array is checked here: it becomes the three motor angles.
        dock.setAllMotor(new int[] {10, 10, 10}, new int[] {30, 40, 50}, new int[] {5, 5, 5});
        assertArrayEquals(new int[] {30, 40, 50}, dock.getMotorAngle());
        // {2, 65} moves motor index 2 alone to 65, so the first two angles keep 30 and 40.
        dock.singleMotor(new int[] {2, 65});
        assertArrayEquals(new int[] {30, 40, 65}, dock.getMotorAngle());
        // Reset brings the angles back to {75, 0, 0}, the position they held when
        // setFactoryInitPosition ran.
        assertTrue(dock.Reset());
        assertArrayEquals(new int[] {75, 0, 0}, dock.getMotorAngle());

        dock.setPreset(1, new int[] {10, 10, 10}, new int[] {10, 20, 30}, new int[] {5, 5, 5});
        dock.setPreset(2, new int[] {10, 10, 10}, new int[] {-10, -20, -30}, new int[] {5, 5, 5});
        dock.setPresetTime(1, 3);
        assertEquals(Integer.valueOf(3), board.presetTimes.get(1));
        dock.gotoPreset(1);
        assertArrayEquals(new int[] {10, 20, 30}, dock.getMotorAngle());
        // Cruise 7 visits presets 2, 1 and 2. doCruise ends on preset 2, so the angles are preset
        // 2's, and the board reports cruising until finishCruise.
        dock.setCruise(7, new int[] {2, 1, 2});
        dock.doCruise(7, 2);
        assertArrayEquals(new int[] {-10, -20, -30}, dock.getMotorAngle());
        assertTrue(board.cruising);
        dock.finishCruise();
        assertFalse(board.cruising);
        board.soundAngle = 120;
        // The horizontal angle comes from board.soundAngle, which is 120, not from the argument
        // 30.
        dock.moveToSound(30);
        assertEquals(120, dock.getMotorAngle()[0]);
    }

    @Test
    public void status() {
        DockingManager dock = dock();
        DockingService board = SystemHost.docking;
        board.batteryLevel = 64;
        board.motorStatus = new int[] {0, 1, 0};
        board.dockState = 2;
        board.powerStatus = 1;
        board.mainBoardVersion = "MB-2.1.0";
        board.powerBoardVersion = "PB-1.4";
        board.bluetoothBoardVersion = "BT-3.0";
        dock.moveHorizontalAbsoluteAngle(20, 45);
        assertEquals(64, dock.getBatteryLevel());
        assertArrayEquals(new int[] {45, 0, 0}, dock.getMotorAngle());
        assertArrayEquals(new int[] {0, 1, 0}, dock.getMotorStatus());
        assertEquals(2, dock.getDockState());
        assertEquals(1, dock.getDockingPowerStatus());
        assertEquals("MB-2.1.0", dock.getMainBoardVersion());
        assertEquals("PB-1.4", dock.getPowerBoardVersion());
        assertEquals("BT-3.0", dock.getBluetoothBoardVersion());
    }

    @Test
    public void firmwareAndLink() {
        DockingManager dock = dock();
        DockingService board = SystemHost.docking;
        assertTrue(dock.startMainBoardUpdate());
        assertTrue(dock.setUpdateFileLength(6));
        assertTrue(dock.sendUpdateData(new byte[] {1, 2, 3, 4}));
        assertTrue(dock.sendUpdateData(new byte[] {5, 6}));
        // The two chunks add up to 4 + 2 = 6 bytes, the length announced before them.
        assertEquals(6, board.updateReceived);
        assertTrue(dock.startPowerBoardUpdate());
        assertEquals("power", board.updatingBoard);
        assertTrue(dock.startBTBoardUpdate());
        // Announcing a new length before the Bluetooth transfer leaves updateReceived at 2 rather
        // than 8.
        assertTrue(dock.setUpdateFileLength(2));
        assertTrue(dock.sendBTUpdateData(new byte[] {7, 8}));
        assertEquals(2, board.updateReceived);
        assertTrue(dock.unlockDocking());
        assertTrue(board.unlocked);
        assertTrue(dock.sendPaibotBTMac(new byte[] {0x11, 0x22}, new byte[] {0x33, 0x44}, new byte[] {0x55, 0x66}));
        // The three parts are joined in argument order into one six-byte array.
        assertArrayEquals(new byte[] {0x11, 0x22, 0x33, 0x44, 0x55, 0x66}, board.robotBTMac);
        // With true the reply carries one extra trailing byte, 6 for input 1, 2, 3; with false the
        // same three bytes come back.
        assertArrayEquals(new byte[] {1, 2, 3, 6}, dock.sendCommonData(new byte[] {1, 2, 3}, true));
        assertArrayEquals(new byte[] {1, 2, 3}, dock.sendCommonData(new byte[] {1, 2, 3}, false));
    }

    @Test
    public void fallbacksWhenTheServiceFails() {
        // The manager is built straight on the dead binder instead of through the context, so its
        // calls go there and not to SystemHost.docking.
        DockingManager dock = new DockingManager(IDockingManager.Stub.asInterface(dead));
        assertFalse(dock.Reset());
        assertFalse(dock.moveHorizontalAbsoluteAngle(20, 90));
        assertFalse(dock.moveHorizontalRelativeAngle(20, 90));
        assertFalse(dock.startMainBoardUpdate());
        assertFalse(dock.setUpdateFileLength(6));
        assertFalse(dock.sendUpdateData(new byte[] {1}));
        assertFalse(dock.sendBTUpdateData(new byte[] {1}));
        assertFalse(dock.unlockDocking());
        assertFalse(dock.sendPaibotBTMac(new byte[] {1}, new byte[] {2}, new byte[] {3}));
        assertEquals(0, dock.getBatteryLevel());
        // Fallbacks depend on the method: false for the boolean calls, 0 for battery, -1 for state
        // values, three -1s for arrays, "" for versions and null for common data.
        assertEquals(-1, dock.getDockState());
        assertEquals(-1, dock.getDockingPowerStatus());
        assertArrayEquals(new int[] {-1, -1, -1}, dock.getMotorAngle());
        assertArrayEquals(new int[] {-1, -1, -1}, dock.getMotorStatus());
        assertEquals("", dock.getMainBoardVersion());
        assertEquals("", dock.getPowerBoardVersion());
        assertEquals("", dock.getBluetoothBoardVersion());
        assertNull(dock.sendCommonData(new byte[] {1}, true));
        dock.gotoPreset(1);
        // Nineteen manager calls are made above, gotoPreset included even though it returns
        // nothing, and the total of 19 matches one binder call per manager call.
        assertEquals(19, deadCalls);
    }

    @Test
    public void nullCommonDataNeverReachesTheService() {
        DockingManager dock = new DockingManager(IDockingManager.Stub.asInterface(dead));
        // A null payload returns null before any binder call, as the count of 0 shows.
        assertNull(dock.sendCommonData(null, true));
        assertEquals(0, deadCalls);
    }
}
