/*
 * Carries one package's name and three flags (system, persistent, privileged) as a Parcelable so
 * it can be passed through a Parcel. writeToParcel and the private Parcel constructor, reached
 * through CREATOR, must handle the four fields in the same order. The other methods give plain
 * field access.
 */
package android.skyworth.skymonitor.keepalive;

import android.os.Parcel;
import android.os.Parcelable;

public class SkyPackageInfoBean implements Parcelable {

    private String mPackageName; // 进程包名
    private boolean mIsSystem; // 是否系统进程
    private boolean mIsPersistent; // 是否持久化进程
    private boolean mIsPrivileged; // 是否特权进程

    /**
     * Used by the Parcel machinery to rebuild instances: createFromParcel delegates to the private
     * constructor, and newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<SkyPackageInfoBean> CREATOR =
            new Parcelable.Creator<SkyPackageInfoBean>() {
                public SkyPackageInfoBean createFromParcel(Parcel in) {
                    return new SkyPackageInfoBean(in);
                }

                public SkyPackageInfoBean[] newArray(int size) {
                    return new SkyPackageInfoBean[size];
                }
            };

    /**
     * Leaves mPackageName null and all three flags false until the setters are called.
     */
    public SkyPackageInfoBean() {

    }

    public SkyPackageInfoBean(String mPackageName, boolean mIsSystem,
                         boolean mIsPersistent, boolean mIsPrivileged) {
        this.mPackageName = mPackageName;
        this.mIsSystem = mIsSystem;
        this.mIsPersistent = mIsPersistent;
        this.mIsPrivileged = mIsPrivileged;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, one string then three booleans;
     * reordering either side would shift later values, so mIsSystem would receive the persistent
     * bit.
     */
    private SkyPackageInfoBean(Parcel in) {
        mPackageName = in.readString();
        mIsSystem = in.readBoolean();
        mIsPersistent = in.readBoolean();
        mIsPrivileged = in.readBoolean();
    }

    @Override
    public int describeContents() {
        // Zero, since no special contents such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mPackageName);
        out.writeBoolean(mIsSystem);
        out.writeBoolean(mIsPersistent);
        out.writeBoolean(mIsPrivileged);
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String mPackageName) {
        this.mPackageName = mPackageName;
    }

    public boolean getIsSystem() {
        return mIsSystem;
    }

    public void setIsSystem(boolean mIsSystem) {
        this.mIsSystem = mIsSystem;
    }

    public boolean getIsPersistent() {
        return mIsPersistent;
    }

    public void setIsPersistent(boolean mIsPersistent) {
        this.mIsPersistent = mIsPersistent;
    }

    public boolean getIsPrivileged() {
        return mIsPrivileged;
    }

    public void setIsPrivileged(boolean mIsPrivileged) {
        this.mIsPrivileged = mIsPrivileged;
    }

    @Override
    public String toString() {
        // Every value, booleans included, is wrapped in single quotes, so a null name prints as
        // 'null'.
        return "SkyPackageInfoBean{" +
                "mPackageName='" + mPackageName + '\'' +
                ", mIsSystem='" + mIsSystem + '\'' +
                ", mIsPersistent='" + mIsPersistent + '\'' +
                ", mIsPrivileged='" + mIsPrivileged + '\'' +
                '}';
    }

}
