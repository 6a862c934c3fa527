/*
 * Checks loading properties from a path, a File or the classpath, reading single keys, joining two
 * sets where the first set wins, and saving with a comment header. A helper scans the process's
 * open descriptors to confirm that loading leaves the file closed, and the saved file is loaded
 * back for comparison.
 */
package com.veltezo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PropertyUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Whether this process still holds f open, read from /proc/self/fd (Linux). */
    private static boolean isOpen(File f) throws IOException {
        // Links in /proc/self/fd point at resolved paths, so f's real path is needed for the
        // match.
        Path path = f.toPath().toRealPath();
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                if (Files.readSymbolicLink(fd.toPath()).equals(path)) {
                    return true;
                }
            } catch (IOException closedMeanwhile) {
                // the descriptor of the listing itself
            }
        }
        return false;
    }

    @Test
    public void readFromTheFileFirstThenTheClasspath() throws Exception {
        File f = tmp.newFile("a.properties");
        Files.write(f.toPath(), "k=v\n".getBytes("ISO-8859-1"));
        assertEquals("v", PropertyUtil.getProperties(f.getPath()).getProperty("k"));
        assertEquals("v", PropertyUtil.getProperties(f).getProperty("k"));
        assertEquals("v", PropertyUtil.getProperty(f.getPath(), "k"));
        assertNull(PropertyUtil.getProperty(f.getPath(), "none"));
        // When given both a class and a path, the file on disk is read.
        assertEquals("v", PropertyUtil.getProperties(PropertyUtilTest.class, f.getPath()).getProperty("k"));
        // Every load above must have closed the file.
        assertFalse(isOpen(f));
        // A name not found on disk falls back to the class's resources.
        assertEquals("classpath",
                PropertyUtil.getProperties(PropertyUtilTest.class, "classpath.properties").getProperty("from"));
        // All-null arguments give null.
        assertNull(PropertyUtil.getProperties(null, null, null));
    }

    @Test(expected = NullPointerException.class)
    public void aMissingFileWithNoClassThrows() throws Exception {
        // A missing file with no class to fall back on throws NullPointerException.
        PropertyUtil.getProperties(new File(tmp.getRoot(), "none.properties").getPath());
    }

    @Test
    public void joinWithTheFirstWinningAndSave() throws Exception {
        Properties p1 = new Properties();
        p1.setProperty("a", "1");
        p1.setProperty("b", "1");
        Properties p2 = new Properties();
        p2.setProperty("b", "2");
        p2.setProperty("c", "2");
        // Keys in both sets keep the first set's value and p2 is left unchanged; an empty first
        // set gives p2 itself, and a null second set gives p1 itself.
        Properties joined = PropertyUtil.joinProperty(p1, p2);
        assertEquals("1", joined.getProperty("a"));
        assertEquals("1", joined.getProperty("b"));
        assertEquals("2", joined.getProperty("c"));
        assertEquals("2", p2.getProperty("b"));
        assertSame(p2, PropertyUtil.joinProperty(new Properties(), p2));
        assertSame(p1, PropertyUtil.joinProperty(p1, null));

        File f = new File(tmp.getRoot(), "saved.properties");
        // The comment is written as a first "#" line, and loading the file back gives the same
        // entries.
        PropertyUtil.saveProperties(joined, "joined", f.getPath());
        assertTrue(new String(Files.readAllBytes(f.toPath()), "ISO-8859-1").startsWith("#joined"));
        assertEquals(joined, PropertyUtil.getProperties(f));
    }
}
