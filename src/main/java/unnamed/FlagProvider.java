/*
 * Declares two boolean queries, isActive and canRetry, with no default behaviour.
 */
package unnamed;

public interface FlagProvider {

    boolean isActive();

    boolean canRetry();

}
