// Stand-in for Play Billing's ProductDetails, with the fields the premium screen reads:
// c the product id, h the subscription offers (null for a one-time product).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductDetails {
    public final String c;
    public final String productType;
    public final List<SubscriptionOfferDetails> h;
    private final OneTimePurchaseOfferDetails oneTime;

    /** A subscription product with its base-plan offers. */
    public ProductDetails(String productId, SubscriptionOfferDetails... offers) {
        this.c = productId;
        this.productType = BillingClient.SUBS;
        this.h = new ArrayList<>(Arrays.asList(offers));
        this.oneTime = null;
    }

    /** A one-time (in-app) product. */
    public ProductDetails(String productId, OneTimePurchaseOfferDetails oneTime) {
        this.c = productId;
        this.productType = BillingClient.INAPP;
        this.h = null;
        this.oneTime = oneTime;
    }

    public String getProductId() {
        return c;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTime;
    }

    /** a the base plan id, b the offer token, c the pricing phases. */
    public static class SubscriptionOfferDetails {
        public final String a;
        public final String b;
        public final PricingPhases c;

        public SubscriptionOfferDetails(String basePlanId, String offerToken, String formattedPrice) {
            this.a = basePlanId;
            this.b = offerToken;
            // Play Billing keeps every pricing phase of an offer; this stub builds exactly one, at
            // the given price.
            this.c = new PricingPhases(new PricingPhase(formattedPrice));
        }
    }

    public static class PricingPhases {
        public final List a;

        public PricingPhases(PricingPhase... phases) {
            this.a = new ArrayList<>(Arrays.asList(phases));
        }
    }

    /** a the formatted price. */
    public static class PricingPhase {
        public final String a;

        public PricingPhase(String formattedPrice) {
            this.a = formattedPrice;
        }
    }

    /** a the formatted price, b the currency code, offerToken the token a flow buys it with. */
    public static class OneTimePurchaseOfferDetails {
        public final String a;
        public final String b;
        public final String offerToken;

        public OneTimePurchaseOfferDetails(String formattedPrice, String currencyCode, String offerToken) {
            this.a = formattedPrice;
            this.b = currencyCode;
            this.offerToken = offerToken;
        }
    }
}
