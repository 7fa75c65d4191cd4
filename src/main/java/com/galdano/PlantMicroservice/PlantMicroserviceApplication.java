/*
 * Starts the Spring Boot application that hosts the building, location and mapping endpoints, and
 * enables a service discovery client for it.
 */
package com.galdano.PlantMicroservice;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;

@SpringBootApplication
@EnableDiscoveryClient
public class PlantMicroserviceApplication {

	public static void main(String[] args) {
		SpringApplication.run(PlantMicroserviceApplication.class, args);
	}

}
