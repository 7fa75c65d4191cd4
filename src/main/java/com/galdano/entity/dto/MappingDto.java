/*
 * Pairs two Strings, sourceId and mapTo, with Lombok accessors, equals/hashCode and toString over
 * both, plus an explicit no-argument constructor.
 */
package com.galdano.entity.dto;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class MappingDto {

	@Getter
	@Setter
	private String sourceId;

	@Getter
	@Setter
	private String mapTo;

	public MappingDto() {
		}

}
