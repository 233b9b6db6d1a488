// Stand-in for Play Billing's BillingFlowParams: the products (with offer tokens) a purchase flow is for.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class BillingFlowParams {
    public final List<ProductDetailsParams> a;

    BillingFlowParams(List<ProductDetailsParams> params) {
        this.a = params;
    }

    public static class Builder {
        public ArrayList a;

        public BillingFlowParams build() {
            // Play Billing's build() throws when no product details are given; this stub builds a
            // flow with an empty list.
            return new BillingFlowParams(a == null ? new ArrayList<>() : new ArrayList<ProductDetailsParams>(a));
        }
    }

    /** a the product, b the offer token. */
    public static class ProductDetailsParams {
        public final ProductDetails a;
        public final String b;

        public ProductDetailsParams(Builder builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static class Builder {
            public ProductDetails a;
            public String b;

            /** Also takes the one-time offer's token, which a subscription's plan token then replaces. */
            public Builder setProductDetails(ProductDetails productDetails) {
                this.a = productDetails;
                if (productDetails.getOneTimePurchaseOfferDetails() != null) {
                    this.b = productDetails.getOneTimePurchaseOfferDetails().offerToken;
                }
                return this;
            }
        }
    }
}
