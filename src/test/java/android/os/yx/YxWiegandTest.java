/*
 * Drives the YxWiegand singleton through writes and reads: a written frame goes to the reader,
 * which hands it to the startReading callback on the main looper's thread, where awaitFrames
 * collects it by idling that looper. Tests reach the reader thread through its private handler
 * field so they can queue work behind its messages. The @After method waits until the reader has
 * handled a stop, and JUnit runs a subclass's @After methods before the superclass's shutdown.
 */
package android.os.yx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import host.HostTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class YxWiegandTest extends HostTest {

    private final List<byte[]> frames = new ArrayList<>();
    private final List<Thread> threads = new ArrayList<>();

    /**
     * Keeps each frame together with the thread it arrived on, so a test can check where the
     * callback ran.
     */
    private void hear(byte[] frame) {
        frames.add(frame);
        threads.add(Thread.currentThread());
    }

    /** Runs the task on the reader thread, after what is queued there before it. */
    private void onReader(Runnable task) {
        Handler reader = ReflectionHelpers.getField(YxWiegand.getInstance(context), "mHandler");
        reader.post(task);
    }

    /**
     * The reader thread outlives the test: it handles the stop now, before the next test resets
     * the clock that its queued messages wait on.
     */
    @After
    public void stopReading() throws InterruptedException {
        YxWiegand.getInstance(context).stopReading();
        CountDownLatch handled = new CountDownLatch(1);
        onReader(handled::countDown);
        handled.await();
    }

    /** Lets the reader run and delivers what it read on this, the creating, thread. */
    private void awaitFrames(int count) throws InterruptedException {
        // Polls for up to 500 rounds of 10 ms, about five seconds, and idles the paused main
        // looper each round so that posted deliveries run; the final equality also fails if more
        // frames came than expected.
        for (int i = 0; i < 500 && frames.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, frames.size());
    }

    @Test
    public void writeThenReadThroughTheCallback() throws Exception {
        YxWiegand wiegand = YxWiegand.getInstance(context);
        byte[] frame = {0x01, 0x2c, 0x5e, 0x7b};
        assertTrue(wiegand.write(frame));
        // Changing the caller's array after write must not show up in the frame read back, so the
        // test expects write to keep its own copy.
        frame[0] = 0x7f;
        assertTrue(wiegand.startReading(this::hear));
        awaitFrames(1);
        assertArrayEquals(new byte[] {0x01, 0x2c, 0x5e, 0x7b}, frames.get(0));
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
        wiegand.stopReading();
        // Waits and idles once more to show that nothing read arrives after stopReading.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, frames.size());
    }

    @Test
    public void secondStartIsRefusedAndWritesGoBetweenReads() throws Exception {
        YxWiegand wiegand = YxWiegand.getInstance(context);
        assertTrue(wiegand.startReading(this::hear));
        // The throwing callback would fail the test if it ever replaced the first one.
        assertFalse(wiegand.startReading(frame -> {
            throw new AssertionError("the second callback replaced the first");
        }));
        wiegand.write(new byte[] {0x02, 0x40});
        awaitFrames(1);
        assertArrayEquals(new byte[] {0x02, 0x40}, frames.get(0));
    }

    @Test
    public void startAgainBeforeTheStopIsHandledKeepsReading() throws Exception {
        YxWiegand wiegand = YxWiegand.getInstance(context);
        assertTrue(wiegand.startReading(this::hear));
        CountDownLatch busy = new CountDownLatch(1);
        // Blocks the reader thread so the stop below is still queued when reading starts again;
        // the new start must be accepted, and its reading must survive that stop being handled.
        onReader(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        wiegand.stopReading();
        assertTrue(wiegand.startReading(this::hear));
        wiegand.write(new byte[] {0x03, 0x11});
        busy.countDown();
        awaitFrames(1);
        assertArrayEquals(new byte[] {0x03, 0x11}, frames.get(0));
    }
}
