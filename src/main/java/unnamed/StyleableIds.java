/*
 * Holds the styleable attribute arrays of two views, with each index constant giving one
 * attribute's position within its view's array.
 */
package unnamed;

public final class StyleableIds {
    public static final int[] LoadingImageView = new int[]{2130968822, 2130969189, 2130969190};
    public static final int LoadingImageView_circleCrop = 0;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 2;
    public static final int[] SignInButton = new int[]{2130968763, 2130968891, 2130969604};
    public static final int SignInButton_buttonSize = 0;
    public static final int SignInButton_colorScheme = 1;
    public static final int SignInButton_scopeUris = 2;
}
