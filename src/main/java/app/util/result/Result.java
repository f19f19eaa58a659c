/*
 * A result that holds either a value or an error. Success returns its value and a null error,
 * while Failure returns its error and a null value, and isSuccess tells the two apart.
 */
package app.util.result;

public abstract class Result<T> {

    public abstract T getValue();

    public abstract Throwable getError();

    public abstract boolean isSuccess();

    public static class Success<R> extends Result<R> {
        public R value;

        public Success(R value) {
            this.value = value;
        }

        @Override
        public R getValue() {
            return value;
        }

        @Override
        public Throwable getError() {
            return null;
        }

        @Override
        public boolean isSuccess() {
            return true;
        }
    }

    public static class Failure<R> extends Result<R> {
        public Throwable error;

        public Failure(Throwable error) {
            this.error = error;
        }

        /**
         * Because this returns null, a null from getValue cannot tell a Failure from a Success
         * that holds null. Callers should branch on isSuccess first.
         */
        @Override
        public R getValue() {
            return null;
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
