/*
 * Robolectric tests that drive DownLoadedHelper against a shadowed DownloadManager. setUp builds
 * the player activity, queues an unrelated download, registers a callback that records each report
 * as text, and registers both the progress and completion receivers. Tests move a download along
 * by editing the shadow request and notifying its content URI, then idle the main looper so the
 * queued observer and broadcast work runs before each assertion. They check progress polling,
 * completion for another id, pause and resume through a provider, cancellation, and the results
 * when no download exists.
 */
package com.zalsavan.sdk.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.zalsavan.nn4lib.NN4PlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DownLoadedHelperTest {
    /**
     * The host's download provider (authority "downloads"), which Robolectric lacks: it keeps the
     * control value written for each download id.
     */
    public static class DownloadsProvider extends ContentProvider {
        /**
         * Maps each download id to the last "control" value written by update; the pause test
         * expects 1 after pausing and 0 after resuming.
         */
        final Map<Long, Integer> control = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // parseId reads the trailing id segment of the URI, so updates must target a
            // per-download URI.
            control.put(ContentUris.parseId(uri), values.getAsInteger("control"));
            // Reports one changed row; the pause test expects Pause to return 1 in this case.
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private Activity activity;
    private ShadowDownloadManager downloads;
    private DownLoadedHelper helper;
    /**
     * Id of the unrelated download, used to check that a completion broadcast for another id adds
     * no report.
     */
    private long otherId;
    /**
     * Each callback report as "bytes/total:status"; for example, 40 bytes of 100 while running
     * (status 2) gives "40/100:2".
     */
    private final List<String> progress = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(NN4PlayerActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        downloads = shadowOf(manager);
        // Another download already queued. It also takes Robolectric's id 0, which the real provider never gives.
        otherId = manager.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/other.zip")));
        helper = new DownLoadedHelper(activity);
        helper.initCallBack((bytes, total, status) -> progress.add(bytes + "/" + total + ":" + status));
        helper.RegisterProgressRecv();
        helper.RegisterCompleteRecv();
    }

    private long start() {
        long id = helper.StartDownLoad("http://127.0.0.1/pack.zip", "file:///sdcard/pack.zip", "pack");
        // Because otherId already holds id 0, this checks that the helper's download got a
        // positive id.
        assertTrue(id > 0);
        return id;
    }

    /** What the download provider and the system do as a download moves on. */
    private void advance(long id, int bytes, int total, int status) {
        // The shadow keeps each queued request, and these setters change what a later query for
        // this id reports.
        DownloadManager.Request request = downloads.getRequest(id);
        shadowOf(request).setBytesSoFar(bytes);
        shadowOf(request).setTotalSize(total);
        shadowOf(request).setStatus(status);
        // Imitates the provider announcing a change to this download's row, which wakes any
        // registered observer.
        activity.getContentResolver().notifyChange(ContentUris.withAppendedId(DownloadManagerPro.CONTENT_URI, id), null);
        // Runs posted observer callbacks and delivered broadcasts now, so the assertions see their
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void broadcastComplete(long id) {
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadReportsProgressAndCompletion() {
        long id = start();

        advance(id, 40, 100, DownloadManager.STATUS_RUNNING);
        // GetProgress is expected to return {bytes so far, total, status} for the current
        // download.
        assertArrayEquals(new int[]{40, 100, DownloadManager.STATUS_RUNNING}, helper.GetProgress());
        broadcastComplete(otherId);
        broadcastComplete(id);
        // One observed change plus two completion broadcasts, one of them for otherId, must leave
        // exactly one report.
        assertEquals(Arrays.asList("40/100:2"), progress);

        // With the progress observer gone, the final report must still arrive through the
        // completion broadcast; STATUS_SUCCESSFUL is 8, giving "100/100:8".
        helper.UnRegisterProgressRecv();
        advance(id, 100, 100, DownloadManager.STATUS_SUCCESSFUL);
        broadcastComplete(id);
        assertEquals(Arrays.asList("40/100:2", "100/100:8"), progress);
    }

    @Test
    public void pauseResumeAndCancel() {
        // The provider is registered under "downloads" before starting, so the updates that Pause
        // makes have a target.
        DownloadsProvider provider = Robolectric.setupContentProvider(DownloadsProvider.class, "downloads");
        long id = start();

        assertEquals(1, helper.Pause(true));
        assertEquals(Integer.valueOf(1), provider.control.get(id));
        assertEquals(1, helper.Pause(false));
        assertEquals(Integer.valueOf(0), provider.control.get(id));

        helper.CancelDownLoad();
        // Cancelling is expected to remove the request from the shadow manager.
        assertNull(downloads.getRequest(id));
        assertArrayEquals(new int[]{-1, -1, 0}, helper.GetProgress());
        // A change announced on the whole content URI after cancelling must produce no report.
        activity.getContentResolver().notifyChange(DownloadManagerPro.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(progress.isEmpty());
    }

    @Test
    public void noDownloadDefaults() {
        assertArrayEquals(new int[]{-1, -1, 0}, helper.GetProgress());
        assertEquals(-1, helper.GetReason());
        assertEquals(-1, helper.Pause(true));
        // DownloadManager.Request accepts only http and https, so an ftp URL must make
        // StartDownLoad return -1 instead of throwing.
        assertEquals(-1, helper.StartDownLoad("ftp://127.0.0.1/pack.zip", "file:///sdcard/pack.zip", "pack"));
        // A failed start must leave the defaults in place.
        assertArrayEquals(new int[]{-1, -1, 0}, helper.GetProgress());
    }
}
