/*
 * Maps a zoneCollection document with name, status, Long timestamps and a usedBy list of
 * buildings. On read, Spring Data loads each referenced building in full, so a zone reply shows
 * whole building objects. Incoming JSON, by contrast, names buildings per element through the
 * custom deserializer.
 */
package com.galdano.entity;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.galdano.entity.utils.BuildingMasterDeserializer;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "zoneCollection")
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class ZoneCollection
{
	@Id
	private String _id;

	private String zoneName;

	private String status;

	/**
	 * The buildings of this zone, stored as DBRefs. JSON input gives building ids, bound by
	 * BuildingMasterDeserializer.
	 */
	@DBRef
	@JsonDeserialize(contentUsing = BuildingMasterDeserializer.class)
	private List<BuildingCollection> usedBy;

	private Long createdAt;

	private Long updatedAt;
}
