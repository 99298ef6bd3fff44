/*
 * Gives access to a single Target through getTarget.
 */
package unnamed;

public interface TargetHolder {
    Target getTarget();
}
