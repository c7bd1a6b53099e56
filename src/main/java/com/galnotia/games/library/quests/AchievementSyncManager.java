/*
 * Keeps the local state of the activity's achievements, leaderboard scores and event counts, and
 * pushes it to the Google Play Games services when the player is signed in. Changes made through
 * unlock, submitScore and incrementEvent stay in the entries until flushToServices sends them.
 * Every flush ends by saving the state as XML in an encrypted internal file through the base
 * storage class. On load, createChild maps each stored element back to an existing entry, so only
 * definitions the activity still declares are restored. flushToServicesLoad also asks the services
 * for current achievement and event states, which the two callbacks apply.
 */
package com.galnotia.games.library.quests;

import com.galnotia.crypto.CryptoUtils;
import com.galnotia.xml.model.XmlElement;
import com.galnotia.games.library.activity.GameActivityContract;
import com.galnotia.games.library.cloudsave.CloudSaveGame;
import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.ads.core.storage.EncryptedStorageReader;
import com.galnotia.ads.core.storage.InternalFileStorage;
import com.google.android.gms.games.Games;

import java.io.FileNotFoundException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Collection;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import org.xml.sax.Attributes;

/**
 * Gestionnaire des achievements, leaderboards et événements Google Play Games.
 * Ce qui n'a pas encore pu être envoyé est conservé dans un fichier local chiffré.
 */
public final class AchievementSyncManager extends InternalFileStorage
{
	private final GameActivityContract activity;
	private final AchievementCallback   achievementCallback;
	private final EventCallback       eventCallback;

	/**
	 * Holds one entry per achievement definition, in the activity's order. The array is filled in
	 * the constructor and is never replaced.
	 */
	private final AccomplishmentEntry[] achievements;
	/**
	 * Holds one entry per leaderboard, at the same index as in activity.getLeaderboards().
	 * submitScore relies on this index match.
	 */
	private LeaderboardEntry[]          leaderboards;
	/**
	 * Created lazily by getEventProgress and keyed by the event definition. It is null until the
	 * first event is touched, and again after reset.
	 */
	private HashMap eventProgressMap;
	
	private Snapshotable   changeListener;
	private Snapshotable   achievementListener;

	/**
	 * Set by markDirty and submitScore. refresh flushes only when it is set, and clears it before
	 * flushing.
	 */
	private boolean dirty = false;

	/**
	 * Set by AchievementCallback after the first successful achievements load. While it is false,
	 * flushToServicesLoad keeps requesting loads, and AchievementCallback still applies results.
	 */
	transient boolean loaded = false;

	/**
	 * The arrays are sized from the activity's definitions at construction, so the activity must
	 * already return its full achievement and leaderboard lists here.
	 */
	public AchievementSyncManager(final GameActivityContract activity)
	{
		this.activity = activity;
		this.achievementCallback = new AchievementCallback(this);
		this.eventCallback = new EventCallback(this);

		this.achievements = new AccomplishmentEntry[activity.getAchievements().length];
		this.leaderboards = new LeaderboardEntry[activity.getLeaderboards().length];
		for (int x = 0; x < activity.getAchievements().length; ++x)
		{
			this.achievements[x] = new AccomplishmentEntry(this, activity.getAchievements()[x]);
		}
		for (int x = 0; x < activity.getLeaderboards().length; ++x)
		{
			this.leaderboards[x] = new LeaderboardEntry(this, activity.getLeaderboards()[x]);
		}
	}

	/**
	 * Saves to the activity's context and logs any exception instead of throwing it. Because of
	 * this, a failed save from the finally block of flushToServices does not replace that method's
	 * result.
	 */
	private boolean trySave()
	{
		boolean saved = false;
		try
		{
			save(activity.getContext());
			saved = true;
		}
		catch (Exception e)
		{
			ExceptionLogger.logException(e);
		}
		return saved;
	}

	/**
	 * Called while reading the saved XML, once for each child element. 'ac' finds an achievement
	 * entry by its 'i' attribute, and 'lbl' finds a leaderboard entry by its 'lbi' id. 'ges' finds
	 * or creates the progress of the event named by 'id'. An unknown tag or id gives null.
	 */
	@Override
	protected final XmlElement createChild(final String nodeName, final Attributes attributes)
	{
		XmlElement retour = null;
		if ("ac".equals(nodeName))
		{
			retour = findAchievementById(attributes.getValue("i"));
		}
		else if ("lbl".equals(nodeName))
		{
			String leaderboardIdentifier = attributes.getValue("lbi");
			for (final LeaderboardEntry l : leaderboards)
			{
				if (l.getLeaderboard().getLeaderboardId(activity.getContext()).equals(leaderboardIdentifier))
				{
					retour = l;
					break;
				}
			}
		}
		else if ("ges".equals(nodeName))
		{
			final OfflineUsageSource player = findEvent(attributes.getValue("id"));
			retour = (player == null) ? null : getEventProgress(player);
		}
		return retour;
	}

	/**
	 * Linear search using equals. It returns null when the definition is not one of the activity's
	 * own.
	 */
	public final AccomplishmentEntry findAchievement(final AchievementDefinition achievement)
	{
		for (final AccomplishmentEntry l : achievements)
		{
			if (l.getAchievement().equals(achievement))
			{
				return l;
			}
		}
		return null;
	}

	/**
	 * Returns a definition, not an entry, by comparing each leaderboard's id for the activity
	 * context. It returns null when nothing matches.
	 */
	protected final OutcomeRuleSource findLeaderboard(final String leaderboardIdentifier)
	{

		OutcomeRuleSource retour = null;
		for (final OutcomeRuleSource l : activity.getLeaderboards())
		{
			if (l.getLeaderboardId(activity.getContext()).equals(leaderboardIdentifier))
			{
				retour = l;
				break;
			}
		}
		return retour;
	}

	/**
	 * Precondition: the definition must be one the activity declares, because findAchievement
	 * gives null otherwise and the call is dereferenced; get and unlock share the same lookup.
	 */
	public final boolean isUnlocked(final AchievementDefinition id)
	{
		return findAchievement(id).isUnlocked();
	}

	/**
	 * The entry kept for one of the activity's achievements.
	 */
	public final AccomplishmentEntry get(final AchievementDefinition achievement)
	{
		return findAchievement(achievement);
	}

	/**
	 * Unlocks the achievement here; the services hear of it at the next flush.
	 *
	 * @return true if it was not unlocked yet
	 */
	public final boolean unlock(final AchievementDefinition achievement)
	{
		return findAchievement(achievement).accomplish();
	}

	/**
	 * Sends what changed since the last refresh (an unlock, a reveal) to the services, and saves
	 * it here.
	 */
	public final void refresh()
	{
		// Clearing the flag before flushing means a change made during the flush marks the state
		// dirty again.
		if (dirty)
		{
			dirty = false;
			flushToServices(false);
		}
	}

	/**
	 * Only achievements are reset here. Leaderboard entries and event progress are left as they
	 * are, unlike in reset.
	 */
	public final void resetAll()
	{
		for (final AccomplishmentEntry e : achievements)
		{
			e.reset();
		}
	}

	/**
	 * Compares the id with each definition's getDescription for the activity context.
	 * flushToServices sends that same string as the achievement id.
	 */
	protected final AccomplishmentEntry findAchievementById(final String id)
	{
		for (final AccomplishmentEntry c : achievements)
		{
			if (c.getAchievement().getDescription(activity.getContext()).equals(id))
			{
				return c;
			}
		}
		return null;
	}

	/**
	 * Returns a single progress object per event, creating the map and the entry on first use. A
	 * null event gives null. Two calls with the same event return the same instance, so its counts
	 * accumulate.
	 */
	public final EventProgress getEventProgress(final OfflineUsageSource event)
	{
		if (event != null)
		{
			EventProgress progress = null;
			if (eventProgressMap == null)
			{
				eventProgressMap = new HashMap();
			}
			else
			{
				progress = (EventProgress) eventProgressMap.get(event);
			}
			if (progress == null)
			{
				progress = new EventProgress(this, event);
				eventProgressMap.put(event, progress);
			}

			return progress;
		}

		return null;
	}

	public final int countUnlocked()
	{
		int retour = 0;
		for (final AccomplishmentEntry c : achievements)
		{
			if (c.isUnlocked())
			{
				++retour;
			}
		}

		return retour;
	}

	@Override
	protected final void onClose()
	{
	}

	@Override
	protected final void writeContent(final StringBuilder xml)
	{
	}

	@Override
	protected final void readAttributes(final Attributes atts)
	{
	}

	/**
	 * Flags unsent changes so the next refresh flushes them.
	 */
	protected final void markDirty()
	{
		dirty = true;

		if (changeListener != null)
		{
			final Snapshotable sl = changeListener;
		}
	}

	public final void incrementEventByOne(final OfflineUsageSource event)
	{
		incrementEvent(event, 1);
	}

	/**
	 * Precondition: event must not be null. When signed in, the increment goes straight to the
	 * services and only the local value is updated. Offline, the increment is kept in count for
	 * the next flush, but only when the event's count is tracked; otherwise nothing is recorded.
	 */
	public final void incrementEvent(final OfflineUsageSource event, final int count)
	{
		final EventProgress progress = getEventProgress(event);
		if (activity.isSignedIn())
		{
			Games.Events.increment(activity.getGoogleApiClient(), event.getLabel(activity.getContext()), count);
			if (progress.isValueTracked())
			{
				progress.addValue(count);
			}
		}
		else if (progress.isCountTracked())
		{
			// hors connexion : le compteur est gardé pour un envoi ultérieur
			progress.addCount(count);
			if (progress.isValueTracked())
			{
				progress.addValue(count);
			}
		}
	}

	/**
	 * A score is kept when no score is stored, or when it beats the stored one under the
	 * leaderboard's outcome rule. Since && binds tighter than ||, each rule is paired with its own
	 * comparison. For example, with PLAYER_WIN_WITH_GREATER_SCORE and a stored 120, a score of 150
	 * replaces it but 90 does not.
	 */
	public final void submitScore(final OutcomeRuleSource leaderboard, final long score, final String tag)
	{
		int index = 0;
		for (final OutcomeRuleSource definition : activity.getLeaderboards())
		{
			if (definition.equals(leaderboard))
			{
				// The index follows the position in activity.getLeaderboards(), which matches the
				// entries array built in the constructor.
				final LeaderboardEntry entry = leaderboards[index];
				if (entry.hasNoScore()
					|| entry.getLeaderboard().getOutcomeRule().equals(OutcomeRule.PLAYER_WIN_WITH_GREATER_SCORE)
						&& score > entry.getScore()
					|| entry.getLeaderboard().getOutcomeRule().equals(OutcomeRule.PLAYER_WIN_WITH_LOWER_SCORE)
						&& score < entry.getScore())
				{
					// un score négatif n'est jamais retenu
					if (score < 0L)
					{
						continue;
					}
					entry.setScore(score);
					entry.setTag(tag);
					dirty = true;
					if (achievementListener != null)
					{
						final Snapshotable listener = achievementListener;
					}
				}
			}
			++index;
		}
	}

	/**
	 * Flushes pending changes first. Then, until an achievements load has succeeded, it asks the
	 * services for achievement and event states; the callbacks apply them asynchronously.
	 */
	public final void flushToServicesLoad()
	{
		flushToServices(false);
		if (!loaded)
		{
			Games.Achievements.load(activity.getGoogleApiClient(), true).setResultCallback(achievementCallback);
			Games.Events.load(activity.getGoogleApiClient(), true).setResultCallback(eventCallback);

			if (activity.getSaveGame() instanceof CloudSaveGame)
			{
				((CloudSaveGame) activity.getSaveGame()).isEnabled();
			}
			activity.onSignInFailed();
		}
	}

	public final boolean flush()
	{
		return flushToServices(false);
	}

	/**
	 * Envoie tout aux services de jeu avec les appels bloquants.
	 */
	public final boolean submitImmediately()
	{
		return flushToServices(true);
	}

	/**
	 * When signed in, sends everything pending: unlocked but unsent achievements, accumulated
	 * steps, reveals of hidden achievements, stored scores and offline event counts. The synchrone
	 * argument selects the blocking Immediate calls. When not signed in, nothing is sent, entries
	 * stay pending and false is returned. The finally block saves the state in both cases.
	 */
	public final boolean flushToServices(boolean synchrone)
	{
		try
		{
			boolean couldSubmit = false;
			if (activity.isSignedIn())
			{
				couldSubmit = true;
				for (final AccomplishmentEntry r : achievements)
				{
					String achievementId = r.getAchievement().getDescription(activity.getContext());
					if (r.isUnlocked() && r.isPending())
					{
						if (synchrone)
						{
							Games.Achievements.unlockImmediate(activity.getGoogleApiClient(), achievementId);
						}
						else
						{
							Games.Achievements.unlock(activity.getGoogleApiClient(), achievementId);
						}

						// Once marked notified, the achievement is no longer pending, so later
						// flushes do not unlock it again.
						r.markNotified();
					}
					if (r.steps > 0)
					{
						if (synchrone)
						{
							Games.Achievements.incrementImmediate(activity.getGoogleApiClient(), achievementId, r.steps);
						}
						else
						{
							Games.Achievements.increment(activity.getGoogleApiClient(), achievementId, r.steps); 
						}
						// Steps are sent once and then cleared. For example, 3 accumulated steps
						// go out as a single increment of 3.
						r.steps = 0;
					}

					if (GameUtils.isHidden(r.getAchievement()) && r.isRevealed() && r.isPending())
					{
						if (synchrone)
						{
							Games.Achievements.revealImmediate(activity.getGoogleApiClient(), achievementId);
						}
						else
						{
							Games.Achievements.reveal(activity.getGoogleApiClient(), achievementId);
						}
					}
				}
				for (final LeaderboardEntry b : leaderboards)
				{
					if (!b.hasNoScore())
					{
						if (synchrone)
						{
							Games.Leaderboards.submitScoreImmediate(activity.getGoogleApiClient(),
								b.getLeaderboard().getLeaderboardId(activity.getContext()), b.getScore(),
								b.getTag());

						}
						else
						{
							Games.Leaderboards.submitScore(activity.getGoogleApiClient(),
									b.getLeaderboard().getLeaderboardId(activity.getContext()), b.getScore(),
									b.getTag());
							
						}
						b.reset();
					}
				}
				if (eventProgressMap != null)
				{
					for (final EventProgress event : (Collection<EventProgress>) eventProgressMap.values())
					{
						if (event.getCount() > 0)
						{
							if (event.isCountTracked())
							{
								Games.Events.increment(activity.getGoogleApiClient(), event.getEvent().getLabel(activity.getContext()), event.getCount());
							}
						}
						// The count is cleared for every event, including events whose count was
						// not sent because it is not tracked. The value is kept.
						event.resetCount();
					}
				}
			}
			return couldSubmit;
		}
		finally
		{
			trySave();
		}
	}
	
	/**
	 * Matches on the event's label for the activity context. The same string serves as the XML
	 * 'id' and as the id in Events.increment. A null id, or no match, gives null.
	 */
	final OfflineUsageSource findEvent(String eventId)
	{
		if (eventId != null)
		{
			for (OfflineUsageSource p : activity.getEvents())
			{
				if (p.getLabel(activity.getContext()).equals(eventId))
				{
					return p;
				}
			}
		}
		return null;
	}

	/**
	 * Writes only entries that hold something: touched achievements, stored scores, and events
	 * with a non-zero count or value. Anything left out comes back in its default state when
	 * loaded.
	 */
	@Override
	protected final void writeBody(final StringBuilder xml)
	{
		for (final AccomplishmentEntry c : achievements)
		{
			if (!c.isUntouched())
			{
				c.write(xml);
			}
		}
		for (final LeaderboardEntry model : leaderboards)
		{
			if (!model.hasNoScore())
			{
				model.write(xml);
			}
		}
		if (eventProgressMap != null)
		{
			for (final EventProgress event : (Collection<EventProgress>) eventProgressMap.values())
			{
				if (!event.isEmptyProgress())
				{
					event.write(xml);
				}
			}
		}
	}

	/**
	 * Returns all in-memory state to its defaults and drops the event map. The file is not changed
	 * until the next save.
	 */
	@Override
	public final void reset()
	{
		for (final AccomplishmentEntry achievement : achievements)
		{
			achievement.reset();
		}
		for (final LeaderboardEntry leaderboard : leaderboards)
		{
			leaderboard.reset();
		}
		eventProgressMap = null;
	}

	/**
	 * Builds a password-based cipher from the game id and a fixed key. Reading and writing must
	 * use the same inputs, or the file cannot be decrypted.
	 */
	@Override
	protected final Cipher createCipher(final int opmode)
		throws InvalidAlgorithmParameterException,
			InvalidKeyException,
			NoSuchAlgorithmException,
			InvalidKeySpecException,
			NoSuchPaddingException
	{
		return CryptoUtils.createPbeCipher(opmode, activity.getGameId(), KeyHolder.KEY_BYTES);
	}

	/**
	 * Name of the encrypted file in internal storage. Changing it leaves the state saved under the
	 * old name unread.
	 */
	@Override
	protected final String getFileName()
	{
		return "ac23e9a7d6924d8";
	}

	@Override
	protected final String getTagName()
	{
		return "acs";
	}

	/**
	 * Resets the in-memory state, then reads the encrypted file back into the entries through
	 * createChild, and returns true on success. A missing file returns false without logging. Any
	 * other failure is logged and also returns false.
	 */
	public final boolean clearStorage()
	{
		reset();
		final EncryptedStorageReader loader = new EncryptedStorageReader(this);
		try
		{
			loader.readEncrypted(activity.getContext());
			return true;
		}
		catch (FileNotFoundException e)
		{
		}
		catch (Exception e)
		{
			ExceptionLogger.logException(e);
		}
		return false;
	}

	protected final GameActivityContract getActivity()
	{
		return activity;
	}
}
