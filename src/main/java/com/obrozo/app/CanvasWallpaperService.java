/*
 * Supplies the live wallpaper's engine, whose two callbacks both end in draw. draw locks the
 * surface's canvas, asks CustomPreferences for the chosen texture at its brightness, paints it
 * over the whole canvas and posts the result.
 */
package com.obrozo.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The live wallpaper. Its engine draws the chosen texture at its brightness, scaled to fill the
 * surface, whenever the surface changes and whenever it becomes visible, so a new choice shows.
 */
public class CanvasWallpaperService extends WallpaperService 
{
	@Override
	public Engine onCreateEngine()
	{
		return new CanvasEngine();
	}
	
	private class CanvasEngine extends Engine
	{
		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height)
		{
			super.onSurfaceChanged(holder, format, width, height);
			// Redraws on every size or format change, since the engine keeps no bitmap between
			// draws.
			this.draw(holder);
		}
		
		@Override
		public void onVisibilityChanged(boolean visible)
		{
			if (visible)
			{
				this.draw(this.getSurfaceHolder());
			}
		}
		
		private void draw(SurfaceHolder holder)
		{
			// The surface may not be ready, and then there is no canvas to draw on.
			Canvas canvas = holder.lockCanvas();
			if (canvas == null)
			{
				return;
			}
			
			// The texture is decoded and filtered anew on each draw from the preferences as stored
			// at that moment, so nothing is cached here.
			Bitmap bmpBackground = new CustomPreferences(CanvasWallpaperService.this).getBitmapCustomized();
			// A null source rect takes the whole bitmap, and the destination is the full canvas,
			// so the texture is stretched to fill it without keeping its aspect ratio.
			canvas.drawBitmap(bmpBackground, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
			// Reached only when lockCanvas gave a canvas, so every lock taken here is released by
			// this post.
			holder.unlockCanvasAndPost(canvas);
		}
	}
}
