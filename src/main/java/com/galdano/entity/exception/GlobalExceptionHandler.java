/*
 * Converts exceptions thrown out of Spring MVC controllers into ResponseDto bodies, each wrapped
 * in a ResponseEntity with a matching HTTP status. Spring picks the handler whose declared type is
 * nearest the thrown exception's class, so the specific handlers win over the Exception catch-all
 * even though it is declared among them. Not-found types give 404, supplier and MongoDB driver
 * duplicate keys give 409, and validation failures give 400 with a per-field map. Anything else,
 * including this package's own DuplicateKeyException and SiteNotFound, falls to the catch-all and
 * gives 500.
 */
package com.galdano.entity.exception;

import com.galdano.entity.dto.ResponseDto;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

@ControllerAdvice
public class GlobalExceptionHandler {

    @ExceptionHandler(ResourceNotFoundException.class)
    public ResponseEntity<ResponseDto> handleResourceNotFoundException(ResourceNotFoundException ex) {
        ResponseDto errorResponseDTO = new ResponseDto(HttpStatus.NOT_FOUND.value(), ex.getMessage());
        return new ResponseEntity<>(errorResponseDTO, HttpStatus.NOT_FOUND);
    }

    /**
     * The exception's message is passed to the client unchanged as the response text.
     */
    @ExceptionHandler(Exception.class)
    @ResponseBody
    public ResponseEntity<ResponseDto> handleException(Exception ex) {
        ResponseDto errorResponse = new ResponseDto(HttpStatus.INTERNAL_SERVER_ERROR.value(), ex.getMessage());
        return new ResponseEntity<>(errorResponse, HttpStatus.INTERNAL_SERVER_ERROR);
    }

    @ExceptionHandler(DataNotFoundException.class)
    public ResponseEntity<ResponseDto> handleDataNotFoundException(DataNotFoundException ex) {
        ResponseDto errorResponseDTO = new ResponseDto(HttpStatus.NOT_FOUND.value(), ex.getMessage());
        return new ResponseEntity<>(errorResponseDTO, HttpStatus.NOT_FOUND);
    }

    @ExceptionHandler(DuplicateSupplierException.class)
    public ResponseEntity<ResponseDto> handleDuplicateSupplierException(DuplicateSupplierException ex) {
        ResponseDto errorResponseDTO = new ResponseDto(HttpStatus.CONFLICT.value(), ex.getMessage());
        return new ResponseEntity<>(errorResponseDTO, HttpStatus.CONFLICT);
    }

    /**
     * The returned ResponseEntity sets the status itself; it agrees with this annotation's 409.
     */
    @ExceptionHandler(com.mongodb.DuplicateKeyException.class)
    @ResponseStatus(HttpStatus.CONFLICT)
    public ResponseEntity<ResponseDto> handleDuplicateKeyException(com.mongodb.DuplicateKeyException ex) {
        ResponseDto response = new ResponseDto(HttpStatus.CONFLICT.value(), ex.getMessage());
        return new ResponseEntity<>(response, HttpStatus.CONFLICT);
    }


    @ExceptionHandler(MethodArgumentNotValidException.class)
    public ResponseEntity<ResponseDto> handleValidationExceptions(MethodArgumentNotValidException ex) {
        Map<String, String> errors = new HashMap<>();

        ex.getBindingResult().getAllErrors().forEach((error) -> {
            String fieldName = ((FieldError) error).getField();
            String errorMessage = error.getDefaultMessage();
            // A field with several failed constraints keeps only whichever message comes last,
            // because HashMap.put replaces the earlier entry for that field name.
            errors.put(fieldName, errorMessage);
        });

        // The fixed summary text goes with the field-to-message map, passed as a third argument.
        ResponseDto responseDto = new ResponseDto(HttpStatus.BAD_REQUEST.value(), "Validation failed. Please check the errors for details.", errors);
        return new ResponseEntity<>(responseDto, HttpStatus.BAD_REQUEST);
    }




}
