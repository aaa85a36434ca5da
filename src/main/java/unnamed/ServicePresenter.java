/*
 * Ad request around a holder that starts with a DefaultAdListener and destroys a non-null holder
 * before the base release.
 */
package unnamed;

public class ServicePresenter extends AdRequest<AppLovinAdHolder> {
	public ServicePresenter(AppLovinAdHolder holder) {
		super(holder);
		this.listener = new DefaultAdListener();
	}

	@Override
	public void release() {
		if (holder != null) {
			holder.destroy();
		}
		super.release();
	}

}
