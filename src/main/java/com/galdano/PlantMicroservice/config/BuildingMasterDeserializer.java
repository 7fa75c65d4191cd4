/*
 * Turns a JSON string value holding a MongoDB ObjectId into the matching BuildingCollection
 * document by loading it through the injected MongoTemplate, so a request body can refer to a
 * building by its id alone. If no document has that id, findById returns null and the field ends
 * up null.
 */
package com.galdano.PlantMicroservice.config;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.galdano.entity.BuildingCollection;

import java.io.IOException;

import lombok.AllArgsConstructor;

import org.bson.types.ObjectId;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.mongodb.core.MongoTemplate;

@AllArgsConstructor
@Configuration
public class BuildingMasterDeserializer extends JsonDeserializer<BuildingCollection> {

    private final MongoTemplate mongoTemplate;
    @Override
    public BuildingCollection deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {


        String id = p.getValueAsString();
        return mongoTemplate.findById(new ObjectId(id), BuildingCollection.class);
    }
}
