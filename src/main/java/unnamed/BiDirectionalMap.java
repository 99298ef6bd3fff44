/*
 * Marker interface that combines PropertyRef with a self-referencing type bound and declares no
 * members.
 */
package unnamed;

public interface BiDirectionalMap<L, R> extends PropertyRef<L, R>, SelfReferencing<BiDirectionalMap<BiDirectionalMap<L, R>, PropertyRef<?, ?>>> {
}
