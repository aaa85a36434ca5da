/*
 * Shows the network tip layout in a transparent dialog. Its only button starts the system wireless
 * settings screen and then dismisses the dialog.
 */
package dropx.ballinko;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.telvinia.R$id;
import com.telvinia.R$layout;
import com.telvinia.R$style;

import unnamed.SafeDialog;

/**
 * The no-network dialog: tells the player the network is down and opens the network settings.
 */
public class ExitDialog extends SafeDialog {

    public ExitDialog(Activity activity) {
        super(activity, R$style.TransparentDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R$layout.ji_network_tip_layout);
        findViewById(R$id.tv_go_setting).setOnClickListener(v -> {
            // Settings is started first and the dialog is dismissed afterwards, so the tip is
            // already gone when the player comes back.
            getContext().startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            dismiss();
        });
    }
}
