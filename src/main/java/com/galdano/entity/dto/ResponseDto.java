package com.galdano.entity.dto;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The reply body of the controllers and of GlobalExceptionHandler: the HTTP status, a message and
 * the optional payload.
 */
@Data
@AllArgsConstructor
public class ResponseDto {

	private int status;

	private String message;

	private Object data;

	/**
	 * This form is used for errors and for replies with nothing to return; data is set to null.
	 */
	public ResponseDto(int status, String message) {
		this(status, message, null);
	}
}
