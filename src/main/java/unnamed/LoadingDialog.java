/*
 * Keeps one loading dialog at a time in the static current field: showLoading dismisses and
 * detaches the previous one, shows a new one, and posts its dismissTask on the shared Handler
 * after timeout milliseconds. That task only makes current cancelable, so the dialog stays until
 * the user or dismissLoading closes it. The overridden dismiss removes the pending task.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.support.adc.R;
import com.support.adc.StringCodec;

public class LoadingDialog extends Dialog {

	/**
	 * Last dialog created by showLoading; it stays set after that dialog closes, so callers also
	 * check isShowing.
	 */
	static LoadingDialog current;

	private static Handler uiHandler = new Handler();

	private boolean fullScreen;

	private Runnable dismissTask = new Runnable() {

		@Override
		public void run() {
			if (current != null) {
				try {
					current.setDismissible(true);
					Logger.log(StringCodec.decode(""), StringCodec.decode(""));
				} catch (Exception e) {}
			}

			try {
				uiHandler.removeCallbacks(LoadingDialog.this.dismissTask);
			} catch (Exception e) {}
		}
	};

	private Activity activity;

	public static boolean isCurrentlyShowing() {
		return current != null && current.isShowing();
	}

	/**
	 * full picks the window style, which is fixed from here on, and shows a bare TextView instead
	 * of the loading layout as content.
	 */
	public LoadingDialog(@NonNull Activity context, boolean full) {
		super(
				context,
				full ? R.style.adc_dialog : R.style.adc_transparent_dialog
		);
		this.fullScreen = full;
		this.activity = context;
		if (full) {
			TextView view = new TextView(getContext());
			setContentView(view);
		} else {
			setContentView(R.layout.adc_loading);
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		try {
			uiHandler.removeCallbacks(this.dismissTask);
		} catch (Exception e) {

		}
		dismissTask = null;
		Logger.log(StringCodec.decode(""), StringCodec.decode(""));
	}

	@Override
	public void show() {
		// Keeping the window non-focusable while it appears lets the system UI flags be set on the
		// decor view first; clearing the flag afterwards lets the dialog take input. A disabled
		// activity or any exception falls back to a plain show.
		try {
			if (!ActivityUtils.isDisabled(activity)) {
				getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
						WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				);
				super.show();
				applyImmersive(getWindow().getDecorView());
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			} else {
				super.show();
			}
		} catch (Exception exception) {
			super.show();
		}
		Logger.log(StringCodec.decode(""), StringCodec.decode(""));
	}

	public void setFullScreen(boolean fullScreen) {
		if (this.fullScreen == fullScreen) {
			return;
		}
		this.fullScreen = fullScreen;
		if (fullScreen) {
			TextView view = new TextView(getContext());
			setContentView(view);
		} else {
			setContentView(R.layout.adc_loading);
		}
	}

	public void setDismissible(boolean dismissible) {
		this.setCanceledOnTouchOutside(dismissible);
		this.setCancelable(dismissible);
	}

	private void applyImmersive(View decorView) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			decorView.setSystemUiVisibility(
					  4866
			);
		}
	}

	public static void showLoading(
			long timeout,
			Activity activity,
			boolean dismissible,
			boolean fullScreen,
			OnDismissListener dismissListener
	) {
		if (activity.isFinishing()) {
			return;
		}
		if (current != null) {
			try {
				if (current.isShowing()) {
					current.dismiss();
				}
			} catch (Exception e) {} finally {
				try {
					current.setOnDismissListener(null);
				} catch (Exception ex) {}
			}
			try {
				uiHandler.removeCallbacks(current.dismissTask);
			} catch (Exception e) {}
		}
		// Always built with full=false, so the transparent style applies and fullScreen only swaps
		// the content view.
		current = new LoadingDialog(activity, false);
		current.setFullScreen(fullScreen);

		current.setDismissible(dismissible);
		Logger.log(StringCodec.decode(""), StringCodec.decode(""));

		current.setOnDismissListener(dismissListener);
		current.show();
		uiHandler.postDelayed(current.dismissTask, timeout);
	}

	public static void dismissLoading() {
		// Clearing the listener keeps the caller's dismiss listener from running; cancel then
		// reaches the overridden dismiss, which drops the timeout task.
		if (current != null && current.isShowing()) {
			current.setOnDismissListener(null);
			try {
				current.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
