/*
 * Presenter that forwards hide and destroy events to its view model, then runs the base destroy
 * logic.
 */
package unnamed;

public class ViewPresenter extends ModelPresenter<ViewModel> {

	public ViewPresenter(ViewModel model) {
		super(model);
	}

	@Override
    public void onHide() {
        model.hide();
	}

	@Override
	public void onDestroy() {
		if (model != null)
			model.destroy();
		super.onDestroy();
	}
}
