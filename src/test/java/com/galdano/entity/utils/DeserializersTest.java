/*
 * Reads JSON through the application's own ObjectMapper bean, so the deserializers registered
 * there are the ones exercised. Ids in the JSON are resolved to documents saved beforehand through
 * mongoTemplate. The tests thus show that a reference field arrives as a loaded entity rather than
 * a bare id.
 */
package com.galdano.entity.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdano.PlantMicroservice.StandInMongoTest;
import com.galdano.entity.BatchCollection;
import com.galdano.entity.BuildingCollection;
import com.galdano.entity.ProductCollection;
import com.galdano.entity.ZoneCollection;
import com.galdano.entity.deviceManger.ConfigCollection.BlankObject;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The deserializers as the service's own ObjectMapper runs them.
 */
class DeserializersTest extends StandInMongoTest {

    @Autowired
    private ObjectMapper objectMapper;

    @Test
    void productIdBindsTheStoredProduct() throws Exception {
        String productId = mongoTemplate.save(new ProductCollection()).get_id();
        // product_id holds only the id string in the JSON, yet it comes back as a
        // ProductCollection object.
        BatchCollection batch = objectMapper.readValue("{\"product_id\":\"" + productId + "\"}", BatchCollection.class);
        assertEquals(productId, batch.getProduct_id().get_id());
    }

    @Test
    void zoneUsedByBindsTheStoredBuildings() throws Exception {
        BuildingCollection building = new BuildingCollection();
        building.setBuildingName("B1");
        String buildingId = mongoTemplate.save(building).get_id();
        // The name B1 appears only in the stored document, not in the JSON, so reading it back
        // proves the lookup happened.
        ZoneCollection zone = objectMapper.readValue("{\"usedBy\":[\"" + buildingId + "\"]}", ZoneCollection.class);
        assertEquals("B1", zone.getUsedBy().get(0).getBuildingName());
    }

    @Test
    void blankObjectKeepsObjectPropertiesAndStringsOnly() throws Exception {
        // A JSON object keeps its properties as a map, and a bare string becomes a single entry
        // under the key value. Any other shape, here an array, yields an empty map.
        assertEquals(Map.of("a", 1), objectMapper.readValue("{\"a\":1}", BlankObject.class).getProperties());
        assertEquals(Map.of("value", "x"), objectMapper.readValue("\"x\"", BlankObject.class).getProperties());
        assertEquals(Map.of(), objectMapper.readValue("[1]", BlankObject.class).getProperties());
    }
}
