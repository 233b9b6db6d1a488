// Stand-in for Play Billing's Purchase: the purchase's JSON in field c, read through a few getters.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    public static final int PURCHASED = 1;
    public static final int PENDING = 2;

    /** The purchase as JSON: productIds (or productId), purchaseToken, purchaseState, acknowledged. */
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }

    public List<String> getProducts() {
        List<String> ids = new ArrayList<>();
        JSONArray array = c.optJSONArray("productIds");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.optString(i));
            }
        } else if (c.has("productId")) {
            ids.add(c.optString("productId"));
        }
        return ids;
    }

    public String getPurchaseToken() {
        return c.optString("purchaseToken");
    }

    public int getPurchaseState() {
        // Play Billing maps stored state 4 to PENDING and all else to PURCHASED; this stub returns
        // the stored number as is.
        return c.optInt("purchaseState", PURCHASED);
    }

    public boolean isAcknowledged() {
        return c.optBoolean("acknowledged", false);
    }
}
