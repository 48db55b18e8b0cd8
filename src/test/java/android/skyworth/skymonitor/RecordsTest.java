/*
 * Checks that four Parcelable records keep their fields, nulls included, when written to a Parcel
 * and read back by their CREATOR. It also checks that ISkyResourceCallback.Stub decodes a raw
 * notifyMsg transaction and passes the record on. roundTrip and transactNotifyMsg take Parcels
 * from the pool and recycle them in finally blocks, so a failed assertion still returns them. The
 * callback appends what it hears to a list held per test.
 */
package android.skyworth.skymonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.skyworth.skymonitor.keepalive.SkyPackageInfoBean;
import android.skyworth.skymonitor.keepalive.SkyProcAliveBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    private final List<ResourceMsg> heard = new ArrayList<>();
    private final ISkyResourceCallback.Stub callback = new ISkyResourceCallback.Stub() {
        @Override
        public void notifyMsg(ResourceMsg msg) {
            heard.add(msg);
        }
    };

    /**
     * Writes the record, rewinds to position 0 so the CREATOR reads from the start rather than
     * from the end of the written data, and returns the new object.
     */
    private static <T extends Parcelable> T roundTrip(T record, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            record.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Compares the four numeric fields and only the pkgname entry of the data bundle; other bundle
     * entries go unchecked.
     */
    private static void assertSameMsg(ResourceMsg expected, ResourceMsg actual) {
        assertEquals(expected.what, actual.what);
        assertEquals(expected.arg1, actual.arg1);
        assertEquals(expected.arg2, actual.arg2);
        assertEquals(expected.when, actual.when);
        assertEquals(expected.getData().getString("pkgname"), actual.getData().getString("pkgname"));
    }

    /** Sends notifyMsg to the callback's Stub as a remote caller does. */
    private void transactNotifyMsg(ResourceMsg msg) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Lays out the call as an AIDL proxy would: the descriptor token the Stub checks, then
            // 1 and the record, or 0 for null, sent under the first transaction code, which the
            // test takes to be notifyMsg.
            data.writeInterfaceToken("android.skyworth.skymonitor.ISkyResourceCallback");
            data.writeInt(msg == null ? 0 : 1);
            if (msg != null) {
                msg.writeToParcel(data, 0);
            }
            // transact answers false for a code the Stub does not handle; once the reply is
            // rewound, readException rethrows anything the Stub wrote into it.
            assertTrue(callback.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0));
            reply.setDataPosition(0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Test
    public void recordsSurviveAParcelAndTheCallbackTakesATransaction() throws Exception {
        AppCustom app = new AppCustom();
        app.pkgname = "com.example.reader";
        app.force = true;
        app.autoUser = false;
        app.autoallow = 2;
        app.backuser = true;
        app.backstrate = 3;
        AppCustom appBack = roundTrip(app, AppCustom.CREATOR);
        assertEquals("com.example.reader", appBack.pkgname);
        assertTrue(appBack.force);
        assertFalse(appBack.autoUser);
        assertEquals(2, appBack.autoallow);
        assertTrue(appBack.backuser);
        assertEquals(3, appBack.backstrate);

        ResourceMsg msg = new ResourceMsg();
        msg.what = 2;
        msg.arg1 = 3;
        msg.arg2 = -7;
        msg.when = 123456789L;
        msg.getData().putString("pkgname", "com.example.reader");
        assertSameMsg(msg, roundTrip(msg, ResourceMsg.CREATOR));

        SkyPackageInfoBean info = roundTrip(
                new SkyPackageInfoBean("com.example.reader", true, false, true), SkyPackageInfoBean.CREATOR);
        assertEquals("com.example.reader", info.getPackageName());
        assertTrue(info.getIsSystem());
        assertFalse(info.getIsPersistent());
        assertTrue(info.getIsPrivileged());

        SkyProcAliveBean alive = roundTrip(
                new SkyProcAliveBean("com.example.reader", true, false, true, "limited"), SkyProcAliveBean.CREATOR);
        assertEquals("com.example.reader", alive.getPackageName());
        assertTrue(alive.getIsAutoStartByUserCtl());
        assertFalse(alive.getIsAutoStartToAllow());
        assertTrue(alive.getIsBackgroundRunByUserCtl());
        assertEquals("limited", alive.getBackgroundRunToStrategy());

        transactNotifyMsg(msg);
        // A single entry shows that the transaction reached notifyMsg once and carried an equal
        // message.
        assertEquals(1, heard.size());
        assertSameMsg(msg, heard.get(0));
    }

    @Test
    public void nullStringsAndBundlesSurvive() throws Exception {
        AppCustom app = roundTrip(new AppCustom(), AppCustom.CREATOR);
        assertNull(app.pkgname);
        ResourceMsg msg = roundTrip(new ResourceMsg(), ResourceMsg.CREATOR);
        // getData hands back a usable bundle even on a fresh record, as the first test relies on,
        // so only peekData can show that no bundle came through.
        assertNull(msg.peekData());
        assertNull(roundTrip(new SkyPackageInfoBean(), SkyPackageInfoBean.CREATOR).getPackageName());
        SkyProcAliveBean alive = roundTrip(new SkyProcAliveBean(), SkyProcAliveBean.CREATOR);
        assertNull(alive.getPackageName());
        assertNull(alive.getBackgroundRunToStrategy());
        // A presence flag of 0 must reach notifyMsg as null rather than as an empty record.
        transactNotifyMsg(null);
        assertEquals(1, heard.size());
        assertNull(heard.get(0));
    }
}
