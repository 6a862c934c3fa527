/*
 * Checks the file helpers: saving bytes and text, loading text back as UTF-8 with platform line
 * endings, deleting directory trees, splitting and normalising paths, and fetching a file by path,
 * by file URI or over HTTP. A temporary-folder rule holds the files, and a local HTTP server
 * serves the remote case.
 */
package com.veltezo.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

public class FileUtilTest {

    /**
     * Loaded text ends each line with the platform separator, so expected strings are built with
     * it.
     */
    private static final String NL = System.getProperty("line.separator");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static byte[] read(File f) throws Exception {
        return Files.readAllBytes(f.toPath());
    }

    @Test
    public void saveAndLoad() throws Exception {
        File bin = new File(tmp.getRoot(), "a.bin");
        FileUtil.saveToFile(new byte[] { 1, 2, 3 }, bin.getPath());
        // Saving bytes replaces the file's content instead of appending.
        FileUtil.saveToFile(new byte[] { 4 }, bin.getPath());
        assertArrayEquals(new byte[] { 4 }, read(bin));

        File text = new File(tmp.getRoot(), "t.txt");
        // Saving text appends by default: "a\n" followed by "b" loads back as a, separator, b,
        // separator.
        FileUtil.saveToFile("a\n", text.getPath());
        FileUtil.saveToFile("b", text.getPath());
        assertEquals("a" + NL + "b" + NL, FileUtil.loadFromFile(text));
        // Passing false overwrites instead.
        FileUtil.saveToFile("c", text.getPath(), false);
        assertEquals("c" + NL, FileUtil.loadFromFile(text.getPath()));
        // An empty stream reads as an empty string.
        assertEquals("", FileUtil.getContent(new ByteArrayInputStream(new byte[0])));
    }

    @Test
    public void chineseTextIsSavedAsUtf8AndLoadsBack() throws Exception {
        File text = new File(tmp.getRoot(), "zh.txt");
        FileUtil.saveToFile("金额：一百元", text.getPath(), false);
        // The bytes on disk must match the UTF-8 encoding of the text.
        assertArrayEquals("金额：一百元".getBytes("UTF-8"), read(text));
        assertEquals("金额：一百元" + NL, FileUtil.loadFromFile(text));
    }

    @Test
    public void deleteATreeAndMakeATempDir() throws Exception {
        File dir = FileUtil.createTempDir();
        assertTrue(dir.isDirectory());
        assertTrue(new File(dir, "a/b").mkdirs());
        assertTrue(new File(dir, "a/b/c.txt").createNewFile());
        assertTrue(new File(dir, "d.txt").createNewFile());
        // deleteFile removes nested directories and files, and a second call on the missing
        // directory must not throw.
        FileUtil.deleteFile(dir);
        assertFalse(dir.exists());
        FileUtil.deleteFile(dir);
    }

    @Test
    public void pathsAndFiles() throws Exception {
        // Empty or null gives null; a path starting with a slash gets the platform separator,
        // while a relative one is returned unchanged.
        assertNull(FileUtil.makeFilePath(""));
        assertNull(FileUtil.makeFilePath(null));
        assertEquals("a/b", FileUtil.makeFilePath("a/b"));
        assertEquals("/a/b".replace('/', File.separatorChar), FileUtil.makeFilePath("/a/b"));
        // One leading slash is dropped and the rest is split at the last slash: "//x" gives an
        // empty folder and "x", and "a/" gives "a" and an empty name.
        assertArrayEquals(new String[] { "a/b", "c.txt" }, FileUtil.spitPathName("/a/b/c.txt"));
        assertArrayEquals(new String[] { "", "x" }, FileUtil.spitPathName("//x"));
        assertArrayEquals(new String[] { "a", "" }, FileUtil.spitPathName("a/"));
        // A plain path becomes a File on that path.
        assertEquals(new File("E:/code/src"), FileUtil.getLoaclFile("E:/code/src"));
        assertEquals(new File("E:/code/src"), FileUtil.getFilebyPath("E:/code/src"));

        File f = tmp.newFile("f.txt");
        Files.write(f.toPath(), "file 内容".getBytes("UTF-8"));
        // A file URI is fetched into a different File with the same bytes, and a URI to a missing
        // file gives null.
        File got = FileUtil.getFilebyPath(f.toURI().toString());
        assertNotEquals(f, got);
        assertArrayEquals(read(f), read(got));
        assertNull(FileUtil.getRemoteFile(new File(tmp.getRoot(), "missing").toURI().toString()));
    }

    @Test
    public void remoteFileOverHttp() throws Exception {
        final byte[] body = "remote 内容".getBytes("UTF-8");
        // Port 0 lets the system pick a free port, which is read back to build the URL; the server
        // is stopped in finally even if an assertion fails.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertArrayEquals(body, read(FileUtil.getRemoteFile(base + "/f")));
            // A path with no context on the server gets an error status, and getRemoteFile returns
            // null.
            assertNull(FileUtil.getRemoteFile(base + "/missing"));
        } finally {
            server.stop(0);
        }
    }
}
