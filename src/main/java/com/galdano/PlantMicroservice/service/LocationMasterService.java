/*
 * Declares location create, update, delete and paged search, plus adding and removing a zone
 * reference on a location by id.
 */
package com.galdano.PlantMicroservice.service;

import com.galdano.entity.LocationCollection;
import com.galdano.entity.dto.CustomPageRequest;

import org.springframework.data.domain.Page;

public interface LocationMasterService {
    LocationCollection addLocation(LocationCollection locationCollection);
    void deleteLocation(String id);
    /**
     * The add and remove pair take the same two ids in the same order, the location id first.
     */
    LocationCollection addZoneToLocation(String sourceId, String mapTo);
    LocationCollection removeZoneFromLocation(String sourceId, String mapTo);
    Page<LocationCollection> getAllLocation(CustomPageRequest request);
    LocationCollection updateLocation(String id, LocationCollection location);

}
