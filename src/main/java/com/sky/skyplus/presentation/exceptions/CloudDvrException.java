package com.sky.skyplus.presentation.exceptions;

/**
 * A failed cloud DVR request: the operation that failed (add, delete or list), the error code and
 * message the service answered, and the underlying cause. An error code from the service makes it
 * a TYPE_SERVICE error; -1 (no code) makes it TYPE_CONNECTION.
 */
public class CloudDvrException extends Exception {

    public static final int OPERATION_ADD = 1;
    public static final int OPERATION_DELETE = 2;
    public static final int OPERATION_LIST = 3;

    public static final int TYPE_SERVICE = 1;
    public static final int TYPE_CONNECTION = 2;

    private final int errorCode;
    private final String errorMessage;
    private final int operation;

    public CloudDvrException(Integer errorCode, String errorMessage, int operation, Throwable cause) {
        super(errorMessage, cause);
        this.errorCode = errorCode != null ? errorCode : -1;
        this.errorMessage = errorMessage;
        this.operation = operation;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getOperation() {
        return operation;
    }

    public int getErrorType() {
        return errorCode != -1 ? TYPE_SERVICE : TYPE_CONNECTION;
    }
}
