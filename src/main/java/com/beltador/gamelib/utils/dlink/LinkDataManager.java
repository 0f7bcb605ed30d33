/*
 * Captures the data URI of created or re-launched activities and turns it into report parameters
 * exactly once. A static listener, registered when the class first loads, stores the latest
 * non-null intent data in deeplinkUri. resolveDeepLinkUriParams then renames whitelisted query
 * keys through KEY_MAP, adds the first path segment as deeplinktype and clears the stored URI.
 */
package com.beltador.gamelib.utils.dlink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.beltador.gamelib.PCSDK;
import com.beltador.gamelib.callback.CommonActivityLifecycleListener;
import com.beltador.gamelib.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LinkDataManager {
    public static Uri deeplinkUri;
    public static String clipBoardContent = "";
    /**
     * Maps a lower-cased query key to the name it is reported under; query keys not listed here
     * are dropped.
     */
    public static Map<String, String> KEY_MAP = new HashMap<>();
    public static List<String> LOG_KEY_LIST = new ArrayList<>();

    static {

        KEY_MAP.put("uuid", "webuuid");
        KEY_MAP.put("webid", "webdeviceid");
        KEY_MAP.put("linkid", "linkid");
        KEY_MAP.put("pagename", "pagename");
        KEY_MAP.put("pageid", "pageid");
        KEY_MAP.put("acode", "acode");

        LOG_KEY_LIST.add("webuuid");
        LOG_KEY_LIST.add("webdeviceid");
        LOG_KEY_LIST.add("linkid");
        LOG_KEY_LIST.add("pagename");
        LOG_KEY_LIST.add("pageid");
        LOG_KEY_LIST.add("acode");

        // Registration happens in the static initializer, so only activity events after this class
        // is first loaded are captured.
        PCSDK.getInstance().addActivityLifeCycleListener(new CommonActivityLifecycleListener() {
            @Override
            public void onCreate(Activity activity, Bundle savedInstanceState) {
                super.onCreate(activity, savedInstanceState);
                saveLinkUriFromIntent(activity.getIntent());
            }

            @Override
            public void onNewIntent(Activity activity, Intent intent) {
                super.onNewIntent(activity, intent);
                saveLinkUriFromIntent(intent);
            }
        });
    }

    private static void saveLinkUriFromIntent(Intent intent) {
        Uri uri = intent.getData();
        // An intent without data leaves the previously stored link in place.
        if (uri != null) {
            deeplinkUri = uri;
        }
    }



    public static Map<String, String> resolveDeepLinkUriParams(Context context) {
        Map<String, String> params = new HashMap<>();

        if (deeplinkUri != null) {
            Set<String> queryParameterNames = deeplinkUri.getQueryParameterNames();
            for (String key : queryParameterNames) {
                String value = deeplinkUri.getQueryParameter(key);
                // Matching is done on the lower-cased key, so "UUID" and "uuid" both become
                // webuuid.
                String keyLowerCase = StringUtils.lower(key);
                if (KEY_MAP.containsKey(keyLowerCase)) {
                    params.put(KEY_MAP.get(keyLowerCase), value);
                }
            }
            String path = deeplinkUri.getPath();
            if (!TextUtils.isEmpty(path)) {
                // For the path "/invite/abc" the split gives ["", "invite", "abc"], so
                // deeplinktype is "invite"; a path without a segment adds no deeplinktype.
                String[] arr = path.split("/");
                if (arr.length > 1) {
                    params.put("deeplinktype", arr[1]);
                }
            } else {
                params.put("deeplinktype", "");
            }
        }

        // The stored URI is cleared on every call, so a second call without a new link returns an
        // empty map.
        deeplinkUri = null;
        return params;
    }
}
