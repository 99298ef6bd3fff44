package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps an e-mail field to the characters an address may have: letters, digits and
 * "@ . _ - +"; spaces and anything else typed or pasted are dropped.
 */
public class UserInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return NameInputFilter.keep(source, start, end, c -> Character.isLetterOrDigit(c) || "@._-+".indexOf(c) >= 0);
    }
}
