package callbacks;

import com.welrovan.ioslauncher.billing.BillingDataSource;

/**
 * Compile-only version for app.async.TaskAction; owned by the billing area. Tells each listener
 * that a product's purchase was acknowledged.
 */
public final class AcknowledgedNotifier implements Runnable {
    private final BillingDataSource dataSource;
    private final String productId;

    public AcknowledgedNotifier(BillingDataSource dataSource, String productId) {
        this.dataSource = dataSource;
        this.productId = productId;
    }

    @Override
    public void run() {
        for (BillingDataSource.PurchaseListener l : dataSource.listeners) l.onPurchaseAcknowledged(productId);
    }
}
