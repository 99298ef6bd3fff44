/*
 * Single-argument function from F to T, with equals redeclared.
 */
package unnamed;

public interface Function2<F, T> {
    T apply(F f);

    @Override
    boolean equals(Object obj);
}
