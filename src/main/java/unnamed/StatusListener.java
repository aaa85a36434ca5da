package unnamed;

public abstract interface StatusListener
{
  public abstract void onComplete(boolean paramBoolean, String paramString);
}
