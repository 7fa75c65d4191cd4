/*
 * Unchecked exception with message-only and message-plus-cause forms; GlobalExceptionHandler maps
 * it to 404.
 */
package com.galdano.entity.exception;

public class DataNotFoundException extends RuntimeException {

    public DataNotFoundException(String message) {
        super(message);
    }

    public DataNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
