/*
 * Maps a buildingCollection document, with Lombok accessors and both constructors; the boxed
 * Boolean and Long fields read as null when a stored document lacks them.
 */
package com.galdano.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "buildingCollection")
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class BuildingCollection
{
	@Id
	private String _id;

	private String buildingName;

	private String buildingNo;

	private String unitName;

	private String unitId;

	private Boolean addEmptyBag;

	private String status;

	private String createdBy;

	private String updatedBy;

	private Long createdAt;

	private Long updatedAt;
}
