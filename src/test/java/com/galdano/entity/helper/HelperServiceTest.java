/*
 * Checks createOrderTrail against the real collection. Each call must store a separate document in
 * orderCollectionTrail whose orderId points back at the order and whose own _id differs from the
 * order's.
 */
package com.galdano.entity.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.galdano.PlantMicroservice.StandInMongoTest;
import com.galdano.entity.OrderCollection;
import com.galdano.entity.OrderCollectionTrail;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.modelmapper.ModelMapper;
import org.springframework.beans.factory.annotation.Autowired;

class HelperServiceTest extends StandInMongoTest {

    @Autowired
    private ModelMapper modelMapper;

    @Test
    void eachCallStoresANewTrailPointingAtTheOrder() {
        OrderCollection order = mongoTemplate.save(new OrderCollection());

        // The same order is used twice, so a trail that reused the order's _id would overwrite
        // itself and leave one document instead of two.
        HelperService.createOrderTrail(order, modelMapper, mongoTemplate);
        HelperService.createOrderTrail(order, modelMapper, mongoTemplate);

        List<OrderCollectionTrail> trails = mongoTemplate.findAll(OrderCollectionTrail.class, "orderCollectionTrail");
        assertEquals(2, trails.size());
        assertEquals(List.of(order.get_id(), order.get_id()), trails.stream().map(OrderCollectionTrail::getOrderId).toList());
        // Each trail's _id must differ from the order's and from the other trail's, giving 2
        // distinct ids.
        assertEquals(2, trails.stream().map(OrderCollectionTrail::get_id).filter(id -> !id.equals(order.get_id())).distinct().count());
    }
}
