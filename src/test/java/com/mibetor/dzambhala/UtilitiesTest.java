/*
 * Pins the timer text and progress conversions of Utilities, which count whole seconds.
 */
package com.mibetor.dzambhala;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilitiesTest {

    private final Utilities utils = new Utilities();

    @Test
    public void timerShowsHoursOnlyWhenThereAreAnyAndPadsSeconds() {
        assertEquals("0:00", utils.milliSecondsToTimer(0));
        // 65999 ms is 65 whole seconds, so the fraction drops, giving 1:05.
        assertEquals("1:05", utils.milliSecondsToTimer(65999));
        assertEquals("59:59", utils.milliSecondsToTimer(3599999));
        // 3725000 ms is 1 h 2 min 5 s, and only seconds are padded.
        assertEquals("1:2:05", utils.milliSecondsToTimer(3725000));
    }

    @Test
    public void progressCountsWholeSeconds() {
        assertEquals(25, utils.getProgressPercentage(1999, 4000));
        assertEquals(100, utils.getProgressPercentage(4000, 4000));
        // 125400 ms counts as 125 s, and half is 62.5, kept as 62 s.
        assertEquals(62000, utils.progressToTimer(50, 125400));
        assertEquals(0, utils.progressToTimer(0, 4000));
    }
}
