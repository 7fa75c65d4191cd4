/*
 * Integration tests for the building routes, run against a freshly dropped database. They check
 * both the HTTP replies and the documents read back through mongoTemplate. The cases are bulk
 * insert, add with search, partial update, delete, and 404 answers for an unknown id.
 */
package com.galdano.PlantMicroservice.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.galdano.PlantMicroservice.StandInMongoTest;
import com.galdano.entity.BuildingCollection;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;
import org.springframework.data.mongodb.core.query.Query;

class BuildingControllerTest extends StandInMongoTest {

    /**
     * This is a well-formed id that no test stores, so every lookup by it finds nothing.
     */
    private static final String UNKNOWN_ID = "6b1d3b32b03db7ccb1b40eff";

    @Test
    void bulkInsertStoresTheRequestedNumberOfBuildings() throws Exception {
        // A count of 3 must show in the reply message and as exactly three stored documents.
        post("bulk-insert", "{\"count\":3}").andExpect(status().isOk())
                .andExpect(jsonPath("$.message").value("3 buildings inserted successfully"));
        assertEquals(3, mongoTemplate.count(new Query(), BuildingCollection.class));
    }

    @Test
    void addedBuildingIsFoundBySearch() throws Exception {
        // addBuilding is expected to answer 200, not the 201 that addLocation answers.
        post("addBuilding", "{\"buildingName\":\"B1\"}").andExpect(status().isOk());
        // Page 1 holds the only stored building, so page numbers on this route start at 1.
        post("searchBuilding", "{\"page\":1,\"limit\":10,\"search\":{\"buildingName\":\"B1\"}}")
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[0].buildingName").value("B1"));
        // With search left out, the route still returns the stored building.
        post("searchBuilding", "{\"page\":1,\"limit\":10}")
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.content[0].buildingName").value("B1"));
    }

    @Test
    void searchWithNoMatchAnswers404() throws Exception {
        post("searchBuilding", "{\"page\":1,\"limit\":10,\"search\":{\"buildingName\":\"none\"}}")
                .andExpect(status().isNotFound());
    }

    @Test
    void updateKeepsTheFieldsLeftOutAndStampsUpdatedAt() throws Exception {
        // The building is saved directly, bypassing addBuilding, so that updatedAt starts at the
        // known value 1.
        BuildingCollection stored = new BuildingCollection();
        stored.setBuildingName("B1");
        stored.setStatus("active");
        stored.setUpdatedAt(1L);
        String id = mongoTemplate.save(stored).get_id();

        // The body omits buildingName, so the update must keep the stored B1 rather than clear it.
        post("updateBuilding", "{\"_id\":\"" + id + "\",\"status\":\"inactive\"}").andExpect(status().isOk());

        BuildingCollection updated = mongoTemplate.findById(id, BuildingCollection.class);
        assertEquals("inactive", updated.getStatus());
        assertEquals("B1", updated.getBuildingName());
        // updatedAt is only checked to be greater than 1, because the exact value the update
        // writes depends on the clock.
        assertTrue(updated.getUpdatedAt() > 1L);
    }

    @Test
    void deleteRemovesTheBuilding() throws Exception {
        String id = add("addBuilding", "{\"buildingName\":\"B1\"}");
        post("deleteBuilding", "{\"_id\":\"" + id + "\"}").andExpect(status().isOk());
        assertNull(mongoTemplate.findById(id, BuildingCollection.class));
    }

    @Test
    void updateAndDeleteOfAnUnknownIdAnswer404() throws Exception {
        // Both the update and the delete of an unknown id answer 404 with a message containing not
        // found.
        post("updateBuilding", "{\"_id\":\"" + UNKNOWN_ID + "\",\"status\":\"x\"}").andExpect(status().isNotFound())
                .andExpect(jsonPath("$.message").value(Matchers.containsString("not found")));
        post("deleteBuilding", "{\"_id\":\"" + UNKNOWN_ID + "\"}").andExpect(status().isNotFound())
                .andExpect(jsonPath("$.message").value(Matchers.containsString("not found")));
    }
}
