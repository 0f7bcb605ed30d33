/*
 * Holds the one SDK object, which remembers the current Unity activity, forwards its onCreate and
 * onNewIntent to the registered lifecycle listeners, reads manifest meta-data and sends JSON
 * results to Unity. The host activity must call onCreate before any code that needs getActivity,
 * such as preferences, permissions or the Retrofit client, because the field stays null until
 * then. Each result reaches Unity as {"uri": ..., "data": ...} on the PCSDKCallback object's
 * OnSDKCallback method.
 */
package com.beltador.gamelib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.beltador.gamelib.callback.CommonActivityLifecycleListener;
import com.beltador.gamelib.model.bean.result.BaseResult;
import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's entry point: knows the current activity, hands its events to the listeners, reads
 * the app's settings from the manifest and sends results to Unity.
 */
public class PCSDK {
    public static final String UNITY_OBJECT = "PCSDKCallback";
    public static final String UNITY_METHOD = "OnSDKCallback";
    private static final String META_APP_ID = "PCSDK_APP_ID";

    /**
     * Created when the class loads, together with the static block below, so the first use of
     * PCSDK also loads LinkDataManager.
     */
    private static final PCSDK instance = new PCSDK();

    static {
        // LinkDataManager registers its deep-link listener when its class is loaded, which must
        // happen before the first activity's onCreate reaches the listeners.
        try {
            Class.forName("com.beltador.gamelib.utils.dlink.LinkDataManager");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Copy-on-write lets a listener register while an event is being delivered without breaking
     * the loop; listeners are called in the order they registered.
     */
    private final List<CommonActivityLifecycleListener> listeners = new CopyOnWriteArrayList<>();
    private Activity activity;

    private PCSDK() {
    }

    public static PCSDK getInstance() {
        return instance;
    }

    public void addActivityLifeCycleListener(CommonActivityLifecycleListener listener) {
        listeners.add(listener);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Stored before the listeners run, so code they call already sees the new activity.
        this.activity = activity;
        for (CommonActivityLifecycleListener listener : listeners) {
            listener.onCreate(activity, savedInstanceState);
        }
    }

    /**
     * Leaves the stored activity as it is; only onCreate replaces it.
     */
    public void onNewIntent(Activity activity, Intent intent) {
        for (CommonActivityLifecycleListener listener : listeners) {
            listener.onNewIntent(activity, intent);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * A missing setting comes back as the text "null", and a number in the manifest comes back in
     * its string form.
     */
    public String getAppId() {
        return String.valueOf(getMetaData(activity, META_APP_ID));
    }

    /**
     * True when the app is built debuggable, read from the application flags of the given context.
     */
    public boolean isDebugMode(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * A manifest meta-data setting of the app, or null.
     */
    public static Object getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all; a name that is not
            // declared also yields null.
            return info.metaData == null ? null : info.metaData.get(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void sendCB2Unity(String uri, BaseResult result) {
        JSONObject message = new JSONObject();
        message.put("uri", uri);
        message.put("data", result);
        // UnitySendMessage hands the text to the named method of the named object in the Unity
        // scene.
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, UNITY_METHOD, message.toJSONString());
    }
}
