/*
 * Concrete builder over BaseQuery; each static factory starts a new instance with one of model
 * class, ordering or criteria set. Equality requires a QueryBuilder and then defers to BaseQuery,
 * and hashCode matches that rule.
 */
package unnamed;

public class QueryBuilder extends BaseQuery<QueryBuilder> {

    public static QueryBuilder ofClass(Class<?> modelClass) {
        return new QueryBuilder().withModelClass(modelClass);
    }

    public static QueryBuilder ofOrdering(QueryOrdering ordering) {
        return new QueryBuilder().withOrdering(ordering);
    }

    public static QueryBuilder ofCriteria(QueryCriteria criteria) {
        return new QueryBuilder().withCriteria(criteria);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof QueryBuilder && super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
