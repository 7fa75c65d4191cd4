package com.galdano.entity.deviceManger;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * The all-args constructor also takes profile_1 to profile_5, after updatedAt.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Document(collection = "dataCollection")
public class DataCollection {
	@Id
	private String _id;

	private String deviceId;

	private String deviceType;

	private Date timestamp;

	private String timeInterval;

	/**
	 * Typed as Object, so any structure is kept as given.
	 */
	private Object rawData; // Stores data fetched from the device before applying any mapper
    
	private String mapperId; // Reference to the applied mapper for processing
	
    private Long createdAt;
	private Long updatedAt;

	// Extra profile fields, excluded from JSON
	@JsonIgnore
	@Setter
	private String profile_1 = "extra";
	@JsonIgnore
	@Setter
	private String profile_2 = "extra";
	@JsonIgnore
	@Setter
	private String profile_3 = "extra";
	@JsonIgnore
	@Setter
	private String profile_4 = "extra";
	@JsonIgnore
	@Setter
	private String profile_5 = "extra";
}
