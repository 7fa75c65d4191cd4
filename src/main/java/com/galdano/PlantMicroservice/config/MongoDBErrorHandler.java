/*
 * Parses MongoDB error message text. One method pulls out the numeric code that follows "code=",
 * and the other turns a duplicate-key message into a DuplicateKeyException that names the field
 * and value.
 */
package com.galdano.PlantMicroservice.config;

import com.galdano.entity.exception.DuplicateKeyException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.stereotype.Component;

@Component
public class MongoDBErrorHandler {

    private static final Pattern ERROR_CODE_PATTERN = Pattern.compile("code=(\\d+)");
    private static final Pattern DUPLICATE_KEY_PATTERN = Pattern.compile("dup key: \\{ (\\w+): \"(.+?)\" \\}");

    /**
     * Returns the first number after "code=", so a message containing "code=123" gives 123. It
     * throws IllegalArgumentException when no such number is present, and parseInt throws
     * NumberFormatException if the digits exceed the int range.
     */
    public int extractErrorCode(String errorMessage) {
        Matcher matcher = ERROR_CODE_PATTERN.matcher(errorMessage);
        if (matcher.find()) {
            return Integer.parseInt(matcher.group(1));
        } else {
            throw new IllegalArgumentException("Error code not found in the message: " + errorMessage);
        }
    }

    /**
     * Always throws. For a message containing dup key: { name: "A1" }, the exception text becomes
     * name 'A1'. The pattern only matches one word-named key with a quoted value, so any other
     * shape passes the raw message through unchanged.
     */
    public void handleDuplicateKeyError(String errorMessage) {
        Matcher matcher = DUPLICATE_KEY_PATTERN.matcher(errorMessage);

        if (matcher.find()) {
            String field = matcher.group(1); // Retrieves the duplicate field
            String value = matcher.group(2); // Retrieves the duplicate value
            String exceptionMessage = String.format("%s '%s'", field, value);

            throw new DuplicateKeyException(exceptionMessage);
        }
        throw new DuplicateKeyException(errorMessage);
    }
}
