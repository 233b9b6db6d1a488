// Stand-in for Play Billing's PurchasesUpdatedListener (obfuscated name f3.m_2): told the outcome of a purchase flow.
package f3;

import java.util.List;

public interface m_2 {
    void a(h_2 billingResult, List purchases);
}
