/*
 * Carries one app's per-package settings across Binder: the package name, a force flag, and two
 * int settings, each paired with a flag for whether the user must supply it. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, and CREATOR rebuilds instances
 * through that constructor.
 */
package android.skyworth.skymonitor;

import android.os.Parcel;
import android.os.Parcelable;

public class AppCustom implements Parcelable{

    public String  pkgname;
    public boolean force;   //是否强制运行
    public boolean autoUser;    //自动申请权限－是否用户输入
    public int     autoallow;   //自动申请权限
    public boolean backuser;    //后台运行限制－是否用户输入
    public int     backstrate;  //后台运行限制

    public AppCustom() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pkgname);
        dest.writeBoolean(force);
        dest.writeBoolean(autoUser);
        dest.writeInt(autoallow);
        dest.writeBoolean(backuser);
        dest.writeInt(backstrate);
    }

    public AppCustom(Parcel in) {
        // 顺序一定要和写出的顺序一致
        pkgname = in.readStringNoHelper();
        // Each boolean is tested as non-zero when read back, so any non-zero value written for it
        // becomes true.
        force   = (in.readByte() != 0);
        autoUser   = (in.readByte() != 0);
        autoallow   = in.readInt();
        backuser  = (in.readByte() != 0);
        backstrate   = in.readInt();
    }

    public final static Parcelable.Creator<AppCustom> CREATOR = new Parcelable.Creator<AppCustom>() {
        @Override
        public AppCustom createFromParcel(Parcel source) {
            return new AppCustom(source);
        }

        @Override
        public AppCustom[] newArray(int size) {
            return new AppCustom[size];
        }
    };
}
