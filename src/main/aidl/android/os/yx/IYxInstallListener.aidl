package android.os.yx;

/**
 * Callback for an install event; the meaning of the int is set by the caller.
 */
interface IYxInstallListener {
    
    void onNewValue(int value);
}
