/*
 * Exposes two POST endpoints under /api that pass a MasterMappingDto to IMasterMappingService to
 * create or remove a mapping, then answer 200 with a fixed message. Neither method catches
 * exceptions, so failures reach Spring's error handling instead of producing a ResponseDto.
 */
package com.galdano.PlantMicroservice.controller;

import com.galdano.PlantMicroservice.service.IMasterMappingService;
import com.galdano.entity.dto.MasterMappingDto;
import com.galdano.entity.dto.ResponseDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api")
public class MappingController {

    @Autowired
    private IMasterMappingService iMasterMappingService;


    /**
     * Replies with the success message whenever mappingMaster returns normally; the response
     * carries no data.
     */
    @PostMapping("/mapping")
    public ResponseEntity<ResponseDto> createMapping(@RequestBody MasterMappingDto masterMappingDto){
        iMasterMappingService.mappingMaster(masterMappingDto);
        ResponseDto response = new ResponseDto(
                HttpStatus.OK.value(),
                "Mapping created successfully"
        );
        return ResponseEntity.ok(response);
    }

    /**
     * Removal follows the same pattern: success is signalled only by the absence of an exception
     * from removeMappingMaster.
     */
    @PostMapping("/removeMapping")
    public ResponseEntity<ResponseDto> removeMapping(@RequestBody MasterMappingDto masterMappingDto){
        iMasterMappingService.removeMappingMaster(masterMappingDto);
        ResponseDto response = new ResponseDto(
                HttpStatus.OK.value(),
                "Mapping removed successfully"
        );
        return ResponseEntity.ok(response);
    }


}
