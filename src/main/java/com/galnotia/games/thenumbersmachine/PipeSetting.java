/*
 * Builds one configuration row for a GameSetting: a pipe sprite carrying a clamp, a labelled
 * plate, an optional indicator and a valve handle, with the game control attached to the handle.
 * Non-boolean settings get a stepped LevelTextEntity and an indicator, and boolean ones get a
 * ScoreTextEntity whose clicks go to the parent ConfigurationScene. The row also acts as the
 * DataHolder for its widgets, answering with fixed assets, the setting as preference key, and a
 * sprite behaviour chosen by the setting type. Only the music-volume control reports value changes
 * back here, and those go on to the game resources.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.calibration.Calibration;
import com.galnotia.games.library.texture.MissingElementException;
import com.galnotia.games.library.tooltip.Placement;
import com.galnotia.games.library.widget.ClickListener;
import com.galnotia.games.library.widget.Direction;
import com.galnotia.games.library.widget.ValueListener;
import com.galnotia.games.library.widget.WidgetButton;
import com.galnotia.games.library.widget.WidgetUtils;
import com.galnotia.games.library.widget.animation.StateMatcher;
import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.pack.PackSpec;
import com.galnotia.prefs.store.PreferenceKey;
import com.galnotia.prefs.store.ValueType;

import org.andengine.c.g.b_2;

final class PipeSetting extends org.andengine.c.f.e implements ValueListener, DataHolder
{
	private final GameSetting						setting;
	private final MachineHolder 				control;
	private final ConfigurationScene 		parent;
	/**
	 * Taken from the indicator's n_() when an indicator exists, and otherwise from this row's own
	 * n_(). It is assigned in both branches, so the final field is always set.
	 */
	private final float									indicatorY;
	
	PipeSetting(final ConfigurationScene parent, final GameSetting preference, final boolean toLeft) throws MissingElementException
	{
		super(0.0f, 0.0f,
				parent.getScreenWidth(),
					  					((GameResources)parent.getParentScene())
					  					.getDataTwo()
					  					.getTexture(ImageAsset.PIPE)
					  					.c(),
					  					((GameResources)parent.getParentScene())
					  					.getDataTwo()
					  					.getTexture(ImageAsset.PIPE),
					  					parent.getMachine().ar());
		this.setting = preference;
		this.parent = parent;
		
		// Le collier de fixation (en partie haute).
		final PanelEntity clamp = new PanelEntity(0.0f, 0.0f, this.getScene(), ImageAsset.PIPE_RIVETING);
		if(toLeft)
		{
			// Every offset is multiplied by DataPack.DATA01.getProgress(). A toLeft row puts the
			// clamp at 6 scaled units, and any other row puts it at the far end, less the clamp's
			// m_() and 3 units.
			clamp.c(DataPack.DATA01.getProgress() * 6.0f, DataPack.DATA01.getProgress() * -6.0f);
		}
		else
		{
			clamp.c(this.m_() - clamp.m_() - (DataPack.DATA01.getProgress() * 3.0f), DataPack.DATA01.getProgress() * -6.0f);
		}
		this.b(clamp);
		// The wheel position starts from clamp.m_(). A toLeft row recomputes it from the plate's
		// A() and m_() once the plate is placed, so on that side the wheel follows the plate.
		float wheelX = clamp.m_();
		
		// La plaque portant le libellé.
		final PanelEntity riveting = new PanelEntity(0.0f, 0.0f, this.getScene(), ImageAsset.PIPE_PLATE);
		final float xRiveting = !toLeft ? this.m_() - riveting.m_() - (DataPack.DATA01.getProgress() * 30.0f) : (DataPack.DATA01.getProgress() * 30.0f);
		final float yRiveting = DataPack.DATA01.getProgress() * -3.0f;
		riveting.c(xRiveting, yRiveting);
		this.b(riveting);
		
		// Le libellé.
		b_2 label = 
				new b_2(0.0f, 0.0f, this.getScene().packTexture, this.parent.getMachine().getString(setting.getTitleResId()),
								PaletteTheme.TEXT_CENTER_ALIGN,
								this.parent.getMachine().ar());
		label.a(org.andengine.e.d.a.b_3);
		label.k(0.82f);
		label.a_(0.59f);
		// The label offsets are half the difference between the plate's and the label's m_() and
		// n_() values.
		float xLabel = (riveting.m_()  / 2.0f) - (label.m_()  / 2.0f);
		float yLabel = (riveting.n_() / 2.0f) - ((label.n_() / 2.0f) + (DataPack.DATA01.getProgress() * 0.0f));
		label.c(xLabel, yLabel);
		riveting.b(label);
		
		// On positionne le volant en fonction de l'alignement du panneau.
		if(toLeft)
		{
			wheelX = riveting.A() + riveting.m_();
		}
		
		// L'indicateur, s'il y a lieu.
		if(this.isNotBoolean())
		{
			final PanelEntity indicator = 
					new PanelEntity(wheelX + (DataPack.DATA01.getProgress() * 69.0f), DataPack.DATA01.getProgress() * -28.0f,
								this.getScene(), ImageAsset.PIPE_INDICATOR);
			this.indicatorY = indicator.n_();
			this.b(indicator);
		}
		else
		{
			this.indicatorY = this.n_();
		}
		
		// Le volant lui-même.
		final PanelEntity handle = new PanelEntity(wheelX + (DataPack.DATA01.getProgress() * 20.0f), DataPack.DATA01.getProgress() * -10.0f, this.getScene(), ImageAsset.PIPE_VALVE);
		this.b(handle);
		
		// Le curseur, si nécessaire, ainsi que le contrôle du jeu associé.
		MachineHolder theControl;
		if(this.isNotBoolean())
		{
			// Non-boolean settings move in steps of 1. Only MUSIC_VOLUME registers this row as its
			// value listener, so only that setting reaches onValueChanged.
			theControl = new LevelTextEntity(parent, this, handle);
			((LevelTextEntity)theControl).setStep(1);
			if(setting.equals(GameSetting.MUSIC_VOLUME))
			{
				((LevelTextEntity)theControl).setValueListener((ValueListener)this);
			}
		}
		else
		{
			// Clicks on a boolean setting are handled by the parent ConfigurationScene, not by
			// this row.
			theControl = new ScoreTextEntity(parent, this, handle);
			((ScoreTextEntity)theControl).setListener((ClickListener)parent);
		}
		
		theControl.c(DataPack.DATA01.getProgress() * 12.0f, DataPack.DATA01.getProgress() * 10.0f);
		theControl.d((DataPack.DATA01.getProgress() * 19.0f), DataPack.DATA01.getProgress() * 19.0f);
		
		handle.b(theControl);
		
		this.control = theControl;
	}
	
	@Override
	public final PackLayer getTextStyle() 
	{
		return ImageAsset.PIPE_VALVE_HANDLE;
	}
	
	private boolean isNotBoolean()
	{
		return !(this.setting.getType().equals(ValueType.BOOLEAN));
	}

	@Override
	public final StateMatcher getSpriteSource()
	{
		return this.isNotBoolean() ? ToggleStateBehavior.getInstance() : PressScaleBehavior.getInstance();
	}
	
	@Override
	public final PackSpec getFont() 
	{
		return DataPack.DATA02;
	}
	
	private GameResources getScene()
	{
		return (GameResources)this.parent.getParentScene();
	}

	@Override
	public final Placement getLeaderboard() 
	{
		return Placement.TOP_LEFT;
	}

	@Override
	public final PreferenceKey getSound()
	{
		// The GameSetting itself is returned as the preference key, which ties this row's widgets
		// to that setting.
		return this.setting;
	}
	
	@Override
	public final boolean isInteractive() 
	{
		return true;
	}

	@Override
	public final boolean isToggleable()
	{
		return false;
	}
	
	@Override
	public final WidgetButton findNeighbour(final WidgetButton[] siblings, final WidgetButton original, final Direction direction) 
	{
		return WidgetUtils.findNearestNeighbour(direction, siblings, original);
	}
	
	final MachineHolder getControl()
	{
		return this.control;
	}
	
	/**
	 * This is registered only for MUSIC_VOLUME, so the value is expected to be a Calibration whose
	 * getValue() becomes the new music volume. A value of any other type fails the cast.
	 */
	@Override
	public final void onValueChanged(Object value)
	{
		this.getScene().setMusicVolume(((Calibration)value).getValue());
	}

	@Override
	public final int[] getTextIds() 
	{
		return new int[] { this.setting.getTitleResId() };
	}

	public final float getIndicatorY()
	{
		return this.indicatorY;
	}
}
