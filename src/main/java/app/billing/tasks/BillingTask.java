/*
 * Runnable that runs one billing step, chosen by taskId, against a shared BillingDataSource. Task
 * 0 passes the data source to its billing client. Tasks 1 and 2 call onPurchased on every
 * registered listener. Task 3, which PurchasesQueryListener posts to the UI thread, chooses
 * onPurchased or onNotPurchased from whether any purchases are stored, and any other id shows the
 * purchase-done toast.
 */
package app.billing.tasks;

import android.app.Activity;
import android.widget.Toast;

import com.welrovan.ioslauncher.billing.BillingDataSource;
import com.smarttool.iphonelauncher.R;

import java.util.Iterator;

public final class BillingTask implements Runnable {

    public final int taskId;
    public final BillingDataSource dataSource;

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                dataSource.billingClient.c(dataSource);
                break;

            case 1:
                for (BillingDataSource.PurchaseListener listener : dataSource.purchaseListeners) {
                    listener.onPurchased();
                }
                break;

            case 2:
                for (BillingDataSource.PurchaseListener listener : dataSource.purchaseListeners) {
                    listener.onPurchased();
                }
                break;

            case 3:
                // Tell the listeners whether any purchases are owned.
                BillingDataSource tmp = dataSource;
                // Example: with an empty purchases list each listener gets onNotPurchased once;
                // with two stored purchases each gets onPurchased once.
                int size = tmp.purchases.size();
                Iterator<BillingDataSource.PurchaseListener> iterator = tmp.purchaseListeners.iterator();
                if (size == 0) {
                    while (iterator.hasNext()) {
                        iterator.next().onNotPurchased();
                    }
                } else {
                    while (iterator.hasNext()) {
                        iterator.next().onPurchased();
                    }
                }
                break;

            default:
                // Toast.makeText uses the activity as its context, so dataSource.activity must be
                // non-null on this path.
                Activity activity = dataSource.activity;
                Toast.makeText(activity, activity.getString(R.string.purchase_done),
                        Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * The taskId is fixed at construction, so each instance always runs the same branch.
     */
    public BillingTask(BillingDataSource dataSource, int taskId) {
        this.taskId = taskId;
        this.dataSource = dataSource;
    }
}
