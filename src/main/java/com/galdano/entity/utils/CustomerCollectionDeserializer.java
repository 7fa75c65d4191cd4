/*
 * Turns a JSON string id into the CustomerCollection document it names, looked up through a
 * MongoTemplate supplied by the Lombok-generated constructor.
 */
package com.galdano.entity.utils;

import com.fasterxml.jackson.core.JacksonException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.galdano.entity.CustomerCollection;

import java.io.IOException;

import lombok.RequiredArgsConstructor;

import org.bson.types.ObjectId;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.mongodb.core.MongoTemplate;

@Configuration
@RequiredArgsConstructor
public class CustomerCollectionDeserializer extends JsonDeserializer<CustomerCollection> {

    private final MongoTemplate mongoTemplate;
    @Override
    public CustomerCollection deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JacksonException {
        // getValueAsString yields the token's text; a value that is not a valid hex ObjectId makes
        // the constructor throw IllegalArgumentException, and an id with no document deserializes
        // to null.
        String id = jsonParser.getValueAsString();
        return mongoTemplate.findById(new ObjectId(id), CustomerCollection.class);
    }
}
