/*
 * Adapts one captured object to several callback interfaces: each callback casts the receiver
 * field to the type it needs and forwards to it, so an instance works only through the interface
 * matching what it was built with, and other methods fail with ClassCastException. The callbacks
 * include an activity result that warns with a toast or starts a background media migration, a
 * billing lookup that saves the premium SKU and wires a purchase click, committed keyboard
 * content, a gzip JSON POST for log transport, and a Glide disk cache factory. Nothing is shared
 * between callbacks beyond the receiver.
 */
package androidx.core.view.inputmethod;

import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import app.download.MigrateMediaCoroutine;
import actions.PurchaseClickListener;

import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.perf.config.RemoteConfigManager;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import kotlinx.coroutines.Dispatchers;

import events.EventSet;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import logging.Logging;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import parsing.LogResponse;
import parsing.ResponseParser;

import persistence.Store;

import player.Player;
import player.PlayerInfo;

import remote.RemoteConfigResult;

import saver.tik.tok.video.downloader.activity.ActivityHistory;
import saver.tik.tok.video.downloader.activity.ActivitySetting;

import seeking.SeekReader;
import seeking.Seeker;

import sync.Guard;

import transport.HttpTransport;

import app.toast.SafeToast;

public final class a_2 implements
        SkuDetailsResponseListener,
        SuccessContinuation,
        OnSuccessListener,
        EventSet.Event,
        Guard.Section,
        ActivityResultCallback,
        InputConnectionCompat.OnCommitContentListener,
        EventListener.Factory,
        DiskCache.Factory,
        Seeker.TimestampConverter {

    // Captured object; each callback casts it to the type it works on.
    public final Object receiver;

    public a_2(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onActivityResult(Object activityResult) {
        ActivityHistory activityHistory = (ActivityHistory) this.receiver;
        ActivityResult result = (ActivityResult) activityResult;
        int initState = ActivityHistory.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activityHistory, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        // Any result code other than -1 ends here after an optional toast; only -1 reaches the
        // migration launch below.
        if (result.getResultCode() != -1) {
            Context applicationContext = activityHistory.getApplicationContext();
            // With no application context the toast is skipped, but the method still returns
            // without migrating.
            if (applicationContext != null) {
                int sdkInt = Build.VERSION.SDK_INT;
                // SDK 25 goes through SafeToast instead of Toast.makeText; the other branch sets
                // gravity only below SDK 30, so from 30 on the toast keeps its default position.
                if (sdkInt == 25) {
                    Toast customToast = SafeToast.makeText(applicationContext,
                            "We need your permission to make the conversions suitable for Android 11!");
                    customToast.setGravity(17, 0, 0);
                    customToast.show();
                } else {
                    Toast toast = Toast.makeText(applicationContext,
                            "We need your permission to make the conversions suitable for Android 11!", 0);
                    if (sdkInt < 30) {
                        toast.setGravity(17, 0, 0);
                    }
                    toast.show();
                }
            }
            return;
        }
        // The migration runs on the IO dispatcher in a fresh scope that nothing here keeps or
        // cancels, so it goes on after this callback returns and is not bound to the activity.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
            new MigrateMediaCoroutine(activityHistory).migrate();
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void invoke(Object nextState) {
        // Pushes the captured player's current state to the listener passed in; nothing is stored.
        PlayerInfo playerInfo = (PlayerInfo) this.receiver;
        ((Player.Listener) nextState).onChanged(playerInfo.state);
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList) {
        ActivitySetting activitySetting = (ActivitySetting) this.receiver;
        int initState = ActivitySetting.DEFAULT_ZERO;
        Intrinsics.checkNotNullParameter(activitySetting, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Proceeds only when the response code is 0 and the list is non-null and non-empty;
        // otherwise nothing changes.
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null && skuDetailsList.size() > 0) {
            // Stops at the first SKU whose id equals "sku_premium"; if none matches, the loop
            // exits and nothing is saved or wired.
            Iterator iterator = skuDetailsList.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    SkuDetails skuDetails2 = (SkuDetails) iterator.next();
                    if (Intrinsics.areEqual(skuDetails2.getSku(), "sku_premium")) {
                        // Both values go into the shared preferences file named after the package,
                        // through two separate editors, so they are applied as two writes.
                        // Example: a match at time T stores its original JSON under "k_p_json" and
                        // T in milliseconds under "k_c_p_s".
                        String details = skuDetails2.getOriginalJson();
                        SharedPreferences prefs = activitySetting.getSharedPreferences(activitySetting.getPackageName(), 0);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("k_p_json", details);
                        editor.apply();
                        long currentTimeMillis = System.currentTimeMillis();
                        SharedPreferences prefs2 = activitySetting.getSharedPreferences(activitySetting.getPackageName(), 0);
                        SharedPreferences.Editor editor2 = prefs2.edit();
                        editor2.putLong("k_c_p_s", currentTimeMillis);
                        editor2.apply();
                        View view = activitySetting.mClRemoveAds;
                        // A null view means the Kotlin lateinit field was never set; the helper
                        // throws, so the throw null after it is never reached and no listener is
                        // set, while the preferences written above stay written.
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mClRemoveAds");
                            throw null;
                        }
                        // The listener gets the matched SkuDetails, so a later click uses the
                        // details from this response.
                        view.setOnClickListener(new PurchaseClickListener(activitySetting, skuDetails2, 0));
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        // Wraps the keyboard's content URI and description in a one-item ClipData, adds the link
        // URI and extras, and hands it to the view; performReceiveContent returns the part it did
        // not consume, so true means the view took everything and false means something was left
        // over.
        return ViewCompat.performReceiveContent((View) receiver, new ContentInfoCompat.Builder(new ClipData(inputContentInfo.getDescription(), new ClipData.Item(inputContentInfo.getContentUri())), ContentInfoCompat.SOURCE_INPUT_METHOD).setLinkUri(inputContentInfo.getLinkUri()).setExtras(opts).build()) == null;
    }

    @Override
    public final EventListener create(Call call) {
        // Every call gets the same captured listener, so it sees events from all calls made by the
        // client.
        return (EventListener) receiver;
    }

    @Override
    public final Object execute() {
        Store pendingPurchaseResultLauncher = (Store) receiver;
        // Forwards to the store's runTask and returns its result unchanged.
        return pendingPurchaseResultLauncher.runTask();
    }

    @Override
    public final long timeUsToTargetTime(long timeUs) {
        SeekReader seekReader = (SeekReader) receiver;
        // Delegates the conversion of a time in microseconds to the seek reader.
        return seekReader.targetTimeFor(timeUs);
    }

    @Override
    public final Task then(Object taskResult) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 fetchedConfigsCache =
                (com.google.firebase.remoteconfig.internal.a_2.a_3) this.receiver;
        RemoteConfigResult result = (RemoteConfigResult) taskResult;
        int[] codes = com.google.firebase.remoteconfig.internal.a_2.k;
        // The task result is not used; the returned task is already complete and holds the
        // captured object itself.
        return Tasks.forResult(fetchedConfigsCache);
    }

    @Override
    public final void onSuccess(Object touchListener) {
        // Forwards the captured manager and the Boolean success value to the manager's static a.
        RemoteConfigManager.a((RemoteConfigManager) receiver, (Boolean) touchListener);
    }

    public final Object sendRequest(Object request) throws IOException {
        HttpTransport httpTransport = (HttpTransport) this.receiver;
        HttpTransport.Request requestData = (HttpTransport.Request) request;
        Objects.requireNonNull(httpTransport);
        Logging.log("Making request to: %s", requestData.url);
        HttpURLConnection httpConnection = (HttpURLConnection) requestData.url.openConnection();
        // Connecting may take up to 30000 ms, while the read timeout comes from the transport;
        // redirects are turned off so a 3xx status comes back to the caller instead of being
        // followed.
        httpConnection.setConnectTimeout(30000);
        httpConnection.setReadTimeout(httpTransport.readTimeout);
        httpConnection.setDoOutput(true);
        httpConnection.setInstanceFollowRedirects(false);
        httpConnection.setRequestMethod("POST");
        httpConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
        httpConnection.setRequestProperty("Content-Encoding", "gzip");
        httpConnection.setRequestProperty("Content-Type", "application/json");
        httpConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str = requestData.apiKey;
        // The API key header is sent only when the request carries one.
        if (str != null) {
            httpConnection.setRequestProperty("X-Goog-Api-Key", str);
        }
        // The payload is gzip-compressed as it is written, matching the Content-Encoding header
        // set above; exceptions thrown while opening the stream, as when connecting fails, are
        // caught by the same catch clauses.
        try (OutputStream outputStream = httpConnection.getOutputStream();
             GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
            httpTransport.encoder.encode(requestData.payload,
                    new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
        } catch (ConnectException | UnknownHostException e) {
            Logging.logError("CctTransportBackend");
            return new HttpTransport.Response(500, null, 0L);
        } catch (EncodingException | IOException e2) {
            Logging.logError("CctTransportBackend");
            return new HttpTransport.Response(400, null, 0L);
        }
        int responseCode = httpConnection.getResponseCode();
        Logging.log("Status Code: %d", responseCode);
        Logging.logTagged("CctTransportBackend", "Content-Type: %s", httpConnection.getHeaderField("Content-Type"));
        Logging.logTagged("CctTransportBackend", "Content-Encoding: %s", httpConnection.getHeaderField("Content-Encoding"));
        // For 301, 302 and 307 the Location header becomes the redirect URL with a wait of 0; any
        // other status except 200 is returned with only its code.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String headerField = httpConnection.getHeaderField("Location");
            return new HttpTransport.Response(responseCode, new URL(headerField), 0L);
        } else if (responseCode != 200) {
            return new HttpTransport.Response(responseCode, null, 0L);
        } else {
            try (InputStream inputStream = httpConnection.getInputStream();
                 InputStream inputStream2 = "gzip".equals(httpConnection.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream) : inputStream) {
                // Only nextRequestWaitMillis is taken from the parsed body. Example: a 200 reply
                // whose body gives 60000 yields Response(200, null, 60000).
                long nextRequestWaitMillis = ((LogResponse) ResponseParser.parse(
                        new BufferedReader(new InputStreamReader(inputStream2)))).nextRequestWaitMillis;
                HttpTransport.Response response = new HttpTransport.Response(responseCode, null, nextRequestWaitMillis);
                return response;
            }
        }
    }

    @Override
    public final DiskCache build() {
        Context context = (Context) this.receiver;
        Intrinsics.checkNotNullParameter(context, "$context");
        DiskCache diskCache;
        // Prefers the external cache directory and falls back to the internal one when there is
        // none; either way the cache lives in a glidecache subfolder.
        if (context.getExternalCacheDir() != null) {
            File externalCacheDir = context.getExternalCacheDir();
            Intrinsics.checkNotNull(externalCacheDir);
            String path = externalCacheDir.getPath() + "/glidecache";
            File file = new File(path);
            // 209715200 bytes is 200 × 1024 × 1024, a 200 MiB cap on the disk cache.
            diskCache = DiskLruCacheWrapper.create(file, 209715200L);
        } else {
            String path = context.getCacheDir().getPath() + "/glidecache";
            File file = new File(path);
            diskCache = DiskLruCacheWrapper.create(file, 209715200L);
        }
        return diskCache;
    }
}
