package com.briralia.handshop.modle.Res;

/**
 * A response body that fills itself from the raw JSON text of the data field.
 */
public interface ParseData {
    void parseData(String jsonData);
}
