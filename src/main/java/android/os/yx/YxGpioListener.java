package android.os.yx;

/**
 * Callback for a GPIO reading; the meaning of the int is set by whoever calls it.
 */
public interface YxGpioListener {
    
    void onNewValue(int value);
}
