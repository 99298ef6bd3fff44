/*
 * Encodes one field of type E into a QueryContext.
 */
package unnamed;

public interface QueryPart<E> {
    void encode(QueryContext queryContext, E field);
}
