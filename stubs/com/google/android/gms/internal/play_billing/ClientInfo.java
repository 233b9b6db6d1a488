// Stand-in for a Play Billing analytics message: client information.
package com.google.android.gms.internal.play_billing;

public class ClientInfo {
}
