/*
 * Checks that SQLUtil turns either a function name or a value's class into a java.sql.Types code,
 * and what it throws for a null name or an unmapped class. It also checks that the cleanup
 * overloads close whichever ResultSet, Statement and Connection they are handed. The JDBC objects
 * come from an in-memory H2 database, so the test needs the H2 driver on its classpath.
 */
package com.veltezo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;

import org.junit.Test;

public class SQLUtilTest {

    @Test
    public void sqlTypeByFunctionNameAndByValueClass() {
        // "abs" and "Ceiling" differ in letter case, and both are expected to match.
        assertEquals(Types.DECIMAL, SQLUtil.getSqlType("abs"));
        assertEquals(Types.INTEGER, SQLUtil.getSqlType("Ceiling"));
        // An unknown name maps to 0 instead of throwing.
        assertEquals(0, SQLUtil.getSqlType("NO_SUCH_FUNCTION"));

        // The casts to Object pick the value-class overload; a bare String argument would bind to
        // the function-name overload instead.
        assertEquals(Types.TIMESTAMP, SQLUtil.getSqlType((Object) new Timestamp(0)));
        assertEquals(Types.VARCHAR, SQLUtil.getSqlType((Object) "s"));
        assertEquals(Types.INTEGER, SQLUtil.getSqlType((Object) 1));
        assertEquals(Types.DECIMAL, SQLUtil.getSqlType(BigDecimal.ONE));
        assertEquals(Types.BIGINT, SQLUtil.getSqlType((Object) 1L));
        assertEquals(Types.VARBINARY, SQLUtil.getSqlType(new byte[0]));
        assertEquals(Types.SMALLINT, SQLUtil.getSqlType((Object) (short) 1));
        assertEquals(Types.TINYINT, SQLUtil.getSqlType((Object) (byte) 1));
        assertEquals(Types.DOUBLE, SQLUtil.getSqlType((Object) 1.0d));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aNullFunctionNameThrows() {
        SQLUtil.getSqlType((String) null);
    }

    @Test
    public void anUnsupportedValueClassThrowsNamingIt() {
        try {
            // Float has no mapping, and the message is expected to be the class's full name.
            SQLUtil.getSqlType((Object) 1.0f);
            throw new AssertionError("no exception");
        } catch (UnsupportedOperationException e) {
            assertEquals("java.lang.Float", e.getMessage());
        }
        try {
            SQLUtil.getSqlType((Object) null);
            throw new AssertionError("no exception");
        } catch (UnsupportedOperationException e) {
            assertEquals("null", e.getMessage());
        }
    }

    @Test
    public void cleanupClosesWhatItIsGiven() throws Exception {
        // An unnamed mem URL gives each connection its own private database, so no state is shared
        // between the three blocks.
        Connection cn = DriverManager.getConnection("jdbc:h2:mem:");
        Statement stmt = cn.createStatement();
        ResultSet rs = stmt.executeQuery("SELECT 1");
        SQLUtil.cleanup(rs, stmt, cn);
        assertTrue(rs.isClosed() && stmt.isClosed() && cn.isClosed());

        cn = DriverManager.getConnection("jdbc:h2:mem:");
        PreparedStatement ps = cn.prepareStatement("SELECT ?");
        // The connection comes before the statement here, so cleanup must accept its arguments in
        // either order.
        SQLUtil.cleanup(cn, ps);
        assertTrue(ps.isClosed() && cn.isClosed());

        cn = DriverManager.getConnection("jdbc:h2:mem:");
        stmt = cn.createStatement();
        rs = stmt.executeQuery("SELECT 1");
        // One argument per call, each of a different JDBC type, to reach the single-argument
        // overloads.
        SQLUtil.cleanup(rs);
        SQLUtil.cleanup(stmt);
        SQLUtil.cleanup(cn);
        assertTrue(rs.isClosed() && stmt.isClosed() && cn.isClosed());
    }
}
