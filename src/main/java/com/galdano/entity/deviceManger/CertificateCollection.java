/*
 * Maps one certificate record to a MongoDB document in the certificateCollection collection.
 * Lombok generates the getters, the setters, an empty constructor and a constructor taking every
 * field in declaration order. Key usages and extended key usages are held as lists of nested
 * entries, each pairing a usage string with a critical flag.
 */
package com.galdano.entity.deviceManger;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Document(collection = "certificateCollection")
public class CertificateCollection {
	/**
	 * Marked as the document identifier, so Spring Data maps this field to the stored primary key.
	 */
	@Id
	private String _id;
	private String certificateName;
	private String certificateType;
	private String version;
	private String issuer;
	private String subject;
	private String serialNumber;
	private Long validFrom;
	private Long validTo;
	private String publicKey;
	private String signature;
	private List<String> subjectAlternativeNames;
	private List<KeyUsage> keyUsage;
	private List<ExtendedKeyUsage> extendedKeyUsage;
	private String certificateContent;
	private String privateKeyContent;
	private Boolean isRevoked;
	private Long revokedAt;
	private String revocationReason;
	private Long createdAt;
	private Long updatedAt;

	/**
	 * KeyUsage and ExtendedKeyUsage have the same two fields, and either of them may be left null.
	 */
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	public static class KeyUsage {
		private String usage;
		private Boolean critical;
	}

	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	public static class ExtendedKeyUsage {
		private String usage;
		private Boolean critical;
	}
}
