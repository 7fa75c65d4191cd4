/*
 * Uses reflection to turn the non-null fields of one object into a MongoDB $set update while
 * copying them onto another object. It also stores a copy of an order as a new trail document.
 */
package com.galdano.entity.helper;

import com.galdano.entity.OrderCollection;
import com.galdano.entity.OrderCollectionTrail;

import java.lang.reflect.Field;

import lombok.extern.slf4j.Slf4j;

import org.modelmapper.ModelMapper;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Update;

@Slf4j
@Configuration
public class HelperService {
    /**
     * Reads only fields declared on newObject's own class, not inherited ones, and setAccessible
     * lets private fields be read. A field that fails with IllegalAccessException is logged and
     * skipped while the rest go on. existingObject must have the same fields, or field.set throws.
     */
    public static Update updateHelper(Object newObject, Object existingObject) {
        Update update = new Update();
        Class<?> clazz = newObject.getClass();

        for (Field field : clazz.getDeclaredFields()) {
            field.setAccessible(true);
            try {
                Object newValue = field.get(newObject);

                // Skip the "id" field
                if (newValue != null && !field.getName().equals("id")) {
                    update.set(field.getName(), newValue);
                    field.set(existingObject, newValue);
                }
            } catch (IllegalAccessException e) {
                log.error("Error accessing field: " + field.getName(), e);
            }
        }

        return update;
    }

    public static void createOrderTrail(OrderCollection orderCollection, ModelMapper modelMapper, MongoTemplate mongoTemplate) {
        OrderCollectionTrail orderCollectionTrail = modelMapper.map(orderCollection,OrderCollectionTrail.class);
        // Clearing _id makes save insert a new document on every call instead of replacing one,
        // and orderId links the trail entry back to its order.
        orderCollectionTrail.set_id(null);
        orderCollectionTrail.setOrderId(orderCollection.get_id());
        CURD.saveToDb(orderCollectionTrail,"orderCollectionTrail",mongoTemplate);
    }
}
