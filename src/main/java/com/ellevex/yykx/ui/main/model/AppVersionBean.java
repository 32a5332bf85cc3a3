/*
 * Read-only reply filled by parsing, and appName is not read here. A newVersion that is null or
 * not a whole number cannot be compared, and MainActivity then offers nothing.
 */
package com.ellevex.yykx.ui.main.model;

import java.io.Serializable;

/**
 * Latest app version on the server. newVersion is an integer held as text and compared with the
 * installed versionCode; upUrl is the file path under the download host.
 */
public class AppVersionBean implements Serializable {
    private String newVersion;
    private String upUrl;
    private String appName;

    public String getNewVersion() {
        return newVersion;
    }

    public String getUpUrl() {
        return upUrl;
    }

    public String getAppName() {
        return appName;
    }
}
