/*
 * Collects text written through AbstractValueWriter's append hooks into an Appendable, which is a
 * new StringBuilder by default, and returns it from toString. describeToString passes a
 * Describable to withSpec on a fresh appender and returns the toString of the result.
 */
package unnamed;

import java.io.IOException;

public class DescriptionAppender extends AbstractValueWriter {
    public final Appendable output;

    public DescriptionAppender() {
        this(new StringBuilder());
    }

    public DescriptionAppender(Appendable output) {
        super();
        this.output = output;
    }

    public static String describe(final Describable obj) {
        return describeToString(obj);
    }

    public static String describeToString(final Describable obj) {
        return new DescriptionAppender().withSpec(obj).toString();
    }

    @Override
    public void appendText(String str) {
        try {
            this.output.append(str);
        } catch (IOException e) {
            // Appendable.append declares IOException, so it is rethrown unchecked and the
            // overridden hook needs no throws clause.
            throw new RuntimeException("Could not write description", e);
        }
    }

    @Override
    public void appendChar(char ch) {
        try {
            this.output.append(ch);
        } catch (IOException e) {
            throw new RuntimeException("Could not write description", e);
        }
    }

    @Override
    public String toString() {
        return output.toString();
    }
}
