package unnamed;

/**
 * Wraps a Controller as an AdRequest, attaching it on attach and detaching it, when non-null,
 * before the base detach runs.
 */
public class ControllerHolder extends AdRequest<Controller> {
    public ControllerHolder(Controller controller) {
        super(controller);
    }

    @Override
    public void onAttach() {
        controller.attach();
    }

    @Override
    public void onDetach() {
        if(controller != null) {
            controller.detach();
        }
        super.onDetach();
    }
}
