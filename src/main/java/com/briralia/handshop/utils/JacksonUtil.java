package com.briralia.handshop.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.Map;

public class JacksonUtil {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
            .setSerializationInclusion(JsonInclude.Include.NON_NULL);

    public static ObjectMapper getMapper() {
        return MAPPER;
    }

    /** Object as JSON text; "" when it cannot be written. */
    public static String getJsonData(Object obj) {
        try {
            return MAPPER.writeValueAsString(obj);
        } catch (Exception e) {
            return "";
        }
    }

    /** Parsed object, or null for empty or invalid JSON. */
    public static <T> T readValue(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) return null;
        try {
            return MAPPER.readValue(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /** Collection (or map) of the given element classes, e.g. (json, ArrayList.class, Item.class); null if invalid. */
    @SuppressWarnings("unchecked")
    public static <T> T readCollectionValue(String json, Class<?> collectionClass, Class<?>... elementClasses) {
        if (json == null || json.isEmpty()) return null;
        try {
            JavaType type = MAPPER.getTypeFactory().constructParametricType(collectionClass, elementClasses);
            return (T) MAPPER.readValue(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    /** The single element class form, which callers use without naming the result type. */
    @SuppressWarnings("rawtypes")
    public static <E> ArrayList<E> readCollectionValue(String json, Class<? extends ArrayList> collectionClass, Class<E> elementClass) {
        return readCollectionValue(json, collectionClass, new Class<?>[]{elementClass});
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> objectToMap(Object obj) {
        return MAPPER.convertValue(obj, Map.class);
    }
}
