package com.beltador.gamelib.ui.webview.js;

/**
 * One call of the page: {"id": ..., "command": ..., "args": {...}}.
 */
public class JsParameter {
    private String id;
    private String command;
    private String args = "{}";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    /**
     * The arguments as a JSON object string.
     */
    public String getArgs() {
        return args;
    }

    public void setArgs(String args) {
        this.args = args;
    }
}
