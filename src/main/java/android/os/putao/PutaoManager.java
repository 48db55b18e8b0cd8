package android.os.putao;

import android.util.Log;

/**
 * This is a thin wrapper over IPutaoManager. Each method catches every exception and returns a
 * fallback: 0, false or "".
 */
public final class PutaoManager {

    private static final String TAG = "PutaoManager";

    /**
     * Use with {@link android.content.Context#getSystemService} to retrieve a
     * {@link android.os.putao.PutaoManager} to manage putao service
     * features.
     *
     * @see android.content.Context#getSystemService
     */
    public static final String PUTAO_SERVICE = "putao_service";


	/**
	 * Intent action for entering real time mode.
	 */
    public static final String ACTION_REALTIME_MODE_IN = "putao.action.realtimemode.in";


	/**
	 * Intent action for leaving real time mode.
	 */
    public static final String ACTION_REALTIME_MODE_OUT = "putao.action.realtimemode.out";

	/**
	 * Intent action for entering learning mode.
	 */
    public static final String ACTION_LEARNING_MODE_IN = "putao.action.learningmode.in";

	/**
	 * Intent action for leaving learning mode.
	 */
    public static final String ACTION_LEARNING_MODE_OUT = "putao.action.learningmode.out";

	/**
	 * Intent action for a rejected learning mode request.
	 */
    public static final String ACTION_LEARNING_MODE_REJECT = "putao.action.learningmode.reject";

    /**
     * This service is set once in the constructor and is not checked for null. A null service
     * makes every call fail into the catch-block fallbacks.
     */
    private final IPutaoManager mService;

    /**
     * @hide
     */
    public PutaoManager(IPutaoManager service) {
        mService = service;
        Log.d(TAG, "PutaoManager start");
    }
    
    /**
     * Zero is returned on failure, so a failed query looks the same as a status of 0.
     */
    public int getKeyguardStatus() {
    	Log.d(TAG, "PutaoManager getKeyguardStatus");
        try {
           return mService.getKeyguardStatus();
        } catch (Exception e) {
        	Log.d(TAG, "PutaoManager getKeyguardStatus failed");
            return 0;
        }
    }
    

    /**
     * check whether the learning mode setting is enabled.
     *
     * @return boolean true if enabled; false otherwise or on failure.
     */
    public boolean isLearningModeSettingEnable() {
        Log.d(TAG, "PutaoManager isLearningModeOpen");
        try {
            return mService.isLearningModeSettingEnable();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "isLearningStyleEnable error ");
            return false;
        }
    }
    
    /**
     * check whether learning mode is enabled.
     *
     * @return boolean true if enabled; false otherwise or on failure.
     */
    public boolean isLearningModeEnable() {
        Log.d(TAG, "PutaoManager isLearningStyleEnable");
        try {
            return mService.isLearningModeEnable();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "isLearningStyleEnable error ");
            return false;
        }
    }

    /**
     * check app is in learning mode
     *
     * @param name
     *            the package name of the app.
     *
     * @return boolean true if in learning mode; false otherwise or on failure.
     */
    public boolean isInLearningMode(String name) {
        Log.d(TAG, "PutaoManager isInLearningStyle");
        try {
            return mService.isInLearningMode(name);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "isInLearningStyle error ");
            return false;
        }
    }
    
    /**
     * check whether realtime mode is enabled.
     *
     * @return boolean true if enabled; false otherwise or on failure.
     */
    public boolean isRealtimeModeEnable() {
        Log.d(TAG, "PutaoManager isRealtimeModeEnable");
        try {
            return mService.isRealtimeModeEnable();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "isRealtimeModeEnable error ");
            return false;
        }
    }

     /**
     * check app is in realtime mode
     *
     * @param name
     *            the package name of the app.
     *
     * @return boolean true if in realtime mode; false otherwise or on failure.
     */
    public boolean isInRealtimeMode(String name) {
        Log.d(TAG, "PutaoManager isInRealtimeMode");
        try {
            return mService.isInRealtimeMode(name);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "isInRealtimeMode error ");
            return false;
        }
    }

    /**
     * A package counts as locked when an enabled mode does not include it: realtime enabled and
     * the package is not in realtime mode, or learning enabled and the package is not in learning
     * mode. If both modes are off, the result is false. Up to four service calls are made, and if
     * any one throws, the result is false, meaning "not locked".
     */
    public boolean isLockedPackage(String name){
        try {
            // Evaluation short-circuits, so the membership query for a mode runs only when that
            // mode is enabled.
            return (mService.isRealtimeModeEnable() && !mService.isInRealtimeMode(name)) ||  (mService.isLearningModeEnable() && !mService.isInLearningMode(name));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "isRealtimeModeEnable error ");
            return false;
        }
    }
    
    /**
     * get learning time of current learning session
     *
     * @return the learning time from the service; "" on failure.
     */
    public String getLearningTime() {
        try {
            // The service result is returned unchanged. Only an exception maps to "", so a null
            // value from the service reaches the caller.
            String time = mService.getLearningTime();
            Log.i(TAG, "dbg--getLearningTime = " + time);
            return time;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getLearningTime error ");
            return "";
        }
    }
    
    /**
     * No result is returned. A failure is only printed and logged with the requested flag.
     */
    public void setEyeProtection(boolean enable){
    	try {
    		mService.setEyeProtection(enable);
    	}catch(Exception e) {
    		e.printStackTrace();
    		Log.i(TAG, "dbg--enable = " + enable);
    	}
    }
}
