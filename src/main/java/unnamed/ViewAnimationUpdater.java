package unnamed;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.View;

/**
 * On every animation frame, applies the single animated value to each view through one applier.
 */
public class ViewAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final View[] views;
    public final PropertyApplier applier;

    /**
     * Simple updater that applies the given property across all views.
     *
     * @param applier property applier
     * @param views   array of views to apply the animated value
     */
    @SuppressLint("LambdaLast")
    public ViewAnimationUpdater(PropertyApplier applier, View... views) {
        // The varargs array is kept as given, so the views are fixed when the updater is built.
        this.views = views;
        this.applier = applier;
    }

    /**
     * The suppression is there because varargs must come last, which stops the applier lambda from
     * being the final parameter.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        for (View view : views) {
            applier.apply(animation, view);
        }
    }

    //region Static Methods

    public static void applyAlpha(ValueAnimator animation, View view) {
        // Each applier casts the animated value to float, so the animator must produce float
        // values, e.g. from ValueAnimator.ofFloat. Otherwise the cast throws ClassCastException.
        view.setAlpha((Float) animation.getAnimatedValue());
    }

    public static void applyScale(ValueAnimator animation, View view) {
        // The same value is used for both axes, so scaling stays uniform.
        float scale = (float) animation.getAnimatedValue();
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    public static void applyTranslationX(ValueAnimator animation, View view) {
        view.setTranslationX((float) animation.getAnimatedValue());
    }

    public static void applyTranslationY(ValueAnimator animation, View view) {
        view.setTranslationY((float) animation.getAnimatedValue());
    }

    /**
     * Creates an alpha property updater.
     *
     * @param views Array of views to apply the property change to.
     * @return New view animation updater for alpha values.
     */
    public static ViewAnimationUpdater alphaAnimator(View... views) {
        return new ViewAnimationUpdater(ViewAnimationUpdater::applyAlpha, views);
    }

    /**
     * Creates an scale property updater. Scales X and Y axis of the views.
     *
     * @param views Array of views to apply the property change to.
     * @return New view animation updater for scale values.
     */
    public static ViewAnimationUpdater scaleAnimator(View... views) {
        return new ViewAnimationUpdater(ViewAnimationUpdater::applyScale, views);
    }

    /**
     * Creates an translationX property updater. Translates X axis views.
     *
     * @param views Array of views to apply the property change to.
     * @return New view animation updater for translationX values.
     */
    public static ViewAnimationUpdater translationXAnimator(View... views) {
        return new ViewAnimationUpdater(ViewAnimationUpdater::applyTranslationX, views);
    }

    /**
     * Creates an translationY property updater. Translates Y axis views.
     *
     * @param views Array of views to apply the property change to.
     * @return New view animation updater for translationY values.
     */
    public static ViewAnimationUpdater translationYAnimator(View... views) {
        return new ViewAnimationUpdater(ViewAnimationUpdater::applyTranslationY, views);
    }

    //endregion

    public interface PropertyApplier {
        void apply(ValueAnimator animator, View view);
    }
}
