/*
 * Collects the outcome of one permission check: the caller's request code and two lists that the
 * checker fills, each checked permission landing in exactly one of them.
 */
package com.beltador.gamelib.permission;

import java.util.ArrayList;
import java.util.List;

/**
 * The permissions of one check, split into granted and denied ones.
 */
public class CheckPermissionMultiResult {
    private final int requestCode;
    private final List<String> grantedList = new ArrayList<>();
    private final List<String> deniedList = new ArrayList<>();

    public CheckPermissionMultiResult(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * The lists are handed out as they are, not copied, so the checker adds to them directly.
     */
    public List<String> getGrantedList() {
        return grantedList;
    }

    public List<String> getDeniedList() {
        return deniedList;
    }
}
