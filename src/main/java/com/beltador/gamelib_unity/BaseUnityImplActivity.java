/*
 * Makes a Unity player the activity's whole content view, then hands the activity's creation, new
 * intents and permission results on to the SDK and its permission processor. The player quits when
 * the activity is destroyed.
 */
package com.beltador.gamelib_unity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.beltador.gamelib.PCSDK;
import com.beltador.gamelib.permission.PermissionProcessor;
import com.unity3d.player.UnityPlayer;

/**
 * Hosts the Unity player and tells the SDK of the activity's events.
 */
public class BaseUnityImplActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // The SDK is called only once the player is the content view and has focus.
        PCSDK.getInstance().onCreate(this, savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that first
        // started the activity.
        setIntent(intent);
        PCSDK.getInstance().onNewIntent(this, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionProcessor.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // The player quits before super.onDestroy, while the activity is still alive.
        mUnityPlayer.quit();
        super.onDestroy();
    }
}
