/*
 * Supplier that returns the single value it was built with. Two instances are equal when
 * ObjectHelper.equal holds for their values. The hash is Arrays.hashCode of a one-element array,
 * which is 31 plus the value's hash code, or 31 for null.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public final class InstanceSupplier implements Serializable, ValueSupplier {
    public final Object value;

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof InstanceSupplier) {
            InstanceSupplier instanceSupplier = (InstanceSupplier) obj;
            return ObjectHelper.equal(this.value, instanceSupplier.value);
        }
        return false;
    }

    public InstanceSupplier(Object obj) {
        this.value = obj;
    }

    @Override
    public final Object get() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.value});
    }

    @Override
    public final String toString() {
        // A null value is shown as "null". The extra 32 covers the 22 characters of
        // wrapper text.
        String text = String.valueOf(this.value);
        StringBuilder sb = new StringBuilder(text.length() + 32);
        sb.append("Suppliers.ofInstance(");
        sb.append(text);
        sb.append(")");
        return sb.toString();
    }
}
