/*
 * Unchecked message-only exception; with no dedicated handler, the catch-all returns 500.
 */
package com.galdano.entity.exception;

public class SiteNotFound extends RuntimeException {
	
	public SiteNotFound(String message) {
		super(message);
	}

}
