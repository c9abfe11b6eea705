package com.briralia.handshop.http;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Pretty-prints JSON text for the logs; text that is not JSON comes back unchanged.
 */
public class JSONFormat {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static String format(String json) {
        if (json == null) {
            return "";
        }
        String trimmed = json.trim();
        if (!trimmed.startsWith("{") && !trimmed.startsWith("[")) {
            return json;
        }
        try {
            return MAPPER.writerWithDefaultPrettyPrinter().writeValueAsString(MAPPER.readTree(trimmed));
        } catch (Exception e) {
            return json;
        }
    }
}
