// Stand-in for the B4A in-app billing library: no billing service is reached. It answers unpaid: it owns
// only what a test's own call puts in `owned`, and every payment request ends unpaid.
package anywheresoftware.b4a.inappbilling3;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class BillingManager3 {
    public static final java.util.Map<Object, Object> owned = new LinkedHashMap<>();
    private String eventName;

    private void raise(BA ba, String event, Object... params) {
        BA.handler.post(() -> ba.raiseEvent(this, eventName + event, params));
    }

    public void Initialize(BA ba, String eventName, String publicKey) {
        this.eventName = eventName.toLowerCase(BA.cul);
        raise(ba, "_billingsupported", true, "stand-in: no billing service");
    }

    public void setDebugLogging(boolean enabled) {
    }

    /**
     * This is fixed to false here, while the library reports whether the device's billing service
     * supports subscriptions.
     */
    public boolean getSubscriptionsSupported() {
        return false;
    }

    public void GetOwnedProducts(BA ba) {
        Map products = new Map();
        products.setObject(new LinkedHashMap<>(owned));
        raise(ba, "_ownedproducts", true, products);
    }

    public void RequestPayment(BA ba, String productId, String productType, String payload) {
        raise(ba, "_purchasecompleted", false, null);
    }

    public static class Prchase {
        private final String productId;
        private final long purchaseTime;
        private final String mOrderId;
        private final String mOriginalJson;

        public Prchase(String productId, String orderId, long purchaseTime) {
            this.productId = productId;
            this.purchaseTime = purchaseTime;
            this.mOrderId = orderId;
            this.mOriginalJson = "{\"orderId\":\"" + orderId + "\",\"productId\":\"" + productId
                    + "\",\"purchaseTime\":" + purchaseTime + "}";
        }

        public String getProductId() {
            return productId;
        }

        /** 0: purchased. */
        public int getPurchaseState() {
            return 0;
        }

        public long getPurchaseTime() {
            return purchaseTime;
        }

        @Override
        public String toString() {
            return mOriginalJson;
        }
    }
}
