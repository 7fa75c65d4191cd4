package com.galdano.entity.exception;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.stereotype.Component;

@Component
public class MongoDBErrorHandler {

    private static final Pattern ERROR_CODE_PATTERN = Pattern.compile("code=(\\d+)");
    /**
     * Matches only a single-field key with a double-quoted value, e.g. dup key: { name: "x" }.
     * Other shapes fall through to the raw message.
     */
    private static final Pattern DUPLICATE_KEY_PATTERN = Pattern.compile("dup key: \\{ (\\w+): \"(.+?)\" \\}");

    /**
     * Extract the error code from the MongoDB exception message.
     *
     * @param errorMessage The exception message containing the error code.
     * @return The extracted error code as an integer.
     */
    public int extractErrorCode(String errorMessage) {
        // Only the first code=<digits> occurrence counts; a message without one raises
        // IllegalArgumentException instead of returning a default.
        Matcher matcher = ERROR_CODE_PATTERN.matcher(errorMessage);
        if (matcher.find()) {
            // Digits beyond int range make parseInt throw NumberFormatException.
            return Integer.parseInt(matcher.group(1));
        }
        throw new IllegalArgumentException("Error code not found in the message: " + errorMessage);
    }

    /**
     * Handle the duplicate key error specifically.
     * This extracts the field name and duplicate value, then throws a custom exception.
     *
     * @param errorMessage The exception message to parse.
     */
    public void handleDuplicateKeyError(String errorMessage) {
        // Never returns normally: both paths throw DuplicateKeyException.
        Matcher matcher = DUPLICATE_KEY_PATTERN.matcher(errorMessage);
        if (matcher.find()) {
            String field = matcher.group(1);
            String value = matcher.group(2);
            String exceptionMessage = String.format("%s '%s'", field, value);
            throw new DuplicateKeyException(exceptionMessage);
        }

        // If it's a duplicate key error without a specific pattern, throw a generic custom exception
        throw new DuplicateKeyException(errorMessage);
    }



}
