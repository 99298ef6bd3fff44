package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the services write them (ISO 8601 in UTC, e.g. "2026-12-16T20:00:00Z", with or
 * without milliseconds or an offset) and checks of a live event's or a flight's window against
 * the current time. A window holds its start and not its end.
 */
public final class DateUtils {

    public static final String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    public static final long MINUTE = 60 * 1000L;
    public static final long DAY = 24 * 60 * MINUTE;
    /**
     * How long before its start an event counts as starting soon.
     */
    public static final long COUNTDOWN = 30 * MINUTE;

    private static final String[] PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mmXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    private DateUtils() {
    }

    // ----- parsing and formatting

    /**
     * The date, or null when the text is null or in no known form. Times without a zone are
     * UTC.
     */
    public static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            try {
                return format.parse(text.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public static Date parseFlightDate(String text) {
        return parseDate(text);
    }

    public static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(ISO_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    public static String format(Date date) {
        return formatDate(date);
    }

    public static Date offsetDate(Date date, int minutes) {
        return new Date(date.getTime() + minutes * MINUTE);
    }

    // ----- windows

    private static long millis(String text) {
        Date date = parseDate(text);
        if (date == null) {
            throw new IllegalArgumentException("Not a date: " + text);
        }
        return date.getTime();
    }

    /**
     * True when now lies in [start, end); false for an asset without both times (not live).
     */
    public static boolean isLiveNow(String start, String end) {
        long now = System.currentTimeMillis();
        return start != null && end != null && millis(start) <= now && now < millis(end);
    }

    public static boolean isLive(String start, String end) {
        return isLiveNow(start, end);
    }

    public static boolean isLiveBetween(String start, String end) {
        return isLiveNow(start, end);
    }

    public static boolean isLiveWindow(String start, String end) {
        return isLiveNow(start, end);
    }

    public static boolean isWithinLiveWindow(String start, String end) {
        return isLiveNow(start, end);
    }

    public static boolean isNowBetween(String start, String end) {
        return isLiveNow(start, end);
    }

    public static boolean isOnAir(String start, String end) {
        return isLiveNow(start, end);
    }

    public static boolean isFlightLiveNow(String start, String end) {
        return isLiveNow(start, end);
    }

    public static boolean isFlightOnAir(String start, String end) {
        return isLiveNow(start, end);
    }

    public static boolean isFlightActive(String start, String end) {
        return isLiveNow(start, end);
    }

    public static boolean isWithinFlightWindow(String start, String end) {
        return isLiveNow(start, end);
    }

    public static boolean hasStarted(String start) {
        return millis(start) <= System.currentTimeMillis();
    }

    public static boolean isOngoing(String start) {
        return hasStarted(start);
    }

    public static boolean isCurrentlyLive(String start, String end) {
        return isLiveNow(start, end);
    }

    public static boolean isUpcoming(String start) {
        return start != null && millis(start) > System.currentTimeMillis();
    }

    public static boolean isFuture(String start) {
        return isUpcoming(start);
    }

    public static boolean isFlightUpcoming(String start) {
        return isUpcoming(start);
    }

    public static boolean isPast(String date) {
        return date != null && isPast(millis(date));
    }

    public static boolean isPast(long time) {
        return time < System.currentTimeMillis();
    }

    /**
     * True when the start is in the future by at most a day.
     */
    public static boolean isWithin24Hours(String start) {
        long until = millis(start) - System.currentTimeMillis();
        return until > 0 && until <= DAY;
    }

    public static boolean isFlightWithin24Hours(String start) {
        return isWithin24Hours(start);
    }

    public static boolean isWithinDay(String start) {
        return isWithin24Hours(start);
    }

    public static boolean isFlightWithinDay(String start) {
        return isWithin24Hours(start);
    }

    /**
     * True when the date falls on today's calendar day, in the device's time zone.
     */
    public static boolean isToday(String date) {
        Date parsed = parseDate(date);
        return parsed != null && android.text.format.DateUtils.isToday(parsed.getTime());
    }

    /**
     * True when the start is in the future by at most the countdown.
     */
    public static boolean isStartingSoon(String start) {
        long until = millis(start) - System.currentTimeMillis();
        return until > 0 && until <= COUNTDOWN;
    }

    public static boolean isFlightStartingSoon(String start) {
        return isStartingSoon(start);
    }

    public static long millisSince(String start) {
        return System.currentTimeMillis() - millis(start);
    }

    public static long durationMillis(String start, String end) {
        return millis(end) - millis(start);
    }

    /**
     * Whole minutes from now until the date; negative once it has passed.
     */
    public static long timeUntil(Date date) {
        return (date.getTime() - System.currentTimeMillis()) / MINUTE;
    }

    // ----- the programme guide

    public static Date addDays(Date date, int days) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(java.util.Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * True at a local midnight, where the guide's day changes.
     */
    public static boolean isFullHour(long time) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(java.util.Calendar.HOUR_OF_DAY) == 0 && calendar.get(java.util.Calendar.MINUTE) == 0
                && calendar.get(java.util.Calendar.SECOND) == 0 && calendar.get(java.util.Calendar.MILLISECOND) == 0;
    }

    /**
     * The guide's label of a day, e.g. "mié 16 dic", at most maxLength characters.
     */
    public static String formatDate(Date date, int maxLength) {
        String label = new SimpleDateFormat("EEE d MMM", new Locale("es", "MX")).format(date);
        return label.length() > maxLength ? label.substring(0, maxLength) : label;
    }

    /**
     * The local time of day, e.g. "20:30".
     */
    public static String formatTime(long time) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(time));
    }
}
