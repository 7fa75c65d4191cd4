/*
 * Keeps location records in the MongoDB collection locationCollection and links zones to them.
 * Storage, update, delete, search and reference handling are delegated to the shared CURD helper.
 * Creation alone stamps both timestamps with one value, maps the saved result through ModelMapper
 * and turns duplicate-key failures into DuplicateKeyException. The zone add and remove pair pass
 * the same collection names and usedBy field, so they differ only in which CURD reference method
 * runs.
 */
package com.galdano.PlantMicroservice.service.impl;

import com.galdano.PlantMicroservice.config.MongoDBErrorHandler;
import com.galdano.PlantMicroservice.service.LocationMasterService;
import com.galdano.entity.LocationCollection;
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
public class LocationMasterServiceImpl implements LocationMasterService {
    private static final Logger logger = LoggerFactory.getLogger(LocationMasterServiceImpl.class);
    private final ModelMapper modelMapper;
    private final MongoTemplate mongoTemplate;
    private final MongoDBErrorHandler errorHandler;

    @Override
    public LocationCollection addLocation(LocationCollection locationCollection) {
        try {
            // A single timestamp is shared so createdAt equals updatedAt on a new location.
            long currentTimestamp = Instant.now().toEpochMilli();
            locationCollection.setCreatedAt(currentTimestamp);
            locationCollection.setUpdatedAt(currentTimestamp);
            Object result = CURD.saveToDb(locationCollection, "locationCollection",mongoTemplate);
            // The Object returned by saveToDb is mapped into a LocationCollection for the caller.
            LocationCollection savedCollection = modelMapper.map(result, LocationCollection.class);
            logger.info("Successfully created Location with ID: {} ", locationCollection.get_id());
            return savedCollection;
        } catch (Exception e) {
            String errorMessage = e.getMessage();
            // If the handler throws DuplicateKeyException, " already  exists " is appended to its
            // message. If it returns normally, the original failure is rethrown as a
            // RuntimeException starting "Error adding data : ".
            try {
                errorHandler.handleDuplicateKeyError(errorMessage);
            } catch (DuplicateKeyException dke) {
                throw new DuplicateKeyException(dke.getMessage() + " already  exists ");
            }
            throw new RuntimeException("Error adding data : " + e.getMessage());
        }
    }

    @Override
    public void deleteLocation(String id) {
        // Deletion is handled wholly by CURD, given the id, the collection name and the entity
        // class.
        CURD.deleteToDb(id,mongoTemplate,"locationCollection",LocationCollection.class);
    }

    @Override
    public Page<LocationCollection> getAllLocation(CustomPageRequest request) {
        logger.info("Fetching all Location with search request: {}", request);
        // The request passes unchanged to CURD.searchData, and the next log reports the total
        // across all pages, not this page's size.
        Page<LocationCollection> locationCollections = CURD.searchData(LocationCollection.class, request, mongoTemplate, "locationCollection");
        logger.info("Successfully fetched {} Location", locationCollections.getTotalElements());
        return locationCollections;
    }

    @Override
    public LocationCollection updateLocation(String id, LocationCollection locationCollection) {
        // Unlike addLocation, this sets no timestamps itself.
        return CURD.updateToDb(id,locationCollection,mongoTemplate,"locationCollection",LocationCollection.class);
    }

    //FOR MAPPING ZONE WITH LOCATION
    @Override
    public LocationCollection addZoneToLocation(String sourceId, String mapTo) {
        // CURD receives both ids, then locationCollection as the document side, zoneCollection as
        // the referenced side and usedBy as the field name. The result is typed as
        // LocationCollection.
        return CURD.addReferenceToDocument(sourceId, mapTo, "locationCollection", "zoneCollection", "usedBy", mongoTemplate, LocationCollection.class);
    }
    @Override
    public LocationCollection removeZoneFromLocation(String sourceId, String mapTo) {
        // Uses the same collection and field arguments as addZoneToLocation, so callers must give
        // the ids in the same order for the two to match.
        return CURD.removeReferenceFromDocument(sourceId, mapTo, "locationCollection", "zoneCollection", "usedBy", mongoTemplate, LocationCollection.class);
    }
}
