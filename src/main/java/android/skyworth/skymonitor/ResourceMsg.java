package android.skyworth.skymonitor;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * IPC详见class
 * <p>
 * <p><ul>
 * <li>{@link #what} ：msg identity</li>
 * <li>{@link #data} ：msg data</li>
 * </ul></p>
 */
public class ResourceMsg implements Parcelable {

    public int what;
    public int arg1;
    public int arg2;
    public long when;
    public Bundle data;

    public ResourceMsg() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order identical to the Parcel constructor: what, arg1, arg2, when, then the
        // Bundle.
        dest.writeInt(this.what);
        dest.writeInt(this.arg1);
        dest.writeInt(this.arg2);
        dest.writeLong(this.when);
        // A null Bundle is written as a marker and read back as null, so data can be null after
        // unparcelling.
        dest.writeBundle(this.data);
    }

    public ResourceMsg(Parcel in) {
        this.what = in.readInt();
        this.arg1 = in.readInt();
        this.arg2 = in.readInt();
        this.when = in.readLong();
        this.data = in.readBundle();
    }

    public static final Parcelable.Creator<ResourceMsg> CREATOR = new Parcelable.Creator<ResourceMsg>() {
        @Override
        public ResourceMsg createFromParcel(Parcel source) {
            return new ResourceMsg(source);
        }

        @Override
        public ResourceMsg[] newArray(int size) {
            return new ResourceMsg[size];
        }
    };

    /**
     * Return the Bundle used to hold data.
     * 等同于属性操作:{@link #data} get
     */
    public Bundle getData() {
        // After this call data is never null; peekData tests for absence without creating a
        // Bundle.
        if (data == null) {
            data = new Bundle();
        }

        return data;
    }

    /**
     * Returns a reference to the Bundle used to hold data, but does not auto-instantiate.
     * （窥探 / 偷看 / 瞧一眼 / 窥视）bundle
     * 等同于属性操作:{@link #data} get
     */
    public Bundle peekData() {
        return data;
    }

    /**
     * Sets a Bundle of arbitrary data values. Use arg1 and arg2 members
     * as a lower cost way to send a few simple integer values, if you can.
     *
     * @see #getData()
     * @see #peekData()
     * 等同于属性操作:{@link #data} set 不封装属性故set：data赋值
     */
    public void setData(Bundle data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResourceMsg{" +
                "what=" + what +
                ", arg1=" + arg1 +
                ", arg2=" + arg2 +
                ", when=" + when +
                ", data=" + data +
                '}';
    }
}
