/*
 * Connects a real GoogleApiClient under Robolectric and builds both the achievement and the host
 * activity as dynamic proxies. It unlocks the achievement through AchievementSyncManager,
 * refreshes, then loads the achievements back from the service. It checks that the achievement
 * whose id equals the proxy's description is unlocked.
 */
package com.galnotia.games.library.quests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.galnotia.games.library.activity.GameActivityContract;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * An achievement unlocked in play reaches the game services when the achievement menu is
 * refreshed (TheNumbersMachine.unlockAchievement, then getAchievementManager().refresh()), and
 * resetAll forgets it again.
 */
@RunWith(RobolectricTestRunner.class)
public class AchievementSyncManagerTest {

	@Test
	public void unlockedAchievementIsSentToTheServicesOnRefresh() {
		final GoogleApiClient client = new GoogleApiClient.Builder(RuntimeEnvironment.getApplication()).build();
		client.connect();
		// Idling the main looper lets the connection callbacks run, so isSignedIn below reports
		// the client as connected.
		Shadows.shadowOf(Looper.getMainLooper()).idle();

		// Only the methods the manager is expected to call get an answer; every other method of
		// the proxy returns null.
		final GameAchievement writer = (GameAchievement) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { GameAchievement.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getDescription": return "achievement_writer_id";
					case "getVisibility": return Visibility.VISIBLE;
					// Identity-based equals and hashCode let the proxy serve as a key in any map
					// or set the manager keeps.
					case "equals": return proxy == args[0];
					case "hashCode": return System.identityHashCode(proxy);
					default: return null;
					}
				});
		// The host activity: signed in with the client, one achievement, no leaderboard or event.
		final GameActivityContract activity = (GameActivityContract) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { GameActivityContract.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getContext": return RuntimeEnvironment.getApplication();
					case "getGameId": return "test-game";
					case "getAchievements": return new GameAchievement[] { writer };
					case "getLeaderboards": return new LeaderboardSource[0];
					case "getEvents": return new OfflineUsageSource[0];
					case "getGoogleApiClient": return client;
					case "isSignedIn": return client.isConnected();
					default: return null;
					}
				});

		final AchievementSyncManager manager = new AchievementSyncManager(activity);
		// The first unlock reports a change; a second unlock of the same achievement returns
		// false.
		assertTrue(manager.unlock(writer));
		assertFalse(manager.unlock(writer));
		assertTrue(manager.get(writer).isUnlocked());
		// Sends the local unlock state to the game services, which the load below then reads.
		manager.refresh();

		// the service of this process may also know achievements configured by other tests
		final AchievementBuffer sent = Games.Achievements.load(client, true).await().getAchievements();
		Achievement written = null;
		for (int i = 0; i < sent.getCount(); i++) {
			if ("achievement_writer_id".equals(sent.get(i).getAchievementId())) {
				written = sent.get(i);
			}
		}
		assertEquals(Achievement.STATE_UNLOCKED, written.getState());

		// resetting the manager forgets the unlock here
		manager.resetAll();
		assertFalse(manager.get(writer).isUnlocked());
	}
}
