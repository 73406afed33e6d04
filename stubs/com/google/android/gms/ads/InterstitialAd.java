/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad network: a
 * load has an ad loaded at once, and showing a loaded ad counts as shown and closed at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
	private AdListener adListener = null;
	private boolean loaded = false;

	public InterstitialAd(Context context)
	{
	}

	/**
	 * The unit id is ignored here, while the SDK refuses to load an interstitial whose ad unit id
	 * has not been set.
	 */
	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener adListener)
	{
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest)
	{
		this.loaded = true;
	}

	public boolean isLoaded()
	{
		return this.loaded;
	}

	/**
	 * Here onAdClosed runs synchronously inside show, whereas the SDK calls it only after the user
	 * dismisses a full-screen ad, so code after show already sees the close.
	 */
	public void show()
	{
		if (!this.loaded)
		{
			return;
		}
		this.loaded = false;
		if (this.adListener != null)
		{
			this.adListener.onAdClosed();
		}
	}
}
