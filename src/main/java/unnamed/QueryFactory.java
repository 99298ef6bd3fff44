/*
 * Starts a field query over E from a reference to one property.
 */
package unnamed;

public interface QueryFactory<E> {

    <V> FieldQuery<E> queryBy(final PropertyRef<V, ?> property);
}
