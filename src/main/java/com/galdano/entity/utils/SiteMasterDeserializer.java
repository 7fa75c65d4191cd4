/*
 * Turns the current JSON token's text into the SiteCollection document with that id, using a
 * MongoTemplate set by Spring field injection.
 */
package com.galdano.entity.utils;

import com.fasterxml.jackson.core.JacksonException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.galdano.entity.SiteCollection;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.stereotype.Component;

@Component
public class SiteMasterDeserializer extends JsonDeserializer<SiteCollection> {

    @Autowired
    private MongoTemplate mongoTemplate;

    @Override
    public SiteCollection deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JacksonException {
        // The text goes to findById as is, without ObjectId parsing, so a malformed id is not
        // rejected here; a missing document yields null.
        String siteId = p.getText();

        return mongoTemplate.findById(siteId, SiteCollection.class);
    }
}
