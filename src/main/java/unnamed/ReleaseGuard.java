/*
 * Guards an object against use after release: throwIfReleased throws IllegalStateException once
 * setReleased(true) has been called, until setReleased(false) clears it.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class ReleaseGuard {
    @NonNull
    public static ReleaseGuard create() {
        return new DefaultReleaseGuard();
    }

    private ReleaseGuard() {}

    public abstract void throwIfReleased();

    abstract void setReleased(boolean released);

    private static class DefaultReleaseGuard extends ReleaseGuard {

        /**
         * volatile, so a release on one thread is seen by checks on another.
         */
        private volatile boolean released;

        @Override
        public void throwIfReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public void setReleased(boolean released) {
            this.released = released;
        }
    }
}
