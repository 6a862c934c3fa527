/*
 * Maps SQL function names and Java values to java.sql.Types codes, and closes JDBC resources. A
 * static table filled once at class load serves getSqlType(String), which upper-cases the name
 * before lookup. getSqlType(Object) picks a code from the value's runtime class instead. The
 * cleanup overloads pass whatever mix of result set, statement and connection they get to the
 * three-argument form, which closes them in result set, statement, connection order and ignores
 * any close failure.
 */
package com.veltezo.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

public class SQLUtil {

	/**
	 * Keyed by upper-case function name; each value is a Types constant giving that function's
	 * result type. Only the static block writes it, so lookups see a fixed table after class load.
	 */
	private static Map<String, Integer> methodTypeMap = new HashMap<String, Integer>();
	
	
	static {
		// 数学函数	
		methodTypeMap.put("ABS",new Integer(Types.DECIMAL)); // ABS(x)
		methodTypeMap.put("ACOS",new Integer(Types.DECIMAL)); // ACOS(x)
		methodTypeMap.put("ASIN",new Integer(Types.DECIMAL)); // ASIN(x)
		methodTypeMap.put("ATAN",new Integer(Types.DECIMAL)); // ATAN(x)
		methodTypeMap.put("ATN2",new Integer(Types.DECIMAL)); // ATN2(x,y)
		// CEILING, FLOOR and MOD map to INTEGER while ROUND stays DECIMAL, so through this table
		// ROUND(2.5) is typed as a decimal and FLOOR(2.5) as an integer.
		methodTypeMap.put("CEILING",new Integer(Types.INTEGER)); // CEILING(x)
		methodTypeMap.put("COS",new Integer(Types.DECIMAL)); // COS(x)
		methodTypeMap.put("EXP",new Integer(Types.DECIMAL)); // EXP(x)
		methodTypeMap.put("FLOOR",new Integer(Types.INTEGER)); // FLOOR(x)
		methodTypeMap.put("MOD",new Integer(Types.INTEGER)); //  MOD(x,y)
		methodTypeMap.put("LOG",new Integer(Types.DECIMAL)); // LOG(x)
		methodTypeMap.put("POWER",new Integer(Types.DECIMAL)); // POWER(x)
		methodTypeMap.put("ROUND",new Integer(Types.DECIMAL)); // ROUND(x)
		methodTypeMap.put("SIGN",new Integer(Types.DECIMAL)); // SIGN(x)
		methodTypeMap.put("SIN",new Integer(Types.DECIMAL)); // SIN(x)
		methodTypeMap.put("SQRT",new Integer(Types.DECIMAL)); // SQRT(x)
		methodTypeMap.put("TAN",new Integer(Types.DECIMAL)); // TAN(x)
		
		// 日期函数
		methodTypeMap.put("CURDATE",new Integer(Types.TIMESTAMP)); // CURDATE()
		// CURTIME alone maps to TIME; the other current-date functions, CURDATE included, map to
		// TIMESTAMP.
		methodTypeMap.put("CURTIME",new Integer(Types.TIME)); // CURTIME()
		methodTypeMap.put("DATEADD",new Integer(Types.TIMESTAMP)); // DATEADD(datepart,number,date)
		methodTypeMap.put("DATEDIFF",new Integer(Types.INTEGER)); // DATEDIFF(datepart,date1,date2)
		// DAYNAME and MONTHNAME yield text (VARCHAR), while the other date-part extractors yield
		// INTEGER.
		methodTypeMap.put("DAYNAME",new Integer(Types.VARCHAR)); // DAYNAME(datetime)
		methodTypeMap.put("DAYOFMONTH",new Integer(Types.INTEGER)); // DAYOFMONTH(datetime)
		methodTypeMap.put("DAYOFWEEK",new Integer(Types.INTEGER)); // DAYOFWEEK(datetime)
		methodTypeMap.put("DAYOFYEAR",new Integer(Types.INTEGER)); // DAYOFYEAR(datetime)
		methodTypeMap.put("GETDATE",new Integer(Types.TIMESTAMP)); // GETDATE()
		methodTypeMap.put("HOUR",new Integer(Types.INTEGER)); // HOUR(time)
		methodTypeMap.put("MINUTE",new Integer(Types.INTEGER)); // MINUTE(time)
		methodTypeMap.put("MONTH",new Integer(Types.INTEGER)); // MONTH(datetime)
		methodTypeMap.put("MONTHNAME",new Integer(Types.VARCHAR)); // MONTHNAME(datetime)
		methodTypeMap.put("NOW",new Integer(Types.TIMESTAMP)); // NOW()
		methodTypeMap.put("QUARTER",new Integer(Types.INTEGER)); // QUARTER(datetime)
		methodTypeMap.put("SECOND",new Integer(Types.INTEGER)); // SECOND(time)
		methodTypeMap.put("WEEK",new Integer(Types.INTEGER)); // WEEK(datetime)
		methodTypeMap.put("YEAR",new Integer(Types.INTEGER)); // YEAR(datetime)
		methodTypeMap.put("TO_DATE",new Integer(Types.TIMESTAMP)); // TO_DATE(datetime)
		methodTypeMap.put("MONTHS_BETWEEN",new Integer(Types.INTEGER)); // MONTHS_BETWEEN(date1,date2)
		methodTypeMap.put("DAYS_BETWEEN",new Integer(Types.INTEGER)); // DAYS_BETWEEN(date1,date2)
		methodTypeMap.put("ADD_MONTHS",new Integer(Types.TIMESTAMP)); // ADD_MONTHS(date1,date2)
		methodTypeMap.put("ADD_YEARS",new Integer(Types.TIMESTAMP)); // ADD_YEARS(date1,date2)
		methodTypeMap.put("ADD_DAYS",new Integer(Types.TIMESTAMP)); // ADD_DAYS(date1,date2)
		methodTypeMap.put("ADD_HOURS",new Integer(Types.TIMESTAMP)); // ADD_HOURS(date,count)
		methodTypeMap.put("ADD_MINUTES",new Integer(Types.TIMESTAMP)); // ADD_MINUTES(date,count)
		methodTypeMap.put("ADD_SECONDS",new Integer(Types.TIMESTAMP)); // ADD_SECONDS(date,count)
		
		
		// 字符串函数
		methodTypeMap.put("ASCII",new Integer(Types.INTEGER)); // ASCII(char)
		methodTypeMap.put("CHAR",new Integer(Types.VARCHAR)); // CHAR(num)
		methodTypeMap.put("CHARINDEX",new Integer(Types.INTEGER)); // CHARINDEX(str1,str2)
		methodTypeMap.put("CONCAT",new Integer(Types.VARCHAR)); // CONCAT(str1,str2)
		methodTypeMap.put("LEFT",new Integer(Types.VARCHAR)); // LEFT(str,length)
		methodTypeMap.put("LEN",new Integer(Types.INTEGER)); // LEN(str)
		methodTypeMap.put("LENGTH",new Integer(Types.INTEGER)); // LENGTH(str)
		methodTypeMap.put("LOWER",new Integer(Types.VARCHAR)); // LOWER(str)
		methodTypeMap.put("LCASE",new Integer(Types.VARCHAR)); // LCASE(str)
		methodTypeMap.put("LTRIM",new Integer(Types.VARCHAR)); // LTRIM(str)
		methodTypeMap.put("REPLACE",new Integer(Types.VARCHAR)); // REPLACE(str1,str2,str3)
		methodTypeMap.put("RIGHT",new Integer(Types.VARCHAR)); // RIGHT(str,length)
		methodTypeMap.put("RTRIM",new Integer(Types.VARCHAR)); // RTRIM(str)
		methodTypeMap.put("SOUNDEX",new Integer(Types.INTEGER)); // SOUNDEX(str)
		methodTypeMap.put("SUBSTRING",new Integer(Types.VARCHAR)); // SUBSTRING(str,pos,length)
		methodTypeMap.put("TRIM",new Integer(Types.VARCHAR)); // TRIM(str)
		methodTypeMap.put("UCASE",new Integer(Types.VARCHAR)); // UCASE(str)
		methodTypeMap.put("UPPER",new Integer(Types.VARCHAR)); // UPPER(str)
		methodTypeMap.put("TOCHAR",new Integer(Types.VARCHAR)); // TOCHAR(str)
		methodTypeMap.put("DATENAME",new Integer(Types.VARCHAR)); // DATENAME(datepart,date)
		methodTypeMap.put("TO_NUMBER",new Integer(Types.DECIMAL)); // TO_NUMBER(str)
		methodTypeMap.put("TO_INT",new Integer(Types.INTEGER)); // TO_INT(str)
		methodTypeMap.put("NEWID",new Integer(Types.VARCHAR)); // NEWID() 生成一个UUID
		
		// 其他函数
		methodTypeMap.put("COUNT",new Integer(Types.INTEGER)); // COUNT(str)
		methodTypeMap.put("AVG",new Integer(Types.DECIMAL)); // AVG(str)
		methodTypeMap.put("SUM",new Integer(Types.DECIMAL)); // SUM(str)
		methodTypeMap.put("MAX",new Integer(Types.DECIMAL)); // MAX(str)
		methodTypeMap.put("MIN",new Integer(Types.DECIMAL)); // MIN(str)
		
	}
	
	/**
	 * Looks up a function name case-insensitively: "abs" is upper-cased to "ABS" and yields
	 * Types.DECIMAL. A null name throws IllegalArgumentException.
	 */
	public static int getSqlType(String methodName){
		if(methodName == null){
			throw new IllegalArgumentException("methodName is null");
		}
		
		methodName = methodName.toUpperCase();
		Integer val = methodTypeMap.get(methodName);
		if(val == null){
			// Unknown names, e.g. "FOO", return 0, which equals Types.NULL; no entry in the table
			// has that value.
			return 0;
		}
		return val.intValue();
	}
	
	
	/**
	 * Picks a Types code from the runtime class of a bind value. Only the nine listed classes are
	 * accepted; anything else, for example a java.util.Date or a Float, throws
	 * UnsupportedOperationException carrying the class name.
	 */
	public static int getSqlType(Object value){
		if(value instanceof java.sql.Timestamp){
			return Types.TIMESTAMP;
		}else if(value instanceof java.lang.String){
			return Types.VARCHAR;
		}else if(value instanceof java.lang.Integer){
			return Types.INTEGER;
		}else if(value instanceof java.math.BigDecimal){
			return Types.DECIMAL;
		}else if(value instanceof java.lang.Long){
			return Types.BIGINT;
		}else if(value instanceof byte[]){
			return Types.VARBINARY;
		}else if(value instanceof java.lang.Short){
			return Types.SMALLINT;
		}else if(value instanceof java.lang.Byte){
			return Types.TINYINT;
		}else if(value instanceof java.lang.Double){
			return Types.DOUBLE;
		}else if(value == null){
			// Null reaches this test only after every instanceof check has failed, since
			// instanceof is false for null, and it throws with the message "null".
			throw new UnsupportedOperationException("null");
		}
		
		throw new UnsupportedOperationException(value.getClass().getName());
	}
	
	
    /**
     * The short overloads fill the absent resources with null, which the three-argument form
     * skips; both argument orders of statement and result set are offered.
     */
    public final static void cleanup(Connection cn) {
        cleanup(null, null, cn);
    }	

    public final static void cleanup(Statement stmt) {
        cleanup(null, stmt, null);
    }

    public final static void cleanup(Statement stmt, Connection cn) {
        cleanup(null, stmt, cn);
    }

    public final static void cleanup(ResultSet rs) {
        cleanup(rs, null, null);
    }

    public final static void cleanup(ResultSet rs, Statement stmt) {
        cleanup(rs, stmt, null);
    }

    public final static void cleanup(Statement stmt, ResultSet rs) {
        cleanup(rs, stmt, null);
    }

    public final static void cleanup(ResultSet rs, Connection cn) {
        cleanup(rs, null, cn);
    }

    /**
     * Unlike the other overloads, this one closes the connection before the statement, and prints
     * the stack trace when the statement's close fails instead of ignoring it.
     */
    public final static void cleanup(Connection cn, PreparedStatement ps) {

        if (cn != null) { 
            try { cn.close(); } catch (Exception e) {} cn = null;
        }
        if (ps != null) {
            try { ps.close(); } catch (SQLException e) {e.printStackTrace();} ps = null;
        }
    }
    
    /**
     * 关闭结果集、语句和连接，忽略关闭时的异常
     */
    public static void cleanup(ResultSet rs, Statement stmt, Connection cn) {
        // Order is result set, then statement, then connection, so dependent objects close before
        // the one they came from; each close runs in its own try, so one failure does not stop the
        // rest.
        if (rs != null) {
            try { rs.close(); } catch (Exception e) {} rs = null;
        } 
        if (stmt != null) {
            try { stmt.close(); } catch (Exception e) {} stmt = null;
        } 
        if (cn != null) { 
            try { cn.close(); } catch (Exception e) {} cn = null;
        }
    }    
	
	
}
