/*
 * Calls each GlobalExceptionHandler method directly, without a web layer. Every reply must pair an
 * HTTP status with the same status code in its ResponseDto body and pass the exception's message
 * through unchanged.
 */
package com.galdano.entity.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.galdano.entity.dto.ResponseDto;
import com.mongodb.ServerAddress;
import com.mongodb.WriteConcernResult;

import org.bson.BsonDocument;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class GlobalExceptionHandlerTest {

    private final GlobalExceptionHandler handler = new GlobalExceptionHandler();

    /**
     * Checks the status twice, once on the ResponseEntity and once as the number inside the body,
     * so a handler cannot set one and forget the other.
     */
    private static void assertReply(HttpStatus status, String message, ResponseEntity<ResponseDto> reply) {
        assertEquals(status, reply.getStatusCode());
        assertEquals(status.value(), reply.getBody().getStatus());
        assertEquals(message, reply.getBody().getMessage());
    }

    @Test
    void eachHandlerAnswersItsStatusAndTheMessage() {
        assertReply(HttpStatus.NOT_FOUND, "r", handler.handleResourceNotFoundException(new ResourceNotFoundException("r")));
        assertReply(HttpStatus.NOT_FOUND, "d", handler.handleDataNotFoundException(new DataNotFoundException("d")));
        assertReply(HttpStatus.CONFLICT, "s", handler.handleDuplicateSupplierException(new DuplicateSupplierException("s")));
        // The driver's DuplicateKeyException builds its own message from the server response, so
        // the test compares with whatever getMessage returns instead of a fixed text.
        com.mongodb.DuplicateKeyException duplicate = new com.mongodb.DuplicateKeyException(new BsonDocument(),
                new ServerAddress(), WriteConcernResult.acknowledged(0, false, null));
        assertReply(HttpStatus.CONFLICT, duplicate.getMessage(), handler.handleDuplicateKeyException(duplicate));
        // handleException is the catch-all case: an IllegalStateException goes through it as 500
        // with its message kept.
        assertReply(HttpStatus.INTERNAL_SERVER_ERROR, "x", handler.handleException(new IllegalStateException("x")));
    }
}
