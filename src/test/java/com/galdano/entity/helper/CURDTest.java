package com.galdano.entity.helper;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.galdano.PlantMicroservice.StandInMongoTest;
import com.galdano.entity.BuildingCollection;

import jakarta.servlet.ServletException;

import org.junit.jupiter.api.Test;

/**
 * CURD.searchData through /api/searchBuilding.
 */
class CURDTest extends StandInMongoTest {

    /**
     * Saves a building directly through mongoTemplate rather than the API, so createdAt can be set
     * to a chosen value. It returns the id the saved building carries.
     */
    private String store(String name, long createdAt) {
        BuildingCollection building = new BuildingCollection();
        building.setBuildingName(name);
        building.setCreatedAt(createdAt);
        return mongoTemplate.save(building).get_id();
    }

    /**
     * Builds the searchBuilding body from a raw page fragment and a raw search object; for
     * example, search("\"page\":1,\"limit\":10", "{}") gives {"page":1,"limit":10,"search":{}}.
     */
    private String search(String page, String search) {
        return "{" + page + ",\"search\":" + search + "}";
    }

    @Test
    void operatorFieldsAndMapValuesAreRefused() {
        store("B1", 1);
        // Covers two refused shapes: a top-level field starting with $, and a field whose value is
        // a map (here an $ne operator).
        for (String search : new String[] {"{\"$where\":\"1\"}", "{\"buildingName\":{\"$ne\":\"x\"}}"}) {
            // The IllegalArgumentException is not turned into an error reply; MockMvc rethrows it
            // wrapped in a ServletException, so the test unwraps the cause.
            ServletException thrown = assertThrows(ServletException.class,
                    () -> post("searchBuilding", search("\"page\":1,\"limit\":10", search)));
            assertInstanceOf(IllegalArgumentException.class, thrown.getCause());
        }
    }

    @Test
    void emptyListAddsNoFilterAndIdListFindsThoseDocuments() throws Exception {
        String first = store("B1", 1);
        String second = store("B2", 2);
        store("B3", 3);
        // An empty list for buildingName must count as no condition at all, so all three stored
        // buildings match.
        post("searchBuilding", search("\"page\":1,\"limit\":10", "{\"buildingName\":[]}"))
                .andExpect(jsonPath("$.totalElements").value(3));
        // A list of ids selects just those documents, two of the three.
        post("searchBuilding", search("\"page\":1,\"limit\":10", "{\"_id\":[\"" + first + "\",\"" + second + "\"]}"))
                .andExpect(jsonPath("$.totalElements").value(2));
    }

    @Test
    void secondPageHoldsTheOldestAndCountsAllMatches() throws Exception {
        store("B1", 1);
        store("B2", 2);
        store("B3", 3);
        // Pages count from 1, so with limit 2 page 2 is the second slice. Sorted newest createdAt
        // first, B3 and B2 fill page 1 and B1 stands alone on page 2, while totalElements still
        // counts all 3 matches.
        post("searchBuilding", search("\"page\":2,\"limit\":2", "{}")).andExpect(status().isOk())
                .andExpect(jsonPath("$.content.length()").value(1))
                .andExpect(jsonPath("$.content[0].buildingName").value("B1"))
                .andExpect(jsonPath("$.totalElements").value(3));
    }
}
