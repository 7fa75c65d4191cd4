/*
 * Jackson deserializer that reads a JSON object into a BlankObject holding each key with its value
 * as plain Java objects, or wraps a bare string under the key "value".
 */
package com.galdano.entity.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdano.entity.deviceManger.ConfigCollection;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class BlankObjectDeserializer extends JsonDeserializer<ConfigCollection.BlankObject> {

    @Override
    public ConfigCollection.BlankObject deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        ObjectMapper mapper = (ObjectMapper) p.getCodec();
        JsonNode node = mapper.readTree(p);

        ConfigCollection.BlankObject blankObject = new ConfigCollection.BlankObject();

        // Example: {"a":1,"b":{"c":true}} sets a to 1 and b to a map {c: true}, and "on" sets
        // value to "on"; numbers, booleans and arrays yield an empty BlankObject.
        if (node.isObject()) {
            Iterator<Map.Entry<String, JsonNode>> fields = node.fields();
            while (fields.hasNext()) {
                Map.Entry<String, JsonNode> entry = fields.next();
                blankObject.setProperty(entry.getKey(), mapper.treeToValue(entry.getValue(), Object.class));
            }
        } else if (node.isTextual()) {
            blankObject.setProperty("value", node.asText());
        }

        return blankObject;
    }

}
