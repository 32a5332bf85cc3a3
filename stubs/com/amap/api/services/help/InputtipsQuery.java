// Stand-in for the vendor search SDK's InputtipsQuery: a typed keyword and the city it is typed in.
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;
    final String city;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    /** Whether tips may come only from the city; the stand-in's single tip is not filtered. */
    public void setCityLimit(boolean limit) {
    }
}
