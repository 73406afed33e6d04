/*
 * Builds the app's start screen in code: a title bar above three buttons that open the selection
 * screen, the adjustment screen and the system live wallpaper picker. onCreate assembles the view
 * tree from getActivityTitle and getActivityContent. It also sets up one interstitial ad, which
 * loads a new ad each time one is closed. Each onResume replaces the black root background with
 * the bitmap from CustomPreferences.getBitmapCustomized, so changes saved in other screens show on
 * return. onResume also shows the interstitial if one has finished loading.
 */
package com.obrozo.app;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class aMain extends Activity 
{
	/**
	 * Kept as a field because onResume swaps this layout's background each time the activity comes
	 * forward.
	 */
	private LinearLayout root = null;
	
	//AdMob Interstitial Ad
	private InterstitialAd mInterstitialAd;

	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	
		// Locks the screen to portrait, so the stacked layout and its fixed pixel paddings are
		// only ever laid out one way.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Window features must be requested before setContentView; the framework throws if this
		// ran after the content is set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		//Create the main layout
		this.root = new LinearLayout(this);
		this.root.setBackgroundColor(Color.BLACK);
		this.root.setOrientation(LinearLayout.VERTICAL);
		this.root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The order of the addView calls fixes the vertical order: the title bar first, then the
		// button column beneath it.
		this.root.addView( getActivityTitle() );
		this.root.addView( getActivityContent() );
		
		//Set the main layout
		this.setContentView(this.root);
		
	    //Interstitial Ad, reloaded whenever it is closed
		MobileAds.initialize(this, getString(R.string.admob_app_id));
        this.mInterstitialAd = new InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId(getString(R.string.admob_iau_id));
        // Loading starts at creation so an ad can be ready by a later onResume; isLoaded gates the
        // show there.
        this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        this.mInterstitialAd.setAdListener(new AdListener() {
        	@Override
        	public void onAdClosed()
        	{
        		// An interstitial can be shown once per load, so a fresh request after each close
        		// keeps one pending for the next resume.
        		mInterstitialAd.loadAd(new AdRequest.Builder().build());
        	}
        });
	}
	
	@Override
	protected void onStart()
	{
	    super.onStart();
	}

	@Override
	protected void onRestart()
	{
	    super.onRestart();
	}
	
	@Override
	protected void onResume() 
	{
		//Update Background
    	CustomPreferences appPreferences = new CustomPreferences(this);
    	
		//Get Bitmap Background
		Bitmap bmpOriginal = appPreferences.getBitmapCustomized();
		
		//Create Background Image
		BitmapDrawable bmpBackground = new BitmapDrawable(this.getResources(),bmpOriginal);
		
        // Overwrites the solid black set in onCreate and is rebuilt on every resume, so a
        // background changed in another screen appears when this one returns.
        root.setBackground( bmpBackground );
		
        //Interstitial Ad (every resume)
        if (mInterstitialAd.isLoaded())
        {
        	// Shown only when a load has completed; otherwise this resume passes without an ad and
        	// the pending load may be ready next time.
        	mInterstitialAd.show();
        }
        
		super.onResume();
	}
	
	@Override
	protected void onPause()
	{
	    super.onPause();
	}
	
	@Override
	protected void onStop()
	{
	    super.onStop();
	}
	
	@Override
	protected void onDestroy()
	{
	    super.onDestroy();
	}
	
	@Override
	public void onBackPressed()
	{
	    super.onBackPressed();
	}
	
	
    private View getActivityTitle()
    {
    	LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);    	
    	String title = getString( R.string.app_name );
    	
    	TextView tvTitle = new TextView(this);
    	// The top byte is alpha: 0xCF is 207 of 255, so the bar is about 81% opaque and the
    	// background image shows faintly through.
    	tvTitle.setBackgroundColor(0xCF161616);
    	tvTitle.setText(title.toUpperCase());
    	tvTitle.setTextColor(Color.WHITE);
    	tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
    	tvTitle.setGravity(Gravity.CENTER_VERTICAL);
    	// setPadding takes raw pixels rather than dp, so this 40-pixel inset looks smaller on
    	// denser screens.
    	tvTitle.setPadding(40, 40, 40, 40);
    	tvTitle.setLayoutParams(viewParams);    

		return tvTitle;
    }
    
    private View getActivityContent()
    {
    	LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    	// This one params object is given to all three buttons, so each gets the 32-pixel bottom
    	// margin and any later edit to it changes all three together.
    	viewParams.setMargins(0,0,0,32);

		Button bSelect = new Button(this);
		// Alpha 0x8F (143 of 255, about 56%) makes the buttons more see-through than the title
		// bar.
		bSelect.setBackgroundColor(0x8F282828);
		bSelect.setText(R.string.step1_select);
		bSelect.setTextColor(Color.WHITE);
		bSelect.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
		bSelect.setGravity(Gravity.CENTER_VERTICAL);
		bSelect.setPadding(40, 40, 40, 40);
		bSelect.setLayoutParams(viewParams);
		bSelect.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View view)
			{
				final Intent intent = new Intent(view.getContext(), aSelect.class);
				// aMain.this is needed because a plain this inside the listener would refer to the
				// anonymous OnClickListener, not the activity.
				aMain.this.startActivity(intent);
			}
		});
		
		Button bAdjust = new Button(this);
		bAdjust.setBackgroundColor(0x8F282828);
		bAdjust.setText(R.string.step2_adjust);
		bAdjust.setTextColor(Color.WHITE);
		bAdjust.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
		bAdjust.setGravity(Gravity.CENTER_VERTICAL);
		bAdjust.setPadding(40, 40, 40, 40);
		bAdjust.setLayoutParams(viewParams);
		bAdjust.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View view)
			{
				final Intent intent = new Intent(view.getContext(), aAdjust.class);
				aMain.this.startActivity(intent);
			}
		});
		
		Button bSet = new Button(this);
		bSet.setBackgroundColor(0x8F282828);	
		bSet.setText(R.string.step3_set);
		bSet.setTextColor(Color.WHITE);
		bSet.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
		bSet.setGravity(Gravity.CENTER_VERTICAL);
		bSet.setPadding(40, 40, 40, 40);
		bSet.setLayoutParams(viewParams);
		bSet.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View view)
			{
				// This opens the system live wallpaper picker with CanvasWallpaperService
				// preselected.
				Intent intent = new Intent();
	            // Built from the view's context, which is this activity, so the component resolves
	            // inside this app's own package.
	            final ComponentName componentName = new ComponentName(view.getContext(), CanvasWallpaperService.class);
	            
	            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
	            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName);
				aMain.this.startActivity(intent);
			}
		});
		
		LinearLayout rootContent = new LinearLayout(this);
		rootContent.setBackgroundColor(Color.TRANSPARENT);
		rootContent.setOrientation(LinearLayout.VERTICAL);
		// Centers the three buttons vertically in the height left under the title.
		rootContent.setGravity(Gravity.CENTER_VERTICAL);
		rootContent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		rootContent.addView(bSelect);
        rootContent.addView(bAdjust);
        rootContent.addView(bSet);

		return rootContent;
    }
}
