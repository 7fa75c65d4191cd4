/*
 * Stores, updates, deletes and pages building records in the MongoDB collection
 * buildingCollection, mostly by handing the collection name and entity class to the shared CURD
 * helper. Creation stamps createdAt and updatedAt with one epoch-millisecond value before saving.
 * It converts the saved result to BuildingCollection through ModelMapper and reshapes
 * duplicate-key failures into DuplicateKeyException. The bulk path builds fixed sample records and
 * writes them in one MongoTemplate.insertAll call, without the explicit collection name the other
 * methods pass.
 */
package com.galdano.PlantMicroservice.service.impl;

import com.galdano.PlantMicroservice.config.MongoDBErrorHandler;
import com.galdano.PlantMicroservice.service.BuildingMasterService;
import com.galdano.entity.BuildingCollection;
import com.galdano.entity.dto.CustomPageRequest;
import com.galdano.entity.exception.DuplicateKeyException;
import com.galdano.entity.helper.CURD;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lombok.RequiredArgsConstructor;

import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class BuildingMasterServiceImpl implements BuildingMasterService {
    /**
     * Converts the untyped object returned by CURD.saveToDb into a BuildingCollection.
     */
    private final ModelMapper modelMapper;
    private final MongoTemplate mongoTemplate;
    /**
     * Consulted only on createBuilding's failure path, where a DuplicateKeyException it throws is
     * re-raised with extra text.
     */
    private final MongoDBErrorHandler errorHandler;
    private static final Logger logger = LoggerFactory.getLogger(BuildingMasterServiceImpl.class);

    // Inserts the given number of identical sample buildings
    @Override
    public int bulkInsertBuildings(int count) {
        List<BuildingCollection> buildingList = new ArrayList<>();
        // A count of zero or below skips the loop, and an empty list reaches insertAll.
        for (int i = 0; i < count; i++) {
            BuildingCollection building = new BuildingCollection();
            building.setBuildingName("Building 100");
            building.setBuildingNo("72");
            building.setUnitName("belgavi");
            building.setUnitId("12345");
            building.setAddEmptyBag(false);
            building.setStatus("active");
            building.setCreatedBy("demo.user");
            building.setUpdatedBy("demo.user");
            // Instant.now() is read twice, so createdAt and updatedAt can differ by a millisecond,
            // unlike createBuilding, which reuses one value.
            building.setCreatedAt(Instant.now().toEpochMilli());
            building.setUpdatedAt(Instant.now().toEpochMilli());
            buildingList.add(building);
        }
        Collection<BuildingCollection> insertedBuildings = mongoTemplate.insertAll(buildingList);
        // The result is the size of what insertAll reports as inserted, not the requested count
        // itself.
        return insertedBuildings.size();
    }

    @Override
    public BuildingCollection createBuilding(BuildingCollection buildingCollection) {
        try {
            // One timestamp feeds both fields, so a new building starts with createdAt equal to
            // updatedAt.
            long currentTimestamp = Instant.now().toEpochMilli();
            buildingCollection.setCreatedAt(currentTimestamp);
            buildingCollection.setUpdatedAt(currentTimestamp);
            Object result = CURD.saveToDb(buildingCollection, "buildingCollection", mongoTemplate);
            // saveToDb returns Object, so it is mapped into a new BuildingCollection instance for
            // the caller.
            BuildingCollection savedCollection = modelMapper.map(result, BuildingCollection.class);
            logger.info("Successfully created building with ID: {} ", buildingCollection.get_id());
            return savedCollection;
        } catch (Exception e) {
            String errorMessage = e.getMessage();
            // Any failure from saving or mapping lands here. If the handler throws
            // DuplicateKeyException, its message gets " already  exists " appended, so a message
            // "buildingNo" becomes "buildingNo already  exists ". If the handler returns normally,
            // the original message is wrapped in a RuntimeException prefixed "Error adding data :
            // ".
            try {
                errorHandler.handleDuplicateKeyError(errorMessage);
            } catch (DuplicateKeyException dke) {
                throw new DuplicateKeyException(dke.getMessage() + " already  exists " );
            }
            throw new RuntimeException("Error adding data : " + e.getMessage());
        }
    }

    @Override
    public void deleteBuilding(String id) {
        CURD.deleteToDb(id, mongoTemplate, "buildingCollection", BuildingCollection.class);
    }

    @Override
    public BuildingCollection updateBuilding(String id, BuildingCollection updatedBuildingCollection) {
        // No timestamps are set here, unlike createBuilding.
        return CURD.updateToDb(id,updatedBuildingCollection,mongoTemplate,"buildingCollection",BuildingCollection.class);
    }

    @Override
    public Page<BuildingCollection> getAllBuilding(CustomPageRequest request) {
        logger.info("Fetching all Buildings with search request: {}", request);
        // The request goes unchanged to CURD.searchData, and getTotalElements logs the total
        // across all pages, not the size of this page.
        Page<BuildingCollection> buildingMasters = CURD.searchData(BuildingCollection.class, request, mongoTemplate, "buildingCollection");
        logger.info("Successfully fetched {} Buildings ", buildingMasters.getTotalElements());
        return buildingMasters;
    }
}
