/*
 * Exposes a device file as a single shared instance that reads it continuously on a background
 * HandlerThread and queues writes to it. getInstance builds the instance once. startReading stores
 * the callback and posts a start message; the worker handles it by reading one chunk, passing it
 * to mUIHandler, flushing any pending write, then posting itself again, so reading loops until
 * stopReading posts a stop message. The static mHasStartReading flag and mUIHandler are touched by
 * both the caller's thread and the worker thread. After realese, the instance cannot be used
 * again.
 */
package android.os.yx;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class YxWiegand {
    private final boolean DBG = true;
    private static final String TAG = "YxWiegand";
    private static YxWiegand yxWiegand;
    private static boolean mHasStartReading ;
    private static Handler mUIHandler;
    
    private Context mContext;
    private HandlerThread mHandlerThread;
    private MyHandler mHandler;
    private YxWiegandCallBack mCallBack;
    
    private YxWiegand(Context context){
        this.mContext = context;
        // A Handler built without a looper binds to the looper of the thread running this
        // constructor, the first caller of getInstance, so onNewValue runs on that thread; what 1
        // carries the bytes of one read.
        mUIHandler = new Handler() {
            
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:{
                        byte[] wiegand = (byte[]) msg.obj;
                        // mCallBack is null after stopReading, so a value already dispatched is
                        // dropped rather than delivered.
                        if (mCallBack != null && wiegand != null) {
                            mCallBack.onNewValue(wiegand);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }    
        };
        mHandlerThread = new HandlerThread("WiegandReading");
        mHandlerThread.start();
        // Every device open, read, write and close happens on this worker thread's looper.
        mHandler = new MyHandler(mHandlerThread.getLooper());
        mHasStartReading = false;
    }
    
    public synchronized static YxWiegand getInstance(Context context){
        if (yxWiegand == null) {
            // The application context is kept so the instance does not hold an Activity; context
            // arguments on later calls are ignored.
            yxWiegand = new YxWiegand(context.getApplicationContext());
        }
        return yxWiegand;
    }
    
    /**
     * Write data to Wiegand device.
     * @param wiegand data to be written
     * @return always true; the data is queued for writing
     */
    public boolean write(byte[] wiegand){
        // The copy lets the caller reuse its array as soon as write returns; a null array throws
        // here.
        byte[] temp = new byte[wiegand.length];
        System.arraycopy(wiegand, 0, temp, 0, temp.length);
        mHandler.sendMessage(mHandler.obtainMessage(MyHandler.MSG_WRITE_DATA,temp));
        return true;
    }
    
    /**
     * Start reading Wiegand value.<br>
     * @return true -> start reading success
     */
    public boolean startReading(YxWiegandCallBack callBack){
        // Returns false while a loop is running; the worker clears the flag if the device is
        // missing or cannot be opened, so a later call can retry.
        if (mHasStartReading) {
            Log.e(TAG, "The wiegand reading has been started.");
            return false;
        }
        mCallBack = callBack;
        mHasStartReading = true;
        mHandler.sendEmptyMessage(MyHandler.MSG_START_READING);
        return true;
    }
    
    /**
     * Stop reading Wiegand value.
     */
    public void stopReading(){
        if (mHasStartReading) {
            mHasStartReading = false;
            // Drops values already queued for delivery, so none reach a callback after stopping.
            if (mUIHandler.hasMessages(1)) {
                mUIHandler.removeMessages(1);
            }
            mHandler.sendEmptyMessage(MyHandler.MSG_STOP_READING);
            mCallBack = null;
        }
    }
    
    /**
     * Stops reading first. After this the instance is unusable, yet getInstance still returns it;
     * any later write or start throws on the null handler.
     */
    public void realese(){
        stopReading();
        mHandler = null;
        // With mUIHandler null, a read loop still running stops posting itself at the null check.
        mUIHandler = null;
        // quitSafely lets the already queued stop message run and close the reader before the
        // thread ends.
        mHandlerThread.quitSafely();
        mHandlerThread = null;
    }
    
    protected class MyHandler extends Handler{
        /**
         * 开始读取韦根信号
         */
        public static final int MSG_START_READING = 0x001;
        /**
         * 停止读取韦根信号
         */
        public static final int MSG_STOP_READING = 0x002;
        /**
         * 写入数据到韦根设备
         */
        public static final int MSG_WRITE_DATA = 0x003;

        private File mWiegand = null;
        private FileInputStream mReader = null;
        private byte[] mWriteBuffer = null;
        private boolean mReading = false;
        
        public MyHandler(Looper looper){
            super(looper);
        }
        
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_READING:
                    if (mWiegand == null) {
                        mWiegand = new File("/dev/wiegand");
                    }
                    // A missing device ends the start quietly apart from a log line; startReading
                    // has already returned true.
                    if (!mWiegand.exists()) {
                        mWiegand = null;
                        mHasStartReading = false;
                        Log.e(TAG, "The wiegand file isn't exist.");
                        return;
                    }
                    if (mReader == null) {
                        try {
                            mReader = new FileInputStream(mWiegand);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            mHasStartReading = false;
                            return;
                        }
                    }
                    // Each pass reads at most 40 bytes; the read can block, and stop or write
                    // messages wait behind it until it returns.
                    int bufferSize = 40;
                    byte[] temp = new byte[bufferSize];
                    // length stays 0 after an IOException, and read returns -1 at end of stream;
                    // in both cases nothing is delivered, but the loop keeps going.
                    int length = 0;
                    mReading = true;
                    try {
                        length = mReader.read(temp);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A local copy is read once because realese can null the static field from
                    // another thread.
                    Handler uiHandler = mUIHandler;
                    if (uiHandler != null) {
                        if (length > 0) {
                            byte[] data = new byte[length];
                            System.arraycopy(temp, 0, data, 0, data.length);
                            uiHandler.sendMessage(uiHandler.obtainMessage(1, data));
                        }
                        // Writes queued while the loop runs are flushed here, between reads.
                        checkAndWriteData();
                        SystemClock.sleep(10);
                        // Marked as the loop's own, so a stop cancels it and not a new start.
                        this.sendMessage(obtainMessage(MSG_START_READING, this));
                    }
                    break;
                case MSG_STOP_READING:
                    if (hasMessages(MSG_START_READING, this)) {
                        removeMessages(MSG_START_READING, this);
                    }
                    if (mReader != null) {
                        try {
                            mReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mReader = null;
                    }
                    // Clearing the File makes the next start check again that the device exists.
                    mWiegand = null;
                    mReading = false;
                    break;
                case MSG_WRITE_DATA:
                    // Only the latest pending buffer is kept: two writes before a flush leave just
                    // the second.
                    mWriteBuffer = (byte[]) msg.obj;
                    // With no loop running, the write happens at once; otherwise the loop flushes
                    // it after its next read.
                    if (!mReading) {
                        checkAndWriteData();
                    }
                    break;
                    
                default:
                    break;
            }
        }
        
        private void checkAndWriteData(){
            if (mWriteBuffer != null) {
                // Each write opens a fresh output stream, which try-with-resources closes.
                try (FileOutputStream writer = new FileOutputStream("/dev/wiegand")) {
                    writer.write(mWriteBuffer);
                    writer.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The buffer is cleared even after an IOException, so a failed write is dropped,
                // not retried.
                mWriteBuffer = null;
            }
        }
    }
    
    /**
     * Receives one read's bytes, between 1 and 40, on the thread whose looper mUIHandler uses.
     */
    public interface YxWiegandCallBack{
        
        /**
         * if you want to accept Wiegand or write Wiegand.Please refer to the code below:
         * @param wiegand read from wiegand device
         * <pre>
         * public class MainActivity extends Activity {
         *      YxWiegand yxWiegand;
         *      yxWiegand = YxWiegand.getInstance(this);
         *      yxWiegand.startReading(wiegandCallBack);//accept wiegand,continue accept wiegand util you stop.
         *      byte[] temp;//write temp to wiegand device
         *      yxWiegand.write(temp);
         * }
         */
        public void onNewValue(byte[] wiegand);
    }
}
