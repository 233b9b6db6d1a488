package purchases;

/** Stand-in for Play Billing's BillingResult as the acknowledge callback gets it (compile-only; owned by billing). */
public class AckResult {
    public int responseCode;
}
