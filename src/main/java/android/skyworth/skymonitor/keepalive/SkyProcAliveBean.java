/*
 * Holds one package's keep-alive settings: a name, three flags named for boot auto-start and
 * background running, and a background-run strategy string. It is Parcelable, so writeToParcel and
 * the private Parcel constructor behind CREATOR define the layout and must agree field for field.
 * The remaining methods are plain accessors with no checks, so any string, including null, can be
 * stored.
 */
package android.skyworth.skymonitor.keepalive;

import android.os.Parcel;
import android.os.Parcelable;

public class SkyProcAliveBean implements Parcelable {

    private String mPackageName; // 进程包名
    private boolean mIsAutoStartByUserCtl; // 是否允许开机自启动与用户行为控制相关的接口
    private boolean mIsAutoStartToAllow; // 是否允许开机自启动
    private boolean mIsBackgroundRunByUserCtl; // 是否允许后台运行与用户行为控制相关的接口
    private String mBackgroundRunToStrategy; // 进程后台运行策略

    /**
     * createFromParcel hands the Parcel to the private constructor; newArray gives an array of the
     * requested size with every slot null.
     */
    public static final Parcelable.Creator<SkyProcAliveBean> CREATOR =
            new Parcelable.Creator<SkyProcAliveBean>() {
        public SkyProcAliveBean createFromParcel(Parcel in) {
                    return new SkyProcAliveBean(in);
                }

        public SkyProcAliveBean[] newArray(int size) {
                    return new SkyProcAliveBean[size];
                }
            };

    /**
     * Both strings start null and all three flags false.
     */
    public SkyProcAliveBean() {

        }

    public SkyProcAliveBean(String mPackageName, boolean mIsAutoStartByUserCtl, boolean mIsAutoStartToAllow,
                         boolean mIsBackgroundRunByUserCtl, String mBackgroundRunToStrategy) {
            this.mPackageName = mPackageName;
        this.mIsAutoStartByUserCtl = mIsAutoStartByUserCtl;
        this.mIsAutoStartToAllow = mIsAutoStartToAllow;
        this.mIsBackgroundRunByUserCtl = mIsBackgroundRunByUserCtl;
        this.mBackgroundRunToStrategy = mBackgroundRunToStrategy;
    }

    /**
     * Layout is string, three booleans, string; this read order must mirror writeToParcel,
     * otherwise the strategy would be read from a boolean slot and the flags would swap meaning.
     */
    private SkyProcAliveBean(Parcel in) {
            mPackageName = in.readString();
        mIsAutoStartByUserCtl = in.readBoolean();
        mIsAutoStartToAllow = in.readBoolean();
        mIsBackgroundRunByUserCtl = in.readBoolean();
        mBackgroundRunToStrategy = in.readString();
    }

        @Override
        public int describeContents() {
            // Zero, since no file descriptors are written.
            return 0;
        }

        /**
         * Adding a field means appending it here and reading it at the same position in the Parcel
         * constructor; sender and receiver need the same class layout.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
        out.writeString(mPackageName);
        out.writeBoolean(mIsAutoStartByUserCtl);
        out.writeBoolean(mIsAutoStartToAllow);
        out.writeBoolean(mIsBackgroundRunByUserCtl);
        out.writeString(mBackgroundRunToStrategy);
        }

    public String getPackageName() {
            return mPackageName;
        }

    public void setPackageName(String mPackageName) {
            this.mPackageName = mPackageName;
        }

    public boolean getIsAutoStartByUserCtl() {
        return mIsAutoStartByUserCtl;
    }

    public void setIsAutoStartByUserCtl(boolean mIsAutoStartByUserCtl) {
        this.mIsAutoStartByUserCtl = mIsAutoStartByUserCtl;
    }

    public boolean getIsAutoStartToAllow() {
        return mIsAutoStartToAllow;
    }

    public void setIsAutoStartToAllow(boolean mIsAutoStartToAllow) {
        this.mIsAutoStartToAllow = mIsAutoStartToAllow;
    }

    public boolean getIsBackgroundRunByUserCtl() {
        return mIsBackgroundRunByUserCtl;
    }

    public void setIsBackgroundRunByUserCtl(boolean mIsBackgroundRunByUserCtl) {
        this.mIsBackgroundRunByUserCtl = mIsBackgroundRunByUserCtl;
    }

    public String getBackgroundRunToStrategy() {
        return mBackgroundRunToStrategy;
    }

    public void setBackgroundRunToStrategy(String mBackgroundRunToStrategy) {
        this.mBackgroundRunToStrategy = mBackgroundRunToStrategy;
    }

        @Override
        public String toString() {
            // Booleans are quoted like strings, so output reads mIsAutoStartToAllow='true'.
            return "SkyProcAliveBean{" +
                    "mPackageName='" + mPackageName + '\'' +
                    ", mIsAutoStartByUserCtl='" + mIsAutoStartByUserCtl + '\'' +
                    ", mIsAutoStartToAllow='" + mIsAutoStartToAllow + '\'' +
                    ", mIsBackgroundRunByUserCtl='" + mIsBackgroundRunByUserCtl + '\'' +
                    ", mBackgroundRunToStrategy='" + mBackgroundRunToStrategy + '\'' +
                    '}';
        }

}
