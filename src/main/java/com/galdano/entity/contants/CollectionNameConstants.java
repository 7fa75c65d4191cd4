/*
 * Holds MongoDB collection names as string constants, each value spelled exactly like its field
 * name, so code can refer to a collection without retyping the literal. The final class carries no
 * instance state.
 */
package com.galdano.entity.contants;

public final class CollectionNameConstants {
	public static final String batchCollection = "batchCollection";
	public static final String batchTrailCollection= "batchTrailCollection";
	public static final String buildingCollection = "buildingCollection";
	public static final String locationCollection="locationCollection";
	public static final String zoneCollection="zoneCollection";
	public static final String siteCollection="siteCollection";
	public static final String orderCollection="orderCollection";
	public static final String orderCollectionTrail="orderCollectionTrail";
	public static final String deviceMangerCollection="deviceMangerCollection";
	public static final String customerCollection="customerCollection";
	public static final String supplierCollection="supplierCollection";
	public static final String generalCollection="generalCollection";
	public static final String vehicleCollection="vehicleCollection";
	public static final String productCollection="productCollection";
	
	public static final String apiServiceCollection="apiServiceCollection";
	public static final String brokerCollection="brokerCollection";
	public static final String tagCollection="tagCollection";
	public static final String requestsCollection="requestsCollection";
	public static final String mapperCollection="mapperCollection";
	public static final String certificateCollection="certificateCollection";
	public static final String configCollection="configCollection";
	public static final String deviceProfileCollection="deviceProfileCollection";
	public static final String dataCollection="dataCollection";
}
