/*
 * Declares zone create, update, delete and paged search, plus adding and removing a building
 * reference on a zone.
 */
package com.galdano.PlantMicroservice.service;

import com.galdano.entity.ZoneCollection;
import com.galdano.entity.dto.CustomPageRequest;

import org.springframework.data.domain.Page;

public interface ZoneMasterService {

    ZoneCollection addZone(ZoneCollection zoneCollection);

    ZoneCollection updateZone(String id, ZoneCollection zone);

    void deleteZone(String id);

    Page<ZoneCollection> searchZone(CustomPageRequest request);

    /**
     * Both mapping methods take the zone id first and the building id second.
     */
    ZoneCollection addBuildingToZone(String sourceId, String mapTo);

    ZoneCollection removeBuildingFromZone(String sourceId, String mapTo);
}
