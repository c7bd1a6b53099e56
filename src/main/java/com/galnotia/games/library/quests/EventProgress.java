/*
 * Holds, for one event, a count of increments not yet sent and a tracked value, and saves both as
 * a 'ges' element in the manager's file. The event's offline usage decides which of the two
 * applies: count when it is stored offline, value when it is used by the client. The manager adds
 * to both and clears count after a flush, and the events callback overwrites value.
 */
package com.galnotia.games.library.quests;

import com.galnotia.xml.model.XmlElement;

import org.xml.sax.Attributes;

public final class EventProgress extends XmlElement
{
	private final AchievementSyncManager manager;
	private OfflineUsageSource            event;
	private int                      count;
	private long                     value;

	public EventProgress(final AchievementSyncManager manager, final OfflineUsageSource event)
	{
		super();
		this.manager = manager;
		this.event = event;
		count = 0;
		value = 0;
	}

	@Override
	protected final XmlElement createChild(final String nodeName, final Attributes attributes)
	{
		return null;
	}

	@Override
	protected final String getTagName()
	{
		return "ges";
	}

	@Override
	protected final void onClose()
	{
	}

	public final OfflineUsageSource getEvent()
	{
		return event;
	}

	public final void addCount(final int value)
	{
		count += value;
	}

	public final void setValue(final long value)
	{
		this.value = value;
	}

	public final void addValue(final int value)
	{
		this.value += value;
	}

	/**
	 * Fields that are zero are left out. With count 0 and value 0, only the id attribute is
	 * written.
	 */
	@Override
	protected final void writeContent(final StringBuilder entete)
	{
		if (event != null)
		{
			this.appendAttribute(entete, "id", event.getLabel(manager.getActivity().getContext()));
		}
		if (count > 0)
		{
			this.appendAttribute(entete, "v", Integer.toString(count));
		}
		if (value > 0l)
		{
			this.appendAttribute(entete, "s", Long.toString(value));
		}
	}

	/**
	 * Starts from zeros, so missing or unparsable attributes leave zero. The event is looked up
	 * first because the two tracking checks depend on it.
	 */
	@Override
	protected final void readAttributes(final Attributes attrs)
	{
		event = null;
		count = 0;
		value = 0;
		try
		{
			event = manager.findEvent(attrs.getValue("id"));
		}
		catch (Exception e)
		{
			event = null;
		}
		if (isCountTracked())
		{
			try
			{
				count = Integer.parseInt(attrs.getValue("v"));
			}
			catch (Exception e)
			{
				count = 0;
			}
		}
		if (isValueTracked())
		{
			try
			{
				value = Integer.parseInt(attrs.getValue("s"));
			}
			catch (Exception e)
			{
				value = 0;
			}
		}
	}

	public final int getCount()
	{
		return count;
	}

	public final void resetCount()
	{
		count = 0;
	}

	public final long getValue()
	{
		return value;
	}

	/**
	 * True when the event is unknown or both fields are zero. writeBody skips such entries.
	 */
	public final boolean isEmptyProgress()
	{
		return event == null || (count == 0 && value == 0);
	}

	final boolean isValueTracked()
	{
		return event != null
			&& (OfflineUsage.USED_BY_CLIENT_AND_NOT_STORE_OFFLINE.equals(event.getOfflineUsage())
				|| OfflineUsage.USED_BY_CLIENT_AND_STORE_OFFLINE.equals(event.getOfflineUsage()));
	}

	@Override
	public final void reset()
	{
		event = null;
		count = 0;
		value = 0;
	}

	final boolean isCountTracked()
	{
		return event != null
			&& (OfflineUsage.USED_BY_CLIENT_AND_STORE_OFFLINE.equals(event.getOfflineUsage())
				|| OfflineUsage.NOT_USED_BY_CLIENT_AND_STORE_OFFLINE.equals(event.getOfflineUsage()));
	}
}
