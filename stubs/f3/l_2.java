// Stand-in for Play Billing's PurchasesResponseListener (obfuscated name f3.l_2).
package f3;

import java.util.List;

public interface l_2 {
    void a(h_2 billingResult, List purchasesList);
}
