/*
 * Answers a web page's request to ask the user for permissions, taking the same "permission" and
 * "permissionList" arguments as the check command. Each reply goes through the bridge with the
 * call's id. For a single permission it first reads the current state: already granted or no
 * longer askable ends with an error reply. Otherwise it shows the system request and then reads
 * the state again, so the page gets the result of the user's choice. For a list it requests
 * everything together and replies with the SDK versions and a per-permission array built by
 * getArray.
 */
package com.beltador.gamelib.ui.webview.js.command;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltador.gamelib.R;
import com.beltador.gamelib.model.bean.PermissionInfo;
import com.beltador.gamelib.permission.IGetPermissionInfoCallback;
import com.beltador.gamelib.permission.IPermissionGrantCallback;
import com.beltador.gamelib.permission.IPermissionGrantMultiCallback;
import com.beltador.gamelib.permission.PermissionInfoUtils;
import com.beltador.gamelib.permission.PermissionProcessor;
import com.beltador.gamelib.ui.webview.IJsBridge;
import com.beltador.gamelib.ui.webview.JSCallbackBean;
import com.beltador.gamelib.ui.webview.js.JsParameter;
import com.beltador.gamelib.utils.AppUtil;
import com.beltador.gamelib.utils.Res;
import com.beltador.gamelib.utils.Results;

import java.util.ArrayList;
import java.util.List;

public class RequestPermissionCommand extends BaseJsCommand {
    @Override
    public void execute(Context context, IJsBridge bridge, JsParameter param) {
        JSONObject object = JSON.parseObject(param.getArgs());
        String permission = object.getString("permission");
        JSONArray array = object.getJSONArray("permissionList");
        List<String> permissionList = new ArrayList<>();

        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                String p = array.getString(i);
                if ("notification".equals(p)) {
                    p = Manifest.permission.POST_NOTIFICATIONS;
                }
                permissionList.add(p);
            }
        }

        // One bean is shared by every reply path; each path sends it exactly once.
        JSCallbackBean beanSingle = new JSCallbackBean(param.getId());
        if (TextUtils.isEmpty(permission) && permissionList.isEmpty()) { //参数缺失
            beanSingle.setRet(-4);
            bridge.sendToWeb(beanSingle);
            return;
        }
        if ("notification".equals(permission)) {
            permission = Manifest.permission.POST_NOTIFICATIONS;
        }
        if (!TextUtils.isEmpty(permission)) { //声明了具体请求类型，走单个权限逻辑
            // A separate effectively final copy is needed because permission is reassigned above
            // and anonymous classes can only capture final locals.
            String finalPermission = permission;
            PermissionInfoUtils.getPermissionInfo(finalPermission, new IGetPermissionInfoCallback() {
                @Override
                public void result(PermissionInfo permissionInfo) {
                    beanSingle.setData(permissionInfo);
                    if (permissionInfo.isGranted()) { // 已授权直接返回
                        bridge.sendToWeb(Results.error(beanSingle, Res.getString(R.string.pcsdk_webview_perm_authorized)));
                        return;
                    }

                    // When the system dialog can no longer be shown, requesting would change
                    // nothing, so the page is told at once.
                    if (!permissionInfo.isAsk()) { // 拒绝授权直接返回 不能弹起系统框
                        bridge.sendToWeb(Results.error(beanSingle, "permission rejected"));
                        return;
                    }

                    PermissionProcessor.requestPermission(finalPermission, new IPermissionGrantCallback() {
                        @Override
                        public void result(int result) {
                            // The int result is ignored; the state is read again so the page gets
                            // the full PermissionInfo after the user's choice.
                            PermissionInfoUtils.getPermissionInfo(finalPermission, new IGetPermissionInfoCallback() {
                                @Override
                                public void result(PermissionInfo permissionInfo) {
                                    beanSingle.setData(permissionInfo);
                                    bridge.sendToWeb(beanSingle);
                                }
                            });
                        }
                    });
                }
            });
        } else if (!permissionList.isEmpty()) { // 未声明具体请求类型，走多个权限逻辑
            // Request code 0 and a null third argument are passed; the callback receives the
            // permissions in the order the system reports them.
            PermissionProcessor.requestPermission(0, permissionList, null, new IPermissionGrantMultiCallback() {
                @Override
                public void result(int requestCode, String[] permissions, int[] grantResults) {
                    int androidTargetSdkVersion = AppUtil.getAppInfo().targetSdkVersion;
                    int androidOsSdkVersion = Build.VERSION.SDK_INT;

                    JSONObject object = new JSONObject();
                    object.put("androidTargetSdkVersion", androidTargetSdkVersion);
                    object.put("androidOsSdkInt", androidOsSdkVersion);
                    // ret is 0 whenever the request completes; individual grants or denials appear
                    // only in multiPermissionResults.
                    object.put("ret", 0);
                    object.put("multiPermissionResults", getArray(permissions, grantResults));

                    beanSingle.setData(object);
                    bridge.sendToWeb(beanSingle);
                }
            });
        }
    }

    /**
     * Pairs each permission with the grant result at the same index, mapping granted to 0 and
     * anything else to -1. For example, [CAMERA, RECORD_AUDIO] with [GRANTED, DENIED] gives
     * [{CAMERA, 0}, {RECORD_AUDIO, -1}]. Permissions past the end of grantResults are dropped, and
     * a null array on either side yields an empty result.
     */
    private static JSONArray getArray(String[] permissions, int[] grantResults) {
        JSONArray array = new JSONArray();
        if (permissions != null && grantResults != null) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (i < grantResults.length) {
                    JSONObject item = new JSONObject();
                    int response = grantResults[i] == PackageManager.PERMISSION_GRANTED ? 0 : -1;

                    item.put("permission", permission);
                    item.put("response", response);

                    array.add(item);
                }
            }
        }
        return array;
    }
}
