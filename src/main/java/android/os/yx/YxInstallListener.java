package android.os.yx;

/**
 * Callback for an install event; the meaning of the int is set by the caller.
 */
public interface YxInstallListener {
    
    void onNewValue(int value);
}
