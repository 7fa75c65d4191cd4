/*
 * Integration test of the generic mapping routes, which link a site and a tag by writing each id
 * into an array on the other document. The test also checks that removeMapping undoes both links.
 */
package com.galdano.PlantMicroservice.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.galdano.PlantMicroservice.StandInMongoTest;

import java.util.List;

import org.bson.Document;
import org.junit.jupiter.api.Test;

class MappingControllerTest extends StandInMongoTest {

    @Test
    void mappingLinksBothDocumentsAndRemoveMappingUnlinksThem() throws Exception {
        String siteId = add("addSite", "{\"siteName\":\"S1\"}");
        String tagId = add("addTag", "{\"tagName\":\"T1\"}");
        // The two collection fields name the stored collections; source names the array written on
        // the tag, and mapping names the array written on the site.
        String body = "{\"sourceId\":\"" + siteId + "\",\"mappingId\":\"" + tagId
                + "\",\"sourceCollection\":\"siteCollection\",\"destinationCollection\":\"tagCollection\","
                + "\"source\":\"sites\",\"mapping\":\"tags\"}";

        post("mapping", body).andExpect(status().isOk());
        // The documents are read as raw BSON Documents because neither entity class declares the
        // sites or tags arrays.
        assertEquals(List.of(siteId), mongoTemplate.findById(tagId, Document.class, "tagCollection").get("sites"));
        assertEquals(List.of(tagId), mongoTemplate.findById(siteId, Document.class, "siteCollection").get("tags"));

        post("removeMapping", body).andExpect(status().isOk());
        // removeMapping leaves both arrays in place, but empty.
        assertEquals(List.of(), mongoTemplate.findById(tagId, Document.class, "tagCollection").get("sites"));
        assertEquals(List.of(), mongoTemplate.findById(siteId, Document.class, "siteCollection").get("tags"));
    }
}
