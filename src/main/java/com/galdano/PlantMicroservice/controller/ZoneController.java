/*
 * Handles zones through POST routes under /api. Create, update, delete and paged search pass the
 * body to ZoneMasterService, and two mapping routes add one building to, or remove one from, a
 * zone. Replies are ResponseDto objects carrying the HTTP status again in the body, except a
 * successful search, which returns the Page. Each method maps the exceptions it lists to 400, 404
 * or 500 in its own catch blocks, and an exception a method does not list leaves it uncaught.
 */
package com.galdano.PlantMicroservice.controller;

import com.galdano.PlantMicroservice.service.ZoneMasterService;
import com.galdano.entity.ZoneCollection;
import com.galdano.entity.dto.CommonDeleteDto;
import com.galdano.entity.dto.CustomPageRequest;
import com.galdano.entity.dto.MappingDto;
import com.galdano.entity.dto.ResponseDto;
import com.galdano.entity.exception.DataNotFoundException;
import com.galdano.entity.exception.DuplicateKeyException;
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
 * Lombok builds the constructor through which Spring supplies zoneService.
 */
@AllArgsConstructor
@RestController
@RequestMapping("/api")
@Slf4j
public class ZoneController {

    private final ZoneMasterService zoneService;

    @PostMapping("/addZone")
    public ResponseEntity<ResponseDto> addZone(@RequestBody ZoneCollection zoneCollection) {
        try {
            // The body is bound, usedBy included, before this method runs, so a binding failure
            // never reaches this catch; every exception from addZone answers 400.
            ZoneCollection createdZone = zoneService.addZone(zoneCollection);
            log.info("Created Zone: {}", createdZone);
            return new ResponseEntity<>(new ResponseDto(HttpStatus.CREATED.value(),
                    "Zone created successfully", createdZone), HttpStatus.CREATED);
        } catch (Exception e) {
            return ResponseEntity.badRequest()
                    .body(new ResponseDto(HttpStatus.BAD_REQUEST.value(), e.getMessage()));
        }
    }

    @PostMapping("/updateZone")
    public ResponseEntity<ResponseDto> updateZone(@RequestBody ZoneCollection zoneCollection) {
        try {
            // The zone id is read from the body, so the body must carry _id.
            ZoneCollection updatedZone = zoneService.updateZone(zoneCollection.get_id(), zoneCollection);
            // A missing zone id or an unknown zone answers 404 through the first catch, and
            // anything else answers 500.
            return ResponseEntity.ok(new ResponseDto(HttpStatus.OK.value(), "Zone updated successfully", updatedZone));
        } catch (IllegalArgumentException | SiteNotFound | ResourceNotFoundException ex) {
            return ResponseEntity.status(HttpStatus.NOT_FOUND)
                    .body(new ResponseDto(HttpStatus.NOT_FOUND.value(), ex.getMessage()));
        } catch (Exception e) {
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
                    .body(new ResponseDto(HttpStatus.INTERNAL_SERVER_ERROR.value(), e.getMessage()));
        }
    }

    @PostMapping("/deleteZone")
    public ResponseEntity<ResponseDto> deleteZone(@RequestBody CommonDeleteDto zone) {
        try {
            // Delete replies with a message only, without the removed zone.
            zoneService.deleteZone(zone.get_id());
            return ResponseEntity.ok(new ResponseDto(HttpStatus.OK.value(), "Zone deleted successfully"));
        } catch (SiteNotFound | ResourceNotFoundException e) {
            return ResponseEntity.status(HttpStatus.NOT_FOUND)
                    .body(new ResponseDto(HttpStatus.NOT_FOUND.value(), e.getMessage()));
        } catch (Exception e) {
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
                    .body(new ResponseDto(HttpStatus.INTERNAL_SERVER_ERROR.value(), e.getMessage()));
        }
    }

    @PostMapping("/searchZone")
    public ResponseEntity<?> searchZone(@RequestBody CustomPageRequest pageRequest) {
        try {
            Page<ZoneCollection> zones = zoneService.searchZone(pageRequest);
            // No match answers 404 rather than an empty page; a match returns the Page as-is, with
            // its content and paging fields.
            if (zones.isEmpty()) {
                return new ResponseEntity<>(new ResponseDto(HttpStatus.NOT_FOUND.value(),
                        "No Zone found for the given criteria"), HttpStatus.NOT_FOUND);
            }
            return new ResponseEntity<>(zones, HttpStatus.OK);
        } catch (DataNotFoundException e) {
            // Other exceptions from searchZone are not caught here.
            log.error("No data found for the given criteria : " + pageRequest.getSearch());
            return ResponseEntity.status(HttpStatus.NOT_FOUND)
                    .body(new ResponseDto(HttpStatus.NOT_FOUND.value(), e.getMessage()));
        }
    }

    /**
     * Links a building to a zone: sourceId is the zone and mapTo is the building, and both are
     * required.
     */
    @PostMapping("/addBuildingToZone")
    public ResponseEntity<ResponseDto> addBuildingToZone(@RequestBody MappingDto mappingDto) {
        try {
            // Only null is refused, so an empty string id passes on to the service; the exception
            // thrown here lands in the IllegalArgumentException catch and answers 400.
            if (mappingDto.getSourceId() == null || mappingDto.getMapTo() == null) {
                throw new IllegalArgumentException("Zone ID and Building ID are required");
            }
            // On success the reply carries the zone as the service returns it after the change.
            ZoneCollection updatedZone = zoneService.addBuildingToZone(mappingDto.getSourceId(), mappingDto.getMapTo());
            return ResponseEntity.ok(new ResponseDto(HttpStatus.OK.value(), "Building added to Zone successfully", updatedZone));
        } catch (IllegalArgumentException e) {
            return ResponseEntity.badRequest()
                    .body(new ResponseDto(HttpStatus.BAD_REQUEST.value(), e.getMessage()));
        } catch (ResourceNotFoundException | DuplicateKeyException e) {
            // DuplicateKeyException answers 404, the same status as ResourceNotFoundException;
            // exceptions of other types are not caught.
            return ResponseEntity.status(HttpStatus.NOT_FOUND)
                    .body(new ResponseDto(HttpStatus.NOT_FOUND.value(), e.getMessage()));
        }
    }

    /**
     * Unlinks a building from a zone with the same sourceId and mapTo roles as the add endpoint.
     */
    @PostMapping("/removeBuildingFromZone")
    public ResponseEntity<ResponseDto> removeBuildingFromZone(@RequestBody MappingDto mappingDto) {
        try {
            // This is the same null-only check as the add route, and it runs before the service
            // call.
            if (mappingDto.getSourceId() == null || mappingDto.getMapTo() == null) {
                throw new IllegalArgumentException("Zone ID and Building ID are required");
            }
            ZoneCollection updatedZone = zoneService.removeBuildingFromZone(mappingDto.getSourceId(), mappingDto.getMapTo());
            return ResponseEntity.ok(new ResponseDto(HttpStatus.OK.value(), "Building removed from Zone successfully", updatedZone));
        } catch (IllegalArgumentException e) {
            return ResponseEntity.badRequest()
                    .body(new ResponseDto(HttpStatus.BAD_REQUEST.value(), e.getMessage()));
        } catch (ResourceNotFoundException e) {
            // Only ResourceNotFoundException is mapped here, since removal does not catch
            // DuplicateKeyException.
            return ResponseEntity.status(HttpStatus.NOT_FOUND)
                    .body(new ResponseDto(HttpStatus.NOT_FOUND.value(), e.getMessage()));
        }
    }
}
