/*
 * Sends telemetry records to the remote client telemetry service. Each TelemetryClient is bound to
 * TELEMETRY_API, whose TelemetryClientFactory builds the TelemetryService connection. The log
 * method wraps each record in a TelemetryRemoteCall and submits it through doBestEffortWrite.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.tasks.Task;

import features.ClientFeatures;

/** Client that logs telemetry data through the client telemetry service. */
public final class TelemetryClient extends GoogleApi implements TelemetryLoggingClient {

  public static final int API_VERSION = 0;

  /**
   * One static key and one static factory are shared, so every TelemetryClient uses the same Api
   * definition.
   */
  private static final Api.ClientKey CLIENT_KEY = new Api.ClientKey();

  private static final Api.AbstractClientBuilder CLIENT_FACTORY = new TelemetryClientFactory();

  private static final Api TELEMETRY_API =
      new Api<>("ClientTelemetry.API", CLIENT_FACTORY, CLIENT_KEY);

  public TelemetryClient(Context context, TelemetryLoggingOptions options) {
    super(context, TELEMETRY_API, options, GoogleApi.Settings.DEFAULT_SETTINGS);
  }

  /**
   * Builds a one-off task call that requires the TELEMETRY feature and turns off automatic
   * resolution of missing features. The call runs a TelemetryRemoteCall on the connected service,
   * and nothing here retries it.
   */
  @Override
  public final Task log(TelemetryData telemetryData) {
    TaskApiCall.Builder builder = TaskApiCall.builder();
    builder.setFeatures(ClientFeatures.TELEMETRY);
    builder.setAutoResolveMissingFeatures(false);
    builder.run(new TelemetryRemoteCall(telemetryData));

    return doBestEffortWrite(builder.build());
  }
}
