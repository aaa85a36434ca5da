/*
 * Callbacks for an ad's show, impression, click, reward and dismissal. Only a load failure comes
 * without an AdInfo.
 */
package unnamed;

public interface AdEventListener
{
  void onAdShowed(AdInfo adInfo);

  void onAdDismissed(AdInfo adInfo);

  void onAdImpression(AdInfo adInfo);

  void onAdClicked(AdInfo adInfo);

  void onRewarded(AdInfo adInfo, ValueBuilder value);

  void onAdShowFailed(AdInfo adInfo, AdError2 error);

  void onAdLoadFailed(AdError2 error);
}
