/*
 * Callback for the two purchase queries, told apart by queryType: 0 marks the first and any other
 * value the second. When billingResult.a is 0 it processes the list, appends it to the shared
 * purchases, and under purchasesLock checks the other query's flag before setting its own. The
 * later of two successful replies therefore posts BillingTask 3 to the UI thread and records
 * lastQueryTime. Any other result is only logged, with billingResult.b.
 */
package app.billing.tasks;

import android.util.Log;

import com.welrovan.ioslauncher.billing.BillingDataSource;

import f3.h_2;
import f3.l_2;

import java.util.List;

public final class PurchasesQueryListener implements l_2 {

    public final int queryType;
    public final BillingDataSource dataSource;

    public PurchasesQueryListener(BillingDataSource dataSource, int queryType) {
        this.queryType = queryType;
        this.dataSource = dataSource;
    }

    // Listeners are notified once both purchase queries have returned.
    @Override
    public final void a(h_2 billingResult,
                                         List purchasesList) {
        switch (queryType) {
            case 0:
                if (billingResult.a == 0) {
                    // processPurchaseList runs before the lock is taken; only the append and the
                    // flag handshake are guarded by purchasesLock.
                    dataSource.processPurchaseList(purchasesList);
                    synchronized (dataSource.purchasesLock) {
                        dataSource.purchases.addAll(purchasesList);
                        // Example: query 0 returns first, sees secondPurchasesQueried false and
                        // only sets its own flag; query 1 then finds firstPurchasesQueried true
                        // and posts the notification. The check has to come before the flag is
                        // set.
                        if (dataSource.secondPurchasesQueried) {
                            dataSource.activity.runOnUiThread(new BillingTask(dataSource,3));
                            dataSource.lastQueryTime = System.currentTimeMillis();
                        }
                        dataSource.firstPurchasesQueried = true;
                    }
                } else {
                    // A failed query never sets its flag, so a success from the other query alone
                    // does not post the notification.
                    Log.e("BillingDataSource:BillingDataSource", "Problem getting purchases: " + billingResult.b);
                }
                break;

            default:
                if (billingResult.a == 0) {
                    dataSource.processPurchaseList(purchasesList);
                    synchronized (dataSource.purchasesLock) {
                        dataSource.purchases.addAll(purchasesList);
                        // This is the mirror image of the first branch, so whichever order the
                        // replies arrive in, only the later one notifies.
                        if (dataSource.firstPurchasesQueried) {
                            dataSource.activity.runOnUiThread(new BillingTask(dataSource,3));
                            dataSource.lastQueryTime = System.currentTimeMillis();
                        }
                        dataSource.secondPurchasesQueried = true;
                    }
                } else {
                    Log.e("BillingDataSource:BillingDataSource", "Problem getting purchases: " + billingResult.b);
                }
                break;
        }
    }
}
