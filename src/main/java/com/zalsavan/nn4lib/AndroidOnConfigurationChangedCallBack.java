package com.zalsavan.nn4lib;

/**
 * Handed in by the game's scripts through NN4PlayerActivity.SetOnConfigurationChangedCb.
 */
public interface AndroidOnConfigurationChangedCallBack {
    void OnScreenSizeChanged(int width, int height);
}
