/*
 * Declares site create, update, delete and paged search operations, with search results returned
 * as a Spring Data page.
 */
package com.galdano.PlantMicroservice.service;

import com.galdano.entity.SiteCollection;
import com.galdano.entity.dto.CustomPageRequest;

import org.springframework.data.domain.Page;

public interface SiteMasterService {

    SiteCollection createSite(SiteCollection siteCollection);

    SiteCollection updateSite(String id, SiteCollection siteDetails);

    void deleteSite(String id);

    Page<SiteCollection> getAllSite(CustomPageRequest request);

}
