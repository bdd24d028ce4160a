/*
 * Wraps two shared Jackson mappers behind static accessors. The normal mapper writes every
 * property, nulls included, while the other leaves out properties holding default values. Both
 * ignore unknown properties when reading, and both rethrow checked write and parse errors as
 * IllegalArgumentException.
 */
package com.yqbsoft.laser.service.tool.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

public class JsonUtil {
    /**
     * Built once and shared by every caller, so neither mapper should be reconfigured after
     * construction.
     */
    private static final JsonUtil NORMAL = new JsonUtil(JsonInclude.Include.ALWAYS);
    private static final JsonUtil NON_DEFAULT = new JsonUtil(JsonInclude.Include.NON_DEFAULT);

    private final ObjectMapper mapper;

    private JsonUtil(JsonInclude.Include include) {
        mapper = new ObjectMapper().setSerializationInclusion(include)
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public static JsonUtil buildNormalBinder() {
        return NORMAL;
    }

    public static JsonUtil buildNonDefaultBinder() {
        return NON_DEFAULT;
    }

    public String toJson(Object object) {
        try {
            return mapper.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Returns Object, so callers must cast the result to clazz themselves.
     */
    public Object getJsonToObject(String json, Class<?> clazz) {
        return read(json, mapper.constructType(clazz));
    }

    public <K, V> Map<K, V> getJsonToMap(String json, Class<K> keyClass, Class<V> valueClass) {
        return read(json, mapper.getTypeFactory().constructMapType(HashMap.class, keyClass, valueClass));
    }

    private <T> T read(String json, JavaType type) {
        try {
            return mapper.readValue(json, type);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
