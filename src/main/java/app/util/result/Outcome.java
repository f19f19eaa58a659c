/*
 * A success-or-failure marker with no value. Success always reports a null error, while Failure
 * returns the Throwable it was built with.
 */
package app.util.result;

public abstract class Outcome {
    public abstract Throwable getError();

    public abstract boolean isSuccess();

    public static class Success extends Outcome {
        @Override
        public Throwable getError() {
            return null;
        }

        @Override
        public boolean isSuccess() {
            return true;
        }
    }

    public static class Failure extends Outcome {
        public Throwable error;

        /**
         * The error is stored unchecked, so a Failure built with null reports a null error yet
         * isSuccess stays false. Check isSuccess rather than testing the error.
         */
        public Failure(Throwable error) {
            this.error = error;
        }

        @Override
        public Throwable getError() {
            return error;
        }

        @Override
        public boolean isSuccess() {
            return false;
        }
    }
}
