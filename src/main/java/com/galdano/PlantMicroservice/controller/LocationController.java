/*
 * Exposes POST endpoints under /api to add, update, delete and search locations and to attach
 * zones to or detach them from a location. Each endpoint delegates to LocationMasterService and
 * wraps results and errors in a ResponseDto with a status code and message. Every endpoint maps
 * its own set of exceptions to HTTP statuses, and search returns the Page itself on success. The
 * two zone endpoints reject a request before calling the service when either id in the MappingDto
 * is null.
 */
package com.galdano.PlantMicroservice.controller;

import com.galdano.PlantMicroservice.service.LocationMasterService;
import com.galdano.entity.LocationCollection;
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

@AllArgsConstructor
@RestController
@RequestMapping("/api")
@Slf4j
public class LocationController {

    /**
     * Injected through the Lombok all-args constructor, which is the only constructor and so is
     * the one Spring uses.
     */
    private final LocationMasterService locationService;

    /**
     * On success this answers 201 Created rather than 200, with the saved location as data.
     */
    @PostMapping("/addLocation")
    public ResponseEntity<ResponseDto> createLocation(@RequestBody LocationCollection locationCollection) {
        try {
            LocationCollection createdLocation = locationService.addLocation(locationCollection);
            log.info("Created Location: {}", createdLocation);
            ResponseDto response = new ResponseDto(
                    HttpStatus.CREATED.value(),
                    "Location created successfully", createdLocation
            );
            return new ResponseEntity<>(response, HttpStatus.CREATED);
        } catch (IllegalArgumentException e) {
            ResponseDto response = new ResponseDto(
                    HttpStatus.BAD_REQUEST.value(),
                    e.getMessage(),null
            );
            return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(response);
        } catch (Exception e) {
            ResponseDto response = new ResponseDto(
                    HttpStatus.BAD_REQUEST.value(),
                    e.getMessage()

            );
            return new ResponseEntity<>(response, HttpStatus.BAD_REQUEST);
        }
    }

    /**
     * As with buildings, the key is the body's own _id, and IllegalArgumentException maps to 404
     * together with the not-found exceptions; other failures give 500.
     */
    @PostMapping("/updateLocation")
    public ResponseEntity<ResponseDto> updateLocation(@RequestBody LocationCollection locationCollection) {
        try {
            LocationCollection updatedLocation = locationService.updateLocation(locationCollection.get_id(), locationCollection);
            ResponseDto response = new ResponseDto(
                    HttpStatus.OK.value(),
                    "Location updated successfully", updatedLocation
            );
            return ResponseEntity.ok(response);
        } catch (IllegalArgumentException | SiteNotFound | ResourceNotFoundException ex) {
            ResponseDto response = new ResponseDto(
                    HttpStatus.NOT_FOUND.value(),
                    ex.getMessage(), null
            );
            return ResponseEntity.status(HttpStatus.NOT_FOUND).body(response);
        } catch (Exception e) {
            ResponseDto response = new ResponseDto(
                    HttpStatus.INTERNAL_SERVER_ERROR.value(),
                    e.getMessage(), null
            );
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body(response);
        }
    }


    /**
     * Removes the location named by _id; SiteNotFound or an unknown id gives 404 and any other
     * failure 500.
     */
    @PostMapping("/deleteLocation")
    public ResponseEntity<ResponseDto> deleteLocation(@RequestBody CommonDeleteDto location) {
        try {
            locationService.deleteLocation(location.get_id());

            ResponseDto response = new ResponseDto(
                    HttpStatus.OK.value(),
                    "Location deleted successfully"
            );
            return ResponseEntity.ok(response);
        } catch (SiteNotFound | ResourceNotFoundException e) {
            ResponseDto response = new ResponseDto(
                    HttpStatus.NOT_FOUND.value(),
                    e.getMessage()
            );
            return ResponseEntity.status(HttpStatus.NOT_FOUND).body(response);
        } catch (Exception e) {
            ResponseDto response = new ResponseDto(
                    HttpStatus.INTERNAL_SERVER_ERROR.value(),
                    e.getMessage()
            );
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body(response);
        }
    }

    /**
     * Follows the same contract as building search: a Page body on success, and a ResponseDto with
     * 404 when the page is empty or DataNotFoundException is thrown. Other exceptions are not
     * caught here.
     */
    @PostMapping("/searchLocation")
    public ResponseEntity<?> searchLocation(@RequestBody CustomPageRequest pageRequest) {
        try {
            Page<LocationCollection> locationMasters = locationService.getAllLocation(pageRequest);

            if (locationMasters.isEmpty()) {
                ResponseDto response = new ResponseDto(
                        HttpStatus.NOT_FOUND.value(),
                        "No Location found for the given criteria"
                );
                return new ResponseEntity<>(response, HttpStatus.NOT_FOUND);
            }

            return new ResponseEntity<>(locationMasters, HttpStatus.OK);
        } catch (DataNotFoundException e) {
            ResponseDto response = new ResponseDto(
                    HttpStatus.NOT_FOUND.value(),
                    e.getMessage()
            );
            log.error("No data found for the given criteria : " + pageRequest.getSearch());
            return ResponseEntity.status(HttpStatus.NOT_FOUND).body(response);
        }
    }



    /**
     * sourceId is passed to the service as the location id and mapTo as the zone id, and the
     * updated location is returned as data.
     */
    @PostMapping("/addZoneToLocation")
    public ResponseEntity<ResponseDto> addZoneToLocation(
            @RequestBody MappingDto mappingDto) {
        try {
            // This check runs before the service call; the IllegalArgumentException thrown here is
            // caught just below and returned as 400.
            if (mappingDto.getSourceId() == null || mappingDto.getMapTo() == null) {
                throw new IllegalArgumentException("LocationId ID and ZoneID are required");
            }

            LocationCollection updatedLocation = locationService.addZoneToLocation(mappingDto.getSourceId(),
                    mappingDto.getMapTo());
            ResponseDto response = new ResponseDto(
                    HttpStatus.OK.value(),
                    "Zone added to Location successfully",
                    updatedLocation
            );
            return ResponseEntity.ok(response);
        } catch (IllegalArgumentException e) {
            return ResponseEntity.badRequest()
                    .body(new ResponseDto(HttpStatus.BAD_REQUEST.value(), e.getMessage()));
        } catch (ResourceNotFoundException | DuplicateKeyException e) {
            return ResponseEntity.status(HttpStatus.NOT_FOUND)
                    .body(new ResponseDto(HttpStatus.NOT_FOUND.value(), e.getMessage()));
        } catch (Exception e) {
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
                    .body(new ResponseDto(HttpStatus.INTERNAL_SERVER_ERROR.value(),
                            "An unexpected error occurred"));
        }
    }

    /**
     * Mirrors addZoneToLocation, with the same argument order: sourceId is the location and mapTo
     * is the zone.
     */
    @PostMapping("/removeZoneFromLocation")
    public ResponseEntity<ResponseDto> removeZoneFromLocation(@RequestBody MappingDto mappingDto) {
        try {
            // A null in either field raises IllegalArgumentException, which the first catch turns
            // into 400 before the service is reached.
            if (mappingDto.getSourceId() == null || mappingDto.getMapTo() == null) {
                throw new IllegalArgumentException("Zone ID and Building ID are required");
            }

            LocationCollection updatedLocation = locationService.removeZoneFromLocation(mappingDto.getSourceId(),
                    mappingDto.getMapTo());
            ResponseDto response = new ResponseDto(
                    HttpStatus.OK.value(),
                    "Zone removed from Location successfully",
                    updatedLocation
            );
            return ResponseEntity.ok(response);
        } catch (IllegalArgumentException e) {
            ResponseDto response = new ResponseDto(
                    HttpStatus.BAD_REQUEST.value(),
                    e.getMessage()
            );
            return ResponseEntity.badRequest().body(response);
        } catch (ResourceNotFoundException e) {
            ResponseDto response = new ResponseDto(
                    HttpStatus.NOT_FOUND.value(),
                    e.getMessage()
            );
            return ResponseEntity.status(HttpStatus.NOT_FOUND).body(response);
        } catch (Exception e) {
            ResponseDto response = new ResponseDto(
                    HttpStatus.INTERNAL_SERVER_ERROR.value(),
                    "An unexpected error occurred"
            );
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body(response);
        }
    }

}
