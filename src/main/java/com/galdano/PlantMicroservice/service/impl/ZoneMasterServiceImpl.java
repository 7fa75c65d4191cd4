/*
 * Stores, updates, deletes and pages zone records in the MongoDB collection zoneCollection and
 * links buildings to zones, with the shared CURD helper doing the database work. addZone stamps
 * both timestamps with one epoch-millisecond value, maps the saved Object to ZoneCollection with
 * ModelMapper and converts duplicate-key failures into DuplicateKeyException. The building add and
 * remove pair pass identical collection and field arguments and differ only in the CURD reference
 * method they call.
 */
package com.galdano.PlantMicroservice.service.impl;

import com.galdano.PlantMicroservice.config.MongoDBErrorHandler;
import com.galdano.PlantMicroservice.service.ZoneMasterService;
import com.galdano.entity.ZoneCollection;
import com.galdano.entity.dto.CustomPageRequest;
import com.galdano.entity.exception.DuplicateKeyException;
import com.galdano.entity.helper.CURD;

import java.time.Instant;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
@Slf4j
public class ZoneMasterServiceImpl implements ZoneMasterService {
    private static final Logger logger = LoggerFactory.getLogger(ZoneMasterServiceImpl.class);
    private final MongoTemplate mongoTemplate;
    private final ModelMapper modelMapper;
    private final MongoDBErrorHandler errorHandler;
    @Override
    public ZoneCollection addZone(ZoneCollection zoneCollection) {
        try {
            // A shared timestamp makes createdAt equal updatedAt on a new zone.
            long currentTimestamp = Instant.now().toEpochMilli();
            zoneCollection.setCreatedAt(currentTimestamp);
            zoneCollection.setUpdatedAt(currentTimestamp);
            Object result = CURD.saveToDb(zoneCollection, "zoneCollection",mongoTemplate);
            // saveToDb returns Object, so the result is mapped into a ZoneCollection.
            ZoneCollection savedCollection = modelMapper.map(result, ZoneCollection.class);
            logger.info("Successfully created Zone with ID: {} ", zoneCollection.get_id());
            return savedCollection;
        } catch (Exception e) {
            String errorMessage = e.getMessage();
            // If the handler throws DuplicateKeyException, " already  exists " is appended to its
            // message. If it returns normally, the original message is rethrown inside a
            // RuntimeException prefixed "Error adding data : ".
            try {
                errorHandler.handleDuplicateKeyError(errorMessage);
            } catch (DuplicateKeyException dke) {
                throw new DuplicateKeyException(dke.getMessage() + " already  exists ");
            }
            throw new RuntimeException("Error adding data : " + e.getMessage());
        }
    }
    @Override
    public ZoneCollection updateZone(String id, ZoneCollection zoneCollection) {
        // No timestamps are set here, unlike addZone.
        return CURD.updateToDb(id,zoneCollection,mongoTemplate,"zoneCollection",ZoneCollection.class);
    }

    @Override
    public void deleteZone(String id) {
        CURD.deleteToDb(id,mongoTemplate,"zoneCollection",ZoneCollection.class);
    }

    @Override
    public Page<ZoneCollection> searchZone(CustomPageRequest request) {
        logger.info("Fetching all Zone with search request: {}", request);
        // The request is handed unchanged to CURD.searchData, and getTotalElements logs the total
        // across all pages, not the count on this page.
        Page<ZoneCollection> zoneCollections = CURD.searchData(ZoneCollection.class, request, mongoTemplate, "zoneCollection");
        logger.info("Successfully fetched {} Zone ", zoneCollections.getTotalElements());
        return zoneCollections;
    }

    //FOR MAPPING BUILDING WITH A ZONE
    @Override
    public ZoneCollection addBuildingToZone(String sourceId, String mapTo) {
        // CURD receives both ids, then zoneCollection as the document side, buildingCollection as
        // the referenced side and usedBy as the field name. The result is typed as ZoneCollection.
        return CURD.addReferenceToDocument(sourceId, mapTo, "zoneCollection", "buildingCollection", "usedBy", mongoTemplate, ZoneCollection.class);
    }
    @Override
    public ZoneCollection removeBuildingFromZone(String sourceId, String mapTo) {
        // Uses the same collection and field arguments as addBuildingToZone, so the ids must be
        // given in the same order for the removal to match the earlier add.
        return CURD.removeReferenceFromDocument(sourceId, mapTo,  "zoneCollection","buildingCollection","usedBy", mongoTemplate, ZoneCollection.class);
    }
}
