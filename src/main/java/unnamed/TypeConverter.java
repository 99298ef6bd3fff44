/*
 * Two-way conversion between a mapped type A and a persisted type B.
 */
package unnamed;

public interface TypeConverter<A,B> {
    Class<A> getMappedType();
    Class<B> getPersistedType();
    Integer getPersistedSize();
    A convertToMapped(Class<? extends A> type, B value);
    B convertToPersisted(A value);
}
