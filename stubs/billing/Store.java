// Stand-in for the app store's billing service (no store is reached here): it answers unpaid and
// holds no purchase; only a test's own call to addPaidPurchase gives it one.
package billing;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class Store {

	private static final Set<String> purchases = new LinkedHashSet<String>();

	/** A test's own call: the user has paid for sku, and the store holds that purchase. */
	public static void addPaidPurchase(String sku) {
		purchases.add(sku);
	}

	/** Paid only where the store holds a paid purchase of sku. */
	public static boolean purchase(String sku) {
		Log.i("Store", "purchase " + sku);
		return purchases.contains(sku);
	}

	public static List<String> getPurchases() {
		return new ArrayList<String>(purchases);
	}

	/** True where the store held the purchase, which it then no longer holds. */
	public static boolean consume(String sku) {
		return purchases.remove(sku);
	}
}
