package com.galnotia.games.library.scene;

import android.content.Context;
import android.media.AudioManager;

import com.galnotia.games.library.activity.AbstractGalnotiaGameActivity;
import com.galnotia.games.library.cloudsave.SettingsStore;
import com.galnotia.games.library.vibration.Identifiable;
import com.galnotia.games.library.texture.PackListener;
import com.galnotia.games.pack.PackUtils;

import java.io.IOException;

/**
 * Scène implémentant une gestion de lecture d'une piste musicale en boucle, avec reprise
 * après interruption.
 *
 */
public abstract class MusicSoundScene extends SoundScene {
	private org.andengine.a.b.a_2 music;
	/**
	 * Construit un gérant de sons/musiques.
	 * 
	 * @param activity l'activité utilisée
	 * @param sceneConfigs la configuration des enfants
	 * @param soundSpecs la spécification des sons
	 */
	public MusicSoundScene(AbstractGalnotiaGameActivity activity, SceneConfig[] sceneConfigs,
			Identifiable[] soundSpecs) {
		super(activity, sceneConfigs, soundSpecs);
	}

	@Override
	public void onLoaded(PackListener texturesUpdate) {
		// A null pack name means no music; sounds still load below.
		String packName = PackUtils.packFileName(5);
		if (packName != null) {
			try {
				this.music = org.andengine.a.b.b.a(
						((AbstractGalnotiaGameActivity) getActivity()).getEngine().j(),
						getActivity().getContext(),
						packName);
				// a(true) is called on every loaded track, matching the looping behavior this
				// class describes.
				this.music.a(true);
			}
			catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
		
		// Music is loaded before the sounds in SoundScene.onLoaded and before the background
		// optimizer starts.
		super.onLoaded(texturesUpdate);
	}

	/**
	 * Met à jour le volume de la musique de cette scène.
	 * 
	 * @param adjustedVolume nouveau volume
	 */
	public final void setMusicVolume(float adjustedVolume) {
		if (this.music != null) {
			this.music.a(adjustedVolume);
		}
	}
	
	@Override
	public void unload() {
		// arrête la musique courante
		if (this.music != null) {
			// Stopping happens only while j() reports true.
			if (this.music.j()) {
				this.music.g();
			}
		}
	}
	
	@Override
	public void dispose() {
		super.dispose();
		this.music = null;
	}
	
	/**
	 * Met en pause la musique courante.
	 */
	public final void pauseMusic() {
		if (this.music != null) {
			if (this.music.j()) {
				this.music.f();
			}
		}
	}
	
	/**
	 * Réanime la musique courante.
	 */
	public final void resumeMusic() {
		AudioManager manager;
		manager = (AudioManager) ((AbstractGalnotiaGameActivity) getActivity())
			.getSystemService(Context.AUDIO_SERVICE);
		if (this.music != null) {
			// Music resumes only when it is enabled in the settings and the ringer is in normal
			// mode.
			if (!this.music.j()
					&& ((AbstractGalnotiaGameActivity) getActivity()).getSettingsStore()
					.isMusicEnabled() && manager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
				// The stored volume is applied again before each restart.
				this.music.a(
						((AbstractGalnotiaGameActivity) getActivity()).getSettingsStore().getMusicVolume());
				this.music.k();
				this.music.e();
			}
		}
	}

	@Override
	public void r() {
		// The reference is cleared before the superclass call.
		this.music = null;
		super.r();
	}
}
