package com.zalsavan.sdk.download;

/**
 * Unity's listener for a background download: bytes so far, total bytes and the DownloadManager status.
 */
public interface AndroidBkgDownloadCallBack {
    void OnProgress(int bytes, int total, int status);
}
