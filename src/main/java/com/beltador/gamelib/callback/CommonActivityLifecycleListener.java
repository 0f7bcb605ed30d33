package com.beltador.gamelib.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Activity events handed on by PCSDK; subclasses override what they need.
 */
public class CommonActivityLifecycleListener {
    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }
}
