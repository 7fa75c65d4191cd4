/*
 * Resolves a JSON string id into the BuildingCollection document it names, read through the
 * injected MongoTemplate during Jackson deserialization.
 */
package com.galdano.entity.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.galdano.entity.BuildingCollection;

import java.io.IOException;

import lombok.RequiredArgsConstructor;

import org.bson.types.ObjectId;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.mongodb.core.MongoTemplate;

@Configuration
@RequiredArgsConstructor
public class BuildingMasterDeserializer extends JsonDeserializer<BuildingCollection> {
    private final MongoTemplate mongoTemplate;

    @Override
    public BuildingCollection deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // The id must parse as a 24-character hex ObjectId or the constructor throws
        // IllegalArgumentException, and an id with no document gives null rather than an error.
        String id = p.getValueAsString();
        return mongoTemplate.findById(new ObjectId(id),BuildingCollection.class);
    }
}
