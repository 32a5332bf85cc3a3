// Stand-in for the vendor search SDK's PoiSearchV2: declared by the code, never used.
package com.amap.api.services.poisearch;

public class PoiSearchV2 {
    public static class Query {
    }
}
