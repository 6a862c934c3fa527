/*
 * Static helpers for calendar arithmetic in the default time zone, for converting instants to and
 * from a fractional day count measured from BASE_DATE, for turning loosely typed objects into
 * Date, Time and Timestamp values, and for parsing strings. Parsing runs through
 * stringToDate(String). Integer strings become day serial numbers via changeIntegerToDate, and any
 * other text goes to changeStringToDate, which chains the locale-and-style search methods: first a
 * quick pass over the first LOCALESNUMINQUICKPARSE locales, then a full pass over the rest. The
 * shared mutable BASE_DATE is only read or cloned here, and the DatePicker bounds are computed
 * once and cached in static fields.
 */
package com.veltezo.util;

import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.swing.UIManager;

public class DateUtil
{
	/**
	 * A mutable Calendar shared by every caller. The methods here only read it or clone it before
	 * adding to it, so any outside set or add would shift every day-count conversion.
	 */
	public static final Calendar BASE_DATE;

	public static final TimeZone GMT_TIME_ZONE = TimeZone.getTimeZone("GMT");

	/**
	 * 24 × 3600 × 1000 = 86,400,000 milliseconds per day, the divisor for every
	 * millisecond-to-day-count conversion.
	 */
	public final static BigDecimal MINI_SECS_OF_DAY = BigDecimal.valueOf(86400000);
	
	/**
	 * Seven decimal places of a day is a resolution of 86,400,000 / 10^7 = 8.64 ms, so converting
	 * to a day count and back can move a time by a few milliseconds.
	 */
	public static final int MAX_DATE_PRECISION = 7;//BigDecimal scale小数位精度
	
	/* Parse date for local dates. */
	public static final int QUICKPARSE = 0;
	/* parse date for all locales */
	public static final int FULLAFTERQUICK = 2;
	/*
	 * The number of locales which will be searched to find a parsable date when
	 * using the quick option. The order is defined by the sequence of entries
	 * in locale.
	 */
	public static final int LOCALESNUMINQUICKPARSE = 4;
	
	/**
	 * Search order for parsing: QUICKPARSE tries indexes 0 to 3 (default, US, UK, CHINA) and
	 * FULLAFTERQUICK tries the remaining six. The first locale whose format accepts the text wins,
	 * so reordering entries changes results.
	 */
	public static final Locale[] locales = { 
                    Locale.getDefault(), Locale.US, 
        			Locale.UK, Locale.CHINA, 
        			Locale.TAIWAN, Locale.ENGLISH,
        			Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE, 
        			Locale.CHINESE, Locale.PRC   
	};

	/**
	 * Tried in order from SHORT to FULL; date-time parsing pairs every date style with every time
	 * style, giving 16 combinations per locale.
	 */
	private final static int[] styles = { DateFormat.SHORT, DateFormat.MEDIUM, DateFormat.LONG, DateFormat.FULL }; 

	/**
	 * 时间基准：本地时区的1900-01-00 00:00:00（即1899-12-31），毫秒为0
	 */
	static
	{
		BASE_DATE = Calendar.getInstance();
		// set(year, month, day, h, m, s) leaves milliseconds alone, so without clearing them here
		// BASE_DATE would keep the millisecond part of the class-loading instant.
		BASE_DATE.set(Calendar.MILLISECOND, 0);
		BASE_DATE.set(1900, 0, 0, 0, 0, 0);
	}

	/** 
	 * 按日期（忽略时分秒）计算两个日期之间相差的天数 
	 *  
	 * @param firstDate  
	 *            java.util.Date格式,前一个日期
	 * @param secondDate  
	 *            java.util.Date格式,后一个日期  
	 * @return 相差天数 
	 */
	public static int calcDaysBetweenTwoDate2(Date firstDate, Date secondDate)
	{
		// Both ends are truncated to local midnight first, so 23:59 on one day to 00:01 on the
		// next counts as 1 day. A null argument stands for today, because getDayFirst uses the
		// current date then.
		java.util.Date firstNew = getDayFirst(firstDate);//当天零点
		java.util.Date secondNew = getDayFirst(secondDate);//当天零点
		// Midnights are 23 or 25 hours apart across a daylight-saving change, so round to whole days.
		return (int) Math.round((secondNew.getTime() - firstNew.getTime()) / MINI_SECS_OF_DAY.doubleValue());
	}


	/**
	 * 计算两个日期之间相差的天数
	 * 
	 * @param firstDate
	 *            java.util.Date格式,前一个日期
	 * @param secondDate
	 *            java.util.Date格式,后一个日期
	 * @return 相差天数
	 */
	public static int calcDaysBetweenTwoDate(Date firstDate, Date secondDate)
	{
		// A null argument throws NullPointerException here.
		long time = secondDate.getTime() - firstDate.getTime();
		// Integer division truncates toward zero, so 47 hours gives 1. If secondDate is earlier,
		// the result is negative.
		long between_days = time / (1000 * 3600 * 24);

		// Going through a String instead of a cast makes a day count outside the int range throw
		// NumberFormatException rather than wrap around.
		return Integer.parseInt(String.valueOf(between_days));
	}

	/**
	 * Whole hours between the two instants regardless of their order, truncated: instants 90
	 * minutes apart give 1 and 59 minutes apart give 0.
	 */
	public static BigDecimal calcHoursBetweenTwoDate(Date firstDate, Date secondDate)
	{
		long time = secondDate.getTime() - firstDate.getTime();
		if (time < 0)
		{
			time = 0 - time;
		}
		return new BigDecimal(time / (1000 * 3600));
	}

	/**
	 * Each pair is swapped into begin-before-end order first, so either argument of a pair may be
	 * the earlier one.
	 */
	public static boolean checkDateTimeCross(Date beginDate1,Date endDate1,Date beginDate2, Date endDate2)
	{
		Date bt1 = beginDate1;
		Date et1 = endDate1;
		if (endDate1.getTime() < beginDate1.getTime())
		{
			bt1 = endDate1;
			et1 = beginDate1;
		}
		
		Date bt2 = beginDate2;
		Date et2 = endDate2;
		if (endDate2.getTime() < beginDate2.getTime())
		{
			bt2 = endDate2;
			et2 = beginDate2;
		}
		// Comparisons are strict, so intervals that only touch, such as 08:00–10:00 and
		// 10:00–12:00, do not cross, while 08:00–10:01 and 10:00–12:00 do.
		if ( (et1.getTime() > bt2.getTime()) && (bt1.getTime() < et2.getTime()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * 当前时间戳,以秒为单位
	 */
	public static int getCurrentTime()
	{
		// Whole seconds since the epoch, truncated and narrowed to int.
		return (int)(System.currentTimeMillis() / 1000);
	}
	
	/**
	 * 获取当前时间的年份
	 * 
	 * @return 返回 int 类型的年份
	 */
	public static int getCurrentYear()
	{
		Calendar ca = Calendar.getInstance();
		return ca.get(Calendar.YEAR);
	}
	
	/**
	 * 获取当前日期
	 * 
	 * @param hour
	 *            整点时刻
	 */
	public static Date getTodayByHour(int hour)
	{
		// Milliseconds are not cleared, so the result carries the current millisecond. With the
		// lenient default Calendar an hour of 24 rolls to 00:00 of the next day.
		Calendar ca = Calendar.getInstance();
		ca.set(Calendar.HOUR_OF_DAY, hour);
		ca.set(Calendar.MINUTE, 0);
		ca.set(Calendar.SECOND, 0);
		return ca.getTime();
	}

	/**
	 * 在date的基础上加year年，返回新的年时间
	 */
	public static Date addYear(Date date, int year)
	{
		// Calendar.add clamps to the last valid day, so 29 February plus one year gives 28
		// February.
		Calendar ca = Calendar.getInstance();
		ca.setTime(date);
		ca.add(Calendar.YEAR, year);

		return ca.getTime();
	}

	/**
	 * 在date的基础上加month个月，返回新的月时间
	 */
	public static Date addMonth(Date date, int month)
	{
		// A day that does not exist in the target month is clamped: 31 January plus one month
		// gives the last day of February.
		Calendar ca = Calendar.getInstance();
		ca.setTime(date);
		ca.add(Calendar.MONTH, month);
		return ca.getTime();
	}

	/**
	 * 在date的基础上加days天，返回新的天时间
	 */
	public static Date addDay(Date date, int days)
	{
		Calendar ca = Calendar.getInstance();
		ca.setTime(date);
		// Adding DATE keeps the local wall-clock time, so across a daylight-saving change the
		// result is 23 or 25 hours away rather than exactly 24.
		ca.add(Calendar.DATE, days);
		return ca.getTime();
	}

	/**
	 * 在date的基础上加second秒，返回新的时间
	 */
	public static Date addSecond(Date date, int second)
	{
		Calendar ca = Calendar.getInstance();
		ca.setTime(date);
		ca.add(Calendar.SECOND, second);
		return ca.getTime();
	}
	
	/**
	 * 在date的基础上加millisecond毫秒，返回新的时间
	 */
	public static Date addMillisecond(Date date, int millisecond)
	{
		Calendar ca = Calendar.getInstance();
		ca.setTime(date);
		ca.add(Calendar.MILLISECOND, millisecond);
		return ca.getTime();
	}

	/**
	 * 在date的基础上加offset毫秒，返回新的时间戳
	 */
	public static Timestamp addMillisecond2(Date date, long offset)
	{
		// Plain millisecond arithmetic with no Calendar, so the time zone plays no part; a null
		// date throws NullPointerException.
		return new Timestamp(date.getTime() + offset);
	}

	/**
	 * 返回某季度月第一天的时间
	 * 
	 * @param year
	 *            年份
	 * @param quarter
	 *            季度
	 */
	public static Date getQuarterFirst(int year, int quarter)
	{
		Calendar ca = Calendar.getInstance();
		ca.set(Calendar.YEAR, year);
		// Quarters 1 to 4 map to month index 0, 3, 6 or 9, so quarter 3 gives 1 July at 00:00:00.
		// Milliseconds keep their current value, and a quarter outside 1–4 is rolled into a
		// neighbouring year by the lenient Calendar.
		ca.set(Calendar.MONTH, (quarter - 1) * 3);
		ca.set(Calendar.DAY_OF_MONTH, 1);
		ca.set(Calendar.HOUR_OF_DAY, 0);
		ca.set(Calendar.MINUTE, 0);
		ca.set(Calendar.SECOND, 0);

		return ca.getTime();
	}

	/**
	 * 返回某季度月最后一天的时间 ，
	 * 
	 * @param year
	 *            年份
	 * @param quarter
	 *            季度
	 */
	public static Date getQuarterLates(int year, int quarter)
	{
		Calendar ca = Calendar.getInstance();
		ca.set(Calendar.YEAR, year);
		// Jumps to the first day of the next quarter, then steps back one second. For quarter 4
		// the month index 12 normalises to January of year+1, so the result is 31 December
		// 23:59:59 of the given year.
		ca.set(Calendar.MONTH, quarter * 3);
		ca.set(Calendar.DAY_OF_MONTH, 1);
		ca.set(Calendar.HOUR_OF_DAY, 0);
		ca.set(Calendar.MINUTE, 0);
		ca.set(Calendar.SECOND, 0);
		ca.add(Calendar.SECOND, -1);

		return ca.getTime();
	}

	/**
	 * 获取两个日期相差的年份，例如1:返回的年份其实是相差1年，减去两个略去的月date1加入11个月date2减去11个月，相差
	 * 2:返回的年份其实是相差2年，date1加入23个月date2减去23个月，相差1年
	 * 
	 * @param date1
	 * @param date2
	 * @return 例如两个相差2年返回2，相差1年后不足2年也返回2
	 */
	public static int getYearBetweenDate(Date date1, Date date2)
	{
		Calendar ca1 = Calendar.getInstance();
		ca1.setTime(date1);

		Calendar ca2 = Calendar.getInstance();
		ca2.setTime(date2);
		// The same calendar year always yields 1, whatever the order of the dates or how far apart
		// they are within that year.
		if (ca1.get(Calendar.YEAR) == ca2.get(Calendar.YEAR))
			return 1;

		// Otherwise the year difference is rounded up when date1's month, or the same month with a
		// later day, falls after date2's. For example, 2024-05-10 and 2022-03-01 give 2 + 1 = 3,
		// while 2024-03-01 and 2022-03-01 give 2. The result is not symmetric in its arguments.
		int years = ca1.get(Calendar.YEAR) - ca2.get(Calendar.YEAR);

		if (ca1.get(Calendar.MONTH) > ca2.get(Calendar.MONTH))
			years = years + 1;

		if (ca1.get(Calendar.MONTH) == ca2.get(Calendar.MONTH))
		{
			if (ca1.get(Calendar.DAY_OF_MONTH) > ca2.get(Calendar.DAY_OF_MONTH))
				return years + 1;
		}

		return years;
	}

	/**
	 * 获取两个日期相差的年份，例如1:返回的年份其实是相差1年，减去两个略去的月date1加入11个月date2减去11个月，相差
	 * 2:返回的年份其实是相差2年，date1加入23个月date2减去23个月，相差1年
	 * 
	 * @param date1
	 * @param date2
	 * @return 例如两个相差2年返回2，不满1年再相差1年后也返回2
	 */
	public static int getYearBetweenDateByMonth(Date date1, Date date2, int days)
	{
		Calendar ca1 = Calendar.getInstance();
		ca1.setTime(date1);

		Calendar ca2 = Calendar.getInstance();
		ca2.setTime(date2);

		int years = ca1.get(Calendar.YEAR) - ca2.get(Calendar.YEAR);

		// Counts months inclusively: date1 in 2024-03 and date2 of 2022-05-20 give 24 − 2 + 1 =
		// 23. Because date2's day is after the 15th, one month is then dropped, leaving 22.
		int m = years * 12 + (ca1.get(Calendar.MONTH) - ca2.get(Calendar.MONTH));

		m = m + 1;

		if (m > 0)
		{
			if (ca2.get(Calendar.DAY_OF_MONTH) > 15)
			{
				m = m - 1;
			}
		}

		// A partial year rounds up only when the month count is non-negative: 22 gives 22 / 12 = 1
		// with remainder 10, so 2. Java's / and % truncate toward zero, so −13 gives −1 with no
		// rounding.
		int t = m % 12;
		m = m / 12;
		if (m >= 0 && t != 0)
		{
			m = m + 1;
		}

		return m;
	}

	/**
	 * @param t
	 * @return Date 将天数转换成Date
	 */
	public static Date changeIntegerToDate(int t)
	{
		// Day serial number to date: t = 2 gives 1900-01-01 and t = 1 gives 1899-12-31. Only the
		// date fields are set, so hour, minute, second and millisecond are those of the moment of
		// the call.
		Calendar ca = Calendar.getInstance();

		ca.set(Calendar.YEAR, 1900);
		ca.set(Calendar.MONTH, 0);
		ca.set(Calendar.DATE, 1);
		ca.add(Calendar.DAY_OF_YEAR, t - 2);
		return ca.getTime();
	}

	/**
	 * 获取日期当天的第一秒
	 * 
	 * @param date
	 * @return Date
	 */
	public static Date getDayFirst(Date date)
	{
		// A null date stands for today; all four time fields, milliseconds included, are cleared,
		// giving exact local midnight.
		Calendar ca = Calendar.getInstance();
		if (date != null)
		{
			ca.setTime(date);
		}
		ca.set(Calendar.HOUR_OF_DAY, 0);
		ca.set(Calendar.MINUTE, 0);
		ca.set(Calendar.SECOND, 0);
		ca.set(Calendar.MILLISECOND, 0);

		return ca.getTime();
	}

	/**
	 * 获取日期当天的最后一秒
	 * 
	 * @param date
	 * @return Date
	 */
	public static Date getDayLates(Date date)
	{
		Calendar ca = Calendar.getInstance();
		if (date != null)
		{
			ca.setTime(date);
		}
		ca.set(Calendar.HOUR_OF_DAY, 0);
		ca.set(Calendar.MINUTE, 0);
		ca.set(Calendar.SECOND, 0);
		// Adding a calendar day rather than 24 hours reaches the next midnight even on a 23- or
		// 25-hour day. Milliseconds are not cleared, so the result is 23:59:59 plus the
		// millisecond part of the input, or of now when the input is null.
		ca.add(Calendar.DATE, 1); // 加一天
		ca.add(Calendar.SECOND, -1); // 减去一秒钟

		return ca.getTime();
	}

	/**
	 * 获取日期当月的第一天
	 * 
	 * @param date
	 * @return Date
	 */
	public static Date getMonthFirst(Date date)
	{
		Calendar ca = Calendar.getInstance();
		if (date != null)
		{
			ca.setTime(date);
		}
		// Unlike getDayFirst, milliseconds are not cleared, so they carry over from the input or,
		// for null, from the current time.
		ca.set(Calendar.DAY_OF_MONTH, 1);
		ca.set(Calendar.HOUR_OF_DAY, 0);
		ca.set(Calendar.MINUTE, 0);
		ca.set(Calendar.SECOND, 0);
		return ca.getTime();
	}

	/**
	 * 获取日期当月的最后一天
	 * 
	 * @param date
	 * @return Date
	 */
	public static Date getMonthLates(Date date)
	{
		Calendar ca = Calendar.getInstance();
		if (date != null)
		{
			ca.setTime(date);
		}
		ca.set(Calendar.DAY_OF_MONTH, 1);
		ca.set(Calendar.HOUR_OF_DAY, 0);
		ca.set(Calendar.MINUTE, 0);
		ca.set(Calendar.SECOND, 0);
		// Stepping to the first second of the next month and back one second gives the last second
		// of a 28-, 29-, 30- or 31-day month alike.
		ca.add(Calendar.MONTH, 1);
		ca.add(Calendar.SECOND, -1);

		return ca.getTime();
	}

	/**
	 * 获取日期当年的第一天
	 * 
	 * @param date
	 * @return Date
	 */
	public static Date getYearFirst(Date date)
	{
		Calendar ca = Calendar.getInstance();
		if (date != null)
		{
			ca.setTime(date);
		}
		// As in getMonthFirst, milliseconds carry over from the input or from now.
		ca.set(Calendar.MONTH, 0);
		ca.set(Calendar.DAY_OF_MONTH, 1);
		ca.set(Calendar.HOUR_OF_DAY, 0);
		ca.set(Calendar.MINUTE, 0);
		ca.set(Calendar.SECOND, 0);
		return ca.getTime();
	}

	/**
	 * 获取日期当年的最后一秒
	 * 
	 * @param date
	 * @return Date
	 */
	public static Date getYearLates(Date date)
	{
		Calendar ca = Calendar.getInstance();
		if (date != null)
		{
			ca.setTime(date);
		}
		ca.set(Calendar.MONTH, 0);
		ca.set(Calendar.DAY_OF_MONTH, 1);
		ca.set(Calendar.HOUR_OF_DAY, 0);
		ca.set(Calendar.MINUTE, 0);
		ca.set(Calendar.SECOND, 0);
		// The last second of the year, 31 December 23:59:59, is reached by going to 1 January of
		// the next year and stepping back one second.
		ca.add(Calendar.YEAR, 1);
		ca.add(Calendar.SECOND, -1);

		return ca.getTime();
	}

	/**
	 * 判断时间是否相等，精确到秒
	 * 
	 * @param source
	 * @param toCompare
	 * @return boolean
	 */
	public static boolean judgeEquals(Timestamp source, Timestamp toCompare)
	{
		// Two nulls are equal, and one null against a value is not.
		if (source == null)
		{
			if (toCompare == null)
				return true;
			else
				return false;
		}

		if (toCompare == null)
			return false;

		Calendar cSource = Calendar.getInstance();
		Calendar cToCompare = Calendar.getInstance();
		cSource.setTime(source);
		cToCompare.setTime(toCompare);

		// Compares local calendar fields up to seconds, ignoring milliseconds and nanoseconds. So
		// 10:00:00.100 and 10:00:00.900 match, but 10:00:00.999 and 10:00:01.000 do not, since
		// nothing is rounded.
		if (cSource.get(Calendar.YEAR) == cToCompare.get(Calendar.YEAR) && cSource.get(Calendar.MONTH) == cToCompare.get(Calendar.MONTH)
				&& cSource.get(Calendar.DAY_OF_MONTH) == cToCompare.get(Calendar.DAY_OF_MONTH)
				&& cSource.get(Calendar.HOUR_OF_DAY) == cToCompare.get(Calendar.HOUR_OF_DAY) && cSource.get(Calendar.MINUTE) == cToCompare.get(Calendar.MINUTE)
				&& cSource.get(Calendar.SECOND) == cToCompare.get(Calendar.SECOND))
			return true;
		else
			return false;
	}

	/**
	 * Overload resolution follows static types. Two Timestamps held in Date variables come here
	 * and are compared through judgeDate down to the nanosecond, not to the second.
	 */
	public static boolean judgeEquals(Date source, Date toCompare)
	{
		int res = judgeDate(source, toCompare);

		return res == 0;
	}

	/**
	 * 判断时间大小（毫秒级）,0等于，-1小于，1大于
	 * 
	 * @param source
	 * @param toCompare
	 * @return
	 */
	public static int judgeDate(Date source, Date toCompare)
	{
		int res = 0;

		// Null sorts before any date, and two nulls are equal.
		if (source == null || toCompare == null)
		{
			if (source == null && toCompare == null)
				res = 0;
			else if (source != null && toCompare == null)
				res = 1;
			else if (source == null && toCompare != null)
				res = -1;
		}
		else if (source instanceof Timestamp && toCompare instanceof Timestamp)
		{
			// Timestamp.compareTo also compares nanoseconds, so two Timestamps with the same
			// millisecond can still differ.
			res = ((Timestamp) source).compareTo((Timestamp) toCompare);
		}
		else
		{
			// Mixed Date and Timestamp pairs, or two plain Dates, are compared by epoch
			// milliseconds only.
			long thisTime = source.getTime();
			long anotherTime = toCompare.getTime();

			return (thisTime < anotherTime ? -1 : (thisTime == anotherTime ? 0 : 1));
		}

		return res;
	}

	/**
	 * Non-null values that are not both Dates are never equal, not even two equal strings, and a
	 * null against a Date is unequal as well.
	 */
	public static boolean judgeEqualsDateObj(Object source, Object toCompare)
	{
		int res = -1;
		if (source instanceof Date && toCompare instanceof Date)
		{
			res = judgeDate((Date) source, (Date) toCompare);
		}
		else if (source == null && toCompare == null)
		{
			res = 0;
		}
		return res == 0;
	}
	
	/**
	 * 自BASE_DATE开始，增加bd天
	 * 
	 * @param bd
	 * @return Calendar
	 */
	public static Calendar addCalendar(BigDecimal bd)
	{
		// The two-argument overload clones BASE_DATE, so the shared calendar is never changed
		// here. For example, 1.5 gives BASE_DATE plus 36 hours, which is local 1900-01-01 12:00
		// when the zone offset holds steady.
		return addCalendar(BASE_DATE, bd);
	}
	
	/**
	 * 将相对BASE_DATE的天数（含小数）换算成毫秒时间值
	 * 
	 * @param arg
	 * @return
	 */
	public static long getMillis2BaseDate(double arg)
	{
		int dates; 

		Calendar cal = (Calendar) BASE_DATE.clone();
		// Adding in GMT makes every day exactly 24 hours, so a daylight-saving change in the
		// default zone between BASE_DATE and the target does not shift the result.
		cal.setTimeZone(GMT_TIME_ZONE);
		
		dates = (int) arg;
		// The fraction is split into hours, minutes, seconds and milliseconds by repeated
		// truncation: 0.75 gives 18 h, and 0.1 gives 2 h 24 min. (int) truncates toward zero, so
		// −1.25 gives −1 day and −6 h, both pointing the same way; a double rounding error can
		// drop the last millisecond.
		double dHours = 24 * (arg - dates);
		int hours = (int) dHours;
		double dMins = 60 * (dHours - hours);
		int mins = (int) dMins;
		double dSecs = 60 * (dMins - mins);
		int secs = (int) dSecs;
		double dMilis = 1000 * (dSecs - secs);
		int milis = (int) dMilis;

		cal.add(Calendar.DATE, dates);
		cal.add(Calendar.HOUR_OF_DAY, hours);
		cal.add(Calendar.MINUTE, mins);
		cal.add(Calendar.SECOND, secs);
		cal.add(Calendar.MILLISECOND, milis);
		// Switching the zone back does not change the instant that is returned.
		cal.setTimeZone(TimeZone.getDefault());

		return cal.getTimeInMillis();
	}
	
	/**
	 * 将相对BASE_DATE的天数（含小数）换算成毫秒时间值
	 * 
	 * @param bd
	 * @return
	 */
	public static long getMillis2BaseDate(BigDecimal bd)
	{
		int dates; 

		Calendar cal = (Calendar) BASE_DATE.clone();
		cal.setTimeZone(GMT_TIME_ZONE);
		
		// The same split with exact decimal steps, so 0.1 becomes exactly 2 h 24 min with no
		// binary rounding. toBigInteger truncates toward zero, like the double cast.
		dates = bd.toBigInteger().intValue();
		BigDecimal dHours = (bd.subtract(BigDecimal.valueOf(dates))).multiply(BigDecimal.valueOf(24));
		int hours = dHours.toBigInteger().intValue();
		BigDecimal dMins = (dHours.subtract(BigDecimal.valueOf(hours))).multiply(BigDecimal.valueOf(60));
		int mins = dMins.toBigInteger().intValue();
		BigDecimal dSecs = (dMins.subtract(BigDecimal.valueOf(mins))).multiply(BigDecimal.valueOf(60));
		int secs = dSecs.toBigInteger().intValue();
		BigDecimal dMilis = (dSecs.subtract(BigDecimal.valueOf(secs))).multiply(BigDecimal.valueOf(1000));
		int milis = dMilis.toBigInteger().intValue();

		cal.add(Calendar.DATE, dates);
		cal.add(Calendar.HOUR_OF_DAY, hours);
		cal.add(Calendar.MINUTE, mins);
		cal.add(Calendar.SECOND, secs);
		cal.add(Calendar.MILLISECOND, milis);
		
		cal.setTimeZone(TimeZone.getDefault());

		return cal.getTimeInMillis();
	}
	
	/**
	 * 在某个基础时间之上加入相应的double型的天数
	 * 
	 * @param srcCal 某个基础时间
	 * @param bd
	 * @return
	 */
	public static Calendar addCalendar(Calendar srcCal, BigDecimal bd)
	{
		// The clone leaves srcCal untouched, and the returned calendar ends up in the default zone
		// whatever zone srcCal had.
		Calendar cal = (Calendar) srcCal.clone();
		cal.setTimeZone(GMT_TIME_ZONE);

		// The BigDecimal is turned into a double before splitting, so this overload has the
		// rounding of the double version, not the exact decimal one.
		double num = bd.doubleValue();
		int dates = (int) num;
		int hours, mins, secs, milis;
		double dHours = (24 * (num - dates));
		hours = (int) dHours;
		double dMins = 60 * (dHours - hours);
		mins = (int) dMins;
		double dSecs = (60 * (dMins - mins));
		secs = (int) dSecs;
		double dMilis = (1000 * (dSecs - secs));
		milis = (int) dMilis;

		cal.add(Calendar.DATE, dates);
		cal.add(Calendar.HOUR_OF_DAY, hours);
		cal.add(Calendar.MINUTE, mins);
		cal.add(Calendar.SECOND, secs);
		cal.add(Calendar.MILLISECOND, milis);
		cal.setTimeZone(TimeZone.getDefault());

		return cal;
	}
	
	/**
	 * 获得与BASE_DATE相差的毫秒数
	 * 
	 * @param cal
	 * @return
	 */
	public static long getMillis(Calendar cal)
	{	
		// Milliseconds since BASE_DATE, negative for instants before it.
		return cal.getTimeInMillis() - BASE_DATE.getTimeInMillis();
	}
	
	/**
	 * calendar -> BigDecimal
	 * 
	 * @param cal
	 * @return
	 */
	public static BigDecimal calendarToBigDecimal(Calendar cal)
	{
		long time = cal.getTimeInMillis() - BASE_DATE.getTimeInMillis();

		// Inverse of addCalendar: 129,600,000 ms after BASE_DATE gives 129,600,000 / 86,400,000 =
		// 1.5000000, rounded half up to MAX_DATE_PRECISION places.
		return BigDecimal.valueOf(time).divide(MINI_SECS_OF_DAY, MAX_DATE_PRECISION, BigDecimal.ROUND_HALF_UP);
	}
	
	/**
	 * Date -> BigDecimal
	 * 
	 * @param date
	 * @return
	 */
	public static BigDecimal dateToBigDecimal(Date date)
	{
		// Same conversion for a Date; a null date throws NullPointerException.
		long time = date.getTime() - BASE_DATE.getTimeInMillis();

		return BigDecimal.valueOf(time).divide(MINI_SECS_OF_DAY, MAX_DATE_PRECISION, BigDecimal.ROUND_HALF_UP);
	}
	
	public static Date objectToDate(Object object)
	{
		if (object == null)
			return null;

		// A Date or subtype comes back as the same object, and a Long is read as epoch
		// milliseconds.
		if (object instanceof Timestamp)
			return (Timestamp)object;

		if (object instanceof Date)
			return (Date)object;

		if (object instanceof Time)
			return (Time)object;

		// long millis value
		if (object instanceof Long)
			return new Date(((Long)object).longValue());

		// A Map must hold a Long under "time": a missing key throws NullPointerException and any
		// other value type throws ClassCastException.
		if (object instanceof Map)
			return new Date(((Long) ((Map) object).get("time")).longValue());

		// Anything else is parsed from its toString(), and the result is null when no format
		// matches.
		return stringToDate(object.toString());
	}
	
	public static java.sql.Date objToSQLDate(Object obj)
	{
		if (obj == null)
		{
			return null;
		}

		if (obj instanceof java.sql.Date)
		{
			return (java.sql.Date) obj;
		}

		// Timestamps and other Dates are copied with their full millisecond value, so the time of
		// day is kept rather than cut to midnight.
		if (obj instanceof Timestamp)
		{
			Timestamp timestamp = (Timestamp) obj;
			return new java.sql.Date(timestamp.getTime());
		}

		if (obj instanceof java.util.Date)
		{
			java.util.Date date = (java.util.Date) obj;
			return new java.sql.Date(date.getTime());
		}
		
		//need to convert 
		return new java.sql.Date(stringToDate(obj.toString()).getTime());
	}
	
	public static Time objectToTime(Object obj)
    {
        if(obj == null)
            return null;
        if(obj instanceof Time)
            return (Time)obj;
        try
        {
            // Timestamps and Dates become a Time with their full millisecond value, date part
            // included.
            if(obj instanceof Timestamp)
            {
                Timestamp timestamp = (Timestamp)obj;
                return new Time(timestamp.getTime());
            }
            if(obj instanceof java.util.Date)
            {
                java.util.Date date = (java.util.Date)obj;
                return new Time(date.getTime());
            } else
            {
                // Strings are parsed only with the default locale's default-style time format, not
                // with the multi-locale search.
                DateFormat df = DateFormat.getTimeInstance();
                String strObj = obj.toString();
                return new Time(df.parse(strObj).getTime());
            }
        }
        catch(IllegalArgumentException e)
        {
        	// Both catch blocks print the failure to stderr and throw IllegalArgumentException.
        	// This block replaces the original exception with a fixed message and no cause.
        	e.printStackTrace();
            throw new IllegalArgumentException("Illegal date value - Java Time Objects cannot be earlier than 1/1/70");
        }
        catch(Exception e)
        {	
        	// Any other exception, such as a ParseException, becomes the cause of the new
        	// IllegalArgumentException.
        	e.printStackTrace();
            throw new IllegalArgumentException(e);
        }
    }
	
	public static Timestamp objectToTimestamp(Object obj)
    {
        if(obj == null)
            return null;
        if(obj instanceof Timestamp)
            return (Timestamp)obj;
        try
        {
            if(obj instanceof Time)
            {
                Time time = (Time)obj;
                return new Timestamp(time.getTime());
            }
            // java.sql.Date and the other Date types take the same path, and both keep the full
            // millisecond value.
            if(obj instanceof java.sql.Date)
            {
                java.util.Date date = (java.util.Date)obj;
                return new Timestamp(date.getTime());
            }
            if(obj instanceof java.util.Date)
            {
                java.util.Date dt = (java.util.Date)obj;
                return new Timestamp(dt.getTime());
            } else
            {
                // Strings go through objectToDate. An unparsable string yields null, so getTime
                // throws NullPointerException, which the second catch wraps in
                // IllegalArgumentException.
                String strObj = obj.toString();
                return new Timestamp(objectToDate(strObj).getTime());
            }
        }
        catch(IllegalArgumentException e)
        {
        	e.printStackTrace();
            throw new IllegalArgumentException("Illegal Timestamp value - Java Timestamp Objects cannot be earlier than 1/1/70");
        }
        catch(Exception e)
        {
        	e.printStackTrace();
            throw new IllegalArgumentException(e);
        }
    }
	
	// simple String to java.util.Date conversion
	public static java.util.Date stringToDate(String sdate)
	{
		// Text accepted by StringUtil.isInteger is read as a day serial number. Only the other
		// branch trims, so surrounding spaces reach isInteger unchanged.
		if (StringUtil.isInteger(sdate))
		{
			return changeIntegerToDate(Integer.parseInt(sdate));
			
		}else
		{
			return changeStringToDate(sdate.trim());
			
		}
	}
	
	 /* 
     * ********************************************************************** 
     * 
     * Change String to java.util.Date. 
     * 
     * *********************************************************************** 
     */ 
    public static java.util.Date changeStringToDate(String src) { 
        java.util.Date ret = null; 

        // Long text tries date-time formats first because DateFormat.parse(String) stops once the
        // pattern matches and ignores trailing text. A date-only format could otherwise accept the
        // leading date and drop the time.
        if (src.length() > 10) // 大于10的一般为日期和时间表示法
        { 
        	ret = stringToDateTime(src, DateUtil.QUICKPARSE);    
            if (ret == null) { 
            	ret = stringToDateTime(src, DateUtil.FULLAFTERQUICK);    
                if (ret == null) { 
                	ret = stringToDate(src, DateUtil.QUICKPARSE); 
                    if (ret == null) { 
                    	ret = stringToTime (src, DateUtil.QUICKPARSE); 
                    } 
                } 
            } 
        	
            // If still null, this tries the remaining locales with date-only formats and then with
            // time-only formats.
            if (ret == null) { 
            	ret = stringToDate(src, DateUtil.FULLAFTERQUICK); 
                if (ret == null) { 
                	ret = stringToTime (src, DateUtil.FULLAFTERQUICK); 
                } 
            } 
            
        } else // 日期 
        { 
        	// Short text tries date-only, then time-only, then date-time formats, each in the
        	// quick locales before the rest; the first non-null result is returned.
        	ret = stringToDate(src, DateUtil.QUICKPARSE); 

            if (ret == null) { 
            	ret = stringToDate(src, DateUtil.FULLAFTERQUICK); 
            } 
            
            
            if (ret == null) { 
            	ret = stringToTime (src, DateUtil.QUICKPARSE); 
                if (ret == null) { 
                	ret = stringToTime (src, DateUtil.FULLAFTERQUICK); 
                } 
            } 

            if (ret == null) { 
            	ret = stringToDateTime(src, DateUtil.QUICKPARSE);    
                if (ret == null) { 
                	ret = stringToDateTime(src, DateUtil.FULLAFTERQUICK);    
                } 
            } 
        } 

        return ret; 
    } 

    public static java.util.Date stringToDate(String src, int type) { 
        Date ret = null; 
        DateFormat df = null; 
        int localesMax = 0; 
        int localeStart = 0 ; 

        // QUICKPARSE scans locales 0 to 3, FULLAFTERQUICK scans 4 to the end, and any other type
        // scans all of them. Together the two named passes cover each locale once.
        if (type == QUICKPARSE) { 
                localesMax = LOCALESNUMINQUICKPARSE; 
        } else if (type == FULLAFTERQUICK) { 
                localeStart = LOCALESNUMINQUICKPARSE; 
                localesMax = locales.length; 
        } else { 
                localesMax = locales.length; 
        } 

        for (int i = localeStart; i < localesMax; i++) { 
		        for (int j = 0; j < styles.length; j++) { 
		                // A new format is built for each attempt. The first one that parses
		                // returns at once, and null comes back when none does.
		                df = DateFormat.getDateInstance(styles[j], locales[i]); 
		
		                // Strict parsing rejects impossible fields such as 30 February instead of
		                // rolling them into March.
		                df.setLenient(false); 
		
		                try { 
		                        ret = df.parse(src); 
		                        return ret;
		                } catch (Exception e2) { 
		                        ret = null; 
		                        continue; 
		                } 
		        } 
        } 

        return ret; 
    } 
    
	
    
    //String to java.util.Date conversion
    //Time 时间表示 
    public static java.util.Date changeStringToTime(String src) { 
        java.util.Date ret = null; 

        // Whatever the length, both branches try the quick locales and then the rest, using
        // time-only formats.
        if (src.length() > 10) // 大于10的一般为日期和时间表示法
        { 
        	ret = stringToTime (src, DateUtil.QUICKPARSE); 
            if (ret == null) { 
            	ret = stringToTime (src, DateUtil.FULLAFTERQUICK); 
            } 
        } else // 日期 
        { 
        	ret = stringToTime (src, DateUtil.QUICKPARSE); 

            if (ret == null) { 
            	ret = stringToTime (src, DateUtil.FULLAFTERQUICK); 
            } 
        } 

        return ret; 
    } 

    public static java.util.Date stringToTime(String src, int type) { 
        Date ret = null; 
        DateFormat df = null; 
        int localesMax = 0; 
        int localeStart = 0 ; 

        if (type == QUICKPARSE) { 
                localesMax = LOCALESNUMINQUICKPARSE; 
        } else if (type == FULLAFTERQUICK) { 
                localeStart = LOCALESNUMINQUICKPARSE; 
                localesMax = locales.length; 
        } else { 
                localesMax = locales.length; 
        } 

        for (int i = localeStart; i < localesMax; i++) { 
		        for (int j = 0; j < styles.length; j++) { 
		                // Time-only formats leave the date fields unset, so the parsed instant
		                // falls on 1 January 1970 in the default zone.
		                df = DateFormat.getTimeInstance(styles[j], locales[i]); 
		
		                df.setLenient(false); 
		
		                try { 
		                        ret = df.parse(src); 
		                        return ret;
		                } catch (Exception e2) { 
		                        ret = null; 
		                        continue; 
		                } 
		        } 
        } 

        return ret; 
    } 

   //Date and time 日期和时间表示法
    public static java.util.Date stringToDateTime(String src, int type) { 
        Date ret = null; 
        DateFormat df = null; 
        int localesMax = 0; 
        int localeStart = 0 ; 

        // Same locale ranges as stringToDate(String, int).
        if (type == QUICKPARSE) { 
                localesMax = LOCALESNUMINQUICKPARSE; 
        } else if (type == FULLAFTERQUICK) { 
                localeStart = LOCALESNUMINQUICKPARSE; 
                localesMax = locales.length; 
        } else { 
                localesMax = locales.length; 
        } 

        for (int i = localeStart; i < localesMax; i++) { 
        		// Date style is the outer loop and time style the inner one, giving 16 pairs per
        		// locale: up to 64 attempts in the quick pass and 96 in the full pass.
        		for (int m = 0; m < styles.length; m++) { 
		        for (int n = 0; n < styles.length; n++) { 
		                df = DateFormat.getDateTimeInstance(styles[m], styles[n], locales[i]); 
		
		                df.setLenient(false); 
		
		                try { 
		                        ret = df.parse(src); 
		                        return ret;
		                } catch (Exception e2) { 
		                        ret = null; 
		                        continue; 
		                } 
		        } 
        		} 
        } 
        return ret; 
    } 
	
    
	/**
	 * return the default value of Min Year shown as DateDialog
	 */
	private static Date minYearValue = null;

	public static Date getMinDateValue()
	{
		// Computed once and cached, so later changes to the UIManager key are not seen.
		if (minYearValue == null)
		{
			int year = 0;
			try
			{
				// Only an Integer value is used. A negative one falls back to year 0, and any
				// exception leaves the default in place.
				Object obj = UIManager.get("DatePicker.minYearValue");
				if (obj != null && (obj instanceof Integer))
				{
					year = (Integer) obj;
					year = year >= 0 ? year : 0;
				}

			} catch (Exception e)
			{

			}
			Calendar cal = Calendar.getInstance();
			// Only year, month and day are set, so the cached date keeps the time of day of the
			// first call.
			cal.set(year, 0, 1);

			minYearValue = cal.getTime();
		}
		return minYearValue;
	}

	/**
	 * return the default value of Max Year shown as DateDialog
	 */
	private static Date maxYearValue = null;

	public static Date getMaxDateValue()
	{
		if (maxYearValue == null)
		{
			// The default upper year 2999 applies when the UIManager key is absent, not an Integer
			// or negative, or when the lookup throws.
			int year = 2999;
			try
			{
				Object obj = UIManager.get("DatePicker.maxYearValue");
				if (obj != null && (obj instanceof Integer))
				{
					year = (Integer) obj;
					year = year >= 0 ? year : 2999;
				}

			} catch (Exception e)
			{

			}
			Calendar cal = Calendar.getInstance();
			// Month index 11 is December; the time of day is that of the first call.
			cal.set(year, 11, 31);

			maxYearValue = cal.getTime();
		}
		return maxYearValue;
	}

}
