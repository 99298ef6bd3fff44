package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.function.IntPredicate;

/**
 * Keeps a profile name to letters (accented ones too), digits and spaces; anything else typed
 * or pasted is dropped.
 */
public class NameInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return keep(source, start, end, c -> Character.isLetterOrDigit(c) || c == ' ');
    }

    /**
     * The typed text with only the allowed characters, or null (keep it all) when none is dropped.
     */
    public static CharSequence keep(CharSequence source, int start, int end, IntPredicate allowed) {
        StringBuilder kept = new StringBuilder(end - start);
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (allowed.test(c)) {
                kept.append(c);
            } else {
                changed = true;
            }
        }
        return changed ? kept : null;
    }
}
