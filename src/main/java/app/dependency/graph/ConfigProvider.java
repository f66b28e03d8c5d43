/*
 * Returns the FirebaseApp stored in AppComponents on every get, throwing NullPointerException with
 * a message when that field is null.
 */
package app.dependency.graph;

import java.util.Objects;

import com.google.firebase.FirebaseApp;

import provision.ValueProvider;

public final class ConfigProvider implements ValueProvider {
  public final AppComponents components;

  public ConfigProvider(AppComponents components) {
    this.components = components;
  }

  @Override
  public final Object get() {
    FirebaseApp config = components.config;
    Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
