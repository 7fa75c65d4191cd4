/*
 * Exposes tag create, update, delete and paged search as POST routes under /api, each delegating
 * to TagMasterService and replying with a ResponseDto that repeats the HTTP status. A successful
 * search replies with the Page itself instead. Each method maps exceptions to 400, 404 or 500 in
 * its own catch blocks. Search catches only DataNotFoundException.
 */
package com.galdano.PlantMicroservice.controller;

import com.galdano.PlantMicroservice.service.TagMasterService;
import com.galdano.entity.TagCollection;
import com.galdano.entity.dto.CommonDeleteDto;
import com.galdano.entity.dto.CustomPageRequest;
import com.galdano.entity.dto.ResponseDto;
import com.galdano.entity.exception.DataNotFoundException;
import com.galdano.entity.exception.ResourceNotFoundException;
import com.galdano.entity.exception.SiteNotFound;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.data.domain.Page;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Lombok's all-arguments constructor is how Spring supplies tagService.
 */
@AllArgsConstructor
@RestController
@RequestMapping("/api")
@Slf4j
public class TagController {

    private final TagMasterService tagService;

    @PostMapping("/addTag")
    public ResponseEntity<ResponseDto> addTag(@RequestBody TagCollection tagCollection) {
        try {
            // Every exception from addTag, of any type, answers 400 with its message; success
            // answers 201 with the stored tag.
            TagCollection createdTag = tagService.addTag(tagCollection);
            log.info("Created Tag: {}", createdTag);
            return new ResponseEntity<>(new ResponseDto(HttpStatus.CREATED.value(),
                    "Tag created successfully", createdTag), HttpStatus.CREATED);
        } catch (Exception e) {
            return ResponseEntity.badRequest()
                    .body(new ResponseDto(HttpStatus.BAD_REQUEST.value(), e.getMessage()));
        }
    }

    @PostMapping("/updateTag")
    public ResponseEntity<ResponseDto> updateTag(@RequestBody TagCollection tagCollection) {
        try {
            // The tag id is read from the body, so the body must carry _id.
            TagCollection updatedTag = tagService.updateTag(tagCollection.get_id(), tagCollection);
            // A missing id, SiteNotFound or ResourceNotFoundException answers 404; every other
            // exception answers 500.
            return ResponseEntity.ok(new ResponseDto(HttpStatus.OK.value(), "Tag updated successfully", updatedTag));
        } catch (IllegalArgumentException | SiteNotFound | ResourceNotFoundException ex) {
            return ResponseEntity.status(HttpStatus.NOT_FOUND)
                    .body(new ResponseDto(HttpStatus.NOT_FOUND.value(), ex.getMessage()));
        } catch (Exception e) {
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
                    .body(new ResponseDto(HttpStatus.INTERNAL_SERVER_ERROR.value(), e.getMessage()));
        }
    }

    @PostMapping("/deleteTag")
    public ResponseEntity<ResponseDto> deleteTag(@RequestBody CommonDeleteDto tag) {
        try {
            // Only _id is taken from CommonDeleteDto; the reply carries a message but no removed
            // tag.
            tagService.deleteTag(tag.get_id());
            return ResponseEntity.ok(new ResponseDto(HttpStatus.OK.value(), "Tag deleted successfully"));
        } catch (SiteNotFound | ResourceNotFoundException e) {
            return ResponseEntity.status(HttpStatus.NOT_FOUND)
                    .body(new ResponseDto(HttpStatus.NOT_FOUND.value(), e.getMessage()));
        } catch (Exception e) {
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
                    .body(new ResponseDto(HttpStatus.INTERNAL_SERVER_ERROR.value(), e.getMessage()));
        }
    }

    @PostMapping("/searchTag")
    public ResponseEntity<?> searchTag(@RequestBody CustomPageRequest pageRequest) {
        try {
            Page<TagCollection> tags = tagService.searchTag(pageRequest);
            // A search that matches nothing answers 404 with a ResponseDto rather than an empty
            // page.
            if (tags.isEmpty()) {
                return new ResponseEntity<>(new ResponseDto(HttpStatus.NOT_FOUND.value(),
                        "No Tag found for the given criteria"), HttpStatus.NOT_FOUND);
            }
            // The Page is the whole body here, so callers read content and totalElements instead
            // of data.
            return new ResponseEntity<>(tags, HttpStatus.OK);
        } catch (DataNotFoundException e) {
            // Any exception other than DataNotFoundException leaves this method uncaught.
            log.error("No data found for the given criteria : " + pageRequest.getSearch());
            return ResponseEntity.status(HttpStatus.NOT_FOUND)
                    .body(new ResponseDto(HttpStatus.NOT_FOUND.value(), e.getMessage()));
        }
    }
}
