/*
 * Provides a comparator that sorts subscription offers by a fixed plan order, looked up for each
 * offer.
 */
package sorting;

import com.android.billingclient.api.ProductDetails;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Orders subscription plans by base plan: one month, three months, one year; unknown plans last.
 */
public final class ProductComparators {

    private static final List<String> PLAN_ORDER = Arrays.asList("one-month", "three-month", "one-year");

    public static final Comparator<ProductDetails.SubscriptionOfferDetails> SUBSCRIPTION_ORDER =
            Comparator.comparingInt(offer -> rank(offer.a));

    private static int rank(String basePlanId) {
        int index = PLAN_ORDER.indexOf(basePlanId);
        // indexOf gives -1 for an unlisted id, which then ranks 3, so it sorts after one-year and
        // ties with other unlisted ids.
        return index < 0 ? PLAN_ORDER.size() : index;
    }
}
