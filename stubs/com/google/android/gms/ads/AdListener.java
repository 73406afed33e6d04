/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the listener of an ad's
 * events, of which only the close is told.
 */
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdClosed()
	{
	}
}
