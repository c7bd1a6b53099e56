/*
 * Cuts one texture into a grid of equal cells, one for each character of the CharArrayAsset held
 * by the pack layer, and looks those cells up by character. The constructor reads the grid counts
 * from the asset and two measures of the provider's texture, b() and c(), which it uses as width
 * and height. It then walks the character array once and builds an f for each cell from its pixel
 * rectangle and its corners divided by those measures. a(char) scans the same array, so both
 * arrays stay index for index; a() and b() return the provider's texture and the computed line
 * height.
 */
package com.galnotia.games.library.font;

import com.galnotia.games.library.texture.ElementTextureProvider;
import com.galnotia.games.library.texture.MissingElementException;
import com.galnotia.games.library.texture.TexturePackException;
import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.asset.CharArrayAsset;
import com.galnotia.util.log.ExceptionLogger;

import org.andengine.opengl.a.a.b;
import org.andengine.opengl.a.e;
import org.andengine.opengl.a.f;
import org.andengine.opengl.c.a_2;

public final class GlyphMap implements e {
	private final PackLayer glyphSource;
	private final ElementTextureProvider textureSource;
	/**
	 * One entry for each character of the asset's data, at the same index, so a position found in
	 * the data maps straight to its entry.
	 */
	private final f[] glyphRegions;
	/**
	 * Cell height in pixels: the texture height divided by letterColumnCount, rounded. b() returns
	 * it.
	 */
	private final int lineHeight;
	
	public GlyphMap(final ElementTextureProvider textureSource, final PackLayer glyphSource) throws MissingElementException {
		this.glyphSource = glyphSource;
		this.textureSource = textureSource;

		final int letterRowCount = getFontInfo().getHeight();
		final int letterColumnCount = getFontInfo().getWidth();
		final float textureWidth = this.textureSource.getTexture(this.glyphSource).b();
		final float textureHeight = this.textureSource.getTexture(this.glyphSource).c();

		// The texture width is split evenly across letterRowCount cells, so 512 and 16 give 32.
		// Rounding means uneven splits may not add up exactly to the texture width.
		final int glyphWidth = Math.round(textureWidth / letterRowCount);
		this.lineHeight = Math.round(textureHeight / letterColumnCount);
		
		final char[] data = getFontInfo().getData();
		// One-based counters, reduced by one when they are turned into pixel offsets.
		int currentRow = 1;
		int currentColumn = 1;
		this.glyphRegions = new f[data.length];
		
		// Glyphs are laid out left to right, row after row, in the texture
		for (int i = 0; i < data.length; i++) {
			final int x = (currentColumn-1) * glyphWidth;
			final int y = (currentRow-1) * this.lineHeight;

			// The last four arguments are the cell's corners divided by the texture measures,
			// which stay within 0 to 1 when the grid fits the texture.
			this.glyphRegions[i] = new f(
					getFontInfo().getData()[i],
					x, 
					y, 
					glyphWidth, 
					this.lineHeight, 
					0,
					0,
					glyphWidth,
					x / textureWidth, 
					y / textureHeight,
					(x + glyphWidth) / textureWidth, 
					(y + this.lineHeight) / textureHeight
			);

			// Wraps after letterRowCount cells: with 16, the seventeenth character (index 16)
			// lands in column 1 of row 2, at x = 0 and y = lineHeight.
			if (currentColumn >= letterRowCount) {
				currentColumn = 1;
				currentRow++;
			} else {
				currentColumn++;
			}
		}
	}

	private CharArrayAsset getFontInfo() {
		return (CharArrayAsset) this.glyphSource.getAsset();
	}

	@Override
	public f a(final char pCharacter) {
		final char[] data = getFontInfo().getData();

		f region = null;
		// Scans from the end, so when a character occurs twice in the data the later entry wins.
		for (int i = this.glyphRegions.length; --i>=0;) {
			if (data[i] == pCharacter) {
				region = this.glyphRegions[i];
				break;
			}
		}
		
		// A character that is not in the data throws b with a message naming it, rather than
		// returning null.
		if (region == null) {
			throw new b("La lettre '" + pCharacter + "' n'as pas été trouvé.");
		}
		
		return region;
	}

	@Override
	public a_2 a() {
		try {
			return this.textureSource.getTexture(this.glyphSource).a();
		} catch (TexturePackException pEx) {
			ExceptionLogger.logException(pEx);
			return null;
		}
	}

	@Override
	public float b() {
		return this.lineHeight;
	}
}
