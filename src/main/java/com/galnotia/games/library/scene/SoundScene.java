package com.galnotia.games.library.scene;

import android.os.Vibrator;

import com.galnotia.crypto.CryptoUtils;
import com.galnotia.games.library.activity.AbstractGalnotiaGameActivity;
import com.galnotia.games.library.vibration.Identifiable;
import com.galnotia.games.library.vibration.VibrationPattern;
import com.galnotia.games.library.texture.PackListener;

import java.io.IOException;

/**
 * Scène implémentant une gestion de lecture des sons partagés, ainsi que le déclenchement d'un
 * ou plusieurs sons sur le thread UI.
 *
 */
public abstract class SoundScene extends BaseScene {
	final org.andengine.a.c.a_2[] soundPlayers;
	final Vibrator vibrator;
	
	private final Identifiable[] soundSpecs;
	
	/**
	 * Construit un gérant de sons.
	 * 
	 * @param activity l'activité utilisée
	 * @param sceneConfigs la configuration des enfants
	 * @param soundSpecs la spécification des sons
	 */
	public SoundScene(AbstractGalnotiaGameActivity activity, SceneConfig[] sceneConfigs,
			final Identifiable[] soundSpecs) {
		super(activity, sceneConfigs);
		this.soundSpecs = soundSpecs;
		// Players are indexed by each sound's getId(), so ids must range from 0 to
		// soundSpecs.length - 1.
		this.soundPlayers = new org.andengine.a.c.a_2[soundSpecs.length];
		this.vibrator = (Vibrator) ((AbstractGalnotiaGameActivity) getActivity())
				.getSystemService(AbstractGalnotiaGameActivity.VIBRATOR_SERVICE);
	}
	/**
	 * Retourne le lecteur du son passé en paramètre.
	 * 
	 * @param sound le son en question
	 * @return le lecteur souhaité, <code>null</code> s'il est injoignable
	 */
	public final org.andengine.a.c.a_2 getSoundPlayer(final Identifiable sound) {
		// An id outside the array range throws ArrayIndexOutOfBoundsException; only a null sound
		// returns null.
		return (sound != null) ? this.soundPlayers[sound.getId()]
				: null;
	}
	/**
	 * Déclenche les sons de cette scène.
	 * 
	 * @param sounds sons enregistrés
	 * @param posX position horiz d'origine
	 * @param posY position vert d'origine
	 */
	public final void playSoundsWithOffset(final float posX, final float posY,
			VibrationPattern... sounds) {
		((AbstractGalnotiaGameActivity) getActivity()).runOnUiThread(
				new SoundPlaybackTask(this, sounds, posX, posY));
	}
	/**
	 * Déclenche les sons de cette scène.
	 * 
	 * @param sounds sons enregistrés
	 */
	public final void playSounds(VibrationPattern... sounds) {
		// A zero offset plays each sound at its configured volumes.
		playSoundsWithOffset(0, 0, sounds);
	}
	@Override
	public void onLoaded(PackListener texturesUpdate) {
		try {
			// The first IOException stops the loop, so later sounds keep null players.
			for (Identifiable sound : this.soundSpecs) {
				int id = sound.getId();
				this.soundPlayers[id] = org.andengine.a.c.b.a(
						((AbstractGalnotiaGameActivity) getActivity()).getEngine().i(),
						getActivity().getContext(), sound.getName());
			}
		}
		catch (IOException ioe) {
			ioe.printStackTrace();
		}
		
		// Called after loading so the background optimizer starts only once the players exist.
		super.onLoaded(texturesUpdate);
	}

	/**
	 * Arrête un son de cette scène.
	 * 
	 * @param sound son enregistré
	 */
	public final void stopSound(Identifiable sound) {
		org.andengine.a.c.a_2 player = getSoundPlayer(sound);
		if (player != null) {
			// The player is stopped only when a() returns false.
			if (!player.a()) {
				player.g();
			}
		}
	}

	/**
	 * Libère les ressources du moteur notamment.
	 */
	@Override
	public void dispose() {
		super.dispose();
		// The players are cleared after the parent disposal has run.
		CryptoUtils.nullOut(this.soundPlayers);
	}
	/**
	 * Arrête tous les sons de cette scène.
	 */
	public final void stopAllSounds() {
		((AbstractGalnotiaGameActivity) getActivity()).runOnUiThread(new SoundStopTask(this));
	}
}
