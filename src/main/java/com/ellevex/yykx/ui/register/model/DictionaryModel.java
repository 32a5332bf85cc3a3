/*
 * A serializable label and value pair. Label and value have getters only, while the select flag
 * can be read and set.
 */
package com.ellevex.yykx.ui.register.model;

import java.io.Serializable;

/**
 * One dictionary entry: the label shown and the value stored. select is only a UI flag for
 * lists that mark one entry.
 */
public class DictionaryModel implements Serializable {
    private String dictLabel;
    private String dictValue;
    private boolean select;

    public String getDictLabel() {
        return dictLabel;
    }

    public String getDictValue() {
        return dictValue;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
