/*
 * Shows the texture picker screen: a preview image, a button whose label reflects the current
 * texture's status, and a row with previous and next arrows around a value label. All state lives
 * in CustomPreferences. Each click calls one of its mutators (texturePrev, textureNext,
 * setTexturedIdSelected) and then Update, which reads the state text, image and status back into
 * the three views. onCreate must build the views before calling Update. onResume repaints the root
 * background from the customized bitmap the same way the start screen does.
 */
package com.obrozo.app;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

public class aSelect extends Activity 
{
	/**
	 * Shared with the click listeners: every change they make goes through this instance before
	 * Update reads it back.
	 */
	private CustomPreferences appPreferences = null;
	
	private LinearLayout root = null;
	/**
	 * These three views are assigned only in getActivityContent and stay null until it runs, yet
	 * Update dereferences all of them.
	 */
	private ImageView ivBackgrounds = null;
	private Button bSelect = null;
	private TextView tvValue = null;
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//Shared Preferences
		this.appPreferences = new CustomPreferences(this);
		
		//Create the main layout
		this.root = new LinearLayout(this);
		this.root.setBackgroundColor(Color.BLACK);
		this.root.setOrientation(LinearLayout.VERTICAL);
		this.root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.root.addView(getActivityTitle());
		this.root.addView(getActivityContent());
		
		//Set the main layout
		this.setContentView(this.root);
		
		// Must follow the addView of getActivityContent, since that call assigns the fields Update
		// reads; calling it earlier would throw a NullPointerException.
		this.Update();
	}
	
	
	private void Update()
	{
		// Nothing is tracked locally: all three displayed values are reread from preferences, so
		// the views show whatever the store holds after the latest click.
		this.tvValue.setText( this.appPreferences.getTextureState() );
		this.ivBackgrounds.setImageBitmap( this.appPreferences.getBitmap() );
		this.bSelect.setText( this.appPreferences.getTextureStatus() );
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
		
        // Replaces the black set in onCreate on every resume, so a bitmap changed elsewhere shows
        // when returning here.
        root.setBackground( bmpBackground );
	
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

    	TextView tvTitle = new TextView(this);
    	tvTitle.setBackgroundColor(0xCF161616);
    	tvTitle.setText(R.string.step1_select);
    	tvTitle.setTextColor(Color.WHITE);
    	tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
    	tvTitle.setGravity(Gravity.CENTER_VERTICAL);
    	tvTitle.setPadding(40, 40, 40, 40);
    	tvTitle.setLayoutParams(viewParams);

		return tvTitle;    
    }
	
	private View getActivityContent()
    {
    	LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		//ivBackgrounds
		ivBackgrounds = new ImageView(this);
		// Lets the view's height follow the bitmap's aspect ratio under the WRAP_CONTENT height,
		// instead of letterboxing it.
		ivBackgrounds.setAdjustViewBounds(true);
		ivBackgrounds.setCropToPadding(false);
		// viewParams is shared with bSelect, so both span the full width with wrapped height, and
		// editing it affects both views.
		ivBackgrounds.setLayoutParams(viewParams);
		
		//bSelect
		bSelect = new Button(this);
		// Alpha 0xBF (191 of 255, about 75%) keeps the background faintly visible behind the
		// button.
		bSelect.setBackgroundColor(0xBF282828);
		bSelect.setTextColor(Color.WHITE);
		bSelect.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
		bSelect.setPadding(20, 20, 20, 20);
		bSelect.setLayoutParams(viewParams);
		bSelect.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View view)
			{
				// The mutation must come first: Update only rereads preferences, so without this
				// call it would redraw unchanged values.
				aSelect.this.appPreferences.setTexturedIdSelected();
				aSelect.this.Update();
			}
		});
		
		
		LinearLayout horizontalLayout = new LinearLayout(this);
		horizontalLayout.setBackgroundColor(Color.TRANSPARENT);
		horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams horizontalParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		horizontalLayout.setLayoutParams(horizontalParams);
		
		//Prev
		LinearLayout.LayoutParams bPrevParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Together with the 80-pixel right margin on bNext, this insets the arrow row
		// symmetrically from both screen edges.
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
				aSelect.this.appPreferences.texturePrev();
				aSelect.this.Update();
			}
		});
		
		tvValue = new TextView(this);
		tvValue.setTextColor(Color.WHITE);
		tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
		tvValue.setGravity(Gravity.CENTER);
		tvValue.setPadding(20,20,20,20);
		// Height is fixed at 140 pixels. With weight 1, the label takes the width left after the
		// two wrap-content arrows, which keeps the arrows at the ends of the row.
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
				aSelect.this.appPreferences.textureNext();
				aSelect.this.Update();
			}
		});
		
		horizontalLayout.addView(bPrev);
		horizontalLayout.addView(tvValue);
		horizontalLayout.addView(bNext);
	
		//rootContent
		LinearLayout rootContent = new LinearLayout(this);
		// Alpha 0xCF (about 81%) gives the picker a dark panel that still lets the resumed
		// background show through.
		rootContent.setBackgroundColor(0xCF161616);
		rootContent.setOrientation(LinearLayout.VERTICAL);
		rootContent.setGravity(Gravity.CENTER_VERTICAL);
		rootContent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));	
		// The order of the addView calls sets the stacking: preview image, select button, then the
		// arrow row.
		rootContent.addView(ivBackgrounds);
		rootContent.addView(bSelect);
		rootContent.addView(horizontalLayout);
			
		return rootContent;
    }
}
