/*
 * Lists the credits sections in display order, each pairing a string resource for its title with a
 * string-array resource for its names. Titles and name lists are read from the game on every call,
 * so the two max-length helpers re-read every section's resources. A names resource of 0 marks a
 * section that has a title but no body.
 */
package com.galnotia.games.thenumbersmachine;

import java.util.Arrays;

enum CreditsSection
{
	GAME_DESIGN(R.string.label_game_design, R.array.credits_game_design_names_list),
	PROGRAMMING(R.string.label_programming, R.array.credits_programming_names_list),
	GRAPHIC_DESIGN(R.string.label_graphic_design, R.array.credits_graphic_design_names_list),
	MUSICS(R.string.label_musics, R.array.credits_musics_names_list),
	SOUND_DESIGN(R.string.label_sound_design, R.array.credits_sound_design_names_list),
	TRANSLATIONS(R.string.label_translations, R.array.credits_translation_names_list),
	TESTING(R.string.label_testing, R.array.credits_testing_names_list),
	BUG_HUNTERS(R.string.label_bug_hunters, R.array.credits_bug_hunters_list),
	SPECIAL_THANKS(R.string.label_special_thanks, R.array.credits_special_thanks_names_list),
	TOOLS_AND_TECHNOLOGY(R.string.label_tools_and_technology, R.array.credits_tools_names_list),
	/**
	 * Zero as the names resource makes getNamesText return null and getNameCount return 0.
	 */
	THANKS_FOR_PLAYING(R.string.label_thanks_for_playing, 0);
	
	private final int labelRes;
	private final int namesArrayRes;
	
	private CreditsSection(final int label, final int names)
	{
		this.labelRes = label;
		this.namesArrayRes = names;
	}
	
	static final int maxTitleLength(final TheNumbersMachine game)
	{
		int l = 0;
		for(CreditsSection section : values())
		{
			// getTitle is called twice per section here; the result is the longest title length
			// over all sections.
			l = (section.getTitle(game).length() > l) ? section.getTitle(game).length() : l;
			
		}
		
		return l;
	}
	
	static final int maxBodyLength(final TheNumbersMachine game)
	{
		int max = 0;
		for(CreditsSection section : values())
		{
			String body = section.getNamesText(game);
			// A section without names counts as length 0 instead of failing on null.
			int len = (body != null) ? body.length() : 0;
			if (len > max)
			{
				max = len;
			}
		}
		
		return max;
	}
	
	public final String getTitle(final TheNumbersMachine game)
	{
		return game.getString(labelRes);
	}
	
	public final String getNamesText(final TheNumbersMachine game)
	{
		String result = null;
		if(this.namesArrayRes != 0)
		{
			StringBuilder content = new StringBuilder();
			boolean first = true;
			String[] countries = game.getResources().getStringArray(this.namesArrayRes);
			// Names are sorted in natural String order, so {"Zed", "Al"} joins as "Al ‐ Zed"; the
			// separator goes before every name except the first.
			Arrays.sort(countries);
			for(String country : countries)
			{
				if(first)
				{
					first = false;
				}
				else
				{
					content.append(" ‐ ");
				}
				
				content.append(country);
			}
			
			result = content.toString();
		}
		
		return result;
	}
	
	public final int getNameCount(final TheNumbersMachine game)
	{
		return (this.namesArrayRes == 0) ? 0 : game.getResources().getStringArray(this.namesArrayRes).length;
	}
}
