/*
 * Maps a tagCollection document with name, status and Long timestamps. Arrays that the mapping
 * route writes, such as sites, have no field here, so the tests read them as raw documents.
 */
package com.galdano.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "tagCollection")
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class TagCollection
{
	@Id
	private String _id;

	private String tagName;

	private String status;

	private Long createdAt;

	private Long updatedAt;
}
