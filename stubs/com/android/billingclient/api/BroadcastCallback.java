// Stand-in for a Play Billing callback type handed to its broadcast manager.
package com.android.billingclient.api;

public interface BroadcastCallback {
}
