/*
 * Runs the same add, update, delete and search round trip as the site tests against the tag
 * endpoints, keyed by tagName. The id that add returns goes into the _id field of the update and
 * delete bodies. Search sends a page, a limit and a search map, and the test reads totalElements.
 */
package com.galdano.PlantMicroservice.controller;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.galdano.PlantMicroservice.StandInMongoTest;
import com.galdano.entity.TagCollection;

import org.junit.jupiter.api.Test;

class TagControllerTest extends StandInMongoTest {

    @Test
    void addAnswers201WithTheStoredTag() throws Exception {
        // Creation must answer 201 Created, not 200, and echo the stored tag under data.
        post("addTag", "{\"tagName\":\"T1\"}").andExpect(status().isCreated())
                .andExpect(jsonPath("$.data.tagName").value("T1"));
    }

    @Test
    void updateChangesTheTag() throws Exception {
        String id = add("addTag", "{\"tagName\":\"T1\"}");
        post("updateTag", "{\"_id\":\"" + id + "\",\"tagName\":\"T2\"}").andExpect(status().isOk())
                .andExpect(jsonPath("$.data.tagName").value("T2"));
    }

    @Test
    void deleteRemovesTheTag() throws Exception {
        String id = add("addTag", "{\"tagName\":\"T1\"}");
        post("deleteTag", "{\"_id\":\"" + id + "\"}").andExpect(status().isOk());
        // findById returning null shows the document itself left the tag collection, not just that
        // the endpoint answered 200.
        assertNull(mongoTemplate.findById(id, TagCollection.class));
    }

    @Test
    void searchFindsTheStoredTag() throws Exception {
        add("addTag", "{\"tagName\":\"T1\"}");
        post("searchTag", "{\"page\":1,\"limit\":10,\"search\":{\"tagName\":\"T1\"}}").andExpect(status().isOk())
                .andExpect(jsonPath("$.totalElements").value(1));
    }
}
