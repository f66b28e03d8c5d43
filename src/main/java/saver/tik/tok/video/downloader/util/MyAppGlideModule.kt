/*
 * Sets up Glide through a @GlideModule, which Glide applies once when it first builds itself.
 * applyOptions puts the disk cache in the app's internal cache directory and sets default request
 * options for every load. registerComponents sends URL loads through the shared App.okHttpClient.
 */
package saver.tik.tok.video.downloader.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream
import okhttp3.OkHttpClient
import saver.tik.tok.video.downloader.App

@GlideModule
class MyAppGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDiskCache(InternalCacheDiskCacheFactory(context))
        // the signature changes every hour, so cached images expire hourly
        val timeSignature = System.currentTimeMillis() / (1000 * 60 * 60)
        // Gray is drawn while loading, on error, and as the fallback when the model is null;
        // disallowHardwareConfig keeps bitmaps out of hardware memory.
        val requestOptions = RequestOptions().signature(ObjectKey(timeSignature)).centerCrop()
            .disallowHardwareConfig()
            .placeholder(ColorDrawable(Color.GRAY)).error(ColorDrawable(Color.GRAY))
            .fallback(ColorDrawable(Color.GRAY))
            .skipMemoryCache(false)
        builder.setDefaultRequestOptions(requestOptions)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Image requests share the app's OkHttp client, so that client's settings also apply to
        // them.
        val urlFactory = OkHttpUrlLoader.Factory(App.okHttpClient)
        // replace drops the loaders already registered, so Glide uses this one.
        registry.replace(GlideUrl::class.java, InputStream::class.java, urlFactory)
    }
}
