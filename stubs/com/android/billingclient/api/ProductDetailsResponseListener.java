// Stand-in for Play Billing's ProductDetailsResponseListener.
package com.android.billingclient.api;

import java.util.List;

import f3.h_2;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(h_2 billingResult, List<ProductDetails> productDetailsList);
}
