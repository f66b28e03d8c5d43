// Compile-only stand-in for play-services-measurement-impl's error-event listener interface.
// No job reaches it.
package app.analytics.bridge;

import android.os.Bundle;

public interface AnalyticsEventListener {
    void logError(String message, Bundle bundle);
}
