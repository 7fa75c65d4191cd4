/*
 * Holds one int count; Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package com.galdano.entity.dto;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode
@ToString
public class BulkInsertRequestDto {

	private int count;
}
