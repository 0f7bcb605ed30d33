/*
 * Keeps the bridges of open pages in a copy-on-write list; register adds a bridge, and remove
 * takes the first equal bridge out.
 */
package com.beltador.gamelib.ui.webview;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The bridges of the pages that are open.
 */
public class WebManager {
    private static final List<IJsBridge> bridges = new CopyOnWriteArrayList<>();

    public static void register(IJsBridge bridge) {
        bridges.add(bridge);
    }

    public static void remove(IJsBridge bridge) {
        bridges.remove(bridge);
    }
}
