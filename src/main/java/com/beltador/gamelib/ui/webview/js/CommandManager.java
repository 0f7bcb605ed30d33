/*
 * Dispatches a page's call to the command registered under its name in one shared map; the map is
 * filled once, with the two permission commands, and the command answers through the bridge.
 */
package com.beltador.gamelib.ui.webview.js;

import android.content.Context;

import com.beltador.gamelib.ui.webview.IJsBridge;
import com.beltador.gamelib.ui.webview.js.command.BaseJsCommand;
import com.beltador.gamelib.ui.webview.js.command.CheckPermissionCommand;
import com.beltador.gamelib.ui.webview.js.command.RequestPermissionCommand;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs the page's calls by command name.
 */
public class CommandManager {
    private static final CommandManager instance = new CommandManager();
    /**
     * Written only in the constructor and only read afterwards.
     */
    private final Map<String, BaseJsCommand> commands = new HashMap<>();

    private CommandManager() {
        commands.put("checkPermission", new CheckPermissionCommand());
        commands.put("requestPermission", new RequestPermissionCommand());
    }

    public static CommandManager getInstance() {
        return instance;
    }

    /**
     * @return false when no command has the call's name
     */
    public boolean execute(Context context, IJsBridge bridge, JsParameter param) {
        // An unknown or null command name finds nothing, and the caller learns of it from the
        // false result, since no answer is sent to the page.
        BaseJsCommand command = commands.get(param.getCommand());
        if (command == null) {
            return false;
        }
        command.execute(context, bridge, param);
        return true;
    }
}
