/*
 * Registers a single default ModelMapper bean so other components can inject one shared
 * object-to-object mapper.
 */
package com.galdano.PlantMicroservice.config;

import org.modelmapper.ModelMapper;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ModelMapperConfig {

    @Bean
    public ModelMapper modelMapper() {
        return new ModelMapper();
    }
}
