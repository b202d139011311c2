/*
 * Runs the shared quiz tests on the testbrain app, where scores up to 10 fall in band 0 and 11 to
 * 20 in band 1, and checks MoveAnimations' slides as well.
 */
package com.gartevo.testbrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.gartevo.Launch;
import com.gartevo.QuizAppTest;

import org.junit.Test;

import java.time.Duration;

public class TestBrainTest extends QuizAppTest {
    public TestBrainTest() {
        super(new int[][] {{0, 0}, {10, 0}, {11, 1}, {20, 1}},
                "У вас ведущее правое полушарие", "Вы мыслите образами",
                "photo-97300940_384761591", "https://media.example/new/LeftBrainRightBrain/img/11.jpg");
    }

    @Test
    public void slidesEndThroughTimerAfterTheirTime() throws Exception {
        Activity start = Launch.launcher();
        View button = start.findViewById(R.id.startButton);
        // Robolectric's SystemClock moves with main-looper idling, so ended minus begun measures
        // simulated time.
        final long begun = SystemClock.uptimeMillis();
        final long[] ended = {0};
        MoveAnimations.SlideRight(new View(start), 300, 100, () -> ended[0] = SystemClock.uptimeMillis());
        MoveAnimations.SlideLeft(button, 300, 100);
        // Before any idling neither slide has ended: the callback has not run and the button is
        // still attached.
        assertEquals(0, ended[0]);
        assertNotNull(button.getParent());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // After 300 ms of idling, the callback ran at least 300 ms after begun and SlideLeft
        // removed the button from its parent.
        assertTrue(ended[0] - begun >= 300);
        assertNull(button.getParent());
    }
}
