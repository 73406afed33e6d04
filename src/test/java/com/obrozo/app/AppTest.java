/*
 * Drives the screens through Robolectric. The helpers view, text and click reach views by child
 * index from each activity's root layout. Colours are checked by comparing a pixel with the
 * texture's top-left pixel scaled by the expected brightness. Each test relies on the store
 * starting at its defaults, the first texture at 100%, and some then build on the changes their
 * own clicks made.
 */
package com.obrozo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's jobs, driven as a user drives them, from aMain's buttons on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	@Test
	public void mainScreen()
	{
		ActivityController<aMain> main = Robolectric.buildActivity(aMain.class).setup();
		assertEquals("OBROZO", text(main.get(), 0));
		assertEquals("Step 1: Select", text(main.get(), 1, 0));
		assertEquals("Step 2: Adjust", text(main.get(), 1, 1));
		assertEquals("Step 3: Set", text(main.get(), 1, 2));
		assertColor(R.drawable.texture_1, 1.f, background(main.get()));

		// The background is rebuilt on resume, so a choice made meanwhile shows.
		CustomPreferences appPreferences = new CustomPreferences(main.get());
		appPreferences.textureNext();
		appPreferences.setTexturedIdSelected();
		// Pausing and resuming runs aMain's onResume again, which is where the new choice has to
		// appear.
		main.pause().resume();
		assertColor(R.drawable.texture_2, 1.f, background(main.get()));
	}

	@Test
	public void step1Select()
	{
		aMain main = Robolectric.buildActivity(aMain.class).setup().get();
		aSelect select = Robolectric.buildActivity(aSelect.class, click(main, 0)).setup().get();
		// The paths follow aSelect's layout as used here: child 1 holds the image at 0, the select
		// button at 1 and the arrow row at 2, whose middle child is the label.
		assertEquals("1 / 4", text(select, 1, 2, 1));
		assertEquals("Selected", text(select, 1, 1));

		view(select, 1, 2, 2).performClick();
		assertEquals("2 / 4", text(select, 1, 2, 1));
		assertEquals("Select", text(select, 1, 1));
		// The image shows the browsed texture at full brightness even though it is not the chosen
		// one.
		assertColor(R.drawable.texture_2, 1.f, ((BitmapDrawable)((ImageView)view(select, 1, 0)).getDrawable()).getBitmap().getPixel(0, 0));

		view(select, 1, 1).performClick();
		assertEquals("Selected", text(select, 1, 1));
		// Moves on to the third texture after choosing the second, so the browsed and chosen
		// indexes differ when the screen is rebuilt.
		view(select, 1, 2, 2).performClick();

		// The browsed texture and the choice outlast the screen, and aMain shows the choice.
		aSelect again = Robolectric.buildActivity(aSelect.class).setup().get();
		// A fresh activity reads "3 / 4" back from the store, while the chosen texture is still
		// the second.
		assertEquals("3 / 4", text(again, 1, 2, 1));
		assertEquals("Select", text(again, 1, 1));
		assertColor(R.drawable.texture_2, 1.f, background(Robolectric.buildActivity(aMain.class).setup().get()));

		// The arrows wrap at both ends.
		view(again, 1, 2, 2).performClick();
		view(again, 1, 2, 2).performClick();
		// From index 2, the two presses pass through 3 and wrap to 0, and one press back then
		// wraps to 3.
		assertEquals("1 / 4", text(again, 1, 2, 1));
		view(again, 1, 2, 0).performClick();
		assertEquals("4 / 4", text(again, 1, 2, 1));
	}

	@Test
	public void step2Adjust()
	{
		aMain main = Robolectric.buildActivity(aMain.class).setup().get();
		aAdjust adjust = Robolectric.buildActivity(aAdjust.class, click(main, 1)).setup().get();
		assertEquals("100%", text(adjust, 1, 1));

		// Child 1,0 is the previous arrow and 1,1 the value label; two presses take 100 down to
		// 80.
		view(adjust, 1, 0).performClick();
		view(adjust, 1, 0).performClick();
		assertEquals("80%", text(adjust, 1, 1));
		assertColor(R.drawable.texture_1, .8f, background(adjust));
	}

	@Test
	public void brightnessStopsAtTenAndHundredPercent()
	{
		CustomPreferences appPreferences = new CustomPreferences(RuntimeEnvironment.getApplication());
		// Raising the default 100 leaves 100; ten lowerings would pass 10 on the tenth, and the
		// floor holds the value at 10.
		appPreferences.brightnessNext();
		assertEquals("100%", appPreferences.getBrightnessState());
		for (int i = 0; i < 10; i++)
		{
			appPreferences.brightnessPrev();
		}
		assertEquals("10%", appPreferences.getBrightnessState());
		assertColor(R.drawable.texture_1, .1f, appPreferences.getBitmapCustomized().getPixel(0, 0));
	}

	@Test
	public void step3Set()
	{
		aMain main = Robolectric.buildActivity(aMain.class).setup().get();
		// The third button starts no screen of the app but an intent naming this service as the
		// live wallpaper to set.
		Intent intent = click(main, 2);
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", intent.getAction());
		assertEquals(new ComponentName(main, CanvasWallpaperService.class), intent.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
	}

	@Test
	public void liveWallpaper()
	{
		CanvasWallpaperService service = Robolectric.setupService(CanvasWallpaperService.class);
		CustomPreferences appPreferences = new CustomPreferences(service);
		// From index 0, texturePrev wraps to 3, so the fourth texture is chosen, and one lowering
		// gives 90%.
		appPreferences.texturePrev();
		appPreferences.setTexturedIdSelected();
		appPreferences.brightnessPrev();

		// The host hands the engine a surface; here its canvas draws into a bitmap.
		Bitmap surface = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
		// The proxy answers lockCanvas with a canvas over the bitmap and every other call,
		// unlockCanvasAndPost included, with null.
		SurfaceHolder holder = (SurfaceHolder)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { SurfaceHolder.class },
			(proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(surface) : null);
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 100, 200);
		// Checking the opposite corner as well shows that the drawing covers the whole surface;
		// both corners are compared with the texture's top-left pixel.
		assertColor(R.drawable.texture_4, .9f, surface.getPixel(0, 0));
		assertColor(R.drawable.texture_4, .9f, surface.getPixel(99, 199));

		// The engine's own holder gives no canvas here, and that is skipped.
		engine.onVisibilityChanged(true);
	}

	/** The texture's colour at the brightness, within rounding, is the actual colour. */
	private static void assertColor(int texture, float brightness, int actual)
	{
		int original = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), texture).getPixel(0, 0);
		// A tolerance of 1 absorbs rounding in the filter: a red of 201 at .8 is 160.8, and both
		// 160 and 161 pass.
		assertTrue(Math.abs(Color.red(original) * brightness - Color.red(actual)) <= 1);
		assertTrue(Math.abs(Color.green(original) * brightness - Color.green(actual)) <= 1);
		assertTrue(Math.abs(Color.blue(original) * brightness - Color.blue(actual)) <= 1);
	}

	private static int background(Activity activity)
	{
		// The screen's root layout is expected to carry a BitmapDrawable background by the time
		// the activity is set up.
		return ((BitmapDrawable)view(activity).getBackground()).getBitmap().getPixel(0, 0);
	}

	/** The intent that aMain's step button at the index starts. */
	private static Intent click(aMain main, int index)
	{
		view(main, 1, index).performClick();
		// Under Robolectric the activity is not started; its shadow records the intent, which
		// callers inspect or use to build the next screen.
		return shadowOf(main).getNextStartedActivity();
	}

	private static String text(Activity activity, int... path)
	{
		return ((TextView)view(activity, path)).getText().toString();
	}

	/** The view at the path of child indexes from the activity's root layout. */
	private static View view(Activity activity, int... path)
	{
		// The content frame holds the view given to setContentView, so its first child is the
		// screen's root layout.
		View view = ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
		for (int index : path)
		{
			view = ((ViewGroup)view).getChildAt(index);
		}
		return view;
	}
}
