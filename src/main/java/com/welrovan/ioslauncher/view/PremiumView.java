/*
 * Builds a premium purchase screen. It inflates a layout and sizes its texts, margins and paddings
 * as fractions of the screen width. It hosts an InappContentView that turns the product list given
 * to setPrice into selectable PlanItemView rows, one per subscription offer and one per one-time
 * offer. InappContentView.selectedPlan is the single shared selection: every row's click handler
 * clears the old row before marking itself. The buy button reads the selected row's PlanTag and
 * launches a billing flow on the billing client of the activity reached through the handler passed
 * to setPremiumOnClick. Both setPremiumOnClick and setPrice must have run before a tap can start a
 * purchase; otherwise the retry toast appears.
 */
package com.welrovan.ioslauncher.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.welrovan.ioslauncher.activity.ActivityGoPremium;
import com.welrovan.ioslauncher.billing.BillingDataSource;
import com.smarttool.iphonelauncher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import sorting.ProductComparators;
import support.GoPremiumClickHandler;
import support.ListLoopHelper;

public final class PremiumView extends RelativeLayout {
    /**
     * Assigned by setPremiumOnClick; the buy handler casts it to GoPremiumClickHandler to reach
     * the activity, and while it is null every buy tap only shows the retry toast.
     */
    public PremiumActionHandler premiumClickListener;
    public final View buyButton;
    /**
     * Holds the plan rows and the current selection that the buy handler purchases.
     */
    public final InappContentView inappContent;

    /**
     * Stored as each plan row's view tag so the buy handler knows which product the row stands
     * for, and for subscriptions which offer; a null offerDetails sends the tap down the one-time
     * branch.
     */
    public static class PlanTag {
        public ProductDetails productDetails;
        public ProductDetails.SubscriptionOfferDetails offerDetails;

        public PlanTag(ProductDetails productDetails,
                       ProductDetails.SubscriptionOfferDetails offerDetails) {
            this.productDetails = productDetails;
            this.offerDetails = offerDetails;
        }

        /**
         * Used for lifetime rows; leaving offerDetails null is what marks the row as a one-time
         * purchase.
         */
        public PlanTag(ProductDetails productDetails) {
            this.productDetails = productDetails;
        }
    }

    /**
     * One selectable row. A SelectionBorderView fills the whole row behind an icon, a bold title
     * sits to the right of the icon and an italic description sits below it, with every size
     * derived from the screen width.
     */
    public static final class PlanItemView extends RelativeLayout {
        public final SelectionBorderView borderView;
        public TextView descriptionView = null;
        public final ImageView iconView;
        public final TextView titleView;
        /**
         * Title colour restored when the row becomes selected, since unselected rows switch the
         * title to grey; it is only kept if set through setTextColor.
         */
        public int textColor;

        public PlanItemView(Context context) {
            super(context);
            borderView = new SelectionBorderView(context);
            addView(borderView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Horizontal padding is a tenth of the screen width, e.g. 108 px on each side on a
            // 1080 px wide screen.
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int m10 = screenWidth / 10;
            setPadding(m10, 0, m10, 0);

            iconView = new ImageView(context);
            // The fixed id lets the END_OF and BELOW rules for the title and description point at
            // the icon.
            iconView.setId(767); // any random id
            iconView.setImageResource(R.drawable.ic_text_go_premium);
            // Icon side is 4% of the screen width and its margins are 1/25 of it: on a 1080 px
            // screen 4320/100 gives a 43 px icon and 1080/25 gives 43 px margins.
            int iconSize = screenWidth * 4 / 100;
            RelativeLayout.LayoutParams params = new LayoutParams(iconSize,
                    iconSize);
            int iconMargin = screenWidth / 25;
            params.setMargins(iconMargin, 0, iconMargin, 0);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            addView(iconView, params);

            titleView = new TextView(context);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth * 4f / 100f);
            titleView.setTypeface(null, Typeface.BOLD);

            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.END_OF, iconView.getId());
            addView(titleView, params);
            descriptionView = new TextView(context);
            descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth * 3f / 100f);
            descriptionView.setTypeface(null, Typeface.ITALIC);
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            // Sits below the icon rather than the title, so long titles do not push the
            // description down.
            params.addRule(RelativeLayout.BELOW, iconView.getId());
            // A left margin of two icon margins plus the icon size lines the description up with
            // the title start, which sits after the icon's own left and right margins: 43 + 43 +
            // 43 = 129 px on a 1080 px screen.
            params.setMargins(iconMargin * 2 + iconSize, context.getResources().getDimensionPixelOffset(R.dimen._5sdp),
                    iconMargin, 0);
            addView(descriptionView, params);
        }

        public void setDesText(String des) {
            if (descriptionView != null)
                descriptionView.setText(des);
        }

        /**
         * The border reads its flag only in onDraw, so invalidate is needed for the change to
         * show. Selected rows get the premium icon and the stored textColor; unselected rows get
         * the other icon and a grey title.
         */
        public final void setSelectedView(boolean selected) {
            borderView.selected = selected;
            borderView.invalidate();
            if (selected) {
                iconView.setImageResource(R.drawable.ic_text_go_premium);
                titleView.setTextColor(textColor);
            } else {
                iconView.setImageResource(R.drawable.bg_im_not_choose);
                titleView.setTextColor(Color.parseColor("#aaaaaa"));
            }
        }

        public final void setText(String text) {
            titleView.setText(text);
        }

        /**
         * Keeps the colour as well as applying it, so a later setSelectedView(true) can bring it
         * back after the grey.
         */
        public void setTextColor(int color) {
            titleView.setTextColor(color);
            this.textColor = color;
        }
    }

    /**
     * Vertical, centred list of plan rows; exactly one row at a time is drawn as selected once any
     * row exists.
     */
    public static final class InappContentView extends LinearLayout {

        public static final int NO_SELECTION = 0;

        /**
         * Null until the first row is added; the first row ever added becomes the default
         * selection.
         */
        public PlanItemView selectedPlan;

        /**
         * Adds all subscription rows first, product by product, then a lifetime row for each
         * product with a one-time offer. A null or empty list adds nothing. Existing rows are
         * never removed, so each call appends more rows.
         */
        public void setPrice(List<ProductDetails> productDetails) {
            if (productDetails != null) {
                if (productDetails.size() != 0) {
                    for (ProductDetails productDetail : productDetails) {
                        if (productDetail != null && productDetail.h != null) {
                            try {
                                // If sorting throws, the trace is printed and the offers are
                                // listed in their current order.
                                Collections.sort(productDetail.h, ProductComparators.SUBSCRIPTION_ORDER);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            int index = 0;
                            for (ProductDetails.SubscriptionOfferDetails offerDetail
                                    : (List<ProductDetails.SubscriptionOfferDetails>) productDetail.h) {
                                PlanItemView planItemView = new PlanItemView(getContext());

                                // When the offer's a value matches none of the three cases, the
                                // unit stays the month string and the description stays empty.
                                String unit = getContext().getString(R.string.month);
                                String des = "";
                                switch (offerDetail.a) {
                                    case "one-year":
                                        unit = getContext().getString(R.string.year);
                                        des = getContext().getString(R.string.billed_annually);
                                        break;
                                    case "one-month":
                                        unit = getContext().getString(R.string.month);
                                        des = getContext().getString(R.string.billed_monthly);
                                        break;
                                    case "three-month":
                                        unit = getContext().getString(R.string.three_months);
                                        des = getContext().getString(R.string.billed_three_month);
                                        break;
                                }
                                // Black is set before setSelectedView, so it becomes the colour a
                                // selected row shows.
                                planItemView.setTextColor(Color.BLACK);
                                // Title joins the a value of the first entry in the offer's c.a
                                // list, a slash and the unit. An empty list makes get(0) throw;
                                // PremiumView.setPrice catches that, and rows added before it
                                // stay.
                                planItemView.setText(((ProductDetails.PricingPhase) offerDetail.c.a.get(0)).a + "/" + unit);
                                planItemView.setDesText(des);
                                planItemView.setTag(new PlanTag(productDetail, offerDetail));
                                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                                        getResources().getDimensionPixelOffset(R.dimen.in_app_item_height));
                                // index restarts at zero for each product, so the first
                                // subscription row of every product gets no top gap and the
                                // following rows get 10sdp.
                                if (index > 0) {
                                    layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen._10sdp);
                                }
                                addView(planItemView, layoutParams);
                                // Only the very first row across all products, or from an earlier
                                // call, starts selected; every later row is drawn unselected.
                                if (selectedPlan == null) {
                                    selectedPlan = planItemView;
                                    selectedPlan.setSelectedView(true);
                                } else {
                                    planItemView.setSelectedView(false);
                                }
                                // Moves the single selection: the previous row is redrawn
                                // unselected before this row is marked. Each listener captures its
                                // own planItemView, so a tap always selects the tapped row.
                                planItemView.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (selectedPlan != null) {
                                            selectedPlan.setSelectedView(false);
                                        }
                                        selectedPlan = planItemView;
                                        selectedPlan.setSelectedView(true);
                                    }
                                });
                                index++;
                            }
                        }
                    }
                    // Lifetime rows always come after every subscription row and always get the
                    // larger 20sdp top gap.
                    for (ProductDetails productDetail : productDetails) {
                        if (productDetail.getOneTimePurchaseOfferDetails() != null) {
                            ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = productDetail.getOneTimePurchaseOfferDetails();
                            // Title joins the one-time offer's a and b values with a space, then a
                            // dash and the lifetime string.
                            String priceLifeTime = oneTimePurchaseOfferDetails.a + " " + oneTimePurchaseOfferDetails.b + " - " + getResources().getString(R.string.lifetime_access);
                            PlanItemView planItemView = new PlanItemView(getContext());
                            planItemView.setTextColor(Color.BLACK);
                            planItemView.setText(priceLifeTime);
                            planItemView.setDesText(getContext().getResources().getString(R.string.lifetime_detail));
                            // The one-argument PlanTag leaves offerDetails null, so a buy tap on
                            // this row takes the one-time branch.
                            planItemView.setTag(new PlanTag(productDetail));
                            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                                    getResources().getDimensionPixelOffset(R.dimen.in_app_item_height));
                            layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen._20sdp);
                            addView(planItemView, layoutParams);
                            if (selectedPlan == null) {
                                selectedPlan = planItemView;
                                selectedPlan.setSelectedView(true);
                            } else {
                                planItemView.setSelectedView(false);
                            }
                            planItemView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (selectedPlan != null) {
                                        selectedPlan.setSelectedView(false);
                                    }
                                    selectedPlan = planItemView;
                                    selectedPlan.setSelectedView(true);
                                }
                            });
                        }


                    }
                }
            }
        }

        public InappContentView(Context context, AttributeSet attrs) {
            super(context, attrs);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
        }
    }

    /**
     * Text view whose weight and size are applied in code rather than taken from the layout.
     */
    public static class MyText extends AppCompatTextView {
        /**
         * On API 28 and up the weight, e.g. 600, selects a sans-serif of that weight; older
         * versions get normal sans-serif. Size is a percentage of the screen width in pixels, so
         * 5f on a 1080 px screen gives 54 px.
         */
        public final void applyWeightAndSize(int weight, float sizePercentage) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            setTypeface(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Typeface.create(Typeface.SANS_SERIF, weight, false) : Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
            setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth * sizePercentage / 100f);
        }

        public MyText(Context context, AttributeSet paramAttributeSet) {
            super(context, paramAttributeSet);
        }
    }

    /**
     * Rounded outline that fills its row; the selected flag chooses the accent colour instead of
     * grey on each draw.
     */
    public static final class SelectionBorderView extends View {
        public boolean selected;
        public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public final void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            int color;
            if (!selected) {
                strokePaint.setShader(null);
                color = Color.parseColor("#aaaaaa");
            } else {
                color = getResources().getColor(R.color.colorAccent);
            }
            strokePaint.setColor(color);
            // Corner radius is 4% of the screen width, 43.2 px on a 1080 px screen.
            float cornerRadius = getResources().getDisplayMetrics().widthPixels * 4f / 100f;
            // The 3 px inset is half of the 6 px stroke, which is centred on the path, so the
            // whole outline stays inside the view instead of being clipped at the edges.
            canvas.drawRoundRect(
                    3, 3,
                    getWidth() - 3,
                    getHeight() - 3,
                    cornerRadius, cornerRadius,
                    strokePaint
            );
        }

        public SelectionBorderView(Context context) {
            super(context);
            strokePaint.setStrokeWidth(6f);
            strokePaint.setStyle(Paint.Style.STROKE);
        }
    }

    /**
     * Has no methods; the buy handler only accepts an instance that is a GoPremiumClickHandler,
     * because it casts to that class.
     */
    public interface PremiumActionHandler {}

    /**
     * The inflated layout must hold text1, text2, text3 as MyText and close, detail, btn_upgrade
     * and inapp_content, all with RelativeLayout parameters, or the finds and casts below fail.
     */
    public PremiumView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(
                R.layout.premium_function_text_layout, this);
        // m20 is a twentieth of the screen width, m10 half of it and m4 a quarter of it: 54, 27
        // and 13 px on a 1080 px screen.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int m20 = screenWidth / 20;
        int m10 = m20/2;
        int m4 = m20 / 4;


        MyText text1 = findViewById(R.id.text1);
        text1.applyWeightAndSize(600, 5f);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) text1.getLayoutParams();
        layoutParams.setMargins(m20, 0, m20 / 3, 0);

        MyText text2 = findViewById(R.id.text2);
        text2.applyWeightAndSize(600, 5f);
        text2.setTextColor(Color.WHITE);
        text2.setBackgroundResource(R.drawable.bg_button_rounded);
        text2.setPadding(m10, 5, m10, 5);

        View close = findViewById(R.id.close);
        // Closing needs the context to be an Activity, since it is cast in order to finish it.
        close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });

        layoutParams = (LayoutParams) findViewById(R.id.detail).getLayoutParams();
        layoutParams.leftMargin = m20;
        layoutParams.rightMargin = m20;

        layoutParams = (LayoutParams) close.getLayoutParams();
        // Close width is three times m20, 162 px on a 1080 px screen.
        layoutParams.width = 3 * m20;

        MyText text3 = findViewById(R.id.text3);
        text3.setTextColor(Color.parseColor("#aaaaaa"));
        text3.setGravity(Gravity.CENTER_HORIZONTAL);
        text3.applyWeightAndSize(400, 2.7f);
        layoutParams = (LayoutParams) text3.getLayoutParams();
        layoutParams.setMargins(m20, 0, m20, m4);

        buyButton = findViewById(R.id.btn_upgrade);
        // Vertical padding is 7/8 of m20, so 378/8 = 47 px on a 1080 px screen.
        buyButton.setPadding(0, m20 * 7 / 8, 0, m20 * 7 / 8);
        layoutParams = (LayoutParams) buyButton.getLayoutParams();
        layoutParams.setMargins(m20, 0, m20, 0);

        inappContent = findViewById(R.id.inapp_content);
        text1.setTextColor(Color.BLACK);
        setBackgroundColor(Color.WHITE);


        buyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // One retry toast is shared by every early exit that cannot start a purchase.
                View.OnClickListener toastListener = new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getContext(),
                                R.string.can_not_purchase_try_again,
                                Toast.LENGTH_SHORT).show();
                    }
                };
                // A purchase needs both a selected row and a handler; setPrice and
                // setPremiumOnClick provide them.
                if (inappContent.selectedPlan == null || premiumClickListener == null) {
                    toastListener.onClick(view);
                    return;
                }

                // Rows get a PlanTag in setPrice, so any other tag means the selection cannot be
                // bought.
                if (inappContent.selectedPlan.getTag() == null || !(inappContent.selectedPlan.getTag() instanceof PlanTag)) {
                    toastListener.onClick(view);
                    return;
                }
                PlanTag tag = (PlanTag) inappContent.selectedPlan.getTag();
                // The handler must be a GoPremiumClickHandler whose activity is an
                // ActivityGoPremium; that activity's billingDataSource supplies the product list
                // check and the billing client.
                ActivityGoPremium activity = (ActivityGoPremium) ((GoPremiumClickHandler) premiumClickListener).activity;
                // Shared by both branches; only one branch runs per tap, so it starts at 0 either
                // way.
                int i = 0;
                ProductDetails.SubscriptionOfferDetails offerDetails = tag.offerDetails;
                if (offerDetails != null) {
                    // subscription plan: purchase with the plan's offer token
                    BillingDataSource source = activity.billingDataSource;
                    ProductDetails productDetails = tag.productDetails;
                    // With an empty product list in the source, or no product in the tag, nothing
                    // launches and no toast is shown.
                    if (source.productDetailsList.size() > 0 && productDetails != null) {
                        Log.e("BillingDataSource:BillingDataSource",
                                new StringBuilder("launchSubPurchaseFlow productDetails:").append(productDetails.c)
                                        .append(" ").append(offerDetails.a).append(" ").append(offerDetails.b).toString());
                        BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
                        paramsBuilder.setProductDetails(productDetails);
                        // The offer's b value goes into the builder's b field, which the check two
                        // lines below requires to be non-null.
                        paramsBuilder.b = offerDetails.b;
                        Objects.requireNonNull(paramsBuilder.a,
                                "ProductDetails is required for constructing ProductDetailsParams.");
                        Objects.requireNonNull(paramsBuilder.b,
                                "offerToken is required for constructing ProductDetailsParams.");
                        // The single params object is copied into a list through the loop, wrapped
                        // as unmodifiable, then copied again into the flow builder's a field.
                        Object[] paramsArray = {new BillingFlowParams.ProductDetailsParams(paramsBuilder)};
                        ArrayList paramsList = new ArrayList<>(1);
                        Object element;
                        // The loop stops once i reaches 1; ListLoopHelper.addAndAdvance supplies
                        // each next i.
                        for (; i < 1; i = ListLoopHelper.addAndAdvance(element, paramsList, element, i, 1)) {
                            element = paramsArray[i];
                        }
                        List unmodifiableParams = Collections.unmodifiableList(paramsList);
                        BillingFlowParams.Builder flowBuilder = new BillingFlowParams.Builder();
                        flowBuilder.a = new ArrayList<>(unmodifiableParams);
                        BillingFlowParams flowParams = flowBuilder.build();
                        source.billingClient.launchBillingFlow(activity, flowParams);
                    }
                    // Ends the tap here so a subscription never falls through into the one-time
                    // branch.
                    return;
                }
                // one-time purchase
                BillingDataSource source = activity.billingDataSource;
                ProductDetails productDetails = tag.productDetails;
                if (source.productDetailsList.size() > 0 && productDetails != null) {
                    BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
                    // In this branch only the product is set on the builder before both non-null
                    // checks run.
                    paramsBuilder.setProductDetails(productDetails);
                    Objects.requireNonNull(paramsBuilder.a,
                            "ProductDetails is required for constructing ProductDetailsParams.");
                    Objects.requireNonNull(paramsBuilder.b,
                            "offerToken is required for constructing ProductDetailsParams.");
                    Object[] paramsArray = {new BillingFlowParams.ProductDetailsParams(paramsBuilder)};
                    ArrayList paramsList = new ArrayList<>(1);
                    Object element;
                    for (; i < 1; i = ListLoopHelper.addAndAdvance(element, paramsList, element, i, 1)) {
                        element = paramsArray[i];
                    }
                    List unmodifiableParams = Collections.unmodifiableList(paramsList);
                    BillingFlowParams.Builder flowBuilder = new BillingFlowParams.Builder();
                    flowBuilder.a = new ArrayList<>(unmodifiableParams);
                    BillingFlowParams flowParams = flowBuilder.build();
                    source.billingClient.launchBillingFlow(activity, flowParams);
                }
            }
        });
    }

    /**
     * The handler must be a GoPremiumClickHandler for the buy button to reach the billing
     * activity.
     */
    public void setPremiumOnClick(PremiumActionHandler premiumActionHandler) {
        premiumClickListener = premiumActionHandler;
    }

    /**
     * Any exception while rows are built is printed and swallowed, so a bad product stops row
     * building but keeps the rows already added and the screen shown.
     */
    public void setPrice(List<ProductDetails> productDetails) {
        try {
            inappContent.setPrice(productDetails);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }
}
