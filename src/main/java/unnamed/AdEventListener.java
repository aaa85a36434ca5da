package unnamed;

public abstract interface AdEventListener
{
  public abstract void onAdShowed(AdInfo adInfo);

  public abstract void onAdDismissed(AdInfo adInfo);

  public abstract void onAdImpression(AdInfo adInfo);

  public abstract void onAdClicked(AdInfo adInfo);

  public abstract void onRewarded(AdInfo adInfo, ValueBuilder value);

  public abstract void onAdShowFailed(AdInfo adInfo, AdError2 error);

  public abstract void onAdLoadFailed(AdError2 error);
}
