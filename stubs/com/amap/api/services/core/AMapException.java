// Stand-in for the vendor search SDK's AMapException: a search error with its message.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
