/*
 * Plain mutable holder: both fields are set after construction through setters, name stays null
 * and type stays 0 until set.
 */
package com.ellevex.yykx.ui.fragment.line.model;

/**
 * A tab: its title and the status number its list filters on.
 */
public class TitleBean {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
