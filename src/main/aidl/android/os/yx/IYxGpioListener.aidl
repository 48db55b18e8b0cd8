package android.os.yx;

/**
 * Callback for a GPIO reading; the meaning of the int is set by whoever calls it.
 */
interface IYxGpioListener {
    
    void onNewValue(int value);
}
