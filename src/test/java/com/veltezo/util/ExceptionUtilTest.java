/*
 * Checks how exception chains are turned into text and how exceptions are wrapped as unchecked
 * ones. The cause-detail text, the linked stack trace, and the message and detail put into a model
 * map are compared with each other, and wrap is checked for what it keeps of a checked exception.
 */
package com.veltezo.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ExceptionUtilTest {

    @Test
    public void theCauseChainAsText() {
        Exception chain = new IllegalStateException("outer", new IOException("inner"));
        String detail = ExceptionUtil.getExceptionCauseDetail(chain);
        // Each link in the chain starts with CR LF, a tab and "cause by", followed by its indented
        // frames.
        assertTrue(detail.startsWith("\r\n\tcause by java.lang.IllegalStateException: outer\r\n\t  at "));
        assertTrue(detail.contains("\r\n\tcause by java.io.IOException: inner"));
        StringBuilder sb = new StringBuilder();
        ExceptionUtil.outputException(chain, sb);
        // outputException appends exactly the text that getExceptionCauseDetail returns.
        assertEquals(detail, sb.toString());

        String link = ExceptionUtil.getExcLinkStackTrace(chain);
        assertTrue(link.startsWith("java.lang.IllegalStateException: outer"));
        assertTrue(link.contains("java.io.IOException: inner"));
        // Frames in the linked trace start on a new line with eight spaces before "at:".
        assertTrue(link.contains("\n        at: "));

        Map<String, Object> model = new HashMap<String, Object>();
        // A null exception leaves the model unchanged.
        ExceptionUtil.unwrapException(null, model);
        assertTrue(model.isEmpty());
        ExceptionUtil.unwrapException(chain, model);
        // The message comes from the outermost exception, and the detail is the same text that
        // getExcLinkStackTrace gives.
        assertEquals("outer", model.get("message"));
        assertEquals(link, model.get("detail"));
    }

    @Test
    public void wrapAndClearStackTrace() {
        RuntimeException runtime = new IllegalArgumentException("x");
        // A RuntimeException is returned as it is.
        assertSame(runtime, ExceptionUtil.wrap(runtime));
        Exception checked = new Exception(new IOException("cause"));
        RuntimeException wrapped = ExceptionUtil.wrap(checked);
        // A checked exception is wrapped with its cause's toString as the message and shares its
        // cause and stack trace; with no cause, the message is the class name and the cause is
        // null.
        assertEquals("java.io.IOException: cause", wrapped.getMessage());
        assertSame(checked.getCause(), wrapped.getCause());
        assertArrayEquals(checked.getStackTrace(), wrapped.getStackTrace());
        assertEquals("java.lang.Exception", ExceptionUtil.wrap(new Exception()).getMessage());
        assertNull(ExceptionUtil.wrap(new Exception("")).getCause());

        Exception e = new Exception("trace");
        // clearStackTrace empties the trace in place and returns the same object.
        assertSame(e, ExceptionUtil.clearStackTrace(e));
        assertEquals(0, e.getStackTrace().length);
    }
}
