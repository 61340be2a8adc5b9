package com.solsatra.adsmanager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.ads.S2SRewardedVideoAdListener;

import java.util.Calendar;

/**
 * Wraps one FAN rewarded video for a placement. Its callbacks become FAN events located at the
 * owning IncentivizedFANAd's adsLocation.
 */
public class FANRewardedVideoAd implements RewardedVideoAdListener, S2SRewardedVideoAdListener {
    //time at which the ad has loaded
    public long m_loadingTime;

    //the cached ad's placement id
    public final String m_placement;

    //the containing object
    public IncentivizedFANAd m_incentivizedFANInstance;

    //the FAN ad object
    public RewardedVideoAd m_rewardedVideoAd;

    //a flag indicating of this object should notify callbacks to its listeners
    public boolean m_shouldForwardCallback;

    //flag indicating that a load is in progress
    public boolean m_isLoadInProgress;

    public FANRewardedVideoAd(IncentivizedFANAd incentivizedAdInstance, final String placementId) {
        m_placement = placementId;

        m_incentivizedFANInstance = incentivizedAdInstance;
        m_rewardedVideoAd = null;
        m_shouldForwardCallback = false;
        m_isLoadInProgress = false;
    }

    /**
     * Indicates whether the cached ad is too old to be shown and needs to be reloaded
     *
     * @return true if more than an hour has passed since the ad was loaded, or the elapsed time is negative
     */
    public boolean IsLoadingTimeExpired() {
        // m_loadingTime stays 0 until the first load, so an ad that was never loaded always counts
        // as expired.
        long elapsedTime = Calendar.getInstance().getTimeInMillis() - m_loadingTime;
        //convert to seconds
        elapsedTime /= 1000;
        //convert to minutes
        elapsedTime /= 60;

        // Whole minutes are compared after integer division. 60 min 59 s (3,659,000 ms) gives 60
        // and is still valid. 61 minutes (3,660,000 ms) expires. A negative value, from the clock
        // being set back, also expires.
        if (elapsedTime > 60 || elapsedTime < 0) {
            JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java", "IsLoadingTimeExpired", "Placement " + m_placement + " was cached for more than an hour. It needs to be reloaded");
            return true;
        }

        return false;
    }

    public void LoadAd(final boolean shouldForwardCallbacks) {
        // Replaced even while a load is running, so the latest call decides whether that load's
        // result is reported. A second call while loading posts no new task.
        m_shouldForwardCallback = shouldForwardCallbacks;
        //if the load job is currently not in progress
        if (!m_isLoadInProgress) {
            //mark the load job as in progress
            m_isLoadInProgress = true;
            //check if the class has been properly initialised
            if (AdsManager.handler != null) {
                //post a load job to the ads handler
                AdsManager.handler.post(new FANRewardedVideoLoadTask(this, this));
            } else {
                // Cleared again so a later call can retry once the handler exists.
                m_isLoadInProgress = false;
                //only notify the failure when callbacks are forwarded
                if (m_shouldForwardCallback) {
                    JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java ", "LoadAd", "Notify Event ADS_LOAD_FAILED");
                    FAN.NotifyEvent(FAN.Facebook.INCENTIVIZED, FAN.Facebook.ADS_LOAD_FAILED, this.m_incentivizedFANInstance.adsLocation);
                }
            }
        }
    }

    public void ShowAd() {
        JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java", "ShowAd", "Display placement " + m_placement);
        //check if the class has been properly initialised
        if (AdsManager.handler != null) {
            //post a show job to the ads handler
            AdsManager.handler.post(new FANRewardedVideoShowTask(this));
        } else {
            //log the error
            JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java", "ShowAs", "Notify Event ADS_ERROR");
            FAN.NotifyEvent(FAN.Facebook.INCENTIVIZED, FAN.Facebook.ADS_ERROR, 0, m_incentivizedFANInstance.adsLocation);
        }
    }

    public boolean IsAdUsable() {
        // Usable only when the ad is loaded and was loaded within the last hour.
        return m_rewardedVideoAd != null && m_rewardedVideoAd.isAdLoaded() && !this.IsLoadingTimeExpired();
    }

    @Override
    public void onRewardedVideoCompleted() {
        JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java", "onRewardedVideoCompleted", "");
    }
    @Override
    public void onLoggingImpression(Ad ad) {
        JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java", "onLoggingImpression", "Notify Event ADS_VIEW");
        FAN.NotifyEvent(FAN.Facebook.INCENTIVIZED, FAN.Facebook.ADS_VIEW, m_incentivizedFANInstance.adsLocation);

        // The impression also triggers the owner's loadNextPlacementInBackground, before the ad is
        // closed.
        m_incentivizedFANInstance.loadNextPlacementInBackground();
    }

    @Override
    public void onRewardedVideoClosed() {
        JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java", "onRewardedVideoClosed", "Notify Event ADS_FINISHED");
        FAN.NotifyEvent(FAN.Facebook.INCENTIVIZED, FAN.Facebook.ADS_FINISHED, m_incentivizedFANInstance.adsLocation);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        //log the error
        int errorCode = adError != null ? adError.getErrorCode() : 0;
        JavaUtils.AdsManagerLogError("FANRewardedVideoAd.java", "onError", "error code = (" + errorCode + ") error message = (" + (adError != null ? adError.getErrorMessage() : "") + ")");
        // An error during a load is a load failure and counts toward FAN's 20-failure sleep. Any
        // other error is treated as a show error and always reported.
        if (this.m_isLoadInProgress) {
            //only notify the failure when callbacks are forwarded
            if (this.m_shouldForwardCallback) {
                JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java ", "onError", "Notify Event ADS_LOAD_FAILED");
                FAN.NotifyEvent(FAN.Facebook.INCENTIVIZED, FAN.Facebook.ADS_LOAD_FAILED, m_incentivizedFANInstance.adsLocation);
            }

            this.m_isLoadInProgress = false;
            FAN.IncrementNumberOfFailedLoads();
        } else {
            JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java", "onError", "Notify Event ADS_ERROR");
            FAN.NotifyEvent(FAN.Facebook.INCENTIVIZED, FAN.Facebook.ADS_ERROR, 0, m_incentivizedFANInstance.adsLocation);
        }

        // Reported for both kinds of error. The code is 0 when adError is null.
        FAN.ReportInternalError(FAN.Facebook.INCENTIVIZED, errorCode);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java", "onAdLoaded", "Placement " + m_placement + " loaded successfully");
        m_isLoadInProgress = false;
        m_loadingTime = Calendar.getInstance().getTimeInMillis();
        // One success clears the failure count and any running sleep for every FAN incentivized
        // placement.
        FAN.ResetFailedLoadsCounter();

        if (m_shouldForwardCallback) {
            JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java ", "onAdLoaded", "Notify Event ADS_LOADED");
            FAN.NotifyEvent(FAN.Facebook.INCENTIVIZED, FAN.Facebook.ADS_LOADED, m_incentivizedFANInstance.adsLocation);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java", "onAdClicked", "Notify Event ADS_CLICKED");
        FAN.NotifyEvent(FAN.Facebook.INCENTIVIZED, FAN.Facebook.ADS_CLICKED, m_incentivizedFANInstance.adsLocation);
    }

	@Override
	public void onRewardServerSuccess() {
		JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java", "onRewardServerSuccess", "Notify Event ADS_REWARD");
		FAN.NotifyEvent(FAN.Facebook.INCENTIVIZED, FAN.Facebook.ADS_REWARD, m_incentivizedFANInstance.adsLocation);
	}

	@Override
	public void onRewardServerFailed() {
		JavaUtils.AdsManagerLogInfo("FANRewardedVideoAd.java", "onRewardServerFailed ", "Notify Event ADS_REWARD");
		// Failure also sends ADS_REWARD, but with 1 in the sdk slot. Success sends 0 there through
		// the String overload.
		FAN.NotifyEvent(FAN.Facebook.INCENTIVIZED, FAN.Facebook.ADS_REWARD, 1, m_incentivizedFANInstance.adsLocation);		
	}
}
