/*
 * Maps a siteCollection document with name, status and Long timestamps. Fields stored beyond
 * these, such as arrays written by the mapping route, are not read into this class.
 */
package com.galdano.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "siteCollection")
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class SiteCollection
{
	@Id
	private String _id;

	private String siteName;

	private String status;

	private Long createdAt;

	private Long updatedAt;
}
