package com.beltador.pcsdktp.paperlogin;

import com.beltador.gamelib.Plugin.PCAnalyse;

/**
 * Page events of the login and pay screens (page, action, event type, stay time in ms, result,
 * extra JSON), sent to the SDK's analytics sink.
 */
public class LoginReport {
    public static void event(String page, String action, int type, long stayTime, String result, String ext) {
        PCAnalyse.getInstance().report("page", page, action, type, stayTime, result, ext);
    }
}
