/*
 * Maps one API service document in MongoDB: a service name and protocol, a list of named requests
 * each referenced by id, and a list of typed global values. The nested classes are stored inside
 * the parent document rather than in collections of their own.
 */
package com.galdano.entity.deviceManger;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * The generated all-arguments constructor takes every field in declaration order, including the
 * ten reserved strings, so adding or moving a field changes its parameter list. The no-arguments
 * constructor keeps the "extra" defaults.
 */
@Document(collection = "apiServiceCollection")
@AllArgsConstructor
@NoArgsConstructor
public class ApiServiceCollection {
	@Id
	@Getter
	@Setter
	private String _id;
	
	@Getter
	@Setter
	private String serviceName;
	
	@Getter
	@Setter
	private String protocol;
	
	@Getter
	@Setter
	private List<ServiceRequests> requests;
	
	@Getter
	@Setter
	private List<Global> globalVariables;
	
	@Getter
	@Setter
	private Long createdAt;

	@Getter
	@Setter
	private Long updatedAt;
	
	@JsonIgnore
	@Getter
	@Setter
	private String serviceRequest_1="extra";
	
	@JsonIgnore
	@Getter
	@Setter
	private String serviceRequest_2="extra";
	
	@JsonIgnore
	@Getter
	@Setter
	private String serviceRequest_3="extra";
	
	@JsonIgnore
	@Getter
	@Setter
	private String serviceRequest_4="extra";
	
	@JsonIgnore
	@Getter
	@Setter
	private String serviceRequest_5="extra";
	
	@JsonIgnore
	@Getter
	@Setter
	private String serviceRequest_6="extra";
	
	@JsonIgnore
	@Getter
	@Setter
	private String serviceRequest_7="extra";
	
	@JsonIgnore
	@Getter
	@Setter
	private String serviceRequest_8="extra";
	
	@JsonIgnore
	@Getter
	@Setter
	private String serviceRequest_9="extra";
	
	@JsonIgnore
	@Getter
	@Setter
	private String serviceRequest_10="extra";

	@AllArgsConstructor
	@NoArgsConstructor
	public static class ServiceRequests{
		
		@Getter
		@Setter
		private String requestName;
	
		@Getter
		@Setter
		private String requestId;
	}
	
	@AllArgsConstructor
	@NoArgsConstructor
	public static class Global{
		
		@Getter
		@Setter
		private String valueName;
	
		@Getter
		@Setter
		private String data;
		
		@Getter
		@Setter
		private String dataType;
	}
}
