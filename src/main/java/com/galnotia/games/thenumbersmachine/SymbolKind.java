/*
 * Three-constant enum with no fields or behaviour beyond the Java enum defaults.
 */
package com.galnotia.games.thenumbersmachine;

public enum SymbolKind {
	SPECIAL, NORMAL, BONUS;
}
