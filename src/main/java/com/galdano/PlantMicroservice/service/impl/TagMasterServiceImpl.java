/*
 * Stores, updates, deletes and pages tag records in the MongoDB collection tagCollection through
 * the shared CURD helper. Only addTag does extra work: it stamps createdAt and updatedAt with one
 * epoch-millisecond value and maps the saved Object to TagCollection with ModelMapper. It also
 * turns duplicate-key failures into DuplicateKeyException and other failures into
 * RuntimeException.
 */
package com.galdano.PlantMicroservice.service.impl;

import com.galdano.PlantMicroservice.config.MongoDBErrorHandler;
import com.galdano.PlantMicroservice.service.TagMasterService;
import com.galdano.entity.TagCollection;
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
public class TagMasterServiceImpl implements TagMasterService {
    private static final Logger logger = LoggerFactory.getLogger(TagMasterServiceImpl.class);
    private final MongoTemplate mongoTemplate;
    private final ModelMapper modelMapper;
    private final MongoDBErrorHandler errorHandler;

    @Override
    public TagCollection addTag(TagCollection tagCollection) {
        try {
            // One value for both timestamps keeps createdAt equal to updatedAt on a new tag.
            long currentTimestamp = Instant.now().toEpochMilli();
            tagCollection.setCreatedAt(currentTimestamp);
            tagCollection.setUpdatedAt(currentTimestamp);
            Object result = CURD.saveToDb(tagCollection, "tagCollection",mongoTemplate);
            // The Object from saveToDb is converted to a TagCollection for the caller.
            TagCollection savedCollection = modelMapper.map(result, TagCollection.class);
            logger.info("Successfully created Tag with ID: {} ", tagCollection.get_id());
            return savedCollection;
        } catch (Exception e) {
            String errorMessage = e.getMessage();
            // If the handler throws DuplicateKeyException, its message gains " already  exists ",
            // so "tagName" would become "tagName already  exists ". If it returns normally, a
            // RuntimeException prefixed "Error adding data : " carries the original message.
            try {
                errorHandler.handleDuplicateKeyError(errorMessage);
            } catch (DuplicateKeyException dke) {
                throw new DuplicateKeyException(dke.getMessage() + " already  exists ");
            }
            throw new RuntimeException("Error adding data : " + e.getMessage());
        }
    }
    @Override
    public TagCollection updateTag(String id, TagCollection tagCollection) {
        // This method sets no timestamps itself, unlike addTag.
        return CURD.updateToDb(id,tagCollection,mongoTemplate,"tagCollection",TagCollection.class);
    }

    @Override
    public void deleteTag(String id) {
        CURD.deleteToDb(id,mongoTemplate,"tagCollection",TagCollection.class);
    }

    @Override
    public Page<TagCollection> searchTag(CustomPageRequest request) {
        logger.info("Fetching all Tags with search request: {}", request);
        // The request goes straight to CURD.searchData, and the log that follows reports the total
        // across all pages, not this page's size.
        Page<TagCollection> tagCollections = CURD.searchData(TagCollection.class, request, mongoTemplate, "tagCollection");
        logger.info("Successfully fetched {} Tags ", tagCollections.getTotalElements());
        return tagCollections;
    }
}
