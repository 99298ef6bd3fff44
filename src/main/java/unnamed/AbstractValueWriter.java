/*
 * Builds a text rendering of values for a RequestBuilder, and subclasses supply only appendChar
 * and appendText. Every other method sends its output through those two, so the subclass decides
 * where the text goes and this class keeps no state. withBody picks a format by runtime type, and
 * it passes arrays to appendAll. appendAll wraps the elements through RequestSpecIterator for
 * appendIterable, whose withSpec lets each spec write itself back by calling applyTo on this
 * writer.
 */
package unnamed;

import java.util.Iterator;

public abstract class AbstractValueWriter implements RequestBuilder {
    public abstract void appendChar(char c);

    public abstract void appendText(String text);

    /**
     * Appends the text representation of any given value to the output writer.
     *
     * @param value the value to be appended. <code>null</code> will be appended as "null",
     *              Strings and characters will be double-quoted and escaped
     * @return this builder
     */
    @Override
    public RequestBuilder withBody(Object value) {
        // The order of checks matters: a value that is none of the listed types and not an array,
        // such as an Integer 42 or a Boolean, reaches the last branch and prints as <42>.
        if (value == null) {
            appendText("null");

        } else if (value instanceof String) {
            appendQuoted((String) value);

        } else if (value instanceof Character) {
            appendChar('"');
            appendEscapedChar((Character) value);
            appendChar('"');

        } else if (value instanceof Short) {
            appendChar('<');
            appendText(safeToString(value));
            appendText("s>");

        } else if (value instanceof Long) {
            appendChar('<');
            appendText(safeToString(value));
            appendText("L>");

        } else if (value instanceof Float) {
            appendChar('<');
            appendText(safeToString(value));
            appendText("F>");

        } else if (value.getClass().isArray()) {
            // The brackets and the ", " separators come from appendIterable and each element's
            // text comes from its spec, so an empty array gives [].
            appendAll("[", ", ", "]", new ArrayIterator(value));

        } else {
            appendChar('<');
            appendText(safeToString(value));
            appendChar('>');
        }

        return this;
    }

    /**
     * Adapts a plain iterator to specs, so the loop in appendIterable serves both arrays and spec
     * lists.
     */
    public final <T> RequestBuilder appendAll(String start, String separator, String end, Iterator<T> values) {
        return appendIterable(start, separator, end, new RequestSpecIterator<>(values));
    }

    public final RequestBuilder appendIterable(String start, String separator, String end, Iterator<? extends RequestSpec> requestSpecs) {
        appendText(start);
        // first suppresses the separator before the opening item, so n items get n-1 separators
        // and no items give just start followed by end.
        boolean first = true;
        while (requestSpecs.hasNext()) {
            if (!first) {
                appendText(separator);
            }
            first = false;
            withSpec(requestSpecs.next());
        }
        appendText(end);
        return this;
    }

    /**
     * String.valueOf turns null into "null" instead of throwing, so only a toString that throws
     * reaches the catch.
     */
    public final String safeToString(Object object) {
        try {
            return String.valueOf(object);
        } catch (Exception e) {
            // Fall back to the class name and identity hash when toString fails
            return object.getClass().getName() + "@" + Integer.toHexString(object.hashCode());
        }
    }

    /**
     * Only newline, carriage return, tab and double quote are escaped, and every other char is
     * written as is.
     */
    public final void appendEscapedChar(char c) {
        switch (c) {
            case '\n':
                appendText("\\n");
                break;
            case '\r':
                appendText("\\r");
                break;
            case '\t':
                appendText("\\t");
                break;
            case '"':
                appendText("\\\"");
                break;
            default:
                appendChar(c);
        }
    }

    /**
     * Text must be non-null; withBody handles null before calling here. For example, a"b is
     * written as "a\"b".
     */
    public final void appendQuoted(String text) {
        appendChar('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            appendEscapedChar(c);
        }
        appendChar('"');
    }

    @Override
    public RequestBuilder withUrl(String url) {
        appendText(url);
        return this;
    }

    /**
     * The spec receives this writer and may call any append method on it.
     */
    @Override
    public RequestBuilder withSpec(RequestSpec spec) {
        spec.applyTo(this);
        return this;
    }
}
