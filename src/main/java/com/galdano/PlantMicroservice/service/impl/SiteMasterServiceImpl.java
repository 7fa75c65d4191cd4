/*
 * Stores, updates, deletes and pages site records in the MongoDB collection siteCollection through
 * the shared CURD helper. Creation stamps createdAt and updatedAt with one epoch-millisecond
 * value, maps the saved Object to SiteCollection with ModelMapper, and converts duplicate-key
 * failures into DuplicateKeyException. Other failures become a RuntimeException.
 */
package com.galdano.PlantMicroservice.service.impl;

import com.galdano.PlantMicroservice.config.MongoDBErrorHandler;
import com.galdano.PlantMicroservice.service.SiteMasterService;
import com.galdano.entity.SiteCollection;
import com.galdano.entity.dto.CustomPageRequest;
import com.galdano.entity.exception.DuplicateKeyException;
import com.galdano.entity.helper.CURD;

import java.time.Instant;

import lombok.RequiredArgsConstructor;

import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class SiteMasterServiceImpl implements SiteMasterService {

    private final MongoTemplate mongoTemplate;
    private final ModelMapper modelMapper;
    private final MongoDBErrorHandler errorHandler;
    private static final Logger logger = LoggerFactory.getLogger(SiteMasterServiceImpl.class);

    @Override
    public SiteCollection createSite(SiteCollection siteCollection) {
        try {
            // Both timestamps share one value so a new site starts with createdAt equal to
            // updatedAt.
            long currentTimestamp = Instant.now().toEpochMilli();
            siteCollection.setCreatedAt(currentTimestamp);
            siteCollection.setUpdatedAt(currentTimestamp);
            Object result = CURD.saveToDb(siteCollection, "siteCollection",mongoTemplate);
            // saveToDb returns Object, so it is mapped into a SiteCollection before returning.
            SiteCollection savedCollection = modelMapper.map(result, SiteCollection.class);
            logger.info("Successfully created site with ID: {} ", siteCollection.get_id());
            return savedCollection;
        } catch (Exception e) {
            String errorMessage = e.getMessage();
            // If the handler throws DuplicateKeyException, " already  exists " is appended to its
            // message. If it returns normally, the original message is wrapped in a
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
    public SiteCollection updateSite(String id, SiteCollection siteDetails) {
        // No timestamps are set here, unlike createSite.
        return CURD.updateToDb(id,siteDetails,mongoTemplate,"siteCollection",SiteCollection.class);
    }

    @Override
    public void deleteSite(String id) {
        CURD.deleteToDb(id,mongoTemplate,"siteCollection",SiteCollection.class);
    }

    @Override
    public Page<SiteCollection> getAllSite(CustomPageRequest request) {
        logger.info("Fetching all sites with search request: {}", request);
        // The request is passed unchanged to CURD.searchData, and getTotalElements logs the total
        // across all pages rather than this page's size.
        Page<SiteCollection> sites = CURD.searchData(SiteCollection.class, request, mongoTemplate, "siteCollection");
        logger.info("Successfully fetched {} sites", sites.getTotalElements());
        return sites;
    }
}
