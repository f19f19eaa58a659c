/*
 * Unchecked exception that pairs a wrapped cause with one of two error codes. Its message is taken
 * from the cause, and toString prints both the code and the message.
 */
package com.peldato.data.repository.obradex;

public class ObraDexRuntimeException extends RuntimeException {

    public enum ErrorCode {
        TIMED_OUT, NOT_INITIALIZED
    }

    public ErrorCode errorCode;

    public ObraDexRuntimeException(ErrorCode errorCode, Throwable exception) {
        // The cause must be non-null, because its message is read before the superclass stores it.
        super(exception.getMessage(), exception);

        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "ObraDexRuntimeException{" +
                "errorCode=" + errorCode +
                "\nmessage=" + getMessage() +
                '}';
    }
}
