/*
 * Unit-tests MongoDBErrorHandler directly, without Spring. The tests cover parsing the number
 * after code= in a message and turning a message into a DuplicateKeyException.
 */
package com.galdano.PlantMicroservice.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.galdano.entity.exception.DuplicateKeyException;

import org.junit.jupiter.api.Test;

class MongoDBErrorHandlerTest {

    private final MongoDBErrorHandler errorHandler = new MongoDBErrorHandler();

    @Test
    void extractErrorCodeReadsTheCodeAndRefusesAMessageWithout() {
        // The digits after code= are read as an int, and a message with no code= part is refused
        // with IllegalArgumentException.
        assertEquals(11000, errorHandler.extractErrorCode("Write failed with error code=11000 and message"));
        assertThrows(IllegalArgumentException.class, () -> errorHandler.extractErrorCode("no code"));
    }

    @Test
    void handleDuplicateKeyErrorAlwaysThrows() {
        // A dup-key message is reduced to the field name and the quoted value, while a message
        // that does not match is kept whole; both inputs throw.
        assertEquals("buildingName 'B1'", assertThrows(DuplicateKeyException.class,
                () -> errorHandler.handleDuplicateKeyError("E11000 dup key: { buildingName: \"B1\" }")).getMessage());
        assertEquals("connection refused", assertThrows(DuplicateKeyException.class,
                () -> errorHandler.handleDuplicateKeyError("connection refused")).getMessage());
    }
}
