/*
 * Unchecked message-only exception, separate from the MongoDB driver's class of the same name.
 */
package com.galdano.entity.exception;

public class DuplicateKeyException extends RuntimeException {

    public DuplicateKeyException(String message) {
        super(message);
    }
}
