// Stand-in for the Play Store's in-app billing service interface (AIDL, version 3),
// com.android.vending.billing.IInAppBillingService. There is no store app: whatever binder the system hands
// over, Stub.asInterface answers with the store of this process, where nothing was bought. Billing is
// supported (version 3, in-app and subscriptions), no purchase is owned, the store lists no product
// details, and every buy request comes back as cancelled by the user. Only a test's own call of
// Stub.recordPurchaseForTest records a purchase.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IInAppBillingService extends IInterface {
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {
        private static final Store STORE = new Store();

        /**
         * Generated AIDL code returns null for a null binder and wraps any other foreign binder in
         * a proxy; this stub hands every such binder, null included, to the one process-wide
         * store.
         */
        public static IInAppBillingService asInterface(IBinder binder) {
            if (binder instanceof IInAppBillingService) {
                return (IInAppBillingService) binder;
            }
            return STORE;
        }

        /**
         * For tests only: records a purchase (the purchase JSON with its productId and purchaseToken, and
         * its signature) as owned in the store of this process.
         */
        public static void recordPurchaseForTest(String packageName, String type, String purchaseData,
                String signature) throws JSONException {
            STORE.record(packageName, type, purchaseData, signature);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /** The store of this process. */
    final class Store extends Stub {
        private static final int RESULT_OK = 0;
        private static final int RESULT_USER_CANCELED = 1;
        private static final int RESULT_BILLING_UNAVAILABLE = 3;
        private static final int RESULT_ITEM_NOT_OWNED = 8;

        /** Owned purchases per package name and item type. */
        private final Map<String, List<Purchase>> owned = new HashMap<String, List<Purchase>>();

        private Store() {
        }

        synchronized void record(String packageName, String type, String purchaseData, String signature)
                throws JSONException {
            final JSONObject json = new JSONObject(purchaseData);
            purchasesOf(packageName, type).add(new Purchase(json.getString("productId"),
                    json.optString("purchaseToken"), purchaseData, signature));
        }

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return apiVersion >= 3 && ("inapp".equals(type) || "subs".equals(type)) ? RESULT_OK
                    : RESULT_BILLING_UNAVAILABLE;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            final Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", isBillingSupported(apiVersion, packageName, type));
            answer.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
            return answer;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                String developerPayload) {
            final Bundle answer = new Bundle();
            final int supported = isBillingSupported(apiVersion, packageName, type);
            // The real service answers OK with a BUY_INTENT PendingIntent; this stub never puts
            // BUY_INTENT, so a caller cannot start a purchase flow.
            answer.putInt("RESPONSE_CODE", supported == RESULT_OK ? RESULT_USER_CANCELED : supported);
            return answer;
        }

        @Override
        public synchronized Bundle getPurchases(int apiVersion, String packageName, String type,
                String continuationToken) {
            final Bundle answer = new Bundle();
            final ArrayList<String> skus = new ArrayList<String>();
            final ArrayList<String> data = new ArrayList<String>();
            final ArrayList<String> signatures = new ArrayList<String>();
            for (Purchase purchase : purchasesOf(packageName, type)) {
                skus.add(purchase.sku);
                data.add(purchase.data);
                signatures.add(purchase.signature);
            }
            answer.putInt("RESPONSE_CODE", isBillingSupported(apiVersion, packageName, type));
            answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
            answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return answer;
        }

        @Override
        public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            final List<Purchase> purchases = purchasesOf(packageName, "inapp");
            for (Purchase purchase : purchases) {
                if (purchase.token.equals(purchaseToken)) {
                    purchases.remove(purchase);
                    return RESULT_OK;
                }
            }
            return RESULT_ITEM_NOT_OWNED;
        }

        private List<Purchase> purchasesOf(String packageName, String type) {
            final String key = packageName + '/' + type;
            List<Purchase> purchases = owned.get(key);
            if (purchases == null) {
                purchases = new ArrayList<Purchase>();
                owned.put(key, purchases);
            }
            return purchases;
        }

        private static final class Purchase {
            final String sku;
            final String token;
            final String data;
            final String signature;

            Purchase(String sku, String token, String data, String signature) {
                this.sku = sku;
                this.token = token;
                this.data = data;
                this.signature = signature;
            }
        }
    }
}
