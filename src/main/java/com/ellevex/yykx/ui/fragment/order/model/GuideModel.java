/*
 * Read-only after parsing: there are only getters, so every field comes from the JSON and any
 * missing one stays null. Callers parse imgs a second time and split videos on commas themselves,
 * after checking that the text is not null or empty.
 */
package com.ellevex.yykx.ui.fragment.order.model;

import java.io.Serializable;

/**
 * Delivery guide, parsed from the order's deliverGuide JSON. type is "door", "inside" or
 * "appoint", subType "key" or "noKey". imgs is itself a JSON array of ImgModel held as text,
 * videos a comma-separated list of paths, video a single path.
 */
public class GuideModel implements Serializable {
    private String type;
    private String subType;
    private String text;
    private String imgs;
    private String videos;
    private String video;

    public String getType() {
        return type;
    }

    public String getSubType() {
        return subType;
    }

    public String getText() {
        return text;
    }

    public String getImgs() {
        return imgs;
    }

    public String getVideos() {
        return videos;
    }

    public String getVideo() {
        return video;
    }
}
