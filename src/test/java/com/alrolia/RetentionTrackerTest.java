/*
 * Checks that an install report that fails still clears RetentionTracker.running, so that a later
 * call to track can report again.
 */
package com.alrolia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RetentionTrackerTest {
    @Test
    public void anInstallReportThatFailsLetsTheTrackerReportAgain() throws Exception {
        RetentionTracker.track(RuntimeEnvironment.getApplication(), "camp"); // the tracker's address answers nothing here
        assertTrue(RetentionTracker.running);
        // Polls every 100 ms for at most 300 rounds, which is about 30 seconds, and stops as soon
        // as running turns false.
        for (int i = 0; i < 300 && RetentionTracker.running; i++) Thread.sleep(100);
        assertFalse(RetentionTracker.running);
    }
}
