// Stand-in for a Play Billing analytics message: an analytics event.
package com.google.android.gms.internal.play_billing;

public class AnalyticsEvent {
}
