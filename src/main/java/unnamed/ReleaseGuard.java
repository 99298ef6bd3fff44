/*
 * Abstract flag for marking an object as released. checkNotReleased throws IllegalStateException
 * once the flag is set, and setReleased(false) clears it again.
 */
package unnamed;

public abstract class ReleaseGuard {

    public static ReleaseGuard create() {
        return new ReleaseGuardImpl();
    }

    public abstract void setReleased(boolean isReleased);

    public abstract void checkNotReleased();

    public static class ReleaseGuardImpl extends ReleaseGuard {
        /**
         * The field is volatile, so a release set on one thread is seen by checks on another.
         */
        public volatile boolean isReleased = false;

        @Override
        public void setReleased(boolean isReleased) {
            this.isReleased = isReleased;
        }

        @Override
        public void checkNotReleased() {

            if (isReleased) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
