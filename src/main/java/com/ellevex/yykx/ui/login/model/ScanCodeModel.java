/*
 * Read-only reply filled by parsing. code is text, so callers compare it as a string, and message
 * may be null when there is no reason.
 */
package com.ellevex.yykx.ui.login.model;

import java.io.Serializable;

/**
 * Reply of sendCode and checkRegister. For checkRegister code is the audit status
 * ("-1" not registered, "0" under review, "1" approved, "2" rejected) and message the reject reason.
 */
public class ScanCodeModel implements Serializable {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
