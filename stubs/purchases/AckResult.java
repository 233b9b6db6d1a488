// Stand-in for Play Billing's BillingResult as handed to an acknowledge callback.
package purchases;

public class AckResult {
    public final int responseCode;

    public AckResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
