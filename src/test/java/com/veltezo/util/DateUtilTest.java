/*
 * Checks the date helpers: shifting dates, the start and end of a day, month, year and quarter,
 * differences between dates, comparison with null and Timestamp nanos, day numbers counted from
 * DateUtil.BASE_DATE, and parsing text and objects into Date, java.sql.Date, Time and Timestamp.
 * Dates are built and printed in the default time zone, and one assertion swaps that zone for a
 * daylight-saving case and then restores it.
 */
package com.veltezo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.UIManager;

import org.junit.Test;

public class DateUtilTest {

    /** A local date and time, month counted from 1. */
    private static Date at(int y, int mo, int d, int h, int mi, int s) {
        // clear resets every field, milliseconds included, so two calls with the same arguments
        // give equal Dates; the month is shifted down because Calendar counts months from 0.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, mo - 1, d, h, mi, s);
        return c.getTime();
    }

    /**
     * Formats in the default time zone, the same one at builds in, so expected strings are
     * wall-clock times.
     */
    private static String fmt(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    private static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    @Test
    public void shiftingADate() {
        Date d = at(2020, 2, 29, 10, 0, 0);
        // Adding a year to a leap day lands on the last day of February, since the next year has
        // no 29th.
        assertEquals("2021-02-28 10:00:00", fmt(DateUtil.addYear(d, 1)));
        assertEquals("2020-01-29 10:00:00", fmt(DateUtil.addMonth(d, -1)));
        assertEquals("2020-03-01 10:00:00", fmt(DateUtil.addDay(d, 1)));
        assertEquals("2020-02-29 09:59:30", fmt(DateUtil.addSecond(d, -30)));
        // addMillisecond returns a Date, and addMillisecond2 must return a Timestamp, because
        // Timestamp.equals only matches another Timestamp.
        assertEquals(d.getTime() + 1500, DateUtil.addMillisecond(d, 1500).getTime());
        assertEquals(new Timestamp(d.getTime() + 1500), DateUtil.addMillisecond2(d, 1500));
        // getTodayByHour gives the current day at the given hour, with minutes and seconds zeroed.
        Date seven = DateUtil.getTodayByHour(7);
        assertEquals(day(new Date()) + " 07:00:00", fmt(seven));
    }

    @Test
    public void periodBounds() {
        Date d = at(2020, 2, 14, 13, 45, 10);
        assertEquals(at(2020, 2, 14, 0, 0, 0), DateUtil.getDayFirst(d));
        // Periods end at 23:59:59, and February of a leap year runs to the 29th.
        assertEquals("2020-02-14 23:59:59", fmt(DateUtil.getDayLates(d)));
        assertEquals("2020-02-01 00:00:00", fmt(DateUtil.getMonthFirst(d)));
        assertEquals("2020-02-29 23:59:59", fmt(DateUtil.getMonthLates(d)));
        assertEquals("2020-01-01 00:00:00", fmt(DateUtil.getYearFirst(d)));
        assertEquals("2020-12-31 23:59:59", fmt(DateUtil.getYearLates(d)));
        // Quarters are numbered from 1, so quarter 2 begins in April and quarter 4 ends with
        // December.
        assertEquals("2021-04-01 00:00:00", fmt(DateUtil.getQuarterFirst(2021, 2)));
        assertEquals("2021-06-30 23:59:59", fmt(DateUtil.getQuarterLates(2021, 2)));
        assertEquals("2021-12-31 23:59:59", fmt(DateUtil.getQuarterLates(2021, 4)));
        // A null date stands for the current moment.
        assertEquals(day(new Date()) + " 00:00:00", fmt(DateUtil.getDayFirst(null)));
    }

    @Test
    public void differencesAndOverlap() {
        Date late = at(2021, 3, 10, 23, 0, 0);
        Date early = at(2021, 3, 11, 1, 0, 0);
        // Two hours across midnight: calcDaysBetweenTwoDate counts whole elapsed days and gives 0,
        // while calcDaysBetweenTwoDate2 gives 1; 47 elapsed hours still count as 1 whole day.
        assertEquals(0, DateUtil.calcDaysBetweenTwoDate(late, early));
        assertEquals(1, DateUtil.calcDaysBetweenTwoDate2(late, early));
        assertEquals(1, DateUtil.calcDaysBetweenTwoDate(late, new Date(late.getTime() + 47 * 3600000L)));
        TimeZone zone = TimeZone.getDefault();
        // The default zone is changed for one assertion and restored in finally, so later tests
        // see the original zone. Dividing 47 hours into 24-hour days would give 1, so the expected
        // 2 shows that calcDaysBetweenTwoDate2 counts calendar days.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // The clocks go forward on 2021-03-14, so these midnights are 47 hours apart.
            assertEquals(2, DateUtil.calcDaysBetweenTwoDate2(at(2021, 3, 13, 12, 0, 0), at(2021, 3, 15, 8, 0, 0)));
        } finally {
            TimeZone.setDefault(zone);
        }
        // The later date comes first, and 90 minutes gives 1 hour, not 1.5 or 2.
        assertEquals(new BigDecimal(1), DateUtil.calcHoursBetweenTwoDate(new Date(late.getTime() + 90 * 60000L), late));

        // A span of exactly one year gives 1, one year and a day gives 2, and a span inside a
        // single calendar year gives 1 even with the later date second.
        assertEquals(2, DateUtil.getYearBetweenDate(at(2021, 6, 10, 0, 0, 0), at(2020, 3, 1, 0, 0, 0)));
        assertEquals(1, DateUtil.getYearBetweenDate(at(2021, 3, 1, 0, 0, 0), at(2020, 3, 1, 0, 0, 0)));
        assertEquals(2, DateUtil.getYearBetweenDate(at(2021, 3, 2, 0, 0, 0), at(2020, 3, 1, 0, 0, 0)));
        assertEquals(1, DateUtil.getYearBetweenDate(at(2021, 1, 1, 0, 0, 0), at(2021, 12, 31, 0, 0, 0)));
        // With 0 as the last argument, a span of about 14 months gives 2 and one just under 12
        // months gives 1.
        assertEquals(2, DateUtil.getYearBetweenDateByMonth(at(2021, 3, 10, 0, 0, 0), at(2020, 1, 20, 0, 0, 0), 0));
        assertEquals(1, DateUtil.getYearBetweenDateByMonth(at(2021, 1, 10, 0, 0, 0), at(2020, 1, 20, 0, 0, 0), 0));

        Date a = at(2021, 1, 1, 8, 0, 0), b = at(2021, 1, 1, 10, 0, 0), c = at(2021, 1, 1, 12, 0, 0);
        // Ranges that only touch at an end do not cross; a range given end first still crosses one
        // it overlaps.
        assertFalse(DateUtil.checkDateTimeCross(a, b, b, c));
        assertTrue(DateUtil.checkDateTimeCross(c, a, b, c));
    }

    @Test
    public void comparison() {
        Date d = at(2021, 3, 10, 12, 0, 0);
        // null sorts before any date, and two nulls compare as equal.
        assertEquals(0, DateUtil.judgeDate(null, null));
        assertEquals(-1, DateUtil.judgeDate(null, d));
        assertEquals(1, DateUtil.judgeDate(d, null));
        assertEquals(-1, DateUtil.judgeDate(d, new Date(d.getTime() + 1)));
        Timestamp t1 = new Timestamp(d.getTime());
        Timestamp t2 = new Timestamp(d.getTime());
        t2.setNanos(5);
        // Timestamps with equal milliseconds still differ by their nanos.
        assertEquals(-1, DateUtil.judgeDate(t1, t2));
        // Cast to Date, a Timestamp with extra nanos equals a Date with the same milliseconds.
        assertTrue(DateUtil.judgeEquals((Date) t2, new Date(d.getTime())));
        // The Timestamp overload, starting from a whole second, treats 999 ms later as equal and
        // 1000 ms later as unequal; one null is unequal and two nulls are equal.
        assertTrue(DateUtil.judgeEquals(t1, new Timestamp(d.getTime() + 999)));
        assertFalse(DateUtil.judgeEquals(t1, new Timestamp(d.getTime() + 1000)));
        assertFalse(DateUtil.judgeEquals(t1, (Timestamp) null));
        assertTrue(DateUtil.judgeEquals((Timestamp) null, (Timestamp) null));
        // Two nulls are equal, but non-date objects are unequal even when they are equal strings.
        assertTrue(DateUtil.judgeEqualsDateObj(null, null));
        assertTrue(DateUtil.judgeEqualsDateObj(d, new Date(d.getTime())));
        assertFalse(DateUtil.judgeEqualsDateObj("x", "x"));
    }

    @Test
    public void dayNumbersFromBaseDate() {
        long base = DateUtil.BASE_DATE.getTimeInMillis();
        // Day numbers may be fractional or negative: 1.5 days is 86,400,000 + 43,200,000 =
        // 129,600,000 ms after the base, -0.5 is 12 hours before it, and 2.25 is two days and 6
        // hours after it.
        assertEquals(base + 129600000L, DateUtil.getMillis2BaseDate(1.5));
        assertEquals(base - 43200000L, DateUtil.getMillis2BaseDate(-0.5));
        assertEquals(base + 2 * 86400000L + 21600000L, DateUtil.getMillis2BaseDate(new BigDecimal("2.25")));
        // dateToBigDecimal turns the same instant back into 1.5, with seven decimal places.
        assertEquals(new BigDecimal("1.5000000"), DateUtil.dateToBigDecimal(new Date(base + 129600000L)));
        // addCalendar must leave the shared BASE_DATE untouched, and getMillis on its result must
        // give 44265 × 86,400,000 + 21,600,000.
        Calendar c = DateUtil.addCalendar(new BigDecimal("44265.25"));
        assertEquals(base, DateUtil.BASE_DATE.getTimeInMillis());
        assertEquals(44265 * 86400000L + 21600000L, DateUtil.getMillis(c));
        assertEquals(new BigDecimal("44265.2500000"), DateUtil.calendarToBigDecimal(c));
        assertEquals("1900-01-01", day(DateUtil.changeIntegerToDate(2)));
        assertEquals("1900-03-01", day(DateUtil.changeIntegerToDate(61)));
    }

    @Test
    public void textAndObjectsToDates() {
        Date d = at(2021, 3, 10, 0, 0, 0);
        // Text is trimmed before parsing, and date-only text gives midnight.
        assertEquals(d, DateUtil.stringToDate("2021-03-10"));
        assertEquals(d, DateUtil.stringToDate(" 2021-03-10 "));
        assertEquals(at(2021, 3, 10, 12, 30, 45), DateUtil.stringToDate("2021-03-10 12:30:45"));
        // Text of digits is taken as a day number.
        assertEquals("2021-03-10", day(DateUtil.stringToDate("44265")));
        // stringToDate returns null for text it cannot parse.
        assertNull(DateUtil.stringToDate("not a date"));
        assertEquals(d, DateUtil.changeStringToDate("2021-03-10"));
        assertEquals("12:30", new SimpleDateFormat("HH:mm").format(DateUtil.changeStringToTime("12:30")));
        // QUICKPARSE rejects month 13 and day 40 instead of rolling them over.
        assertNull(DateUtil.stringToDate("2021-13-40", DateUtil.QUICKPARSE));
        assertEquals(d, DateUtil.stringToDate("2021-03-10", -1));
        // In FULLAFTERQUICK mode, stringToTime gives null for text that has no time part.
        assertNull(DateUtil.stringToTime("2021-03-10", DateUtil.FULLAFTERQUICK));
        assertEquals(at(2021, 3, 10, 12, 30, 45), DateUtil.stringToDateTime("2021-03-10 12:30:45", DateUtil.QUICKPARSE));

        assertNull(DateUtil.objectToDate(null));
        // A Long is taken as epoch milliseconds, and a map is read through its "time" entry.
        assertEquals(new Date(5L), DateUtil.objectToDate(5L));
        assertEquals(new Date(7L), DateUtil.objectToDate(Collections.singletonMap("time", 7L)));
        assertEquals(d, DateUtil.objectToDate("2021-03-10"));
        assertEquals(new java.sql.Date(d.getTime()), DateUtil.objToSQLDate("2021-03-10"));
        // A Timestamp keeps its milliseconds when turned into a java.sql.Date.
        assertEquals(new java.sql.Date(9L), DateUtil.objToSQLDate(new Timestamp(9L)));
        assertEquals(new Time(d.getTime()), DateUtil.objectToTime(d));
        assertEquals(new Timestamp(d.getTime()), DateUtil.objectToTimestamp("2021-03-10"));
        assertEquals(new Timestamp(d.getTime()), DateUtil.objectToTimestamp(new java.sql.Date(d.getTime())));
    }

    /**
     * Unparsable text makes objectToTimestamp and objectToTime throw IllegalArgumentException,
     * while stringToDate returns null.
     */
    @Test(expected = IllegalArgumentException.class)
    public void textThatIsNoTimestampThrows() {
        DateUtil.objectToTimestamp("not a date");
    }

    @Test(expected = IllegalArgumentException.class)
    public void textThatIsNoTimeThrows() {
        DateUtil.objectToTime("not a time");
    }

    @Test
    public void pickerBoundsAndTheCurrentTime() {
        // The minimum date follows the DatePicker.minYearValue entry in UIManager and starts on
        // the first of January of that year; the maximum is fixed at the last day of 2999.
        UIManager.put("DatePicker.minYearValue", 1990);
        assertEquals("1990-01-01", day(DateUtil.getMinDateValue()));
        assertEquals("2999-12-31", day(DateUtil.getMaxDateValue()));
        // getCurrentTime is in seconds, and one second of slack allows for the clock ticking
        // between the two reads.
        long now = System.currentTimeMillis() / 1000;
        assertTrue(Math.abs(DateUtil.getCurrentTime() - now) <= 1);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), DateUtil.getCurrentYear());
    }
}
