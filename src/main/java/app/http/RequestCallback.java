/*
 * Takes an HttpRequest and a Kotlin callback that receives a String result.
 */
package app.http;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface RequestCallback {
    void enqueue(@NotNull HttpRequest request, @NotNull Function1<? super String, Unit> callback);
}
