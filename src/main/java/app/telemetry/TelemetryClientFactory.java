/*
 * Supplies the client for the telemetry Api: whenever a connection is needed, it builds a
 * TelemetryService from the given context, looper, settings and callbacks. The options arrive as
 * Object and are cast to TelemetryLoggingOptions, so the Api must be used with that options type
 * or the cast fails.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

final class TelemetryClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(
        Context context,
        Looper looper,
        ClientSettings clientSettings,
        Object options,
        ConnectionCallbacks connectionCallbacks,
        OnConnectionFailedListener connectionFailedListener) {
      return new TelemetryService(
          context,
          looper,
          clientSettings,
          (TelemetryLoggingOptions) options,
          connectionCallbacks,
          connectionFailedListener);
    }
}
