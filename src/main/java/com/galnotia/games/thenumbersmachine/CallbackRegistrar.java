/*
 * Package-private contract for handing a FormulaDefinition to an implementer as a listener.
 */
package com.galnotia.games.thenumbersmachine;

interface CallbackRegistrar {

	void addListener(final FormulaDefinition callback);
}
