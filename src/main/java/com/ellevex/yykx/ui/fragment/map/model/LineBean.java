package com.ellevex.yykx.ui.fragment.map.model;

import java.io.Serializable;

/**
 * Row type of ReasonAdapter, which shows nothing of it.
 */
public class LineBean implements Serializable {
}
