/*
 * Plain data holder of seven Strings and two boolean flags; the class-level @Data already
 * generates every accessor that the per-field @Getter and @Setter repeat.
 */
package com.galdano.entity.dto;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Data
@EqualsAndHashCode
@ToString
public class MasterMappingDto {

	@Getter
	@Setter
	private String sourceId;

	@Getter
	@Setter
	private String mappingId;

	@Getter
	@Setter
	private String sourceCollection;

	@Getter
	@Setter
	private String destinationCollection;

	@Getter
	@Setter
	private String type;

	@Getter
	@Setter
	private String source;

	@Getter
	@Setter
	private String mapping;

	/**
	 * Lombok names the boolean getters isSourceUpdated and isDestinationUpdated; both flags start
	 * false.
	 */
	@Getter
	@Setter
	private boolean sourceUpdated;

	@Getter
	@Setter
	private boolean destinationUpdated;

	public MasterMappingDto() {
		}
}
