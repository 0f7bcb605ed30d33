package com.bratetia.x3sdk.common;

/**
 * The Android-side jobs whose results PFCommonBridge reports to Unity; the value is the type Unity receives.
 */
public enum SDKBuzyType {
    ChangeAppIcon(1);

    private final int value;

    SDKBuzyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
