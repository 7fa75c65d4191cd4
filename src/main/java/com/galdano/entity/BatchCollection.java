/*
 * Spring Data maps this mutable Lombok entity to the MongoDB collection "batchCollection", and
 * Jackson binds it from JSON. The field initializers hold only when the no-args constructor is
 * used, because the all-args constructor overwrites every field.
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

@Document(collection = "batchCollection")
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@FieldDefaults(makeFinal = false)
public class BatchCollection
{
	@Id
	private String _id;

	private String batchName;

	/**
	 * Stored as a DBRef to a ProductCollection document rather than embedded; JSON input for it
	 * goes through ProductCollectionDeserializer.
	 */
	@DBRef
	@JsonDeserialize(using = ProductCollectionDeserializer.class)
	private ProductCollection product_id;

	private String batchNumber;

	private String readerId;

	private String status;

	private String buildingId;

	private String dispatchingTo = null;

	private Boolean isTagAdded = false;

	private String movementStatus;

	private String errorMsg;

	/**
	 * Lombok names this field's accessors isError() and setError(), so Jackson exposes the
	 * property as "error".
	 */
	private boolean isError;

	private int totalInventory;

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
