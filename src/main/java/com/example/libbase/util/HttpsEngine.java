/*
 * requestFile queues a download on a single-thread executor, so downloads run one after another,
 * and returns a Controller whose stop() sets a flag that the read loop checks between reads.
 * download opens an HttpURLConnection, resumes with a Range header when the request allows it and
 * a partial file exists, and streams to the save path. It reports progress and the end to the
 * observer. init and uninit create and shut down the executor; requestFile calls init itself, so
 * it still works after uninit.
 */
package com.example.libbase.util;

import android.util.Log;

import com.fgc.http.protocal.Controller;
import com.fgc.http.protocal.FileRequest;
import com.fgc.http.protocal.FileResponse;
import com.fgc.http.protocal.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files on a worker thread and reports progress to a FileObserver (on that thread) each time the
 * percentage changes and once at the end. A failed download is reported with state FAILED and total 0.
 */
public class HttpsEngine {
    private static final String TAG = "HttpsEngine";
    private static final HttpsEngine INSTANCE = new HttpsEngine();

    private ExecutorService executor;
    private boolean debug;

    public interface FileObserver {
        void done(FileRequest req, FileResponse resp);
    }

    public static HttpsEngine instance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    public synchronized void uninit() {
        if (executor != null) {
            // shutdownNow drops queued downloads, whose observers are then never called.
            executor.shutdownNow();
            executor = null;
        }
    }

    public void needDebug(boolean debug) {
        this.debug = debug;
    }

    public synchronized Controller requestFile(final FileRequest req, final FileObserver observer) {
        init();
        // A one-element array gives the anonymous Runnable and Controller a shared mutable flag,
        // and also serves as the lock for reading and writing it across threads.
        final boolean[] stopped = {false};
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(req, observer, stopped);
            }
        });
        return new Controller() {
            @Override
            public void stop() {
                synchronized (stopped) {
                    stopped[0] = true;
                }
            }
        };
    }

    private static boolean isStopped(boolean[] stopped) {
        synchronized (stopped) {
            return stopped[0];
        }
    }

    private void download(FileRequest req, FileObserver observer, boolean[] stopped) {
        FileResponse resp = new FileResponse();
        File file = new File(req.getSavePath());
        // A resume starts only when the request allows it and a regular file exists: 1000 bytes on
        // disk sends Range bytes=1000-.
        long existing = req.isSupportBreakpointResume() && file.isFile() ? file.length() : 0;
        HttpURLConnection conn = null;
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(req.getUrl()).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (existing > 0) conn.setRequestProperty("Range", "bytes=" + existing + "-");
            int code = conn.getResponseCode();
            // 206 means the server honoured the range; a 200 reply restarts from zero, and the
            // stream below overwrites the file instead of appending.
            boolean resumed = code == HttpURLConnection.HTTP_PARTIAL;
            if (code != HttpURLConnection.HTTP_OK && !resumed) {
                throw new IOException("HTTP " + code);
            }
            long start = resumed ? existing : 0;
            int length = conn.getContentLength();
            // Example: 1000 bytes kept plus a 206 reply of 500 bytes gives a total of 1500, with
            // the downloaded count starting at 1000. An unknown length (-1) leaves the total at 0
            // until the end.
            resp.setTotalSize(length < 0 ? 0 : (int) (start + length));
            resp.setDownloadedSize((int) start);
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(file, resumed);
            try {
                byte[] buffer = new byte[8192];
                int lastPercent = -1;
                int n;
                while (!isStopped(stopped) && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    resp.setDownloadedSize(resp.getDownloadedSize() + n);
                    // The observer is called only when the percent changes and is below 100; the
                    // complete report is the single call after the loop.
                    if (resp.getDownloadPercent() != lastPercent && resp.getDownloadPercent() < 100) {
                        lastPercent = resp.getDownloadPercent();
                        observer.done(req, resp);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // With an unknown length, the total becomes the number of bytes read, so the final
            // report is complete.
            if (resp.getTotalSize() == 0) {
                resp.setTotalSize(resp.getDownloadedSize());
            }
            if (debug) Log.d(TAG, "req " + req.getId() + " " + resp);
            // A stopped download ends without a final report.
            if (!isStopped(stopped)) observer.done(req, resp);
        } catch (IOException e) {
            if (debug) Log.w(TAG, "req " + req.getId() + " failed", e);
            resp.setResponseState(Response.State.FAILED);
            // A total of 0 is how a failure is reported, even when some bytes were already
            // written.
            resp.setTotalSize(0);
            observer.done(req, resp);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
