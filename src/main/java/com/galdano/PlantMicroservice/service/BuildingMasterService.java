/*
 * Declares building create, update, delete and paged search operations, plus a bulk insert that
 * returns how many sample buildings were stored.
 */
package com.galdano.PlantMicroservice.service;

import com.galdano.entity.BuildingCollection;
import com.galdano.entity.dto.CustomPageRequest;

import org.springframework.data.domain.Page;

public interface BuildingMasterService {

    BuildingCollection createBuilding(BuildingCollection buildingCollection);

    void deleteBuilding(String buildingId) throws Exception;

    BuildingCollection updateBuilding(String buildingId, BuildingCollection buildingCollection);

    Page<BuildingCollection> getAllBuilding(CustomPageRequest request);
    /**
     * Returns the number of records actually inserted for the requested count.
     */
    public int bulkInsertBuildings(int count);

}
