/*
 * Unchecked message-only exception; GlobalExceptionHandler maps it to 404, and its @ResponseStatus
 * also marks it 404 for Spring's default resolution.
 */
package com.galdano.entity.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.NOT_FOUND)
public class ResourceNotFoundException extends RuntimeException {
    public ResourceNotFoundException(String message) {
        super(message);
    }
}
