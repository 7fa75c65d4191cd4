/*
 * Groups int page and limit with a String-keyed search map of arbitrary values; Lombok supplies
 * accessors.
 */
package com.galdano.entity.dto;

import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode
public class CustomPageRequest {

	private int page;

	private int limit;

    private Map<String, Object> search;
}
