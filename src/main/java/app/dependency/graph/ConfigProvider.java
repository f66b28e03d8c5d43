package app.dependency.graph;

import java.util.Objects;

import appcore.AppHolder;

import provision.ValueProvider;

public final class ConfigProvider implements ValueProvider {
  public final AppComponents components;

  public ConfigProvider(AppComponents components) {
    this.components = components;
  }

  @Override
  public final Object get() {
    AppHolder config = components.config;
    // A null config fails here with NullPointerException instead of being returned.
    Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
