/*
 * Maps one message broker's connection settings to a MongoDB document: address and port, protocol
 * and type, a list of topics with their send and receive commands, and optional security details
 * with certificate file references. As in the API service entity, the nested types are stored
 * inside the parent document and ten reserved string fields default to "extra".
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

@Document(collection = "brokerCollection")
@AllArgsConstructor
@NoArgsConstructor
public class BrokerCollection {
	@Id
	@Getter
	@Setter
	private String _id;
	
	@Getter
	@Setter
	private List<BrokerTopics> brokerTopics;
	
	@Getter
	@Setter
	private String brokerType;
	
	@Getter
	@Setter
	private String brokerIp;
	
	/**
	 * The port is held as a string, and nothing here checks that it is numeric.
	 */
	@Getter
	@Setter
	private String brokerPort;
	
	/**
	 * This is a Boolean object, so a document without this key reads back as null rather than
	 * false, and callers must handle all three states.
	 */
	@Getter
	@Setter
	private Boolean isBrokerSecureConnection;
	
	@Getter
	@Setter
	private SecurityDetails brokerSecureConnectionType;
	
	@Getter
	@Setter
	private List<Cert> brokerCertificate;
	
	@Getter
	@Setter
	private String protocol;
	
	@Getter
	@Setter
	private Long createdAt;

	@Getter
	@Setter
	private Long updatedAt;
	
	@JsonIgnore
	@Getter
	@Setter
	private String broker_1="extra";
	
	@JsonIgnore
	@Getter
	@Setter
	private String broker_2="extra";
	
	@JsonIgnore
	@Getter
	@Setter
	private String broker_3="extra";
	
	@JsonIgnore
	@Getter
	@Setter
	private String broker_4="extra";
	
	@JsonIgnore
	@Getter
	@Setter
	private String broker_5="extra";
	
	@JsonIgnore
	@Getter
	@Setter
	private String broker_6="extra";
	
	@JsonIgnore
	@Getter
	@Setter
	private String broker_7="extra";
	
	@JsonIgnore
	@Getter
	@Setter
	private String broker_8="extra";
	
	@JsonIgnore
	@Getter
	@Setter
	private String broker_9="extra";
	
	@JsonIgnore
	@Getter
	@Setter
	private String broker_10="extra";
	@AllArgsConstructor
	@NoArgsConstructor
	public static class BrokerTopics{
		@Getter
		@Setter
		private String topicName;
		
		@Getter
		@Setter
		private String topicUsage;
	
		@Getter
		@Setter
		private String sendCommand;
		
		@Getter
		@Setter
		private String receiveCommand;
		
	}
	
	@AllArgsConstructor
	@NoArgsConstructor
	public static class SecurityDetails{
		@Getter
		@Setter
		private String type;
		
		@Getter
		@Setter
		private String name;
		
	}
	
	/**
	 * Records only a certificate's file name and path; the certificate content itself is not part
	 * of this document.
	 */
	@AllArgsConstructor
	@NoArgsConstructor
	public static class Cert{
		@Getter
		@Setter
		private String fileName;
		
		@Getter
		@Setter
		private String filePath;
		
	}
}
