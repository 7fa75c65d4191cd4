/*
 * Covers the zone endpoints with the same add, update, delete and search round trip as sites and
 * tags, plus mapping a building onto a zone. The mapping endpoints take sourceId as the zone and
 * mapTo as the building. They reply with the zone, whose usedBy list shows the change.
 */
package com.galdano.PlantMicroservice.controller;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.galdano.PlantMicroservice.StandInMongoTest;
import com.galdano.entity.ZoneCollection;

import org.junit.jupiter.api.Test;

class ZoneControllerTest extends StandInMongoTest {

    @Test
    void addAnswers201WithTheStoredZone() throws Exception {
        post("addZone", "{\"zoneName\":\"Z1\"}").andExpect(status().isCreated())
                .andExpect(jsonPath("$.data.zoneName").value("Z1"));
    }

    @Test
    void updateChangesTheZone() throws Exception {
        String id = add("addZone", "{\"zoneName\":\"Z1\"}");
        post("updateZone", "{\"_id\":\"" + id + "\",\"zoneName\":\"Z2\"}").andExpect(status().isOk())
                .andExpect(jsonPath("$.data.zoneName").value("Z2"));
    }

    @Test
    void deleteRemovesTheZone() throws Exception {
        String id = add("addZone", "{\"zoneName\":\"Z1\"}");
        post("deleteZone", "{\"_id\":\"" + id + "\"}").andExpect(status().isOk());
        assertNull(mongoTemplate.findById(id, ZoneCollection.class));
    }

    @Test
    void searchFindsTheStoredZone() throws Exception {
        add("addZone", "{\"zoneName\":\"Z1\"}");
        post("searchZone", "{\"page\":1,\"limit\":10,\"search\":{\"zoneName\":\"Z1\"}}").andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(1));
    }

    @Test
    void buildingIsAddedToAndRemovedFromZone() throws Exception {
        String zoneId = add("addZone", "{\"zoneName\":\"Z1\"}");
        String buildingId = add("addBuilding", "{\"buildingName\":\"B1\"}");
        // The same body serves both add and remove, so the second call undoes exactly the mapping
        // made by the first.
        String body = "{\"sourceId\":\"" + zoneId + "\",\"mapTo\":\"" + buildingId + "\"}";

        // After adding, the first usedBy entry is the building rendered as an object with its own
        // _id, not a bare id string.
        post("addBuildingToZone", body).andExpect(status().isOk())
                .andExpect(jsonPath("$.data.usedBy[0]._id").value(buildingId));
        // Removing the only mapped building must leave usedBy as an empty list.
        post("removeBuildingFromZone", body).andExpect(status().isOk())
                .andExpect(jsonPath("$.data.usedBy").isEmpty());
    }

    @Test
    void buildingMappingWithoutIdsAnswers400() throws Exception {
        // Each call omits one of the two ids, mapTo in the first and sourceId in the second, and
        // both must be refused with 400. The id that is given is a well-formed 24-hex-digit
        // ObjectId, so the refusal comes from the missing field rather than a malformed one.
        post("addBuildingToZone", "{\"sourceId\":\"6b1d3b32b03db7ccb1b40eff\"}").andExpect(status().isBadRequest());
        post("removeBuildingFromZone", "{\"mapTo\":\"6b1d3b32b03db7ccb1b40eff\"}").andExpect(status().isBadRequest());
    }
}
