// Stand-in for Fetch2's download manager (com.tonyodev.fetch2.Fetch / FetchImpl; the first commit
// names it u6.c_2 in MediaDownloader and fetch.FetchClient in the download listeners). Fetch2 is not
// served here. A small working manager: it downloads each Request over the OkHttp client it is given
// (the app's App.okHttpClient) into the Request's file, with the Request's headers, on background
// threads, at most concurrentLimit at once, oldest first. A paused or failed download goes on from
// its partial file with a Range request. Listeners and enqueue callbacks run on the main
// thread, each with a snapshot of the download. Downloads are kept in memory only (Fetch2 keeps a
// database), so nothing survives a restart of the process. remove keeps the file.
package fetch;

import android.content.Context;
import android.os.Handler;

import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FetchClient {
    private final Object lock = new Object();
    private final Handler uiHandler;
    private final int concurrentLimit;
    private final long progressReportingIntervalMillis;
    private final OkHttpClient client;
    private final ExecutorService executor;
    private final Map<Integer, DownloadInfo> downloads = new LinkedHashMap<>();
    private final Map<Integer, Job> jobs = new HashMap<>();
    private final CopyOnWriteArraySet<FetchListener> listeners = new CopyOnWriteArraySet<>();

    public FetchClient(Context context, String namespace, int concurrentLimit,
                       long progressReportingIntervalMillis, OkHttpClient client) {
        this.uiHandler = new Handler(context.getMainLooper());
        this.concurrentLimit = Math.max(1, concurrentLimit);
        this.progressReportingIntervalMillis = progressReportingIntervalMillis;
        this.client = client;
        final AtomicInteger count = new AtomicInteger();
        this.executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "fetch-" + namespace + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
    }

    public FetchClient addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    /**
     * Queues the request (a download of the same id is replaced) and creates its file, empty. The
     * listeners get onAdded and onQueued, then func gets the request; a file that can't be created
     * fails the download (onError) and func is not called.
     */
    public FetchClient enqueue(Request request, Func<Request> func) {
        synchronized (lock) {
            stop(request.getId());
            downloads.remove(request.getId());
            DownloadInfo info = new DownloadInfo();
            info.id = request.getId();
            info.url = request.getUrl();
            info.file = request.getFile();
            info.headers = new HashMap<>(request.headers);
            info.status = Status.QUEUED;
            downloads.put(info.id, info);
            IOException failure = null;
            try {
                File file = new File(info.file);
                File dir = file.getParentFile();
                if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                new FileOutputStream(file).close();
            } catch (IOException e) {
                failure = e;
                info.status = Status.FAILED;
            }
            DownloadInfo snapshot = info.copy();
            post(l -> l.onAdded(snapshot));
            if (failure == null) {
                // Fetch2 holds a download until its network type is available and then reports
                // true here; this stub never waits, so it is always false.
                post(l -> l.onQueued(snapshot, false));
                if (func != null) {
                    uiHandler.post(() -> func.call(request));
                }
                startNext();
            } else {
                IOException error = failure;
                post(l -> l.onError(snapshot, error));
            }
        }
        return this;
    }

    /** A queued or running download stops and keeps its partial file (onPaused). */
    public FetchClient pause(int id) {
        synchronized (lock) {
            DownloadInfo info = downloads.get(id);
            if (info != null && (info.status == Status.QUEUED || info.status == Status.DOWNLOADING)) {
                stop(id);
                info.status = Status.PAUSED;
                DownloadInfo snapshot = info.copy();
                post(l -> l.onPaused(snapshot));
            }
        }
        return this;
    }

    /** A paused download is queued again (onResumed) and goes on from its file. */
    public FetchClient resume(int id) {
        synchronized (lock) {
            DownloadInfo info = downloads.get(id);
            if (info != null && info.status == Status.PAUSED) {
                info.status = Status.QUEUED;
                DownloadInfo snapshot = info.copy();
                post(l -> l.onResumed(snapshot));
                startNext();
            }
        }
        return this;
    }

    /** A failed download is queued again (onQueued) and goes on from its file. */
    public FetchClient retry(int id) {
        synchronized (lock) {
            DownloadInfo info = downloads.get(id);
            if (info != null && info.status == Status.FAILED) {
                info.status = Status.QUEUED;
                DownloadInfo snapshot = info.copy();
                post(l -> l.onQueued(snapshot, false));
                startNext();
            }
        }
        return this;
    }

    /** The download stops and is forgotten (onRemoved); its file, complete or not, stays. */
    public FetchClient remove(int id) {
        synchronized (lock) {
            DownloadInfo info = downloads.remove(id);
            if (info != null) {
                stop(id);
                info.status = Status.REMOVED;
                DownloadInfo snapshot = info.copy();
                post(l -> l.onRemoved(snapshot));
            }
        }
        return this;
    }

    private interface Event {
        void send(FetchListener listener);
    }

    private void post(Event event) {
        uiHandler.post(() -> {
            for (FetchListener listener : listeners) {
                event.send(listener);
            }
        });
    }

    // Under lock. The job of id, if any, ends on its own thread and then frees its slot.
    private void stop(int id) {
        Job job = jobs.get(id);
        if (job != null) {
            job.stopped = true;
            Call call = job.call;
            if (call != null) {
                call.cancel();
            }
        }
    }

    // Under lock. Starts the oldest queued downloads while fewer than concurrentLimit jobs run; a
    // download whose stopped job has not ended yet waits for it, so two jobs never write one file.
    private void startNext() {
        // Fetch2 starts higher-priority downloads first; here Request.priority is ignored, so only
        // the order of adding counts.
        for (DownloadInfo info : downloads.values()) {
            if (jobs.size() >= concurrentLimit) {
                return;
            }
            if (info.status == Status.QUEUED && !jobs.containsKey(info.id)) {
                Job job = new Job(info);
                jobs.put(info.id, job);
                executor.execute(job);
            }
        }
    }

    private final class Job implements Runnable {
        private final DownloadInfo info;
        volatile boolean stopped;
        volatile Call call;

        Job(DownloadInfo info) {
            this.info = info;
        }

        @Override
        public void run() {
            try {
                download();
            } catch (IOException | RuntimeException e) {
                synchronized (lock) {
                    if (!stopped) {
                        info.status = Status.FAILED;
                        DownloadInfo snapshot = info.copy();
                        post(l -> l.onError(snapshot, e));
                    }
                }
            } finally {
                synchronized (lock) {
                    jobs.remove(info.id);
                    startNext();
                }
            }
        }

        private void download() throws IOException {
            String url;
            File file;
            Map<String, String> headers;
            synchronized (lock) {
                if (stopped) {
                    return;
                }
                info.status = Status.DOWNLOADING;
                url = info.url;
                file = new File(info.file);
                headers = new HashMap<>(info.headers);
                DownloadInfo snapshot = info.copy();
                post(l -> l.onStarted(snapshot));
            }
            long existing = file.isFile() ? file.length() : 0L;
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            if (existing > 0L) {
                builder.header("Range", "bytes=" + existing + "-");
            }
            Call newCall = client.newCall(builder.build());
            call = newCall;
            if (stopped) {
                newCall.cancel();
            }
            try (Response response = newCall.execute()) {
                long downloaded;
                long total;
                if (response.code() == 416 && existing > 0L) {
                    // Nothing is left to fetch past the partial file: it is complete.
                    downloaded = existing;
                    total = existing;
                } else {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    ResponseBody body = response.body();
                    if (body == null) {
                        throw new IOException("no body for " + url);
                    }
                    boolean append = existing > 0L && response.code() == 206;
                    downloaded = append ? existing : 0L;
                    long length = body.contentLength();
                    total = length >= 0L ? downloaded + length : -1L;
                    synchronized (lock) {
                        info.downloaded = downloaded;
                        info.total = total;
                    }
                    long interval = progressReportingIntervalMillis * 1000000L;
                    long lastReport = System.nanoTime();
                    long lastBytes = downloaded;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream();
                         OutputStream out = new FileOutputStream(file, append)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            if (stopped) {
                                return;
                            }
                            out.write(buffer, 0, read);
                            downloaded += read;
                            long now = System.nanoTime();
                            boolean report = now - lastReport >= interval;
                            long speed = (downloaded - lastBytes) * 1000000000L / Math.max(1L, now - lastReport);
                            long eta = total > 0L && speed > 0L ? (total - downloaded) * 1000L / speed : -1L;
                            synchronized (lock) {
                                if (stopped) {
                                    return;
                                }
                                info.downloaded = downloaded;
                                if (report) {
                                    DownloadInfo snapshot = info.copy();
                                    post(l -> l.onProgress(snapshot, eta, speed));
                                }
                            }
                            if (report) {
                                lastReport = now;
                                lastBytes = downloaded;
                            }
                        }
                    }
                    if (total >= 0L && downloaded < total) {
                        throw new IOException("connection closed at " + downloaded + " of " + total + " bytes");
                    }
                }
                synchronized (lock) {
                    if (stopped) {
                        return;
                    }
                    info.downloaded = downloaded;
                    info.total = total >= 0L ? total : downloaded;
                    info.status = Status.COMPLETED;
                    DownloadInfo snapshot = info.copy();
                    post(l -> l.onCompleted(snapshot));
                }
            }
        }
    }
}
