/*
 * Public string constants, each holding its own field name as its value, so other code can share
 * these values instead of repeating literals.
 */
package com.galdano.PlantMicroservice.uitls;

public class Constants 
{
	public static final String siteCollection = "siteCollection";
	public static final String tagCollection = "tagCollection";
	public static final String zoneCollection = "zoneCollection";
	public static final String readerCollection = "readerCollection";
	public static final String locationCollection = "locationCollection";
	public static final String buildingCollection = "buildingCollection";
}
