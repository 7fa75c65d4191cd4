/*
 * Turns the current JSON token's text into the ProductCollection document with that id, using a
 * MongoTemplate set by Spring field injection.
 */
package com.galdano.entity.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.galdano.entity.ProductCollection;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.stereotype.Component;

@Component
public class ProductCollectionDeserializer extends JsonDeserializer<ProductCollection> {

    @Autowired
    private MongoTemplate mongoTemplate;

    @Override
    public ProductCollection deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // The text goes to findById as is, without ObjectId parsing, so a malformed id is not
        // rejected here; a missing document yields null.
        String productId = p.getText();

        return mongoTemplate.findById(productId, ProductCollection.class);
    }
}
