/*
 * Builds the screen in code from the shared billing source, wiring a click handler that receives
 * the activity.
 */
package com.welrovan.ioslauncher.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.ioslauncher.billing.BillingDataSource;
import com.welrovan.ioslauncher.view.PremiumView;

import support.GoPremiumClickHandler;

/**
 * The premium screen: PremiumView with the plans billing answered with; Buy starts a purchase flow.
 */
public class ActivityGoPremium extends AppCompatActivity {

    public BillingDataSource billingDataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billingDataSource = BillingDataSource.getInstance(this);
        PremiumView premiumView = new PremiumView(this);
        premiumView.setPremiumOnClick(new GoPremiumClickHandler(this));
        // Prices come from productDetailsList as it stands at creation; nothing here updates the
        // view later.
        premiumView.setPrice(billingDataSource.productDetailsList);
        setContentView(premiumView);
    }
}
