/*
 * Checks the operating-system flags against the os.name property, the shell command prefix for
 * each system, the process id in JavaUtil and two fixed colours in ColorUtil.
 */
package com.veltezo.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.util.Arrays;

import org.junit.Test;

public class OSUtilTest {

    @Test
    public void osFlagsShellCommandPidAndColours() throws Exception {
        String os = System.getProperty("os.name").toUpperCase();
        assertEquals(os.startsWith("LINUX"), OSUtil.IS_OS_LINUX);
        assertEquals(os.startsWith("WINDOWS"), OSUtil.IS_OS_WINDOWS);
        // IS_OS_UNIX must be true exactly when one of the four Unix-family flags is.
        assertEquals(OSUtil.IS_OS_AIX || OSUtil.IS_OS_HPUNIX || OSUtil.IS_OS_LINUX || OSUtil.IS_OS_SOLARIS,
                OSUtil.IS_OS_UNIX);
        // Windows uses cmd.exe with /C, Solaris uses /bin/sh alone, and every other system uses
        // /bin/sh with -c.
        String[] expected = OSUtil.IS_OS_WINDOWS ? new String[] { "cmd.exe", "/C" }
                : OSUtil.IS_OS_SOLARIS ? new String[] { "/bin/sh" } : new String[] { "/bin/sh", "-c" };
        assertArrayEquals(expected, OSUtil.getShellCmd());
        // Each call returns a new array, so a caller may change it without affecting other
        // callers.
        assertNotSame(OSUtil.getShellCmd(), OSUtil.getShellCmd());
        if (OSUtil.IS_OS_LINUX) {
            // The prefix is extended to three entries with the command placed last, and on Linux
            // the shell must echo it back.
            String[] cmd = Arrays.copyOf(OSUtil.getShellCmd(), 3);
            cmd[2] = "echo ok";
            Process p = new ProcessBuilder(cmd).start();
            assertEquals("ok", new BufferedReader(new InputStreamReader(p.getInputStream())).readLine());
        }

        // The PID is all digits and matches the part before "@" in the runtime name.
        assertTrue(JavaUtil.PID, JavaUtil.PID.matches("\\d+"));
        assertTrue(ManagementFactory.getRuntimeMXBean().getName().startsWith(JavaUtil.PID + "@"));

        assertEquals(new Color(252, 255, 206), ColorUtil.REQUIRECOLOR);
        assertEquals(new Color(208, 208, 208), ColorUtil.CANNOT_INPUT_COLOR);
    }
}
