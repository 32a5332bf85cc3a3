/*
 * The rows of this page are in list. hasNextPage is false unless the reply sets it, and tells
 * whether to ask for another page.
 */
package com.ellevex.yykx.nets.retrofit.response;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list.
 */
public class ResPageBean<T> implements Serializable {

    private List<T> list;
    private boolean hasNextPage;

    public List<T> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
