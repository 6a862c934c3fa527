/*
 * Checks that a ticket from TicketUtil.getTicket passes valideTicket until the configured time-out
 * passes, and that blank, null and never-issued strings fail. It also checks that the timer thread
 * TicketUtil starts is a daemon.
 */
package com.veltezo.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class TicketUtilTest {

    @BeforeClass
    public static void shortTimeOut() {
        // Read once, when TicketUtil is first loaded.
        System.setProperty("ticket_time_out", "300");
    }

    @Test
    public void aTicketIsValidUntilItTimesOut() throws InterruptedException {
        String ticket = TicketUtil.getTicket();
        assertTrue(TicketUtil.valideTicket(ticket));
        assertFalse(TicketUtil.valideTicket(" "));
        assertFalse(TicketUtil.valideTicket(null));
        assertFalse(TicketUtil.valideTicket("unknown"));
        // Waiting twice the configured 300 leaves the ticket well past its time-out.
        Thread.sleep(600);
        assertFalse(TicketUtil.valideTicket(ticket));
    }

    @Test
    public void thePurgeTimerDoesNotHoldTheProgramOpen() {
        TicketUtil.getTicket();
        int timers = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads "Timer-" followed by a number.
            if (t.getName().startsWith("Timer-")) {
                timers++;
                assertTrue(t.getName(), t.isDaemon());
            }
        }
        // Without this check, a run that started no timer at all would pass the loop unchecked.
        assertTrue(timers > 0);
    }
}
