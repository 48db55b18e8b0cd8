package android.skyworth.skymonitor;

import android.content.Context;
import android.util.Log;

import java.util.List;

/**
 * 动态工具类：
 * <p>
 * <p>
 * 1）动态获取资源管理类{@link SkyResourceManager}实例；<br/>
 * 2）基类功能方法调用；<br/>
 * </p>
 */
public class SkyMonitorHelper {

    private static final String TAG = "SkyMonitor_Helper";
    private SkyResourceManager mSkyResourceManager;
    private Context mContext;

    public SkyMonitorHelper(Context context) {
        mContext = context;
        // 获取资源管理类的一个client(proxy)
        mSkyResourceManager = (SkyResourceManager)mContext.getSystemService("skyresource");
        Log.i(TAG, "mangaer is init");
    }

    public boolean register(ISkyResourceCallback iSkyResourceCallback, int pid) {
        boolean ret = false;
        // Any failure, including a remote error, is logged and reported as false rather than
        // thrown.
        try {
            ret = mSkyResourceManager.register(iSkyResourceCallback, pid);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "register: e=" + e);
        }
        return ret;
    }

    public boolean unregister(ISkyResourceCallback iSkyResourceCallback) {
        boolean ret = false;
        try {
            ret = mSkyResourceManager.unregister(iSkyResourceCallback);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "unregister: e=" + e);
        }
        return ret;
    }

    /**
     * 获取进程信息
     *
     * @return list<AppCustom>  AppCustom类实现Parcelable接口
     */
    public List<AppCustom> getProcessList() {

        try {

            // A thrown call yields null, so callers must check for null separately from an empty
            // list.
            return mSkyResourceManager.getProcessList();
        }  catch (Exception ex) {
            ex.printStackTrace();
            Log.e(TAG, "getProcessList: ex=" + ex);
        }
        return null;
    }

    /**
     * 获取信息 in Launcher App
     *
     * @param pkgname/key
     * @param code/flag  0-强制运行 1-自动申请权限 2-后台运行限制
     *                            <p>
     *                            <ul>强制运行-0：
     *                            <li/> -1:从未更改   1:true
     * </ul>
     *                            <p>
     *                            自动申请权限-1：
     * <li/> -1:从未更改  0：用户输入 1：始终弹窗  2：允许  3：禁止
     * </ul>
     * <p>
     * 后台运行限制-2：
     * <li/> -1:从未更改  0：用户输入 1：无限制  2：允许受限  3：完全禁止
     * </ul>
     * @return 出错时返回 -1
     */
    public int getProcessInfo(String pkgname, int code) {

        try {

            return mSkyResourceManager.getProcessInfo(pkgname, code);
        }  catch (Exception ex) {
            ex.printStackTrace();
            Log.e(TAG, "getProcessInfo: ex=" + ex);
        }
        // On failure this returns -1, the same value the code documents for a setting never
        // changed.
        return -1;
    }

    /**
     * 设置信息 in Launcher App
     *
     * @param pkgname/key
     * @param code/flag 0-强制运行 1-自动申请权限 2-后台运行限制
     *                  <p>
     *                  <ul>强制运行-0：
     *                  <li/> -1:从未更改   1:true
     * </ul>
     *                  <p>
     *                  自动申请权限-1：
     * <li/> -1:从未更改  0：用户输入 1：始终弹窗  2：允许  3：禁止
     * </ul>
     * <p>
     * 后台运行限制-2：
     * <li/> -1:从未更改  0：用户输入 1：无限制  2：允许受限  3：完全禁止
     * </ul>
     * @param value 要设置的值
     * @return 出错时返回 -1
     */
    public int setProcessInfo(String pkgname, int code, int value) {

        try {

            return mSkyResourceManager.setProcessInfo(pkgname, code, value);
        }  catch (Exception ex) {
            ex.printStackTrace();
            Log.e(TAG, "setProcessInfo: ex=" + ex);
        }
        // Errors map to -1, as in getProcessInfo.
        return -1;
    }
}
