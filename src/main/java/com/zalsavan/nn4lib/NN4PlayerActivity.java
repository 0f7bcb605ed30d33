/*
 * Extends the Unity host activity with lifecycle logging and a hook that reports the display's
 * real pixel size to a registered callback after each configuration change. It also has helpers
 * that adjust the player's SurfaceView or view hierarchy. Those helpers post their work with
 * runOnUiThread so they can be called from any thread, while the size queries read the default
 * display's real metrics directly. A properties asset is read into a map to look up a channel id,
 * which falls back to "0".
 */
package com.zalsavan.nn4lib;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.beltador.gamelib_unity.BaseUnityImplActivity;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class NN4PlayerActivity extends BaseUnityImplActivity {
    private final static String TAG = "unity.NN4PluginActivity";
    /**
     * Set by SetOnConfigurationChangedCb; while it is null, configuration changes are only logged
     * and passed to super.
     */
    private AndroidOnConfigurationChangedCallBack mConfigChangeCB;
    /**
     * One buffer is refilled on every configuration change, so the callback gets freshly read
     * values rather than those from the previous change.
     */
    private DisplayMetrics _screenSize = new DisplayMetrics();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If mUnityPlayer is still set when onCreate runs, it is quit and cleared before
        // super.onCreate, so the inherited setup starts with a null player.
        if (mUnityPlayer != null) {
            Log.d(TAG, "onCreate, FCM request check!");
            mUnityPlayer.quit();
            mUnityPlayer = null;
        }
        super.onCreate(savedInstanceState);
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
    }

    public void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
    }

    public void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
    }

    public void onStart() {
        Log.d(TAG, "onStart");
        super.onStart();
    }

    public void onStop() {
        Log.d(TAG, "onStop");
        super.onStop();
    }

    public void onLowMemory() {
        Log.d(TAG, "onLowMemory");
        super.onLowMemory();
    }

    public void onTrimMemory(int level) {
        Log.d(TAG, "onTrimMemory");
        super.onTrimMemory(level);
    }


    public void SetOnConfigurationChangedCb(AndroidOnConfigurationChangedCallBack cb) {
        mConfigChangeCB = cb;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        if (mConfigChangeCB != null) {
            // super runs first, then getRealMetrics gives the full display size with no window
            // decorations subtracted, and width and height in pixels go to the callback.
            getWindowManager().getDefaultDisplay().getRealMetrics(_screenSize);
            mConfigChangeCB.OnScreenSizeChanged(_screenSize.widthPixels, _screenSize.heightPixels);
        }


    }

    public void onWindowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "onWindowFocusChanged");
        super.onWindowFocusChanged(hasFocus);
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent, no firebase");
        super.onNewIntent(intent);
    }

    // Detaches and re-attaches the first SurfaceView under the content root.
    public void resetUnitySurfaceView() {
        // Child views may only be removed and added on the UI thread, so the work is posted; the
        // call returns before it runs.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup content = findViewById(android.R.id.content);
                if (content == null) {
                    return;
                }
                // Only the content root's first child is searched, and only its direct children;
                // if no SurfaceView sits at that level, the tree is left unchanged.
                View view = content.getChildAt(0);
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    for (int j = 0; j < viewGroup.getChildCount(); j++) {
                        View surfaceView = viewGroup.getChildAt(j);
                        if (surfaceView instanceof SurfaceView) {
                            viewGroup.removeView(surfaceView);
                            // addView appends, so the re-added SurfaceView moves to the end of its
                            // siblings and its drawing order among them can change.
                            viewGroup.addView(surfaceView);
                            break;
                        }
                    }
                }
            }
        });
    }

    public void fixSurfaceViewSize(final int width, final int height) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup content = findViewById(android.R.id.content);
                if (content == null) {
                    return;
                }
                View view = content.getChildAt(0);
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    for (int j = 0; j < viewGroup.getChildCount(); j++) {
                        final View surfaceView = viewGroup.getChildAt(j);
                        if (surfaceView instanceof SurfaceView) {
                            SurfaceView surface = (SurfaceView) surfaceView;
                            // Found the same way as in resetUnitySurfaceView; for example, 1280
                            // and 720 make the surface buffer 1280x720 while the view keeps its
                            // layout size and the buffer is scaled to fit it.
                            surface.getHolder().setFixedSize(width, height);
                            break;
                        }
                    }
                }
            }
        });
    }
    
    public void CallRequestLayout() {
    	// The width and height are read on the calling thread before the layout request is posted,
    	// so the log shows the size before any new layout pass.
    	Log.d(TAG, "Old size: " + mUnityPlayer.getView().getWidth() + " x " + mUnityPlayer.getView().getHeight());
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
        		mUnityPlayer.getView().requestLayout();
        	}});    	
    }

    public void CallValidate() {
    	mUnityPlayer.getView().invalidate();
    }
    
    public void CallRecreate() {
    	// The logged size is the one before the activity is rebuilt, since recreate is only posted
    	// here.
    	Log.d(TAG, "Old size: " + mUnityPlayer.getView().getWidth() + " x " + mUnityPlayer.getView().getHeight());
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
        		recreate();
        	}});
    }
    
    public int[] getScreenSize() {
    	// Allocates fresh metrics on each call and returns width then height in pixels, for
    	// example {1080, 2340}.
    	DisplayMetrics size = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getRealMetrics(size);
    	return new int[] {size.widthPixels, size.heightPixels};
    }
    
    private String getChannelId() {
		// A missing or unreadable asset gives null here, which gives "0", the same as a missing
		// U8_Channel key.
		Map<String, String> conf = getAssetPropConfig("u8_developer_config.properties");
		if (conf != null && conf.containsKey("U8_Channel")) {
			return conf.get("U8_Channel");
		} else {
			return "0";
		}
    }


    private Map<String, String> getAssetPropConfig(String assetName) {
        // try-with-resources closes the reader, and the asset stream under it, on every path; the
        // text is decoded as UTF-8, not the ISO-8859-1 that Properties.load(InputStream) assumes.
        try (InputStreamReader inputStreamReader = new InputStreamReader(getAssets().open(assetName), "UTF-8")) {
            Properties properties = new Properties();
            properties.load(inputStreamReader);
            Map<String, String> config = new HashMap<String, String>();
            for (Map.Entry<Object, Object> item : properties.entrySet()) {
                String key = item.getKey().toString().trim();
                String val = item.getValue().toString().trim();
                // If two keys become equal after trimming, only the first one iterated is kept,
                // and Properties iteration order is not file order.
                if (!config.containsKey(key)) {
                    config.put(key, val);
                }
            }
            return config;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
