/*
 * Resolves a JSON string id into the ProductCollection document it names, read through a
 * MongoTemplate given to the Lombok-generated constructor.
 */
package com.galdano.entity.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.galdano.entity.ProductCollection;

import java.io.IOException;

import lombok.RequiredArgsConstructor;

import org.bson.types.ObjectId;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.mongodb.core.MongoTemplate;

@Configuration
@RequiredArgsConstructor
public class ProductDeserializer extends JsonDeserializer<ProductCollection> {

    private final MongoTemplate mongoTemplate;

    @Override
    public ProductCollection deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // The id must parse as a 24-character hex ObjectId or the constructor throws
        // IllegalArgumentException, and an id with no document gives null rather than an error.
        String id = p.getValueAsString();
        return mongoTemplate.findById(new ObjectId(id),ProductCollection.class);
    }
}
