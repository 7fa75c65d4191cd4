/*
 * Maps a named configuration document in configCollection, whose config list holds BlankObject
 * entries made of free-form key/value pairs. When a BlankObject is written to JSON, the any-getter
 * flattens its map into the object's own keys. Reading it from JSON goes through
 * BlankObjectDeserializer. The all-args constructor also takes the ten profile fields after
 * updatedAt, so callers must pass them.
 */
package com.galdano.entity.deviceManger;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.galdano.entity.utils.BlankObjectDeserializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Getter
@Setter
@AllArgsConstructor
@Document(collection = "configCollection")
@NoArgsConstructor
public class ConfigCollection {
	@Id
	private String _id;

	private String configName;
	private String useFor;
	/**
	 * The empty list is kept only by the no-args constructor, because the all-args constructor
	 * stores whatever list the caller passes.
	 */
	private List<String> useBy=new ArrayList<>();

	private List<BlankObject> config;

	private Long createdAt;
	private Long updatedAt;

	@Getter
	@NoArgsConstructor
	@AllArgsConstructor
	@JsonDeserialize(using = BlankObjectDeserializer.class)
	public static class BlankObject {
		@Setter
		@JsonIgnore
		private Map<String, Object> properties = new HashMap<>();

		// Constructor with single key-value pair
		public BlankObject(String value) {
			// The single string is stored under the key "value", so it is written as {"value":
			// ...}.
			properties.put("value", value);
		}

		@JsonAnyGetter
		public Map<String, Object> getProperties() {
			return properties;
		}

		@JsonAnySetter
		public void setProperty(String key, Object value) {
			// Writing a key that is already present replaces its earlier value.
			properties.put(key, value);
		}
	}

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
	@JsonIgnore
	@Setter
	private String profile_6 = "extra";
	@JsonIgnore
	@Setter
	private String profile_7 = "extra";
	@JsonIgnore
	@Setter
	private String profile_8 = "extra";
	@JsonIgnore
	@Setter
	private String profile_9 = "extra";
	@JsonIgnore
	@Setter
	private String profile_10 = "extra";
}
