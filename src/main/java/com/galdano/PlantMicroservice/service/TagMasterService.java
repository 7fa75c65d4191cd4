/*
 * Declares tag create, update, delete and paged search operations, with search results returned as
 * a Spring Data page.
 */
package com.galdano.PlantMicroservice.service;

import com.galdano.entity.TagCollection;
import com.galdano.entity.dto.CustomPageRequest;

import org.springframework.data.domain.Page;

public interface TagMasterService {
    TagCollection addTag(TagCollection tagCollection);
    TagCollection updateTag(String id, TagCollection tagCollection);
    void deleteTag(String id);
    Page<TagCollection> searchTag(CustomPageRequest request);
}
