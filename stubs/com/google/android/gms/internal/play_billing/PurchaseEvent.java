// Stand-in for a Play Billing analytics message: a purchase event.
package com.google.android.gms.internal.play_billing;

public class PurchaseEvent {
}
