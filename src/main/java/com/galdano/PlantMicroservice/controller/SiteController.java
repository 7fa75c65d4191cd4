/*
 * Exposes site create, update, delete and paged search as POST routes under /api, each passing the
 * request body to SiteMasterService. Every reply is a ResponseDto whose status field repeats the
 * HTTP status, except a successful search, which returns the Page itself. Each method turns
 * service exceptions into status codes in its own catch blocks. Search catches only
 * DataNotFoundException, so any other exception leaves that method uncaught.
 */
package com.galdano.PlantMicroservice.controller;

import com.galdano.PlantMicroservice.service.SiteMasterService;
import com.galdano.entity.SiteCollection;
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
 * Lombok generates the one-argument constructor that Spring uses to inject siteService.
 */
@AllArgsConstructor
@RestController
@RequestMapping("/api")
@Slf4j
public class SiteController {

    private final SiteMasterService siteService;

    @PostMapping("/addSite")
    public ResponseEntity<ResponseDto> createSite(@RequestBody SiteCollection siteCollection) {
        try {
            // Any exception from the service answers 400 with its message, whatever its type;
            // success answers 201 with the stored site as data.
            SiteCollection createdSite = siteService.createSite(siteCollection);
            log.info("Created Site: {}", createdSite);
            return new ResponseEntity<>(new ResponseDto(HttpStatus.CREATED.value(),
                    "Site created successfully", createdSite), HttpStatus.CREATED);
        } catch (Exception e) {
            return ResponseEntity.badRequest()
                    .body(new ResponseDto(HttpStatus.BAD_REQUEST.value(), e.getMessage()));
        }
    }

    @PostMapping("/updateSite")
    public ResponseEntity<ResponseDto> updateSite(@RequestBody SiteCollection siteCollection) {
        try {
            // The site id is read from the body, so the body must carry _id.
            SiteCollection updatedSite = siteService.updateSite(siteCollection.get_id(), siteCollection);
            // IllegalArgumentException, SiteNotFound and ResourceNotFoundException all answer 404
            // with the exception message; any other exception answers 500.
            return ResponseEntity.ok(new ResponseDto(HttpStatus.OK.value(), "Site updated successfully", updatedSite));
        } catch (IllegalArgumentException | SiteNotFound | ResourceNotFoundException ex) {
            return ResponseEntity.status(HttpStatus.NOT_FOUND)
                    .body(new ResponseDto(HttpStatus.NOT_FOUND.value(), ex.getMessage()));
        } catch (Exception e) {
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
                    .body(new ResponseDto(HttpStatus.INTERNAL_SERVER_ERROR.value(), e.getMessage()));
        }
    }

    @PostMapping("/deleteSite")
    public ResponseEntity<ResponseDto> deleteSite(@RequestBody CommonDeleteDto site) {
        try {
            // Only the _id of CommonDeleteDto is read, and a successful delete replies with a
            // message and no data.
            siteService.deleteSite(site.get_id());
            return ResponseEntity.ok(new ResponseDto(HttpStatus.OK.value(), "Site deleted successfully"));
        } catch (SiteNotFound | ResourceNotFoundException e) {
            return ResponseEntity.status(HttpStatus.NOT_FOUND)
                    .body(new ResponseDto(HttpStatus.NOT_FOUND.value(), e.getMessage()));
        } catch (Exception e) {
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
                    .body(new ResponseDto(HttpStatus.INTERNAL_SERVER_ERROR.value(), e.getMessage()));
        }
    }

    @PostMapping("/searchSite")
    public ResponseEntity<?> searchSite(@RequestBody CustomPageRequest pageRequest) {
        try {
            Page<SiteCollection> sites = siteService.getAllSite(pageRequest);
            // An empty page answers 404 instead of an empty page; this includes a page number past
            // the last match, whose content is empty.
            if (sites.isEmpty()) {
                return new ResponseEntity<>(new ResponseDto(HttpStatus.NOT_FOUND.value(),
                        "No Site found for the given criteria"), HttpStatus.NOT_FOUND);
            }
            // A match is sent as the Page itself, so its JSON has content and paging fields such
            // as totalElements and no status or message wrapper.
            return new ResponseEntity<>(sites, HttpStatus.OK);
        } catch (DataNotFoundException e) {
            // Exceptions other than DataNotFoundException are not caught here.
            log.error("No data found for the given criteria : " + pageRequest.getSearch());
            return ResponseEntity.status(HttpStatus.NOT_FOUND)
                    .body(new ResponseDto(HttpStatus.NOT_FOUND.value(), e.getMessage()));
        }
    }
}
