/*
 * Supplies the label, summary and value of an event as strings resolved through a Context.
 */
package com.galnotia.social.action;

import android.content.Context;

/**
 * Gives the fields of an analytics event, read from the given context when the event is sent.
 */
public interface ActionProvider {

	String getLabel(Context context);

	String getSummary(Context context);

	String getValue(Context context);
}
