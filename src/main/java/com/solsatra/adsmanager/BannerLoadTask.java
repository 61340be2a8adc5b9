/*
 * Builds or refreshes an IronSource banner, keeping the containers and the ad view in static
 * fields of BannerIronSource so that later runs reuse them. The first run stacks a full-size
 * RelativeLayout onto AdsManager.mainLayout and a FrameLayout inside it. Each run then either
 * reports a capped placement, or swaps in a new banner view and starts its load. Events go to
 * IronSourceAds.NotifyEvent, and the log lines name code 2 as ADS_ERROR and code 5 as ADS_REQUEST.
 */
package com.solsatra.adsmanager;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ironsource.mediationsdk.EBannerSize;
import com.ironsource.mediationsdk.IronSource;

final class BannerLoadTask implements Runnable {
	/**
	 * Used for the cap check, the request event and loadBanner.
	 */
	final String placementId;	
	/**
	 * Only forwarded with the ADS_REQUEST event.
	 */
	final String customId;
	
	BannerLoadTask(String placementId, String customId) {
		this.placementId = placementId;
		this.customId = customId;
	}
	
	@Override
	public void run() {
		// Layout and frame are created once and kept across runs, so repeated loads don't add
		// duplicate containers.
		if(BannerIronSource.bannerLayout == null) {
			BannerIronSource.bannerLayout = new RelativeLayout(AdsManager.mainView.getContext());
			AdsManager.mainLayout.addView(BannerIronSource.bannerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}					
		
		if(BannerIronSource.bannerFrame == null) {
			BannerIronSource.bannerFrame = new FrameLayout(AdsManager.mainView.getContext());
			BannerIronSource.bannerLayout.addView(BannerIronSource.bannerFrame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	        
		if(IronSource.isBannerPlacementCapped(placementId)) {
			JavaUtils.AdsManagerLogError("BannerIronSource.java", "LoadBanner", "IronSource banner  placement is capped");
			JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "LoadBanner", "Notify Event ADS_ERROR");
			// The error event carries an empty placement id and custom id.
			IronSourceAds.NotifyEvent(0, "", 2, 0, 0, "", "");						
		} else {
			// A reload replaces the earlier banner: it leaves the frame, and the SDK drops it with
			// its listener.
			if(BannerIronSource.bannerAdView != null) {
				BannerIronSource.bannerFrame.removeView(BannerIronSource.bannerAdView);
				IronSource.destroyBanner(BannerIronSource.bannerAdView);
			}
			if(JavaUtils.useSmartBanner) {
				BannerIronSource.bannerAdView = IronSource.createBanner(AdsManager.mainActivity, EBannerSize.SMART);
			} else {
				BannerIronSource.bannerAdView = IronSource.createBanner(AdsManager.mainActivity, EBannerSize.TABLET);
			}
			
			// If createBanner returns null, nothing is notified or loaded, and bannerAdView stays
			// null for the next run.
			if (BannerIronSource.bannerAdView != null) {
				JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "LoadBanner", "Notify Event ADS_REQUEST");
				IronSourceAds.NotifyEvent(0, placementId, 5, 0, 0, "", customId);
				// The view is attached and given a fresh BannerIronSource listener before
				// loadBanner, so the load's callbacks have a listener to go to.
				BannerIronSource.bannerFrame.addView(BannerIronSource.bannerAdView);		  		            
				BannerIronSource.bannerAdView.setBannerListener(new BannerIronSource());
				IronSource.loadBanner(BannerIronSource.bannerAdView, placementId);		            
			}
		}
	}	
}
