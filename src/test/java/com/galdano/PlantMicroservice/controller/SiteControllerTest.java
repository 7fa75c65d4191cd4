/*
 * Exercises the site endpoints end to end through the inherited post and add helpers and the
 * shared mongoTemplate. Each test stores a site, acts on it through another endpoint, and checks
 * either the JSON reply or the stored collection. Tests that need an existing site take its id
 * from add, so they depend on the add endpoint working first.
 */
package com.galdano.PlantMicroservice.controller;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.galdano.PlantMicroservice.StandInMongoTest;
import com.galdano.entity.SiteCollection;

import org.junit.jupiter.api.Test;

class SiteControllerTest extends StandInMongoTest {

    @Test
    void addAnswers201WithTheStoredSite() throws Exception {
        post("addSite", "{\"siteName\":\"S1\"}").andExpect(status().isCreated())
                .andExpect(jsonPath("$.data.siteName").value("S1"));
    }

    @Test
    void updateChangesTheSite() throws Exception {
        String id = add("addSite", "{\"siteName\":\"S1\"}");
        // The body carries the stored _id, so the reply's data must show the new name S2 for that
        // same site rather than a second site.
        post("updateSite", "{\"_id\":\"" + id + "\",\"siteName\":\"S2\"}").andExpect(status().isOk())
                .andExpect(jsonPath("$.data.siteName").value("S2"));
    }

    @Test
    void deleteRemovesTheSite() throws Exception {
        String id = add("addSite", "{\"siteName\":\"S1\"}");
        post("deleteSite", "{\"_id\":\"" + id + "\"}").andExpect(status().isOk());
        // Deletion is checked in the collection itself, because the reply only has to answer 200.
        assertNull(mongoTemplate.findById(id, SiteCollection.class));
    }

    @Test
    void searchFindsTheStoredSite() throws Exception {
        add("addSite", "{\"siteName\":\"S1\"}");
        // Page 1 with limit 10 covers the single stored S1 site, so totalElements of 1 shows the
        // siteName filter matched it.
        post("searchSite", "{\"page\":1,\"limit\":10,\"search\":{\"siteName\":\"S1\"}}").andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(1));
    }
}
