/*
 * Holds the Firebase app, the storage service and two providers, all set once in the constructor
 * and exposed as final fields that value providers such as CacheProvider and ConfigProvider read
 * on each get.
 */
package app.dependency.graph;

import androidx.annotation.NonNull;

import cache.CacheComponent;

import inject.Provider;

import lists.ListComponent;

import com.google.firebase.FirebaseApp;

import storage.StorageService;

public final class AppComponents {

    public final FirebaseApp config;
    public final StorageService storage;
    public final Provider<ListComponent> listProvider;
    public final Provider<CacheComponent> cacheProvider;

    public AppComponents(@NonNull FirebaseApp config, @NonNull StorageService storage,
            @NonNull Provider<ListComponent> listProvider, @NonNull Provider<CacheComponent> cacheProvider) {
        this.config = config;
        this.storage = storage;
        this.listProvider = listProvider;
        this.cacheProvider = cacheProvider;
    }
}
