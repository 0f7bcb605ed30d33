package com.beltador.gamelib.model.bean;

/**
 * The state of one permission: granted, and whether the system dialog can still be shown for it.
 */
public class PermissionInfo {
    private final boolean granted;
    private final boolean ask;

    public PermissionInfo(boolean granted, boolean ask) {
        this.granted = granted;
        this.ask = ask;
    }

    public boolean isGranted() {
        return granted;
    }

    public boolean isAsk() {
        return ask;
    }
}
