/*
 * Picks, once at class load, the value stored in packageName: one package name on television
 * devices and another everywhere else.
 */
package unnamed;

public class AmazonAppIds {
    public static String packageName = "";

    static {
        if (AppUtils.isTelevision()) {
            packageName = "com.amazon.amazonvideo.livingroom";
        } else {
            packageName = "com.amazon.avod.thirdpartyclient";
        }
    }
}
