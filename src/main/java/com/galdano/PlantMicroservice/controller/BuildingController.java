/*
 * Exposes POST endpoints under /api to bulk-insert, create, update, delete and search buildings,
 * each delegating to BuildingMasterService. Each wraps the outcome in a ResponseDto carrying the
 * HTTP status code, a message and, where given, the data. Every endpoint catches its own set of
 * exceptions and maps them to status codes; exceptions it does not catch go to Spring's default
 * error handling. On success, search returns the raw Page rather than a ResponseDto.
 */
package com.galdano.PlantMicroservice.controller;

import com.galdano.PlantMicroservice.service.BuildingMasterService;
import com.galdano.entity.BuildingCollection;
import com.galdano.entity.dto.BulkInsertRequestDto;
import com.galdano.entity.dto.CommonDeleteDto;
import com.galdano.entity.dto.CustomPageRequest;
import com.galdano.entity.dto.ResponseDto;
import com.galdano.entity.exception.DataNotFoundException;
import com.galdano.entity.exception.DuplicateKeyException;
import com.galdano.entity.exception.ResourceNotFoundException;
import com.galdano.entity.exception.SiteNotFound;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequestMapping("/api")
public class BuildingController {

    @Autowired
    private BuildingMasterService buildingMasterService;

    /**
     * Asks the service to create requestDto.getCount() buildings and reports how many were
     * actually inserted. Any exception becomes a 500 whose message includes the exception text.
     */
    @PostMapping("/bulk-insert")
    public ResponseEntity<ResponseDto> bulkInsertBuildings(@RequestBody BulkInsertRequestDto requestDto) {
        try {
            int count = buildingMasterService.bulkInsertBuildings(requestDto.getCount());
            ResponseDto response = new ResponseDto(
                    HttpStatus.OK.value(),
                    String.format("%d buildings inserted successfully", count)
            ,null);
            return ResponseEntity.ok(response);
        } catch (Exception e) {
            ResponseDto response = new ResponseDto(
                    HttpStatus.INTERNAL_SERVER_ERROR.value(),
                    "Error during bulk insert: " + e.getMessage()
            );
            return new ResponseEntity<>(response, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Only DuplicateKeyException is mapped here, to 409 Conflict; any other exception from
     * createBuilding is not caught by this method.
     */
    @PostMapping("/addBuilding")
    public ResponseEntity<ResponseDto> createBuildingMaster(@RequestBody BuildingCollection buildingCollectionDto) {
        try {
            BuildingCollection createdBuilding = buildingMasterService.createBuilding(buildingCollectionDto);
            ResponseDto response = new ResponseDto(
                    HttpStatus.OK.value(),
                    "Building added successfully", createdBuilding
            );
            return ResponseEntity.ok(response);
        } catch (DuplicateKeyException e) {
            ResponseDto response = new ResponseDto(
                    HttpStatus.CONFLICT.value(),
                    e.getMessage() // Return the exception message
            );
            return new ResponseEntity<>(response, HttpStatus.CONFLICT);
        }
    }

    /**
     * The id to update is taken from the body's own _id, so one object supplies both the key and
     * the new values.
     */
    @PostMapping("/updateBuilding")
    public ResponseEntity<ResponseDto> updateBuildingMaster(@RequestBody BuildingCollection updates) {
        try {
            BuildingCollection updatedBuilding = buildingMasterService.updateBuilding(updates.get_id(), updates);
            ResponseDto response = new ResponseDto(
                    HttpStatus.OK.value(),
                    "Building updated successfully", updatedBuilding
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
     * Only _id is read from the CommonDeleteDto. The not-found exceptions give 404, and any other
     * failure gives 500.
     */
    @PostMapping("/deleteBuilding")
    public ResponseEntity<ResponseDto> deleteBuildingMaster(@RequestBody CommonDeleteDto building) {
        try {
            buildingMasterService.deleteBuilding(building.get_id());

            ResponseDto response = new ResponseDto(
                    HttpStatus.OK.value(),
                    "Building deleted successfully"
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
     * The return type is a wildcard because success returns the Page itself, while the failure
     * paths return a ResponseDto.
     */
    @PostMapping("/searchBuilding")
    public ResponseEntity<?> searchBuilding(@RequestBody CustomPageRequest pageRequest) {
        try {
            Page<BuildingCollection> buildingMasters = buildingMasterService.getAllBuilding(pageRequest);

            // An empty page is reported as 404 rather than as an empty 200. This includes a page
            // number past the last page of results, since that page also has no content.
            if (buildingMasters.isEmpty()) {
                ResponseDto response = new ResponseDto(
                        HttpStatus.NOT_FOUND.value(),
                        "No Building found for the given criteria"
                );
                return new ResponseEntity<>(response, HttpStatus.NOT_FOUND);
            }

            return new ResponseEntity<>(buildingMasters, HttpStatus.OK);
        } catch (DataNotFoundException e) {
            ResponseDto response = new ResponseDto(
                    HttpStatus.NOT_FOUND.value(),
                    e.getMessage()
            );
            log.error("No data found for the given criteria : " + pageRequest.getSearch());
            return ResponseEntity.status(HttpStatus.NOT_FOUND).body(response);
        }
    }

}
