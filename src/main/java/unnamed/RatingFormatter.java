package unnamed;

/**
 * Turns the rating as the catalogue sends it into the short label shown in details: the first of
 * several ratings ("B15|B" gives "B15"), without a country prefix ("MX:B15" gives "B15"). A missing
 * rating gives "".
 */
public final class RatingFormatter {

    private RatingFormatter() {
    }

    public static String format(String rating) {
        if (rating == null) {
            return "";
        }
        String value = rating.trim();
        int separator = indexOfAny(value, "|,");
        if (separator >= 0) {
            value = value.substring(0, separator).trim();
        }
        int prefix = value.indexOf(':');
        if (prefix >= 0) {
            value = value.substring(prefix + 1).trim();
        }
        return value;
    }

    private static int indexOfAny(String value, String chars) {
        for (int i = 0; i < value.length(); i++) {
            if (chars.indexOf(value.charAt(i)) >= 0) {
                return i;
            }
        }
        return -1;
    }
}
