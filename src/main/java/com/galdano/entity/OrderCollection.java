/*
 * Maps an orderCollection document by its _id alone; Lombok supplies the getters, setters and both
 * constructors.
 */
package com.galdano.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "orderCollection")
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class OrderCollection
{
	@Id
	private String _id;
}
