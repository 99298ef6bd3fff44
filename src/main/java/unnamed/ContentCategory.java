/*
 * Four content categories, each carrying a fixed integer code from 0 to 3.
 */
package unnamed;

public enum ContentCategory {
    MOVIES(0),
    SERIES(1),
    CHILD(2),
    SPORTS(3);

    public final int code;

    ContentCategory(int code) {
        this.code = code;
    }
}
