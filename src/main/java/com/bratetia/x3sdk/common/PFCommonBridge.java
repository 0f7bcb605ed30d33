package com.bratetia.x3sdk.common;

import com.alibaba.fastjson.JSONObject;
import com.unity3d.player.UnityPlayer;

/**
 * Reports the result of an Android-side job to Unity as JSON:
 * {"type":..,"code":..,"result":..,"data":..,"pending":..}.
 */
public class PFCommonBridge {
    public static final String UNITY_OBJECT = "X3SDKCallback";
    public static final String UNITY_METHOD = "OnAndroidCallback";

    public static void onAndroidCallback(int type, int code, int result) {
        onAndroidCallback(type, code, result, null, false);
    }

    /**
     * @param data    extra payload for Unity, left out when null
     * @param pending true when the result is sent before the job has taken effect, so a later
     *                callback for the same type may still report a failure
     */
    public static void onAndroidCallback(int type, int code, int result, String data, boolean pending) {
        JSONObject message = new JSONObject();
        message.put("type", type);
        message.put("code", code);
        message.put("result", result);
        message.put("data", data);
        message.put("pending", pending);
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, UNITY_METHOD, message.toJSONString());
    }
}
