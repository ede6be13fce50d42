/*
 * Connects to the remote telemetry service and exposes it as a TelemetryServiceProxy. The
 * GmsClient base reads the overrides below when it connects: it takes the start action and
 * descriptor strings, calls createServiceInterface once a binder arrives, and attaches the options
 * bundle to the service request. TelemetryRemoteCall later reaches the resulting proxy through
 * getService.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import features.ClientFeatures;

public final class TelemetryService extends GmsClient {

  private final TelemetryLoggingOptions options;

  public TelemetryService(
      Context context,
      Looper looper,
      ClientSettings clientSettings,
      TelemetryLoggingOptions options,
      ConnectionCallbacks connectionCallbacks,
      OnConnectionFailedListener connectionFailedListener) {
    super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
    this.options = options;
  }

  @Override
  public final int getMinApkVersion() {
    return 203400000;
  }

  @Override
  protected final IInterface createServiceInterface(IBinder iBinder) {
    TelemetryServiceProxy service;
    // A null binder yields a null interface rather than an exception.
    if (iBinder == null) {
      service = null;
    } else {
      IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
      // If the binder belongs to this process, queryLocalInterface returns the existing object and
      // it is reused; otherwise a new proxy wraps the remote binder.
      if (localInterface instanceof TelemetryServiceProxy) {
        service = (TelemetryServiceProxy) localInterface;
      } else {
        service = new TelemetryServiceProxy(iBinder);
      }
    }

    return service;
  }

  @Override
  protected final String getStartServiceAction() {
    return "com.google.android.gms.common.telemetry.service.START";
  }

  @Override
  protected final String getServiceDescriptor() {
    // Must match the string queried in createServiceInterface, so a change to one needs the same
    // change to the other.
    return "com.google.android.gms.common.internal.service.IClientTelemetryService";
  }

  @Override
  protected final boolean getUseDynamicLookup() {
    return true;
  }

  @Override
  public final Feature[] getApiFeatures() {
    return ClientFeatures.API_FEATURES;
  }

  @Override
  protected final Bundle getGetServiceRequestExtraArgs() {
    // The options are converted to a Bundle so they travel with the service request.
    return options.toBundle();
  }
}
