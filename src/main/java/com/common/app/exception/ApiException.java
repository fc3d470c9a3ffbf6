/*
 * Unchecked exception for API failures, built with or without a message.
 */
package com.common.app.exception;

public class ApiException extends RuntimeException {

    public ApiException() {
        super();
    }

    public ApiException(String message) {
        super(message);
    }

}
