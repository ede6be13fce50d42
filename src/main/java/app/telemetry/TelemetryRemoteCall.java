/*
 * Carries one TelemetryData record to the bound telemetry service. When run, it casts the client
 * to TelemetryService and sends the record through its TelemetryServiceProxy. The task is
 * completed with a null result only after logTelemetryData returns without throwing; a
 * RemoteException leaves accept before setResult.
 */
package app.telemetry;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TelemetryRemoteCall implements RemoteCall {
  public final TelemetryData telemetryData;

  public TelemetryRemoteCall(TelemetryData telemetryData) {
    this.telemetryData = telemetryData;
  }

  @Override
  public final void accept(Object client, Object completionSource) throws RemoteException {
    TelemetryData telemetryData = this.telemetryData;
    TelemetryService telemetryService = (TelemetryService) client;
    TaskCompletionSource task = (TaskCompletionSource) completionSource;
    int apiVersion = TelemetryClient.API_VERSION;
    ((TelemetryServiceProxy) telemetryService.getService()).logTelemetryData(telemetryData);
    task.setResult(null);
  }
}
