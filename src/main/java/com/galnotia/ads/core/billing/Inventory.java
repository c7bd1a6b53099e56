package com.galnotia.ads.core.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Représente un inventaire produit
 *
 */
public final class Inventory {

	/**
	 * Both maps are keyed by SKU; adding a second entry for the same SKU replaces the first.
	 */
	private final Map skuDetails = new HashMap();
	private final Map purchases = new HashMap();

	Inventory() {
	}

	/**
	 * Retourne l'achat d'un sku ou Null s'il n'est pas possédé.
	 *
	 * @param sku le sku de produit
	 *
	 * @return l'achat du produit
	 */
	public final Purchase getPurchase(final String sku) {
		// Returns null for any SKU with no recorded purchase.
		return (Purchase)this.purchases.get(sku);
	}

	/**
	 * Ajoute un achat d'un sku
	 *
	 * @param p l'objet Achat à mettre dans l'inventaire
	 */
	final void addPurchase(final Purchase p) {
		this.purchases.put(p.getSku(), p);
	}

	/**
	 * Ajoute les détails d'un produit
	 *
	 * @param d Les détails d'un produit
	 */
	final void addSkuDetails(final SkuDetails d) {
		this.skuDetails.put(d.getProductId(), d);
	}

	/**
	 * Obtient une liste de sku qui possèdent un type particulier de produit
	 *
	 * @param itemType le type de produit
	 *
	 * @return retourne la liste de SKU
	 */
	final List getOwnedSkus(final String itemType) {
		final List result = new ArrayList();

		// Result order follows the HashMap and is not stable; an empty list is returned when
		// nothing matches.
		for (final Iterator iter = (this.purchases.values()).iterator(); iter.hasNext(); ) {
			final Purchase p = (Purchase)iter.next();
			if (p.getItemType().equals(itemType)) result.add(p.getSku());
		}
		return result;
	}
}
