/*
 * Unchecked message-only exception that GlobalExceptionHandler turns into a 409 Conflict response.
 */
package com.galdano.entity.exception;

public class DuplicateSupplierException extends RuntimeException {

    public DuplicateSupplierException(String message) {
        super(message);
    }
}
