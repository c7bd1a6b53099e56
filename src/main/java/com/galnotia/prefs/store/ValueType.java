package com.galnotia.prefs.store;

/**
 * Type d'une clé de préférence
 */
public enum ValueType {
	STRING,
	FLOAT,
	INT,
	LONG,
	BOOLEAN,
	DATE
}
