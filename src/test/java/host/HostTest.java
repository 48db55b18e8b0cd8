package host;

import android.app.Application;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Boots the host's part before each test and shuts it down after.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {

    protected Application context;

    /** A system service that has died: every call reaches it, is counted and fails. */
    protected int deadCalls;
    /**
     * A test can hand this binder out where a service is expected, to check how calls to a dead
     * service are handled.
     */
    protected final Binder dead = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            deadCalls++;
            throw new DeadObjectException();
        }
    };

    @Before
    public void bootHost() throws Exception {
        context = RuntimeEnvironment.getApplication();
        SystemHost.boot(context);
    }

    @After
    public void shutdownHost() {
        SystemHost.shutdown();
    }

    /** Removes a file or folder the test made outside the build folder. */
    protected static void delete(File file) {
        // listFiles gives null for a plain file or a folder it cannot read, which ends the
        // recursion there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // The result is ignored, so a file that cannot be removed stays behind without an error.
        file.delete();
    }
}
