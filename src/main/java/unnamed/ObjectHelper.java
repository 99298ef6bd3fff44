/*
 * Null-tolerant equality (two nulls are equal) and varargs hashing that follows Arrays.hashCode.
 */
package unnamed;

import java.util.Arrays;

public final class ObjectHelper extends ObjectHelperBase {
  public static boolean equal(final Object a, final Object b) {
    return a == b || (a != null && a.equals(b));
  }

  public static int hash(Object... objArr) {
    return Arrays.hashCode(objArr);
  }
}
