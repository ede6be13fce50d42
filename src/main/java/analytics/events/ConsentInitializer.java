/*
 * Builds one listener object and passes it to u_2.d. When that listener's a method is called with
 * a q_2 value, it hands each of eleven m4.m.b_2 keys to m4.m.a, each paired with a private
 * handler. Every handler takes a boolean and returns at once when it is false. When it is true,
 * the handler makes a single static call with no arguments. A Throwable thrown while building or
 * passing the listener is caught and given to r4.a.b.
 */
package analytics.events;

import Q3.b_2;

import V3.k_2;

import m4.q_2;
import m4.u_2;

public final class ConsentInitializer {

    public static final ConsentInitializer INSTANCE = new ConsentInitializer();

    private ConsentInitializer() {}

    public static final void initialize() {
        // Returns before any listener is built when r4.a.d reports true for this class, so no
        // handler is wired on that path.
        if (r4.a.d(ConsentInitializer.class)) return;
        try {
            u_2.d(new u_2.b_2() {
                // Calls to this method are ignored, so none of the feature handlers below runs on
                // that path.
                @Override
                public void onError() {
                }
                @Override
                public void a(q_2 settings) {
                    // Once the settings have been fetched, enable each feature whose check passes
                    m4.m.a(m4.m.b_2.AAM, ConsentInitializer::applyAam);
                    m4.m.a(m4.m.b_2.RestrictiveDataFiltering, ConsentInitializer::applyRestrictiveDataFiltering);
                    m4.m.a(m4.m.b_2.PrivacyProtection, ConsentInitializer::applyPrivacyProtection);
                    m4.m.a(m4.m.b_2.EventDeactivation, ConsentInitializer::applyEventDeactivation);
                    m4.m.a(m4.m.b_2.BrareNix, ConsentInitializer::applyBrareNix);
                    m4.m.a(m4.m.b_2.ProtectedMode, ConsentInitializer::applyProtectedMode);
                    m4.m.a(m4.m.b_2.MACARuleMatching, ConsentInitializer::applyMacaRuleMatching);
                    m4.m.a(m4.m.b_2.BlocklistEvents, ConsentInitializer::applyBlocklistEvents);
                    m4.m.a(m4.m.b_2.FilterRedactedEvents, ConsentInitializer::applyFilterRedactedEvents);
                    m4.m.a(m4.m.b_2.FilterSensitiveParams, ConsentInitializer::applyFilterSensitiveParams);
                    m4.m.a(m4.m.b_2.CloudBridge, ConsentInitializer::applyCloudBridge);
                }
            });
        } catch (Throwable t) {
            // Nothing is rethrown, so a failure raised synchronously by u_2.d never reaches the
            // caller of initialize.
            r4.a.b(t, ConsentInitializer.class);
        }
    }

    /**
     * Each apply method has this same shape: only true makes its one call, and a repeated true
     * value repeats that call.
     */
    private static final void applyAam(boolean z) {
        if (!z) return;
        b_2.b();
    }

    private static final void applyRestrictiveDataFiltering(boolean z) {
        if (!z) return;
        a4.a.a();
    }

    private static final void applyCloudBridge(boolean z) {
        if (!z) return;
        R3.d_2.b();
    }

    private static final void applyPrivacyProtection(boolean z) {
        if (!z) return;
        Y3.f_2.f();
    }

    private static final void applyEventDeactivation(boolean z) {
        if (!z) return;
        U3.a.a();
    }

    private static final void applyBrareNix(boolean z) {
        if (!z) return;
        k_2.a();
    }

    private static final void applyProtectedMode(boolean z) {
        if (!z) return;
        W3.d_2.b();
    }

    private static final void applyMacaRuleMatching(boolean z) {
        if (!z) return;
        W3.c_2.a();
    }

    private static final void applyBlocklistEvents(boolean z) {
        if (!z) return;
        W3.a.a();
    }

    private static final void applyFilterRedactedEvents(boolean z) {
        if (!z) return;
        W3.e_2.a();
    }

    private static final void applyFilterSensitiveParams(boolean z) {
        if (!z) return;
        W3.f_2.a();
    }
}
