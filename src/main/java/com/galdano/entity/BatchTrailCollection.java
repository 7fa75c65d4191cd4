/*
 * Mutable Lombok entity that Spring Data maps to the MongoDB collection "batchTrailCollection". It
 * holds the same fields as BatchCollection plus a separate batchID string, and it has no
 * totalInventory. Field defaults hold only via the no-args constructor.
 */
package com.galdano.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.galdano.entity.utils.ProductCollectionDeserializer;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.FieldDefaults;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "batchTrailCollection")
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@FieldDefaults(makeFinal = false)
public class BatchTrailCollection
{
	@Id
	private String _id;

	private String batchID;

	private String batchName;

	/**
	 * Saved as a DBRef to a ProductCollection document; Jackson reads it with
	 * ProductCollectionDeserializer.
	 */
	@DBRef
	@JsonDeserialize(using = ProductCollectionDeserializer.class)
	private ProductCollection product_id;

	private String batchNumber;

	private String status;

	private String readerId;

	private String buildingId;

	private String errorMsg;

	/**
	 * As a primitive this defaults to false, and Lombok generates isError() and setError(), so its
	 * JSON name is "error".
	 */
	private boolean isError;

	private String dispatchingTo = null;

	/**
	 * Because this is a Boolean wrapper, Lombok generates getIsTagAdded(), so the JSON name stays
	 * "isTagAdded", and the field can be set to null.
	 */
	private Boolean isTagAdded = false;

	private String movementStatus;

	private Long createdAt;
	private Long updatedAt;

	@JsonIgnore
	private String ridfExtra_1 = "extra";
	@JsonIgnore
	private String ridfExtra_2 = "extra";
	@JsonIgnore
	private String ridfExtra_3 = "extra";
	@JsonIgnore
	private String ridfExtra_4 = "extra";
	@JsonIgnore
	private String ridfExtra_5 = "extra";

}
