/*
 * Combines two strings into one; implementations define the rule.
 */
package unnamed;

public interface StringMerger {
   String merge(String first, String second);
}
