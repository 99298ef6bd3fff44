/*
 * Wraps an existing st0 attribute under an alias. Its name defaults to the wrapped attribute's
 * name, while b() and c() delegate to or return the wrapped attribute, and t() always answers
 * tt0.ALIAS.
 */
package unnamed;

public class AliasedAttribute<V> extends nv0<V> {
    public final st0<V> attribute;
    public final String alias;
    public final String name;

    public AliasedAttribute(st0<V> attribute, String name, String alias) {
        this.attribute = attribute;
        this.alias = alias;
        this.name = name;
    }

    /**
     * When no separate name is given, the wrapped attribute's own name is reused and only the
     * alias differs.
     */
    public AliasedAttribute(st0<V> attribute, String alias) {
        this(attribute, attribute.getName(), alias);
    }

    @Override
    public String getName() {
        return name;
    }


    @Override
    public tt0 t() {
        return tt0.ALIAS;
    }

    @Override
    public String x() {
        return alias;
    }

    @Override
    public Class<V> b() {
        return attribute.b();
    }

    @Override
    public st0<V> c() {
        return attribute;
    }
}
