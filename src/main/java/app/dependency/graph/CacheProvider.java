/*
 * Hands out the cache Provider held in AppComponents on each get call, returning the Provider
 * itself rather than a CacheComponent, and failing with NullPointerException if that field is
 * null.
 */
package app.dependency.graph;

import cache.CacheComponent;

import inject.Provider;

import java.util.Objects;

import provision.ValueProvider;

public final class CacheProvider implements ValueProvider {
    public final AppComponents components;

    public CacheProvider(AppComponents components) {
        this.components = components;
    }


    @Override
    public final Object get() {
        Provider<CacheComponent> cacheProvider = components.cacheProvider;
        Objects.requireNonNull(cacheProvider, "Cannot return null from a non-@Nullable @Provides method");
        return cacheProvider;
    }
}
