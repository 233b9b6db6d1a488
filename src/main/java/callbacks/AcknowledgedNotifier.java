/*
 * Calls onPurchaseAcknowledged with the stored product id on each listener in
 * dataSource.listeners, in list order.
 */
package callbacks;

import com.welrovan.ioslauncher.billing.BillingDataSource;

/**
 * Posted on the UI thread once a purchase is acknowledged: tells every billing listener which
 * product it was.
 */
public final class AcknowledgedNotifier implements Runnable {

    public final BillingDataSource dataSource;
    /**
     * The id is fixed when the task is made, so later purchases do not change what this run
     * reports.
     */
    public final String productId;

    public AcknowledgedNotifier(BillingDataSource dataSource, String productId) {
        this.dataSource = dataSource;
        this.productId = productId;
    }

    @Override
    public void run() {
        for (BillingDataSource.PurchaseListener listener : dataSource.listeners) {
            listener.onPurchaseAcknowledged(productId);
        }
    }
}
