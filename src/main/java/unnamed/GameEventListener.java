package unnamed;

public abstract interface GameEventListener
{
  public abstract void onOpened(AdInfo adInfo);

  public abstract void onClosed(AdInfo adInfo);

  public abstract void onStarted(AdInfo adInfo);

  public abstract void onFinished(AdInfo adInfo);

  public abstract void onProgress(AdInfo adInfo, ValueBuilder value);

  public abstract void onFailed(AdInfo adInfo, AdError2 error);

  public abstract void onSessionError(AdError2 error);
}
