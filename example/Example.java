/*
 * Prints sample calls to the decimal, short, boolean, date and ticket helpers beside their
 * results, so their handling of padded, blank, null, out-of-range and day-number input can be seen
 * on the console.
 */
import java.math.BigDecimal;

import com.veltezo.util.BigDecimalUtil;
import com.veltezo.util.BooleanUtil;
import com.veltezo.util.DateUtil;
import com.veltezo.util.ShortUtil;
import com.veltezo.util.TicketUtil;

/**
 * A few of the library's jobs, run against the built classes (see README.md).
 */
public class Example {
    public static void main(String[] args) {
        System.out.println("getDecimal(\" 12.5 \")       = " + BigDecimalUtil.getDecimal(" 12.5 "));
        // Blank text gives zero here, while objToBigDecimal gives null for the same input.
        System.out.println("getDecimal(\"  \")           = " + BigDecimalUtil.getDecimal("  "));
        System.out.println("addObject(\"1.25\", null)    = " + BigDecimalUtil.addObject("1.25", null));
        // With no scale given, division rounds half-up to two places, so one third prints 0.33.
        System.out.println("divide(1, 3)                = " + BigDecimalUtil.divide(BigDecimal.ONE, new BigDecimal(3)));
        // 70000 lies outside the short range of -32768 to 32767.
        System.out.println("objToShort(70000)           = " + ShortUtil.objToShort(70000));
        System.out.println("objToShort(\" 7.9 \")         = " + ShortUtil.objToShort(" 7.9 "));
        System.out.println("objectToBoolean(\"是\")       = " + BooleanUtil.objectToBoolean("是"));
        System.out.println("stringToDate(\"2021-03-10\")  = " + DateUtil.stringToDate("2021-03-10"));
        System.out.println("stringToDate(\"2021-03-10 12:30:45\") = " + DateUtil.stringToDate("2021-03-10 12:30:45"));
        // Text made only of digits is read as a day number, and DateUtilTest expects this one to
        // give the same day as the first call.
        System.out.println("stringToDate(\"44265\")       = " + DateUtil.stringToDate("44265"));
        // The ticket just made is passed straight back to valideTicket, and that result is
        // printed.
        String ticket = TicketUtil.getTicket();
        System.out.println("valideTicket(getTicket())   = " + TicketUtil.valideTicket(ticket));
    }
}
