/*
 * Maps a document of the collection named by CollectionNameConstants.vehicleCollection, reading
 * only _id; Lombok adds the accessors and both constructors.
 */
package com.galdano.entity;

import com.galdano.entity.contants.CollectionNameConstants;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = CollectionNameConstants.vehicleCollection)
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class VehicleCollection
{
	@Id
	private String _id;
}
