/*
 * Wraps the system DownloadManager to track one download through a single stored id. StartDownLoad
 * enqueues a request and keeps its id, and the progress, reason and pause calls go through
 * DownloadManagerPro for that id. Once registered, a content observer passes the getBytesAndStatus
 * values to the callback on each change under the download content URI. A broadcast receiver
 * passes them once more when the tracked download completes successfully. Neither reports anything
 * until initCallBack has set a callback.
 */
package com.zalsavan.sdk.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class DownLoadedHelper {
    private DownloadManager manager;
    private DownloadManagerPro downloadManagerPro;
    private AndroidBkgDownloadCallBack mCallbackListener;
    private Context mContext;
	private Activity mActivity;
    private Handler mHandler;
    private long downloadId = -1;
    /**
     * Returned by GetProgress while no id is tracked.
     */
    private int defaultStatus[] = new int[]{-1, -1, 0};

    private DownloadChangeObserver downloadObserver;
    private CompleteReceiver completeReceiver;

    public DownLoadedHelper(Context context) {
        this.mContext = context;
	    // The context is cast to Activity, so a non-Activity context throws ClassCastException;
	    // the Handler binds to the constructing thread's Looper, where observer callbacks then
	    // run.
	    mActivity = (Activity)context;
        manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManagerPro = new DownloadManagerPro(manager);
        mHandler = new Handler();
        downloadObserver = new DownloadChangeObserver();
        completeReceiver = new CompleteReceiver();
    }

    public void initCallBack(AndroidBkgDownloadCallBack cb) {
        this.mCallbackListener = cb;
    }

    public void RegisterProgressRecv() {
	    mActivity.getContentResolver().registerContentObserver(DownloadManagerPro.CONTENT_URI, true, downloadObserver);
    }
    
    public void UnRegisterProgressRecv() {
	    mActivity.getContentResolver().unregisterContentObserver(downloadObserver);
    }
    
    public void RegisterCompleteRecv() {
	    mActivity.registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
    
    public void UnRegisterCompleteRecv() {
	    mActivity.unregisterReceiver(completeReceiver);
    }
    
    public void SetDownLoadID(long id) {
        // Accepts only a positive id, and only while none is tracked yet; StartDownLoad, however,
        // overwrites downloadId whenever enqueue succeeds.
        if (id > 0 && downloadId < 0) {
            downloadId = id;
        }
    }

    public int[] GetProgress() {
        return downloadId > 0 ? downloadManagerPro.getBytesAndStatus(downloadId) : defaultStatus;
    }

    public int GetReason()
    {
	    return downloadId > 0 ? downloadManagerPro.getReason(downloadId) : -1;
    }

    public int Pause(boolean doPause)
    {
        if (downloadId > 0) {
            // Gives the DownloadManagerPro result for a tracked id, or -1 when no id has been set.
            return doPause ? downloadManagerPro.pauseDownload(downloadId) : downloadManagerPro.resumeDownload(downloadId);
        }
        return -1;
    }
    
    public long StartDownLoad(String url, String localFilePath, String desc) {
        try {
            final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(desc);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationUri(Uri.parse(localFilePath));
            // Any exception while building or enqueuing the request returns -1 and leaves the
            // previously tracked id in place.
            downloadId = manager.enqueue(request);
            return downloadId;
        } catch (Exception e) {
            return -1;
        }
    }
    
    public void CancelDownLoad() {
        if (downloadId > 0) {
            // downloadId keeps its value after removal, and the progress observer is unregistered
            // even when no download was tracked.
            manager.remove(downloadId);
        }
        UnRegisterProgressRecv();
    }
    
    class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver() {
            super(mHandler);
        }

        @Override
        public void onChange(boolean selfChange) {
            // Queries with the stored id even while it is still -1; because descendants were
            // registered, a change anywhere under CONTENT_URI triggers this.
            final int[] bytesAndStatus = downloadManagerPro.getBytesAndStatus(downloadId);
            if (mCallbackListener != null) {
                mCallbackListener.OnProgress(bytesAndStatus[0], bytesAndStatus[1], bytesAndStatus[2]);
            }
        }
    }

    class CompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
          
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Completion broadcasts for other downloads are ignored, and a tracked download that
            // finishes without success reports nothing.
            if (id == downloadId) {
                if (downloadManagerPro.getStatusById(downloadId) == DownloadManager.STATUS_SUCCESSFUL) {
                    final int[] bytesAndStatus = downloadManagerPro.getBytesAndStatus(downloadId);
                    if (mCallbackListener != null) {
			            mCallbackListener.OnProgress(bytesAndStatus[0], bytesAndStatus[1], bytesAndStatus[2]);
                    }
                }
            }

        }
    }
}
