/*
 * Answers a web page's request to check permissions. It reads a single "permission" or a
 * "permissionList" from the JSON arguments and maps the alias "notification" to
 * POST_NOTIFICATIONS. It then replies through the bridge with a bean that carries the call's id. A
 * single permission takes precedence over the list; with neither, it replies with ret -4 at once.
 */
package com.beltador.gamelib.ui.webview.js.command;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltador.gamelib.model.bean.PermissionInfo;
import com.beltador.gamelib.permission.CheckPermissionMultiResult;
import com.beltador.gamelib.permission.ICheckPermissionMultiCallback;
import com.beltador.gamelib.permission.IGetPermissionInfoCallback;
import com.beltador.gamelib.permission.PermissionInfoUtils;
import com.beltador.gamelib.permission.PermissionProcessor;
import com.beltador.gamelib.ui.webview.IJsBridge;
import com.beltador.gamelib.ui.webview.JSCallbackBean;
import com.beltador.gamelib.ui.webview.js.JsParameter;

import java.util.ArrayList;
import java.util.List;

public class CheckPermissionCommand extends BaseJsCommand {
    @Override
    public void execute(Context context, IJsBridge bridge, JsParameter param) {
        JSONObject object = JSON.parseObject(param.getArgs());
        String permission = object.getString("permission");
        JSONArray array = object.getJSONArray("permissionList");
        List<String> permissionList = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                String p = array.getString(i);
                // The page may use the short name "notification"; it is turned into the platform
                // permission string before the lookup.
                if ("notification".equals(p)) {
                    p = Manifest.permission.POST_NOTIFICATIONS;
                }
                permissionList.add(p);
            }
        }

        JSCallbackBean bean = new JSCallbackBean(param.getId());
        // A "permissionList" that is present but empty counts as missing, so only a non-empty list
        // or a non-empty name gets past this check.
        if (TextUtils.isEmpty(permission) && permissionList.isEmpty()) {
            bean.setRet(-4);
            bridge.sendToWeb(bean);
            return;
        }
        if ("notification".equals(permission)) {
            permission = Manifest.permission.POST_NOTIFICATIONS;
        }

        // When both a name and a list are sent, only the single permission is checked and the list
        // is ignored.
        if (!TextUtils.isEmpty(permission)) {
            PermissionInfoUtils.getPermissionInfo(permission, new IGetPermissionInfoCallback() {
                @Override
                public void result(PermissionInfo permissionInfo) {
                    bean.setData(permissionInfo);
                    bridge.sendToWeb(bean);
                }
            });
        } else if (!permissionList.isEmpty()) {
            // The reply is sent from the callback, so it reaches the page only after the checker
            // reports; request code 0 is passed as given.
            PermissionProcessor.checkPermission(0, permissionList, new ICheckPermissionMultiCallback() {
                @Override
                public void callback(CheckPermissionMultiResult result) {
                    bean.setData(result);
                    bridge.sendToWeb(bean);
                }
            });
        }
    }
}
