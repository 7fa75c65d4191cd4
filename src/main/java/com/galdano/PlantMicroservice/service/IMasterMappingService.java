/*
 * Declares adding and removing a two-way link described by a mapping DTO.
 */
package com.galdano.PlantMicroservice.service;

import com.galdano.entity.dto.MasterMappingDto;

public interface IMasterMappingService {

    MasterMappingDto mappingMaster(MasterMappingDto mappingMaster);

    MasterMappingDto removeMappingMaster(MasterMappingDto mappingMaster);

}
