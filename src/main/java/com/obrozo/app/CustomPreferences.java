/*
 * Keeps three ints in the private store named "CustomPreferences": the browsed index into
 * TEXTURES, the chosen index and the brightness percentage. Every getter reads the store anew and
 * every setter writes with apply, so instances made on different contexts share the same values.
 * The screens step the browsed index, copy it into the chosen one and step the brightness. The
 * wallpaper and the backgrounds read only the chosen texture, through getBitmapCustomized.
 */
package com.obrozo.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * The app's stored state: the texture being browsed, the chosen texture and its brightness, kept
 * in SharedPreferences so they outlast every screen. The first texture at 100% is the start.
 */
public class CustomPreferences 
{
	/**
	 * Stored indexes point into this array, so its length sets where the arrows wrap and the count
	 * getTextureState shows; 0 is the default for both indexes.
	 */
	private static final int[] TEXTURES = { R.drawable.texture_1, R.drawable.texture_2, R.drawable.texture_3, R.drawable.texture_4 };
	
	private static final String TEXTURE_ID = "textureId";
	private static final String TEXTURE_ID_SELECTED = "textureIdSelected";
	private static final String BRIGHTNESS = "brightness";
	
	private Context context = null;
	private SharedPreferences preferences = null;
	
	public CustomPreferences(Context context)
	{
		this.context = context;
		this.preferences = context.getSharedPreferences("CustomPreferences", Context.MODE_PRIVATE);
	}
	
	public void texturePrev()
	{
		int textureId = this.preferences.getInt(TEXTURE_ID, 0);
		// Adding the length before subtracting keeps the result from going negative: from 0 with
		// four textures, (0 + 4 - 1) % 4 = 3, the last.
		this.preferences.edit().putInt(TEXTURE_ID, (textureId + TEXTURES.length - 1) % TEXTURES.length).apply();
	}
	
	public void textureNext()
	{
		int textureId = this.preferences.getInt(TEXTURE_ID, 0);
		// From the last index, 3, (3 + 1) % 4 wraps to 0.
		this.preferences.edit().putInt(TEXTURE_ID, (textureId + 1) % TEXTURES.length).apply();
	}
	
	/**
	 * The browsed texture's place, counted from 1, like "2 / 4".
	 */
	public String getTextureState()
	{
		return (this.preferences.getInt(TEXTURE_ID, 0) + 1) + " / " + TEXTURES.length;
	}
	
	public Bitmap getBitmap()
	{
		return BitmapFactory.decodeResource(this.context.getResources(), TEXTURES[this.preferences.getInt(TEXTURE_ID, 0)]);
	}
	
	public String getTextureStatus()
	{
		// Both indexes default to 0, so before any choice the first texture counts as selected.
		boolean selected = this.preferences.getInt(TEXTURE_ID, 0) == this.preferences.getInt(TEXTURE_ID_SELECTED, 0);
		return this.context.getString(selected ? R.string.selected : R.string.select);
	}
	
	public void setTexturedIdSelected()
	{
		// Copies the browsed index; this is the only place the chosen texture changes.
		this.preferences.edit().putInt(TEXTURE_ID_SELECTED, this.preferences.getInt(TEXTURE_ID, 0)).apply();
	}
	
	/**
	 * The brightness is a percentage from 10 to 100 in steps of 10, and stops at both ends.
	 */
	public void brightnessPrev()
	{
		// From the default of 100, nine presses reach 10, and any further press keeps 10.
		this.preferences.edit().putInt(BRIGHTNESS, Math.max(10, this.preferences.getInt(BRIGHTNESS, 100) - 10)).apply();
	}
	
	public void brightnessNext()
	{
		this.preferences.edit().putInt(BRIGHTNESS, Math.min(100, this.preferences.getInt(BRIGHTNESS, 100) + 10)).apply();
	}
	
	public String getBrightnessState()
	{
		return this.preferences.getInt(BRIGHTNESS, 100) + "%";
	}
	
	/**
	 * A new bitmap of the chosen texture, with its red, green and blue scaled by the brightness.
	 */
	public Bitmap getBitmapCustomized()
	{
		Bitmap bmpOriginal = BitmapFactory.decodeResource(this.context.getResources(), TEXTURES[this.preferences.getInt(TEXTURE_ID_SELECTED, 0)]);
		Bitmap bmpCustomized = Bitmap.createBitmap(bmpOriginal.getWidth(), bmpOriginal.getHeight(), Bitmap.Config.ARGB_8888);
		
		// 100 gives 1.0 and 80 gives 0.8; the float literal keeps the division from being an
		// integer one, which would give 0 for anything under 100.
		float scale = this.preferences.getInt(BRIGHTNESS, 100) / 100.f;
		ColorMatrix colorMatrix = new ColorMatrix();
		// Alpha keeps a factor of 1, so only the colour darkens: a red of 200 at 80% draws as 160.
		colorMatrix.setScale(scale, scale, scale, 1.f);
		
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
		// The original is drawn at 0,0 through the filter onto a blank bitmap of its own size, so
		// the result has the texture's dimensions.
		new Canvas(bmpCustomized).drawBitmap(bmpOriginal, 0, 0, paint);
		
		return bmpCustomized;
	}
}
