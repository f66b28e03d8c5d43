/*
 * Gathers stateless helpers that the screens call directly: clipboard reading, naming and listing
 * downloaded files in three media folders under external storage, building system delete requests
 * for media rows, Base64 decoding, toasts, store links, WebView setup and ad placement. The folder
 * helpers share one layout: getFolderFiles maps type 1, 2 and any other value to the videos,
 * images and audios folders, and listFileEntries tags each file with that number. The three
 * delete-request methods require API 30 and share one flow: find the file's media row by path,
 * else insert one, then wrap that row's URI in a delete request. The ad helpers read remote config
 * keys to pick an SDK or to decide whether to reload after an ad closes.
 */
package app.util

import app.ads.NativeAdManager
import app.ads.NativeAdManager2
import app.ads.InterstitialAdManager
import app.ads.InterstitialAdManager2
import saver.tik.tok.video.downloader.activity.MaxAdCloseListener
import saver.tik.tok.video.downloader.activity.AdMobAdCloseListener
import ui.ads.NativeAdInflater
import app.downloader.FileEntry
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.BaseColumns
import android.provider.MediaStore
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.storage.StorageDirs
import app.toast.SafeToast
import okio.Buffer
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.security.MessageDigest

object AppHelper {
    /**
     * Hashes the string's bytes in the platform default charset and writes each digest byte as two
     * lowercase hex digits, so the result is always 32 characters long.
     */
    fun md5(inString: String): String {
        val bytes = MessageDigest.getInstance("MD5").digest(inString.toByteArray())
        return bytes.joinToString("") { "%02x".format(it) }
    }

    /**
     * Returns the first item of the primary clip as text via readClipItem. It returns null when
     * the context is null, when there is no clip, or when any exception is thrown, such as a clip
     * with no items making getItemAt fail; the caught exception is otherwise ignored.
     */
    fun getClipboardText(context: Context?): String? {
        if (context == null) return null

        try {
            val cb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            val clip = cb.primaryClip

            if (clip != null) {
                val item = clip.getItemAt(0)

                if (item != null) {
                    val pasteData = readClipItem(context, item)
                    // readClipItem never returns null, so this yields the text, the file contents,
                    // the URI string, the intent URI or an empty string.
                    return pasteData.toString()
                }
            }
        } catch (e: Exception) {
            e.message
        }

        return null
    }


    fun readClipItem(context: Context, ci: ClipData.Item): CharSequence {
        // Handle plain text

        val text = ci.text

        if (text != null) {
            return text
        }


        // Handle URI

        val uri = ci.uri

        if (uri != null) {
            // Try and get file contents, else string URI

            val cr = context.contentResolver

            var `is`: FileInputStream? = null
            try {
                // The !! turns a null descriptor into a NullPointerException, which neither catch
                // clause handles, so it reaches the caller; getClipboardText catches it and
                // returns null.
                `is` = cr.openTypedAssetFileDescriptor(uri, "text/*", null)!!.createInputStream()
                var reader = InputStreamReader(`is`, "UTF-8")
                var sb = StringBuilder(128)
                val buf = CharArray(8192)
                var len = 0
                // Appends up to 8192 chars per read and stops when read reports end of stream with
                // -1.
                while (reader.read(buf).also { len = it } > 0) {
                    sb.append(buf, 0, len)
                }
                return sb.toString()
            } catch (e: FileNotFoundException) {
                // Just drop down to return the URI
            } catch (e: IOException) {
                // Any other I/O error is returned as the item's text, in place of the URI
                // fallback.
                return e.toString()
            } finally {
                // The finally block runs on every path, including the early returns above, so the
                // stream is closed whichever way the method leaves.
                if (`is` != null) {
                    try {
                        `is`.close()
                    } catch (e: IOException) {
                    }
                }
            }

            // Reached only after a FileNotFoundException, when the URI could not be opened as
            // text, so the caller gets the URI string.
            return uri.toString()
        }


        // Handle Intent

        val intent = ci.intent

        if (intent != null) {
            return intent.toUri(Intent.URI_INTENT_SCHEME)
        }
        return ""
    }

    // Appends -1, -2, ... to the name until no file of that name exists in dir
    fun uniqueFileName(dir: String, prefix: String, ext: String, c: Int): String {
        // With c = 0 the candidate is prefix.ext, and each existing name recurses with c + 1. For
        // example, if video.mp4 and video-1.mp4 exist in dir, the call returns dir/video-2.mp4.
        // The result joins dir and name with a literal '/'.
        var name = if (c > 0) "$prefix-$c.$ext" else "$prefix.$ext"

        if (!File(dir, name).exists()) {
            return dir + "/" + name
        } else {
            return uniqueFileName(dir, prefix, ext, c + 1)
        }
    }

    /**
     * Collects every file of the videos, images and audios folders into FileEntry objects tagged
     * 1, 2 and 3, then orders them newest first. A folder whose listing is null contributes
     * nothing, so the result may be empty but never null.
     */
    fun listFileEntries(): List<FileEntry> {
        val al: MutableList<FileEntry> = ArrayList()
        var ff = getFolderFiles(1)

        if (ff != null) {
            for (f in ff) {
                val entry = FileEntry(f.lastModified(), f.name, f.path, 1)
                al.add(entry)
            }
        }

        ff = getFolderFiles(2)

        if (ff != null) {
            for (f in ff) {
                val entry = FileEntry(f.lastModified(), f.name, f.path, 2)
                al.add(entry)
            }
        }

        ff = getFolderFiles(3)

        if (ff != null) {
            for (f in ff) {
                val entry = FileEntry(f.lastModified(), f.name, f.path, 3)
                al.add(entry)
            }
        }

        // Comparing second to first sorts in descending order: a file modified at 2000 ms comes
        // before one modified at 1000 ms.
        if (al.size > 1) {
            al.sortWith { first, second -> second.lastModified.compareTo(first.lastModified) }
        }

        return al
    }

    /**
     * Creates the root folder and the three media folders if they are missing. The root is made
     * first, which matters when the media paths lie beneath it, because mkdir creates only the
     * last path segment and its result is ignored here.
     */
    fun createStorageDirs() {
        val base = getExternalPath()
        val rootDir = File(base, StorageDirs.ttDownloaderDir)

        if (!rootDir.exists()) {
            rootDir.mkdir()
        }

        val folder1Path = File(getExternalPath(), StorageDirs.videosDir)
        val folder2Path = File(getExternalPath(), StorageDirs.imagesDir)
        val folder3Path = File(getExternalPath(), StorageDirs.audiosDir)

        if (!folder1Path.exists()) {
            folder1Path.mkdir()
        }

        if (!folder2Path.exists()) {
            folder2Path.mkdir()
        }

        if (!folder3Path.exists()) {
            folder3Path.mkdir()
        }
    }

    /**
     * Returns the primary shared storage root path; every folder path in these helpers is built on
     * it.
     */
    fun getExternalPath(): String {
        return Environment.getExternalStorageDirectory().path
    }

    /**
     * Maps type 1 to the videos folder, 2 to images and any other value to audios. It creates the
     * folder if absent and returns its listing, which is null when the folder cannot be listed.
     */
    fun getFolderFiles(type: Int): Array<File>? {
        val folder: File = when (type) {
            1 -> {
                File(getExternalPath(), StorageDirs.videosDir)
            }

            2 -> {
                File(getExternalPath(), StorageDirs.imagesDir)
            }

            else -> {
                File(getExternalPath(), StorageDirs.audiosDir)
            }
        }

        // Listing therefore has the side effect of creating the folder, so listFileEntries creates
        // all three media folders whenever their parent exists.
        if (!folder.exists()) {
            folder.mkdir()
        }

        return folder.listFiles()
    }

    /**
     * Builds a system delete-confirmation IntentSender for an image file and deletes nothing
     * itself; the caller must start the sender so the user can confirm. It first looks for the
     * image row whose DATA column equals the absolute path. If there is none but the file exists,
     * it inserts a row for that path so there is a URI to delete. It returns null when there is no
     * row and no file, or when the insert returns null.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    fun createImageDeleteRequest(context: Context, file: File): IntentSender? {
        var imageUri: Uri? = null
        val uriList = ArrayList<Uri?>()
        val filePath = file.absolutePath
        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(BaseColumns._ID),
            MediaStore.Images.Media.DATA + "=? ",
            arrayOf(filePath), null
        )

        if (cursor != null && cursor.moveToFirst()) {
            // _ID is the only projected column. The row URI is the collection URI with that id
            // appended; for example, id 42 gives the collection URI followed by /42.
            val id =
                cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            // The cursor is closed on both branches before any insert is attempted.
            cursor.close()
            imageUri = Uri.withAppendedPath(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "" + id
            )
        } else {
            cursor?.close()
            // A missing file with no matching row leaves imageUri null, so the method returns
            // null.
            if (file.exists()) {
                // On Q and above the new row names the existing file through DATA, so the delete
                // request removes that file.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val resolver = context.getContentResolver()

                    val picCollection = MediaStore.Images.Media
                        .getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)

                    val picDetail = ContentValues()
                    picDetail.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
                    picDetail.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
                    picDetail.put(MediaStore.Images.Media.DATA, filePath)
                    // The row is inserted as pending, then cleared to 0 through an update of that
                    // row.
                    picDetail.put(MediaStore.Images.Media.IS_PENDING, 1)

                    // insert can return null; in that case the update is skipped and the method
                    // returns null.
                    val finaluri = resolver.insert(picCollection, picDetail)

                    // After clear() the values hold only IS_PENDING, so the update changes that
                    // one column.
                    picDetail.clear()
                    picDetail.put(MediaStore.Images.Media.IS_PENDING, 0)
                    finaluri?.let { resolver.update(it, picDetail, null, null) }

                    imageUri = finaluri
                } else {
                    val image = ContentValues()
                    image.put(MediaStore.Images.Media.DATA, filePath)
                    imageUri = context.contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        image
                    )
                }
            }
        }

        imageUri?.let {
            uriList.add(it)

            // The request covers exactly one URI, and the system shows its confirmation only when
            // the returned sender is launched.
            return MediaStore.createDeleteRequest(context.contentResolver, uriList)
                .intentSender
        }

        return null
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    fun createAudioDeleteRequest(context: Context, file: File): IntentSender? {
        var imageUri: Uri? = null
        val uriList = ArrayList<Uri?>()
        val filePath = file.absolutePath
        val cursor = context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, arrayOf(BaseColumns._ID),
            MediaStore.Images.Media.DATA + "=? ",
            arrayOf(filePath), null
        )

        if (cursor != null && cursor.moveToFirst()) {
            val id =
                cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            cursor.close()
            imageUri = Uri.withAppendedPath(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                "" + id
            )
        } else {
            cursor?.close()
            if (file.exists()) {
                // This follows the same flow as the image variant, in the audio collection.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val resolver = context.getContentResolver()

                    val audioCollection = MediaStore.Audio.Media
                        .getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)

                    val audioDetail = ContentValues()
                    audioDetail.put(MediaStore.Audio.Media.DISPLAY_NAME, file.name)
                    audioDetail.put(MediaStore.Audio.Media.MIME_TYPE, "audio/*")
                    audioDetail.put(MediaStore.Audio.Media.DATA, filePath)
                    audioDetail.put(MediaStore.Audio.Media.IS_PENDING, 1)

                    val finaluri = resolver.insert(audioCollection, audioDetail)

                    audioDetail.clear()
                    audioDetail.put(MediaStore.Audio.Media.IS_PENDING, 0)

                    finaluri?.let { resolver.update(it, audioDetail, null, null) }
                    imageUri = finaluri
                } else {
                    val image = ContentValues()
                    image.put(MediaStore.Audio.Media.DATA, filePath)
                    imageUri = context.contentResolver.insert(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        image
                    )
                }
            }
        }

        imageUri?.let {
            uriList.add(it)

            return MediaStore.createDeleteRequest(context.contentResolver, uriList)
                .intentSender
        }

        return null
    }

    /**
     * Runs the lookup, insert and request steps of createImageDeleteRequest against the video
     * collection, with MIME type video/mp4. The filter matches the _data column by absolute path.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    fun createVideoDeleteRequest(context: Context, file: File): IntentSender? {
        var imageUri: Uri? = null
        val uriList = ArrayList<Uri?>()
        val filePath = file.absolutePath
        val cursor = context.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf(BaseColumns._ID),
            MediaStore.Images.Media.DATA + "=? ",
            arrayOf(filePath), null
        )

        if (cursor != null && cursor.moveToFirst()) {
            val id =
                cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            cursor.close()
            imageUri = Uri.withAppendedPath(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                "" + id
            )
        } else {
            cursor?.close()
            if (file.exists()) {
                // This follows the same flow as the image variant, in the video collection.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val resolver = context.getContentResolver()

                    val videoCollection = MediaStore.Video.Media
                        .getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)

                    val videoDetail = ContentValues()
                    videoDetail.put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
                    videoDetail.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                    videoDetail.put(MediaStore.Video.Media.DATA, filePath)
                    videoDetail.put(MediaStore.Video.Media.IS_PENDING, 1)

                    val finaluri = resolver.insert(videoCollection, videoDetail)

                    videoDetail.clear()
                    videoDetail.put(MediaStore.Video.Media.IS_PENDING, 0)

                    finaluri?.let { resolver.update(it, videoDetail, null, null) }

                    imageUri = finaluri
                } else {
                    val image = ContentValues()
                    image.put(MediaStore.Video.Media.DATA, filePath)
                    imageUri = context.contentResolver.insert(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        image
                    )
                }
            }
        }

        imageUri?.let {
            uriList.add(it)

            return MediaStore.createDeleteRequest(context.contentResolver, uriList)
                .intentSender
        }

        return null
    }

    /**
     * Decodes standard Base64 and reads the bytes as UTF-8. Malformed input makes Base64.decode
     * throw IllegalArgumentException, which becomes an empty result.
     */
    fun decodeBase64(encoded: String): String {
        return try {
            val bytes = Base64.decode(encoded, Base64.DEFAULT)
            String(bytes, Charsets.UTF_8)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Requires at least three characters: shorter input makes substring throw before decodeBase64
     * and its catch are reached.
     */
    fun decodeAfterPrefix(s: String): String {
        return decodeBase64(s.substring(3))
    }

    /**
     * Unwraps ContextWrapper layers through baseContext until it finds an Activity. A context that
     * is not a wrapper ends the search with null.
     */
    fun findActivity(context: Context?): Activity? {
        if (context == null) return null

        if (context is ContextWrapper) {
            return if (context is Activity) context else findActivity(context.baseContext)
        }
        return null
    }

    /**
     * Reads the remote config long "ad_sdk"; an unset key reads as 0.
     */
    fun getAdSdkValue(): Long {
        return FirebaseRemoteConfig.getInstance().getLong("ad_sdk")
    }

    /**
     * Returns the text from the last '.' to the end, dot included, so "a/b.mp4" gives ".mp4". The
     * whole string is scanned, so "a.b/c" gives ".b/c", and any query string stays attached.
     */
    fun getFileExtension(url: String): String {
        return if (url.contains(".")) {
            url.substring(url.lastIndexOf("."))
        } else {
            ""
        }
    }

    /**
     * Moves each given media row to dirPath by updating its RELATIVE_PATH, after creating dirPath
     * on disk if it is missing. The value is the folder's path string plus a separator, so
     * "Movies/App" becomes "Movies/App/".
     */
    fun setRelativePath(context: Context, uris: List<Uri>, dirPath: String) {
        val folder = File(dirPath)

        if (!folder.exists()) {
            folder.mkdir()
        }

        val values = ContentValues()
        values.put(
            MediaStore.MediaColumns.RELATIVE_PATH,
            folder.toString() + File.separator
        )

        for (uri in uris) {
            try {
                // API 30 and above use the overload that takes a Bundle, passed as null; older
                // versions use the selection form. A failed update is recorded to Crashlytics and
                // the loop moves on to the next URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    context.contentResolver.update(uri, values, null)
                } else {
                    context.contentResolver.update(uri, values, null, null)
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Shows a short toast, centred where gravity can take effect, and does nothing for a null
     * context. API 25 alone goes through SafeToast. Other versions use a platform toast, with
     * gravity set only below API 30, because from API 30 setGravity has no effect on text toasts.
     */
    fun showToast(context: Context?, message: String) {
        if (context == null) return

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            val toast = SafeToast.makeText(context, message)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        } else {
            val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                toast.setGravity(Gravity.CENTER, 0, 0)
            }

            toast.show()
        }
    }

    /**
     * Returns a fixed replacement address when url contains one of two Base64-encoded markers,
     * checked in order, and returns url unchanged otherwise. Each replacement is decoded from its
     * own Base64 constant, and the contains checks are case-sensitive.
     */
    fun mapUrl(url: String): String {
        var decoded = ""
        if (url.contains(decodeBase64("Y29udmVydGVyLmNvbQ=="), false)) {
            val bytes = Base64.decode("aHR0cHM6Ly9zc3N0aWsubGl2ZS8=", Base64.DEFAULT)
            try {
                decoded = String(bytes, Charset.forName("UTF-8"))
            } catch (e: Exception) {
            }
            return decoded
        } else if (url.contains(decodeBase64("dGlrd20uY29t"), false)) {
            val bytes = Base64.decode("aHR0cHM6Ly93d3cudGlrd20uY29t", Base64.DEFAULT)
            try {
                decoded = String(bytes, Charset.forName("UTF-8"))
            } catch (e: Exception) {
            }
            return decoded
        }

        return url
    }

    /**
     * Sets up a WebView for fit-to-width viewing and then loads url. JavaScript and DOM storage
     * are on, file access is off, and pinch zoom works without on-screen controls.
     * setInitialScale(1) asks for the smallest scale, which, combined with overview mode and a
     * wide viewport, shows the page zoomed out to its width. webViewClient must be non-null, or
     * the !! throws before anything loads.
     */
    fun setupWebView(web: WebView, webViewClient: WebViewClient?, url: String) {
        web.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        web.isHorizontalScrollBarEnabled = false
        web.isVerticalScrollBarEnabled = false

        web.setInitialScale(1)
        web.getSettings().setLoadsImagesAutomatically(true)
        web.setWebViewClient(webViewClient!!)
        web.getSettings().setAllowFileAccess(false)
        web.getSettings().setDomStorageEnabled(true)
        web.getSettings().setMinimumFontSize(13)
        web.getSettings().setLoadWithOverviewMode(true)
        web.getSettings().setUseWideViewPort(true)
        web.getSettings().setSupportZoom(true)
        web.getSettings().setBuiltInZoomControls(true)
        web.getSettings().setDisplayZoomControls(false)
        web.getSettings().setJavaScriptEnabled(true)

        web.loadUrl(url)
    }

    /**
     * From API 24 this returns a content URI from the FileProvider whose authority is the package
     * name plus ".provider". That authority must match a declared provider, and getUriForFile
     * throws IllegalArgumentException for paths outside its configured roots. Older versions get a
     * plain file URI.
     */
    fun getFileUri(context: Context, filePath: String): Uri {
        val uri: Uri

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName + ".provider",
                File(filePath)
            )
        } else {
            uri = Uri.fromFile(File(filePath))
        }

        return uri
    }

    /**
     * Reads the whole file as UTF-8; use closes the reader, and with it the stream. A missing or
     * unreadable file prints the stack trace and yields null.
     */
    fun readFileText(path: String): String? {
        try {
            val fis = FileInputStream(File(path))
            val reader = fis.bufferedReader(Charsets.UTF_8)

            return reader.use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Renders a native ad through NativeAdManager2 and registers a callback. When the callback
     * fires and "ads_after_main_check" is 2, it compares whole seconds since the manager's
     * lastLoadTime against "adnative_interval". If enough time has passed and the context is
     * usable, it calls loadNativeAd; otherwise it hides the container. For example, a lastLoadTime
     * of 1000, a current time of 1030 and an interval of 60 give 30 < 60, so the container is
     * hidden. Any exception is swallowed.
     */
    fun showNativeAd(context: Context?, adsContainer: FrameLayout) {
        try {
            NativeAdManager2.getInstance().renderNativeAd(context, adsContainer)
            val manager = NativeAdManager2.getInstance()

            manager.callback = NativeAdManager2.NativeAdCallback {
                if (FirebaseRemoteConfig.getInstance().getLong("ads_after_main_check") == 2L) {
                    if (((System.currentTimeMillis() / 1000) - manager.lastLoadTime) >= FirebaseRemoteConfig.getInstance()
                            .getLong("adnative_interval")
                    ) {
                        // An Activity counts as usable only while it is neither finishing nor
                        // destroyed. Any other non-null context always passes, and null never
                        // does.
                        var load = false

                        if (context != null) {
                            if (context is Activity) {
                                if (!context.isFinishing && !context.isDestroyed) {
                                    load = true
                                }
                            } else {
                                load = true
                            }
                        }

                        if (load) {
                            if (context != null) {
                                loadNativeAd(context, adsContainer)
                            }
                        }
                    } else {
                        adsContainer.visibility = View.GONE
                    }
                }
            }

            manager.renderNativeAd(context, adsContainer)
        } catch (e: Exception) {
        }
    }


    /**
     * Shows a NativeAdManager ad in adsContainer through a NativeAdInflater. Its dismiss listener
     * applies the same reload-or-hide rule as showNativeAd. Any exception is swallowed.
     */
    fun showBannerAd(context: Context?, adsContainer: FrameLayout) {
        try {
            val manager = NativeAdManager.getInstance()
            val inflater = NativeAdInflater(adsContainer)

            // Both the inflater and the listener are assigned onto the manager, so a later call
            // replaces those set by an earlier one.
            manager.adContainer = inflater
            manager.listener = object : NativeAdManager.AdDismissListener {
                override fun onAdDismissed() {
                    if (FirebaseRemoteConfig.getInstance().getLong("ads_after_main_check") == 2L) {
                        if (((System.currentTimeMillis() / 1000) - manager.lastLoadTime) >= FirebaseRemoteConfig
                                .getInstance().getLong("adnative_interval")
                        ) {
                            var load = false

                            if (context != null) {
                                if (context is Activity) {
                                    if (!context.isFinishing && !context.isDestroyed) {
                                        load = true
                                    }
                                } else {
                                    load = true
                                }
                            }

                            if (load) {
                                if (context != null) {
                                    loadNativeAd(context, adsContainer)
                                }
                            }
                        } else {
                            adsContainer.visibility = View.GONE
                        }
                    }
                }
            }

            // The container is made visible before showing, and only the listener's interval
            // branch hides it again.
            adsContainer.visibility = View.VISIBLE

            if (manager.getValidNativeAd() != null) {
                manager.showAd(context, inflater)
            } else {
                // When no valid ad is ready yet, showAd is deferred with post, so it runs on the
                // container's UI thread in a later pass.
                adsContainer.post { manager.showAd(context, inflater) }
            }
        } catch (e: Exception) {
        }
    }

    /** Opens the store page of a package, in the store app if there is one, else on the web. */
    fun openStore(context: Context, packageName: String) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the intent. The web fallback
        // reuses the same intent and flag; if nothing handles the web URI either, the second
        // startActivity throws ActivityNotFoundException to the caller.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            context.startActivity(intent)
        }
    }

    /** The interstitial shown after a download, from the SDK that remote config selects. */
    fun showAdDialog(activity: Activity) {
        // A value of 2 selects InterstitialAdManager with MaxAdCloseListener. Any other value,
        // including 0 from an unset key, selects InterstitialAdManager2.
        if (getAdSdkValue() == 2L) {
            InterstitialAdManager.getInstance().show(MaxAdCloseListener(), activity, false)
        } else {
            InterstitialAdManager2.instance.show(AdMobAdCloseListener(), activity, false)
        }
    }

    // Replaces control characters and non-ASCII code points with '?'
    fun sanitizeAscii(input: String): String {
        var result = input
        val length = result.length
        var index = 0

        while (index < length) {
            val codePoint = result.codePointAt(index)

            // Code points 31 and below are controls, which include tab and newline, and 127 and
            // above fall outside printable ASCII; both are replaced.
            if (codePoint <= 31 || codePoint >= 127) {
                val builder = Buffer().apply {
                    writeUtf8(result, 0, index)
                }

                var skipIndex = index

                while (skipIndex < length) {
                    val currentCodePoint = result.codePointAt(skipIndex)
                    builder.writeUtf8CodePoint(
                        if (currentCodePoint <= 31 || currentCodePoint >= 127) {
                            '?'.code
                        } else {
                            currentCodePoint
                        }
                    )
                    skipIndex += Character.charCount(currentCodePoint)
                }

                // readUtf8 drains the buffer into a new string. break ends the outer loop because
                // the inner loop has already handled the rest of the input.
                result = builder.readUtf8()
                break
            } else {
                index += Character.charCount(codePoint)
            }
        }

        return result
    }
}
