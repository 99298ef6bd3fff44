/*
 * Enum with two constants, VALUES and SELECT, and no behaviour of its own.
 */
package unnamed;

public enum SelectionMode {
    VALUES,
    SELECT
}
