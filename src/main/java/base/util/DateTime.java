/*
 * Formats and parses dates with SimpleDateFormat, making a new formatter on each call.
 * getDate(String) tries a fixed list of patterns and takes the first one whose length equals the
 * trimmed input and that parses it strictly and completely. The other helpers shift a date by
 * hours, pad integers and convert between the standard and compact forms.
 */
package base.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间工具：标准格式为yyyy/MM/dd HH:mm:ss
 */
public class DateTime {
    /** 标准日期时间格式 */
    public static final String STAND_FORMAT = "yyyy/MM/dd HH:mm:ss";

    /** getDate(String)能识别的格式 */
    private static final String[] PATTERNS = { STAND_FORMAT, "yyyy-MM-dd HH:mm:ss",
            "yyyy/MM/dd", "yyyy-MM-dd", "yyyyMMddHHmmss", "yyyyMMdd" };

    /**
     * 按标准格式输出日期
     */
    public static String format(Date date) {
        return format(STAND_FORMAT, date);
    }

    /**
     * 按指定格式输出日期
     */
    public static String format(String sPattern, Date date) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(sPattern).format(date);
    }

    /**
     * 当前时间
     */
    public static Date getDate() {
        return new Date();
    }

    /**
     * 解析日期串，不能识别时返回null
     */
    public static Date getDate(String sDate) {
        if (sDate == null) {
            return null;
        }
        sDate = sDate.trim();
        for (int i = 0; i < PATTERNS.length; i++) {
            // Patterns of the same length are told apart by the parse itself failing on the wrong
            // separator.
            if (PATTERNS[i].length() != sDate.length()) {
                continue;
            }
            SimpleDateFormat format = new SimpleDateFormat(PATTERNS[i]);
            // Non-lenient parsing rejects impossible values such as month 13 instead of rolling
            // them into the next year.
            format.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date date = format.parse(sDate, pos);
            // Checking the parse position makes sure the whole string was consumed, not only a
            // prefix.
            if (date != null && pos.getIndex() == sDate.length()) {
                return date;
            }
        }
        return null;
    }

    /**
     * 按指定格式解析日期串
     */
    public static Date getStandDate(String sPattern, String sDate) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat(sPattern);
        format.setLenient(false);
        return format.parse(sDate);
    }

    /**
     * 日期加上若干小时
     */
    public static Date addDate(Date date, int iHours) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Adding to HOUR_OF_DAY carries over into days, months and years, and negative hours go
        // back.
        cal.add(Calendar.HOUR_OF_DAY, iHours);
        return cal.getTime();
    }

    /**
     * 整数左补零到指定长度
     */
    public static String getFullLength(int iValue, int iLength) {
        // Example: 7 with length 3 gives 007; a value that is already longer is not cut.
        StringBuffer sb = new StringBuffer(String.valueOf(iValue));
        while (sb.length() < iLength) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /**
     * 标准格式的日期串转为紧凑日期yyyyMMdd
     */
    public static String getDateString(String sDate) throws Exception {
        return format("yyyyMMdd", getStandDate(STAND_FORMAT, sDate));
    }

    /**
     * 当前时间加上若干天、若干小时后的标准格式串
     */
    public static String getTime(int iDays, int iHours) {
        // Days are folded into hours, e.g. 1 day and 2 hours adds 26 hours, before addDate shifts
        // the current time.
        return format(addDate(getDate(), iDays * 24 + iHours));
    }
}
