/*
 * Integration tests for the location routes. Add answers 201, update and delete change the stored
 * document, and search answers 404 when nothing matches. A zone can be linked into a location's
 * usedBy list and unlinked again, and the mapping routes answer 400 or 404 on bad input.
 */
package com.galdano.PlantMicroservice.controller;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.galdano.PlantMicroservice.StandInMongoTest;
import com.galdano.entity.LocationCollection;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.Test;

class LocationControllerTest extends StandInMongoTest {

    /**
     * Builds a MappingDto body with the location as sourceId and the zone as mapTo.
     */
    private String mapping(String locationId, String zoneId) {
        return "{\"sourceId\":\"" + locationId + "\",\"mapTo\":\"" + zoneId + "\"}";
    }

    @Test
    void addAnswers201WithTheStoredLocation() throws Exception {
        post("addLocation", "{\"locationName\":\"L1\"}").andExpect(status().isCreated())
                .andExpect(jsonPath("$.data._id").isNotEmpty());
    }

    @Test
    void updateChangesTheLocation() throws Exception {
        String id = add("addLocation", "{\"locationName\":\"L1\"}");
        // The reply data is the updated location, so the new name is read straight from it.
        post("updateLocation", "{\"_id\":\"" + id + "\",\"locationName\":\"L2\"}").andExpect(status().isOk())
                .andExpect(jsonPath("$.data.locationName").value("L2"));
    }

    @Test
    void deleteRemovesTheLocation() throws Exception {
        String id = add("addLocation", "{\"locationName\":\"L1\"}");
        post("deleteLocation", "{\"_id\":\"" + id + "\"}").andExpect(status().isOk());
        assertNull(mongoTemplate.findById(id, LocationCollection.class));
    }

    @Test
    void searchFindsByFieldAndAnswers404WithoutMatch() throws Exception {
        add("addLocation", "{\"locationName\":\"L1\"}");
        post("searchLocation", "{\"page\":1,\"limit\":10,\"search\":{\"locationName\":\"L1\"}}")
                .andExpect(status().isOk()).andExpect(jsonPath("$.totalElements").value(1));
        post("searchLocation", "{\"page\":1,\"limit\":10,\"search\":{\"locationName\":\"L9\"}}")
                .andExpect(status().isNotFound());
    }

    @Test
    void zoneIsAddedToAndRemovedFromLocation() throws Exception {
        String locationId = add("addLocation", "{\"locationName\":\"L1\"}");
        String zoneId = add("addZone", "{\"zoneName\":\"Z1\"}");

        post("addZoneToLocation", mapping(locationId, zoneId)).andExpect(status().isOk())
                .andExpect(jsonPath("$.data.usedBy[0]._id").value(zoneId));
        post("removeZoneFromLocation", mapping(locationId, zoneId)).andExpect(status().isOk())
                .andExpect(jsonPath("$.data.usedBy").isEmpty());
    }

    @Test
    void zoneMappingErrors() throws Exception {
        String locationId = add("addLocation", "{\"locationName\":\"L1\"}");
        String zoneId = add("addZone", "{\"zoneName\":\"Z1\"}");

        // A body missing sourceId or missing mapTo answers 400.
        post("addZoneToLocation", "{\"mapTo\":\"" + zoneId + "\"}").andExpect(status().isBadRequest());
        post("removeZoneFromLocation", "{\"sourceId\":\"" + locationId + "\"}").andExpect(status().isBadRequest());
        // Removing a zone that was never added answers 404.
        post("removeZoneFromLocation", mapping(locationId, zoneId)).andExpect(status().isNotFound());
        post("addZoneToLocation", mapping(locationId, zoneId)).andExpect(status().isOk());
        // Adding the same zone a second time answers 404, not 409, with a message that begins
        // mapTo already exists.
        post("addZoneToLocation", mapping(locationId, zoneId)).andExpect(status().isNotFound())
                .andExpect(jsonPath("$.message").value(Matchers.startsWith("mapTo already exists")));
    }
}
