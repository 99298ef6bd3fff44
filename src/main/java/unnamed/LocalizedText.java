package unnamed;

import java.util.Collection;

/**
 * Puts the English month abbreviations of a formatted date into Spanish, so "12 / Dec • 08:30 PM"
 * reads "12 / Dic • 08:30 PM" on devices with an English locale.
 */
public final class LocalizedText {

    private static final String[][] WORDS = {
            {"Jan", "Ene"}, {"Apr", "Abr"}, {"Aug", "Ago"}, {"Dec", "Dic"}
    };

    private LocalizedText() {
    }

    /**
     * The texts with the separator between them, e.g. ("a", "b") and "," give "a,b".
     */
    public static String join(Collection<String> texts, String separator) {
        return String.join(separator, texts);
    }

    public static String localize(String text) {
        if (text == null) {
            return null;
        }
        for (String[] word : WORDS) {
            text = text.replace(word[0], word[1]);
        }
        return text;
    }

    /**
     * The text with its first letter in upper case, e.g. "película" gives "Película".
     */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }
}
