/*
 * Links or unlinks two MongoDB documents that may live in different collections, with every
 * collection and field name supplied by the MasterMappingDto. Each method builds an _id query for
 * both documents, checks that both exist, then runs one array update on each. The destination
 * document's array named by getSource() gains or loses the source id, and the source document's
 * array named by getMapping() gains or loses the mapping id. The DTO is returned as given, not
 * re-read from the database.
 */
package com.galdano.PlantMicroservice.service.impl;

import com.galdano.PlantMicroservice.service.IMasterMappingService;
import com.galdano.entity.dto.MasterMappingDto;
import com.galdano.entity.exception.ResourceNotFoundException;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
@Slf4j
public class MasterMappingServiceImpl implements IMasterMappingService {
    private final MongoTemplate mongoTemplate;
    @Override
    public MasterMappingDto mappingMaster(MasterMappingDto masterMappingDto) {
        System.out.println("Processing DTO: " + masterMappingDto);
        // The mapping id is looked up in getDestinationCollection() and the source id in
        // getSourceCollection(), so each id must belong to the collection it is paired with here.
        Query mappingQuery = new Query(Criteria.where("_id").is(masterMappingDto.getMappingId()));
        Query sourceQuery = new Query(Criteria.where("_id").is(masterMappingDto.getSourceId()));
        // Both documents must exist before either is changed, so no link is left one-sided.
        if (!mongoTemplate.exists(mappingQuery, masterMappingDto.getDestinationCollection())
                || !mongoTemplate.exists(sourceQuery, masterMappingDto.getSourceCollection())) {
            throw new ResourceNotFoundException("Mapping or source document not found");
        }
        // $push appends without checking for an existing entry, so repeating the call stores each
        // id twice. For example, sourceId s1 and mappingId m1 put s1 in the destination document
        // and m1 in the source document.
        Update mappingUpdate = new Update().push(masterMappingDto.getSource(),  masterMappingDto.getSourceId());
        // An _id filter means updateFirst changes at most one document.
        mongoTemplate.updateFirst(mappingQuery, mappingUpdate,  masterMappingDto.getDestinationCollection());
        Update sourceUpdate = new Update().push(masterMappingDto.getMapping(), masterMappingDto.getMappingId());
        mongoTemplate.updateFirst(sourceQuery, sourceUpdate, masterMappingDto.getSourceCollection());
        // The input DTO comes back unchanged, and the updated arrays are not reflected in it.
        return masterMappingDto;
    }

    @Override
    public MasterMappingDto removeMappingMaster(MasterMappingDto masterMappingDto) {
        System.out.println("Processing DTO: " + masterMappingDto);
        Query mappingQuery = new Query(Criteria.where("_id").is(masterMappingDto.getMappingId()));
        Query sourceQuery = new Query(Criteria.where("_id").is(masterMappingDto.getSourceId()));
        // Both documents must exist before either is changed, so no link is left one-sided.
        if (!mongoTemplate.exists(mappingQuery, masterMappingDto.getDestinationCollection())
                || !mongoTemplate.exists(sourceQuery, masterMappingDto.getSourceCollection())) {
            throw new ResourceNotFoundException("Mapping or source document not found");
        }
        // $pull removes every matching entry, so duplicates left by repeated mappingMaster calls
        // all go at once. An id that is absent leaves the array as it was.
        Update mappingUpdate = new Update().pull(masterMappingDto.getSource(),  masterMappingDto.getSourceId());
        mongoTemplate.updateFirst(mappingQuery, mappingUpdate,  masterMappingDto.getDestinationCollection());
        Update sourceUpdate = new Update().pull(masterMappingDto.getMapping(), masterMappingDto.getMappingId());
        mongoTemplate.updateFirst(sourceQuery, sourceUpdate, masterMappingDto.getSourceCollection());
        return masterMappingDto;
     }

}
