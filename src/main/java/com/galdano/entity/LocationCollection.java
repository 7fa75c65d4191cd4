/*
 * Maps a location document with name, status, Long timestamps and a usedBy list of zone
 * references. Spring Data stores only the references and loads full zones on read, so replies show
 * whole zone objects under usedBy.
 */
package com.galdano.entity;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "locationCollection")
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class LocationCollection
{
	@Id
	private String _id;

	private String locationName;

	private String status;

	/**
	 * The zones of this location, stored as DBRefs that CURD pushes and pulls.
	 */
	@DBRef
	private List<ZoneCollection> usedBy;

	private Long createdAt;

	private Long updatedAt;
}
