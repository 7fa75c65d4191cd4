/*
 * Static MongoTemplate helpers, each given its collection name and entity class: save, partial
 * update by id, delete by id, filtered paged search, and adding or removing a DBRef in an array
 * field. Update, delete and the reference helpers read the target first and throw
 * ResourceNotFoundException when it is absent, so a bad id fails loudly instead of writing
 * nothing. The update and reference helpers stamp updatedAt with epoch milliseconds and return the
 * document as stored after the write. The template comes in with each call, and only the logger is
 * kept between calls.
 */
package com.galdano.entity.helper;

import com.galdano.entity.dto.CustomPageRequest;
import com.galdano.entity.exception.DataNotFoundException;
import com.galdano.entity.exception.DuplicateKeyException;
import com.galdano.entity.exception.ResourceNotFoundException;
import com.mongodb.DBRef;

import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import org.bson.types.ObjectId;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.FindAndModifyOptions;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

@Slf4j
public class CURD {

    private static final Logger logger = LoggerFactory.getLogger(CURD.class);


    /**
     * MongoTemplate.save inserts when the object has no id and otherwise replaces the document
     * with that id in the named collection, returning the saved object with any generated id
     * filled in.
     */
    public static Object saveToDb(Object collection, String collectionName, MongoTemplate mongoTemplate) {
        return mongoTemplate.save(collection,collectionName);
    }

    /**
     * Partial update by id: only the non-null fields of updatedObj, except id, are written, so a
     * field cannot be cleared to null through this method. Example: an object with only name="A"
     * set yields $set {name: "A", updatedAt: now} and leaves every other stored field unchanged.
     */
    public static <T> T updateToDb(String id, T updatedObj, MongoTemplate mongoTemplate, String collectionName, Class<T> entityClass) {
        logger.info("Updating  with id: {} " + id, "in collection {} : " + entityClass.getSimpleName());

        Query query = new Query(Criteria.where("_id").is(id));
        // This lookup names no collection, so it reads the collection mapped to entityClass, and a
        // miss throws before any write is made.
        T existingData = mongoTemplate.findOne(query, entityClass);

        if (existingData == null) {
            logger.error("{} not found with id: {} ", entityClass.getSimpleName(), id);
            throw new ResourceNotFoundException(entityClass.getSimpleName() + " not found with id: " + id);
        }

        // updateHelper also copies the same values onto existingData, but only the returned Update
        // is sent to the database.
        Update update = HelperService.updateHelper(updatedObj, existingData);
        // Set after the copied fields, so it replaces any updatedAt carried in updatedObj.
        update.set("updatedAt", System.currentTimeMillis());

        mongoTemplate.updateFirst(query, update, collectionName);

        // Re-read so the caller gets the stored state with the new timestamp, since updateFirst
        // returns only an UpdateResult and not the document.
        T updatedData =  mongoTemplate.findOne(query,entityClass,collectionName);

        logger.info("Updated data: {} ",updatedData);

        return updatedData ;
    }

    /**
     * Deletes one document by id after confirming it exists, so a missing id raises
     * ResourceNotFoundException instead of a delete that removes nothing; the removal is issued
     * with the loaded entity, matched on its id in collectionName.
     */
    public static <T> void deleteToDb(String id, MongoTemplate mongoTemplate, String collectionName, Class<T> entityClass) {
        Query query = new Query(Criteria.where("_id").is(id));

        // Find the document to delete
        T existingEntity = mongoTemplate.findOne(query, entityClass);

        if (existingEntity == null) {
            // Entity not found
            throw new ResourceNotFoundException(entityClass.getSimpleName() + " not found with id: " + id);
        }

        // Delete the entity
        mongoTemplate.remove(existingEntity, collectionName);

        // Log the successful deletion
        log.info("Successfully deleted {} with ID: {}", entityClass.getSimpleName(), id);
    }

    /**
     * Returns one page of matches, newest createdAt first, with the total match count for page
     * metadata. Each search entry adds one criterion and all of them must hold: a scalar becomes
     * an equality, a list becomes $in. An empty page throws DataNotFoundException, which also
     * happens for a page number past the last match.
     */
    public static <T> Page<T> searchData(Class<T> entityClass, CustomPageRequest request, MongoTemplate mongoTemplate, String collectionName) {
        Query query = new Query();

        // Build the query dynamically based on the request fields; a missing search map filters
        // nothing.
        (request.getSearch() == null ? Map.<String, Object>of() : request.getSearch()).forEach((key, value) -> {
            // Keys that are empty or begin with $ are refused, so a key cannot be read by MongoDB
            // as a top-level query operator such as $or.
            requireSearchField(key);
            // A list becomes $in and each element must be a plain value; an empty list adds no
            // criterion, so it filters nothing rather than matching nothing. Example: {"status":
            // ["A", "B"]} yields status $in ["A", "B"].
            if (value instanceof List<?>) {
                List<?> values = (List<?>) value;
                values.forEach(v -> requireSearchValue(key, v));
                if (!values.isEmpty()) {
                    // For _id each value goes through toString into ObjectId, so an element that
                    // is not a 24-character hex string makes the constructor throw
                    // IllegalArgumentException.
                    query.addCriteria("_id".equals(key) ?
                            Criteria.where("_id").in(values.stream().map(v -> new ObjectId(v.toString())).toList()) :
                            Criteria.where(key).in(values));
                }
            } else if (value != null) {
                // Reached only for non-null values, so a null entry adds no criterion; a map value
                // is refused because MongoDB would read it as an operator document such as {"$ne":
                // 1}.
                requireSearchValue(key, value);
                // The same ObjectId conversion as for lists applies to a single _id value.
                query.addCriteria("_id".equals(key) ?
                        Criteria.where("_id").is(new ObjectId(value.toString())) :
                        Criteria.where(key).is(value));
            }
        });

        // Add sorting
        query.with(Sort.by(Sort.Direction.DESC, "createdAt"));

        // Pagination: a page below 1 reads as page 1, and a limit below 1 (as when it is left out)
        // returns every match.
        Pageable pageable = request.getLimit() > 0 ? PageRequest.of(Math.max(request.getPage(), 1) - 1, request.getLimit()) : Pageable.unpaged();
        // query.with(pageable) changes the query itself, adding skip and limit: page 3 with limit
        // 10 gives skip 20 and limit 10, while an unpaged request adds neither.
        List<T> results = mongoTemplate.find(query.with(pageable), entityClass, collectionName);

        // Checked before counting, so an empty Page is never returned.
        if (results.isEmpty()) {
            throw new DataNotFoundException("No data found for the given criteria");
        }

        // Count documents for pagination
        long count = mongoTemplate.count(Query.of(query).limit(-1).skip(-1), collectionName);

        // The total comes from a copy of the query with limit and skip cleared, so it counts every
        // match, not just this page; with 45 matches and limit 10, PageImpl reports 5 pages.
        return new PageImpl<>(results, pageable, count);
    }

    private static void requireSearchField(String key) {
        if (key == null || key.isEmpty() || key.startsWith("$")) {
            throw new IllegalArgumentException("Invalid search field: " + key);
        }
    }

    /**
     * Lists are accepted only as the top-level value of a key, where they become $in, so nesting
     * such as [[1, 2]] is refused.
     */
    private static void requireSearchValue(String key, Object value) {
        if (value instanceof Map<?, ?> || value instanceof List<?>) {
            throw new IllegalArgumentException("Invalid search value for field: " + key);
        }
    }


    /**
     * Adds a DBRef to mapTo in the referenceField array of the source document and returns the
     * updated source. Both ids must be hex ObjectId strings, and both documents must exist or
     * ResourceNotFoundException is thrown; if the array already holds an element with mapTo as
     * $id, DuplicateKeyException is thrown.
     */
    public static <T> T addReferenceToDocument(String sourceId, String mapTo, String sourceCollection,
                                               String mapToCollection, String referenceField,
                                               MongoTemplate mongoTemplate, Class<T> entityClass) {
        // Verify the sourceId exists
        T sourceDocument = mongoTemplate.findById(new ObjectId(sourceId), entityClass, sourceCollection);
        if (sourceDocument == null) {
            logger.error("sourceId document does not exist: {}", sourceId);
            throw new ResourceNotFoundException("sourceId document does not exist: " + sourceId);
        }

        // Verify the mapTo document exists
        Object mapToDocument = mongoTemplate.findById(new ObjectId(mapTo), Object.class, mapToCollection);
        if (mapToDocument == null) {
            logger.error("mapTo document does not exist: {}", mapTo);
            throw new ResourceNotFoundException("mapTo document does not exist: " + mapTo);
        }

        // Prepare the query and update
        Query query = new Query(Criteria.where("_id").is(new ObjectId(sourceId))
                .and(referenceField).not().elemMatch(Criteria.where("$id").is(new ObjectId(mapTo))));
        // The filter and the push run in one findAndModify on a single document, so the presence
        // check and the push see the same state and concurrent calls cannot push the same id
        // twice. The negated $elemMatch also matches when referenceField is missing, and $push
        // then creates the array. Only $id is compared, so a reference with the same id under
        // another collection counts as already present.
        Update update = new Update()
                .push(referenceField, new DBRef(mapToCollection, new ObjectId(mapTo)))
                .set("updatedAt", System.currentTimeMillis());

        // Perform the update
        FindAndModifyOptions options = new FindAndModifyOptions().returnNew(true).upsert(false);
        // returnNew gives the document after the push; upsert(false) stops a filter that matches
        // nothing from inserting a new document.
        T updatedDocument = mongoTemplate.findAndModify(query, update, options, entityClass, sourceCollection);

        // The source was found just before, so a null here is taken to mean the filter rejected it
        // because the reference is already present.
        if (updatedDocument == null) {
            logger.error("mapTo already exists: {}", mapTo);
            throw new DuplicateKeyException("mapTo already exists: " + mapTo);
        }

        logger.info("mapTo added successfully in sourceId Document. Updated document: {}", updatedDocument);
        return updatedDocument;
    }


    /**
     * Mirrors addReferenceToDocument with the same existence checks, then removes the DBRef and
     * refreshes updatedAt; ResourceNotFoundException is thrown when the array holds no element
     * with mapTo as $id.
     */
    public static <T> T removeReferenceFromDocument(String sourceId, String mapTo, String sourceCollection,
                                                    String mapToCollection, String referenceField,
                                                    MongoTemplate mongoTemplate, Class<T> entityClass) {
        // Verify the sourceId exists
        T sourceDocument = mongoTemplate.findById(new ObjectId(sourceId), entityClass, sourceCollection);
        if (sourceDocument == null) {
            logger.error("sourceId document does not exist: {}", sourceId);
            throw new ResourceNotFoundException("sourceId does not exist: " + sourceId);
        }

        // Verify the mapTo document exists
        Object mapToDocument = mongoTemplate.findById(new ObjectId(mapTo), Object.class, mapToCollection);
        if (mapToDocument == null) {
            logger.error("mapTo  document does not exist: {}", mapTo);
            throw new ResourceNotFoundException("mapTo  does not exist: " + mapTo);
        }

        // Prepare the query and update
        Query query = new Query(Criteria.where("_id").is(new ObjectId(sourceId))
                .and(referenceField).elemMatch(Criteria.where("$id").is(new ObjectId(mapTo))));
        // The filter requires an element whose $id is mapTo, while $pull removes array elements
        // equal to the whole DBRef, collection and id together.
        Update update = new Update()
                .pull(referenceField, new DBRef(mapToCollection, new ObjectId(mapTo)))
                .set("updatedAt", System.currentTimeMillis());

        // Perform the update
        FindAndModifyOptions options = new FindAndModifyOptions().returnNew(true);
        T updatedDocument = mongoTemplate.findAndModify(query, update, options, entityClass, sourceCollection);

        // A null result means the filter found no element referencing mapTo, since upsert stays
        // off by default.
        if (updatedDocument == null) {
            logger.error("mapTo  not found in location document : {}", mapTo);
            throw new ResourceNotFoundException("mapTo  not found in location document : {} " + mapTo);
        }

        logger.info("mapTo successfully removed from sourceId document. Updated document: {}", updatedDocument);
        return updatedDocument;
    }

}
