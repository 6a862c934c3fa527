/*
 * Zips a small temporary tree through each ZipFileUtil.zipFile overload and reads each archive
 * back to compare its sorted entry names. It then unpacks with unZip, which takes a path or File,
 * and with unzip, which reads a stream. It also checks that a missing archive and an entry named
 * "../x" both raise IOException. Each test gets a fresh TemporaryFolder, so folder names such as
 * "src" and "out" do not clash between tests.
 */
package com.veltezo.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipFileUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** src holding a/b.txt, c.txt and an empty folder. */
    private File tree() throws IOException {
        File src = tmp.newFolder("src");
        // Files.write does not create parent folders, so "a" must exist before "a/b.txt" is
        // written.
        new File(src, "a").mkdir();
        // A folder with no files checks that directories are stored as their own entries.
        new File(src, "empty").mkdir();
        Files.write(new File(src, "a/b.txt").toPath(), "b".getBytes("UTF-8"));
        Files.write(new File(src, "c.txt").toPath(), "c".getBytes("UTF-8"));
        return src;
    }

    private static String entries(File zip) throws IOException {
        List<String> names = new ArrayList<String>();
        ZipFile zf = new ZipFile(zip);
        for (Enumeration<? extends ZipEntry> e = zf.entries(); e.hasMoreElements();) {
            names.add(e.nextElement().getName());
        }
        zf.close();
        // Sorting makes the comparison independent of the order in which entries were written.
        Collections.sort(names);
        return names.toString();
    }

    private static String text(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    @Test
    public void zipFoldersAndFiles() throws Exception {
        File src = tree();
        File zip = new File(tmp.getRoot(), "out.zip");
        ZipFileUtil.zipFile(src.getPath(), zip.getPath());
        // Names are relative to src, and only the empty folder gets its own entry, marked by a
        // trailing slash.
        assertEquals("[a/b.txt, c.txt, empty/]", entries(zip));
        // Passing true puts the source folder's name in front of every entry.
        ZipFileUtil.zipFile(src.getPath(), zip.getPath(), true);
        assertEquals("[src/a/b.txt, src/c.txt, src/empty/]", entries(zip));
        ZipFileUtil.zipFile(src, zip);
        assertEquals("[a/b.txt, c.txt, empty/]", entries(zip));

        File[] files = { new File(src, "c.txt"), new File(src, "a") };
        // With the array form the prefix is taken from the zip file's own name. The empty folder
        // is not listed because it was not among the files given.
        ZipFileUtil.zipFile(files, zip.getPath(), true);
        assertEquals("[out.zip/a/b.txt, out.zip/c.txt]", entries(zip));
        ZipFileUtil.zipFile(files, zip.getPath(), false);
        assertEquals("[a/b.txt, c.txt]", entries(zip));
    }

    @Test
    public void aPlainFileIsZippedAsOneEntry() throws Exception {
        File src = tree();
        File zip = new File(tmp.getRoot(), "one.zip");
        // A plain file gives a single entry named after it, with no folder prefix even though true
        // is passed.
        ZipFileUtil.zipFile(new File(src, "c.txt"), zip, true);
        assertEquals("[c.txt]", entries(zip));
        File out = tmp.newFolder("out");
        ZipFileUtil.unZip(zip, out.getPath());
        assertEquals("c", text(new File(out, "c.txt")));
    }

    @Test
    public void unzipWhatWasZipped() throws Exception {
        File src = tree();
        File zip = new File(tmp.getRoot(), "src.zip");
        ZipFileUtil.zipFile(src.getPath(), zip.getPath(), true);

        File out = new File(tmp.getRoot(), "out");
        // The target folder does not exist yet, so unZip must create it.
        ZipFileUtil.unZip(zip.getPath(), out.getPath());
        assertEquals("b", text(new File(out, "src/a/b.txt")));
        assertEquals("c", text(new File(out, "src/c.txt")));
        assertTrue(new File(out, "src/empty").isDirectory());

        File out2 = new File(tmp.getRoot(), "out2");
        InputStream in = new FileInputStream(zip);
        ZipFileUtil.unzip(in, out2.getPath());
        in.close();
        assertEquals("b", text(new File(out2, "src/a/b.txt")));
        assertEquals("c", text(new File(out2, "src/c.txt")));
        // The stream form is expected to write only file entries, so the empty folder is not
        // recreated.
        assertFalse(new File(out2, "src/empty").exists());
    }

    @Test(expected = IOException.class)
    public void unzipAMissingFileThrows() throws Exception {
        ZipFileUtil.unZip(new File(tmp.getRoot(), "none.zip"), tmp.getRoot().getPath());
    }

    @Test
    public void anEntryOutsideTheTargetIsRefused() throws Exception {
        File zip = new File(tmp.getRoot(), "evil.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        // This name resolves to the parent of the target folder.
        out.putNextEntry(new ZipEntry("../x"));
        out.write('x');
        out.close();
        File target = tmp.newFolder("target");
        try {
            ZipFileUtil.unZip(zip.getPath(), target.getPath());
            fail("unZip wrote outside the target");
        } catch (IOException expected) {
        }
        InputStream in = new FileInputStream(zip);
        try {
            ZipFileUtil.unzip(in, target.getPath());
            fail("unzip wrote outside the target");
        } catch (IOException expected) {
        } finally {
            in.close();
        }
        // Neither form may write the file outside the target or leave anything inside it.
        assertFalse(new File(tmp.getRoot(), "x").exists());
        assertArrayEquals(new String[0], target.list());
    }
}
