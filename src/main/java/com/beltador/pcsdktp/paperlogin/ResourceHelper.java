package com.beltador.pcsdktp.paperlogin;

import android.content.Context;

/**
 * Resources looked up by name in the app's own package.
 */
public class ResourceHelper {

    public static int getLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
