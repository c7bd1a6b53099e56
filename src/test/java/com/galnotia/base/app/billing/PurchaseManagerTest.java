/*
 * Builds a PurchaseManager over a plain Robolectric activity with one article and waits until the
 * manager leaves the UNKNOWN state. It then attempts a purchase and checks that nothing was
 * bought, no activity was started and ads remain enabled.
 */
package com.galnotia.base.app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.galnotia.ads.provider.AdsActivity;
import com.google.android.gms.analytics.ecommerce.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The billing stand-in answers as a store where nothing was bought and every purchase is
 * cancelled: the article stays unbought and ads stay on.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerTest {
    /**
     * A single article whose purchase codes are never accepted as valid.
     */
    enum Article implements InAppArticle {
        PREMIUM;

        public String getArticleId(Context context) { return "premium"; }
        public boolean isValidPurchase(String code, AdsActivity context) { return false; }
        public String getLabel(Context context) { return "Premium"; }
        public Product getProduct(Context context) { return new Product(); }
    }

    @Test
    public void aCancelledPurchaseLeavesTheArticleUnboughtAndTheAdsOn() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PurchaseManager manager = new PurchaseManager(activity, Article.values()) {
            // Any purchase callback fails the test at once, so reaching the asserts proves that
            // none was delivered.
            @Override protected void onArticlePurchased(InAppArticle article) { throw new AssertionError(article); }
            @Override protected String getPublicKey() { return ""; }
        };
        // Polls up to 100 times, idling the main looper and sleeping 10 ms each round, which gives
        // the manager about one second to settle its state.
        for (int i = 0; i < 100 && manager.getState() == PurchaseManager.State.UNKNOWN; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(PurchaseManager.State.FREE, manager.getState());

        manager.purchase(Article.PREMIUM, "test");

        // No activity was started for a result, so the purchase did not open any screen.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertFalse(manager.isPurchased(Article.PREMIUM));
        assertFalse(manager.isEnabled());
        assertTrue(manager.isAdsEnabled());
    }
}
