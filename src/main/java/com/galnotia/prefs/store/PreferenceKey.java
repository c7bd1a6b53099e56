package com.galnotia.prefs.store;

/**
 * A key carries its stored name, type and default, which must be an instance of that type's
 * wrapper class.
 */
public interface PreferenceKey {
	Object encode(Object object);
	
	Object decode(Object object);
	
	/**
	 * @return le nom de la propriété
	 */
	String getName();
	
	/**
	 * @return le type de la propriété
	 */
	ValueType getType();
	
	/** 
	 * @return valeur par défaut de la propriété
	 */
	Object getDefaultValue();
	
	String toDisplayString(Object object);
}
