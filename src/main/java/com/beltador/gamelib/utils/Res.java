/*
 * Looks up a string resource through the SDK's current activity.
 */
package com.beltador.gamelib.utils;

import com.beltador.gamelib.PCSDK;

public class Res {
    public static String getString(int id) {
        return PCSDK.getInstance().getActivity().getString(id);
    }
}
