package com.galnotia.games.thenumbersmachine;

import com.galnotia.crypto.CryptoUtils;
import com.galnotia.games.library.widget.ClickListener;

import org.andengine.c.g.b_2;

// Orchestrates the countdown before a battle begins, driven by a GameManager.
final class BattleStarter implements org.andengine.c.a.j {
	
	/**
	 * Set from the dialog argument, while game is set from the owner argument, so the two fields
	 * hold different scenes.
	 */
	private GameDialogScene owner;
	
	// Number of players marked as pending (local ready button or player 2 status)
	private int pendingCount;
	// Number of players confirmed ready through setPlayerName
	private int readyCount;
	// Remaining countdown ticks, starting at 4
	private int countdown;
	// Score for each player slot, indexed by PlayerSide.getIndex()
	final int[] scores;
	// Level number of the battle
	private int level;
	// Name for each player slot; cleared by reset()
	final String[] playerNames;
	// Buttons enabled once both players are ready
	final MenuButton[] readyButtons;
	// Ready buttons, disabled when the countdown starts
	final MenuButton[] playerSlots;
	// Per-player cards showing the ready status
	final PlayerCard[] cards;
	// When true: two slots, no ready message to the adversary, and the game restarts after the countdown
	final boolean online;
	private final GameManager service;
	/**
	 * One label per slot. Only the first gets a true flag in startCountdown, and only that label
	 * moves the countdown.
	 */
	final b_2[] countdownLabels;
	// Optional extra buttons, disabled when the countdown starts
	final MenuButton[] shareButtons;
	final GameDialogScene game;

	// Tracks ready/pending/countdown state for both players and triggers battle start or resume.
	// Initializes: pendingCount = 0, readyCount = 0, countdown = 4, arrays by online ? 2 : 1.
	BattleStarter(GameDialogScene owner, GameDialogScene dialog, boolean online){
		// The owner parameter goes to game and dialog goes to owner. The ticker reads owner for
		// sound and width, and game to start the battle.
		this.game			= owner;
		this.pendingCount	= 0;
		this.readyCount		= 0;
		// Each tick of the first label decrements before display, so the labels show 3, 2, 1, then
		// 0 as the battle starts.
		this.countdown		= 4;
		this.service		= dialog.getGame().getGameState();
		this.online			= online;
		int size = online ? 2 : 1;
		this.countdownLabels= new b_2[size];
		this.playerSlots	= new MenuButton[size];
		this.readyButtons	= new MenuButton[size];
		this.shareButtons		= new MenuButton[size];
		// Names, scores and cards always have two slots, even when the button arrays have one.
		this.playerNames	= new String[2];
		this.scores	= new int[2];
		this.cards= new PlayerCard[2];
		this.owner			= dialog;
	}

	// Package entry point to the private constructor; the byte argument is ignored.
	BattleStarter(GameDialogScene owner, GameDialogScene dialog, boolean online, byte marker){
		this(owner, dialog, online);
	}

	// ── Start Battle ──────────────────────────────────────────────────────────────

	private void startCountdown(){
		// The listener is cleared along with disabling so no ready click can reach this object
		// once the countdown runs.
		for (MenuButton btn : playerSlots) { btn.d(false); btn.setListener((ClickListener) null); }
		// The spare button slots may be left unset, hence the null check.
		for (MenuButton btn : shareButtons)   { if (btn != null) { btn.d(false); btn.setListener((ClickListener) null); } }
		boolean first = true;
		for (b_2 label : countdownLabels) {

			// The flag is read back through aq() in a() and b() to pick the one label that drives
			// the countdown.
			label.c(Boolean.valueOf(first));

			// Between a 0.2 s and a 0.3 s step, the 0.5 s step reports its start and end to this
			// object as a() and b().
			label.a(new org.andengine.c.a.l(
				new org.andengine.c.a.r(
					new org.andengine.c.a.h(0.2f),
					new org.andengine.c.a.g(0.5f, this),
					new org.andengine.c.a.c(0.3f)
				)
			));
			first = false;
		}
	}

	// ── Accessors ─────────────────────────────────────────────────────────────────

	final int getLevel(){
		return this.level;
	}

	// Returns the display name of the given player; may be null if reset() was called
	final String getPlayerName(PlayerSide player) {
		// Index comes from PlayerSide.getIndex(). The array always has two slots.
		return this.playerNames[player.getIndex()];
	}

	// Sets the level
	final void setLevel(int level){ this.level = level; }

	// Sets the label that shows the waiting text, then the countdown, for the given player
	final void setWaitingText(PlayerSide player, b_2 label){ this.countdownLabels[player.getIndex()] = label; }

	// Sets the button that the countdown disables for the given player
	final void setQuitButton(PlayerSide player, MenuButton button){ this.playerSlots[player.getIndex()] = button; }

	// ── Network Callbacks ─────────────────────────────────────────────────────────

	// Updates player 2's status in the UI
	final void setPlayer2Status(OnlineStatus status){ notifyState(PlayerSide.PLAYER_2, status); }

	// Forwards a status update to the corresponding PlayerCard, if one is registered
	private void notifyState(PlayerSide player, OnlineStatus status) {
		// Cards are optional per slot. A missing card just drops the status.
		PlayerCard listener = cards[player.getIndex()];
		if(listener != null){
			listener.setStatus(status);
		}
	}

	// ── Player Ready ──────────────────────────────────────────────────────────────
	/**
	 * Called when the local player confirms readiness.
	 * Marks player 1 as IN_PENDING, tells the adversary when not online and,
	 * if both slots are pending, starts the countdown.
	 */
	public final void onPlayerReady(MenuButton btn) {
		// Counted before the check below, which uses ==, so a third call never starts a second
		// countdown.
		pendingCount++;

		// Listener cleared first so a repeated tap cannot count the local player twice.
		btn.setListener((ClickListener)null);
		btn.d(false);

		this.notifyState(PlayerSide.PLAYER_1, OnlineStatus.IN_PENDING);
		// The ready message is sent to the adversary only when not online.
		if (!this.online) {
			AchievementTracker opponent = (AchievementTracker) this.service.getPlayer(PlayerSide.PLAYER_2);
			this.service.sendMessage(new BattleNotice(((MultiplayerPlayer) this.service.getPlayer(PlayerSide.PLAYER_1)).getKey(), AdversaryMessage.ADVERSARY_IS_READY_TO_PLAY), opponent.getParticipant());
		}

		if(this.pendingCount == 2){
			this.startCountdown();
		}
	}
	
	// ── Player Name ───────────────────────────────────────────────────────────────
	/**
	 * Passes the name, if any, to the player and its card and marks the player ready.
	 * Once both players are ready, prepares the players, enables the pending slots and
	 * sets every player to ONLINE_INITIALIZED. Returns true when both players are ready.
	 */
	final boolean setPlayerName(PlayerSide player, String name){
		// Counts every call, with or without a name. Calling twice for one player also reaches 2.
		readyCount++;
		if (name != null) {
			((MultiplayerPlayer)service.getPlayer(player)).setName(name);
			PlayerCard listener = cards[player.getIndex()];
			if(listener != null){
				listener.setSubtitle(name);
			}
		}
		notifyState(player, OnlineStatus.READY);
		// Exact match, so setup runs once. Players are prepared before setting their state to
		// ONLINE_INITIALIZED.
		if(readyCount == 2){

			for(BaseGame base : service.getPlayers()) {
				((MultiplayerPlayer)base).onConnected();
			}
			service.retryPending();

			for(MenuButton btn : readyButtons){
				btn.b(true);
			}
			for(BaseGame base : service.getPlayers()) {
				base.setState(PlayState.ONLINE_INITIALIZED);
			}
			return true;
		}
		return false;
	}

	// Returns the score for the given player slot
	final int getPlayerScore(PlayerSide player) {
		return scores[player.getIndex()];
	}

	// Clears all battle state and resets scores; called after battle teardown
	final void reset(){
		this.level			= 0;
		this.owner			= null;
		// Arrays are emptied in place, since they are final and stay the same instances.
		CryptoUtils.nullOut(this.cards);
		CryptoUtils.nullOut(this.readyButtons);
		CryptoUtils.nullOut(this.playerSlots);
		CryptoUtils.nullOut(this.shareButtons);
		CryptoUtils.nullOut(this.countdownLabels);
		CryptoUtils.nullOut(this.playerNames);
		// Scores are zeroed rather than nulled because the array holds primitives.
		this.scores[0] = 0;
		this.scores[1] = 0;
	}
	
	// ── Countdown Ticker ──────────────────────────────────────────────────────────
	
	// Plays the battle counter sound for the first label while three ticks are left
	@Override
	public final void a(org.andengine.e.h.f pPathModifier, Object pObject) {
		// Checked at the start of a tick, so the sound plays after the first decrement, when 3 is
		// shown.
		if((Boolean) ((b_2) pObject).aq() && this.countdown == 3){
			this.owner.getGame().playSounds(GameEffect.BATTLE_COUNTER);
		}
	}

	/**
	 * Called for each countdown tick. The first label counts down;
	 * when the counter reaches zero the battle is started.
	 */
	@Override
	public final void b(org.andengine.e.h.f pPathModifier, Object pObject) {
			
		// == Get path object ==============================
		final b_2 label = (b_2) pObject;
		
		// == Only the first label counts down =============
		if((Boolean) label.aq()){

			// Only the flagged label decrements, so several labels cannot speed up the countdown.
			this.countdown--;
			if(this.countdown <= 0){

				for(b_2 btn : countdownLabels){
					// All labels are handled here, not just the flagged one, once zero is reached.
					btn.al();
				}
				game.getGame().closeDialog();
				// == Start the battle ============================
				RestartOption restartOption = this.online ? RestartOption.RESTART_GAME
				                                          : RestartOption.CONTINUE_LEVEL;
				this.game.getGame().applyAction(this.game.getGame().getGameState().getPlayMode(), restartOption, null);
			}
		}
		
		// == Show remaining ticks ========================
		label.a(Integer.toString(this.countdown));
		
		// == Center the label horizontally ===============
		label.k(1.95f);
		// Centers the label: a width of 480 with a label of 60 gives x = 240 − 30 = 210.
		label.d(this.owner.m_() / 2.0f - label.o_() / 2.0f);
	}

	// Marks player 2 as pending and starts the countdown once both players are pending
	final void markPlayerPending() {
		// Player 2's counterpart to onPlayerReady. It shares pendingCount, so the order of the two
		// calls does not matter.
		this.pendingCount++;
		this.setPlayer2Status(OnlineStatus.IN_PENDING);
		if(this.pendingCount == 2){
			this.startCountdown();
		}
	}

}
