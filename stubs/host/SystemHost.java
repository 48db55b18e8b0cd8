package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.ServiceManager;
import android.os.putao.DockingManager;
import android.os.putao.IDockingManager;
import android.os.putao.IPutaoManager;
import android.os.putao.PutaoManager;
import android.os.yx.IYxDeviceManagementService;

import org.robolectric.shadows.ShadowServiceManager;

import java.io.File;
import java.io.IOException;

/**
 * The host's part, what the Android system does at boot, on Robolectric: registers the system
 * services' stand-ins where the managers look for them and builds the managers that
 * Context.getSystemService hands out; /dev/wiegand stands in as a plain file.
 * YxDeviceManager is a process-wide singleton that keeps the first service it sees, so its
 * stand-in is one per JVM; the others are new at each boot. Call boot before each test and
 * shutdown after it.
 */
public final class SystemHost {

    public static final YxDeviceManagementService yx = new YxDeviceManagementService();
    public static DockingService docking;
    public static PutaoService putao;
    public static SkyResourceService skyResource;

    public static final File WIEGAND = new File("/dev/wiegand");
    private static boolean createdWiegand;

    private SystemHost() {
    }

    public static void boot(Application application) throws IOException {
        docking = new DockingService();
        putao = new PutaoService();
        skyResource = new SkyResourceService();
        ShadowServiceManager.addBinderService("yx_device_management",
                IYxDeviceManagementService.class, yx);
        ShadowServiceManager.addBinderService(DockingManager.DOCKING_SERVICE,
                IDockingManager.class, docking);
        ShadowServiceManager.addBinderService(PutaoManager.PUTAO_SERVICE,
                IPutaoManager.class, putao);
        shadowOf(application).setSystemService(DockingManager.DOCKING_SERVICE, new DockingManager(
                IDockingManager.Stub.asInterface(ServiceManager.getService(DockingManager.DOCKING_SERVICE))));
        shadowOf(application).setSystemService(PutaoManager.PUTAO_SERVICE, new PutaoManager(
                IPutaoManager.Stub.asInterface(ServiceManager.getService(PutaoManager.PUTAO_SERVICE))));
        shadowOf(application).setSystemService("skyresource", skyResource);
        createdWiegand |= WIEGAND.createNewFile();
    }

    public static void shutdown() {
        if (createdWiegand && WIEGAND.delete()) {
            createdWiegand = false;
        }
    }
}
