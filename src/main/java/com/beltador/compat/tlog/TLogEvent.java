package com.beltador.compat.tlog;

import com.beltador.gamelib.Plugin.PCAnalyse;

/**
 * Router events for the game's log service, sent to the SDK's analytics sink.
 */
public class TLogEvent {
    public static void reportRouterEvent(String roleId, String router, String result, String reason, int accountType, int way, String nid) {
        PCAnalyse.getInstance().report("tlogRouter", roleId, router, result, reason, accountType, way, nid);
    }
}
