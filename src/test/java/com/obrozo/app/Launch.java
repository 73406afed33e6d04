/*
 * Builds aMain through its whole startup and walks the decor view depth first, printing every
 * TextView's text. It then draws the laid-out decor into a bitmap of the decor's own size and
 * writes that bitmap as a PNG.
 */
package com.obrozo.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: Robolectric stands for the Android host and starts aMain as the launcher would. It
 * prints the texts on the screen and writes a picture of it to target/aMain.png, on a phone's screen
 * of 1080 by 1920 pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Launch
{
	@Test
	public void start() throws Exception
	{
		View decor = Robolectric.buildActivity(aMain.class).setup().get().getWindow().getDecorView();
		print(decor);

		// The width and height are non-zero only because setup has already measured and laid out
		// the decor under the configured qualifiers.
		Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(screen));
		// The target folder has to exist already, as FileOutputStream creates no directories.
		try (FileOutputStream out = new FileOutputStream("target/aMain.png"))
		{
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of the screen: target/aMain.png");
	}

	private static void print(View view)
	{
		// Buttons are TextViews too, so their labels print along with the plain texts.
		if (view instanceof TextView)
		{
			System.out.println(((TextView)view).getText());
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
			{
				print(((ViewGroup)view).getChildAt(i));
			}
		}
	}
}
