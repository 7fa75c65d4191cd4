/*
 * Resolves a JSON string id into the VehicleCollection document it names, read through a
 * MongoTemplate given to the Lombok-generated constructor during Jackson deserialization.
 */
package com.galdano.entity.utils;

import com.fasterxml.jackson.core.JacksonException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.galdano.entity.VehicleCollection;

import java.io.IOException;

import lombok.RequiredArgsConstructor;

import org.bson.types.ObjectId;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.mongodb.core.MongoTemplate;

@Configuration
@RequiredArgsConstructor
public class VehicleCollectionDeserializer extends JsonDeserializer<VehicleCollection> {

    private final MongoTemplate mongoTemplate;

    @Override
    public VehicleCollection deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JacksonException {
        // getValueAsString yields the token's text; a value that is not a 24-character hex
        // ObjectId makes the constructor throw IllegalArgumentException, and an id with no
        // document gives null.
        String id = p.getValueAsString();
        return mongoTemplate.findById(new ObjectId(id),VehicleCollection.class);
    }
}
