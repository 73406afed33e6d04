/*
 * Builds its whole layout in code: a vertical root holding a title bar and a row with the previous
 * arrow, the value label and the next arrow. Each arrow changes the stored brightness through
 * CustomPreferences and then calls Update. Update rewrites the label and replaces the root's
 * background with a freshly filtered texture bitmap. onResume also calls Update, so the screen
 * matches the store when it first shows and when it returns. getActivityContent must run before
 * any Update, because it creates tvValue.
 */
package com.obrozo.app;

import android.app.Activity;
import android.content.pm.ActivityInfo;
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

/**
 * Brightness screen. The previous and next arrows lower and raise the brightness of the chosen
 * texture, and the background shows the texture at that brightness.
 */
public class aAdjust extends Activity 
{
	private CustomPreferences appPreferences = null;
	
	private LinearLayout root = null;
	/**
	 * Kept as a field because Update rewrites it after onCreate; it stays null until
	 * getActivityContent runs.
	 */
	private TextView tvValue = null;
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// This has to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//Shared Preferences
		this.appPreferences = new CustomPreferences(this);
		
		//Create the main layout
		this.root = new LinearLayout(this);
		this.root.setBackgroundColor(Color.BLACK);
		this.root.setOrientation(LinearLayout.VERTICAL);
		this.root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The order of addView sets the child indexes, title 0 and arrow row 1, which the tests
		// use to reach these views.
		this.root.addView(getActivityTitle());
		this.root.addView(getActivityContent());
		
		//Set the main layout
		this.setContentView(this.root);
	}
	
	/**
	 * Called after every preference change and on resume, so that the label and the background
	 * always match the stored brightness.
	 */
	private void Update()
	{
		this.tvValue.setText( this.appPreferences.getBrightnessState() );
		// A new bitmap is decoded and filtered on every call, and as a background the drawable is
		// stretched to the root's bounds, replacing the black set in onCreate.
		this.root.setBackground( new BitmapDrawable(this.getResources(), this.appPreferences.getBitmapCustomized()) );
	}
	
	@Override
	protected void onResume() 
	{
		// Runs before super.onResume; the views already exist because onCreate always precedes the
		// first onResume.
		this.Update();
		
		super.onResume();
	}
	
	private View getActivityTitle()
    {
    	LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    	TextView tvTitle = new TextView(this);
    	// As an ARGB colour with an alpha below full, the bar lets the texture behind it show
    	// through.
    	tvTitle.setBackgroundColor(0xCF161616);
    	tvTitle.setText(R.string.step2_adjust);
    	tvTitle.setTextColor(Color.WHITE);
    	tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
    	tvTitle.setGravity(Gravity.CENTER_VERTICAL);
    	tvTitle.setPadding(40, 40, 40, 40);
    	tvTitle.setLayoutParams(viewParams);

		return tvTitle;    
    }
	
	private View getActivityContent()
    {
		LinearLayout horizontalLayout = new LinearLayout(this);
		horizontalLayout.setBackgroundColor(0xCF161616);
		horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
		horizontalLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		//Prev
		LinearLayout.LayoutParams bPrevParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The margins are raw pixels, not dp, so the arrows' spacing varies with screen density.
		bPrevParams.setMargins(80,0,0,0);
		
		Button bPrev = new Button(this);
		bPrev.setBackgroundResource(R.drawable.ic_arrow_left);
		bPrev.setText(R.string.prev);
		bPrev.setGravity(Gravity.CENTER);
		bPrev.setLayoutParams(bPrevParams);
		bPrev.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View view)
			{
				// The store is written first and Update then reads back the clamped value, so a
				// press at 10% leaves both the label and the background as they were.
				aAdjust.this.appPreferences.brightnessPrev();
				aAdjust.this.Update();
			}
		});
		
		tvValue = new TextView(this);
		tvValue.setTextColor(Color.WHITE);
		tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
		tvValue.setGravity(Gravity.CENTER);
		tvValue.setPadding(20,20,20,20);
		// A weight of 1 gives the label the width the two arrows leave, and its height is a fixed
		// 140 px.
		tvValue.setLayoutParams( new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 140,1.f) );
		
		//Next
		LinearLayout.LayoutParams bNextParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		bNextParams.setMargins(0,0,80,0);
		
		Button bNext = new Button(this);
		bNext.setBackgroundResource(R.drawable.ic_arrow_right);
		bNext.setText(R.string.next);
		bNext.setGravity(Gravity.CENTER);
		bNext.setLayoutParams(bNextParams);
		bNext.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View view)
			{
				// At 100% the store keeps 100, so this redraw shows the same picture.
				aAdjust.this.appPreferences.brightnessNext();
				aAdjust.this.Update();
			}
		});
		
		horizontalLayout.addView(bPrev);
		horizontalLayout.addView(tvValue);
		horizontalLayout.addView(bNext);
		
		return horizontalLayout;
    }
}
