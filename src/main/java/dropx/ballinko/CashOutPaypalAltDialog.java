/*
 * Full-screen dialog in which the user types a cash-out account, prefilled from the PayPalId entry
 * of the CashOutData preferences. The constructor inflates the views, onCreate attaches the click
 * handlers, and setup() must run before show() so the title and validation use the right account
 * type. Each edit reruns validation: an e-mail pattern passes for any type, and for account type 1
 * an all-digit string passes too. Confirm stays disabled and faded until input is valid, then
 * hands the setup() tag and the text to the listener without dismissing; only close dismisses.
 */
package dropx.ballinko;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dropping.ball.jungle.android.R;

import java.util.regex.Pattern;

import unnamed.SafeDialog;

public class CashOutPaypalAltDialog extends SafeDialog implements View.OnClickListener, TextWatcher {
    private GameCore owner;

    private View contentView;
    private EditText accountInput;
    private Button closeButton;
    private Button confirmButton;

    private int accountType;
    private String callbackTag;
    private String accountName;

    private AltOnConfirmListener listener;

    /**
     * Account type that also accepts digit-only input and gets the title formatted with
     * accountName.
     */
    private int numericType = 1;
    private TextView titleText;
    private SharedPreferences cashPrefs;

    public CashOutPaypalAltDialog(@NonNull Context context) {
        this(context, R.style.TransparentDialog);
    }

    private void initViews(Context ctx) {
        contentView = View.inflate(ctx, R.layout.ji_dialog_cash_out_paypal2, null);
        titleText = contentView.findViewById(R.id.m_withdraw_title);
        accountInput = contentView.findViewById(R.id.tv_cash_edit);
        closeButton = contentView.findViewById(R.id.btn_close);
        confirmButton = contentView.findViewById(R.id.btn_ok);

        confirmButton.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        confirmButton.getPaint().setStrokeWidth(4);//fakeBoldText
        // Registered before the prefill below, so that setText already runs validation, with
        // accountType still 0 at that point.
        accountInput.addTextChangedListener(this);

        cashPrefs = ctx.getSharedPreferences("CashOutData", Context.MODE_PRIVATE);
        cashPrefs.edit();
        String savedAccount = cashPrefs.getString("PayPalId", "");
        if (!TextUtils.isEmpty(savedAccount)) {
            accountInput.setText(savedAccount);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String p = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";//mail reg
        boolean valid = matches(p, editable);
        // For type 1, "12345" passes; empty text fails every check because matches() rejects
        // length 0.
        if (!valid && accountType == numericType) {
            String numReg = "^[0-9]*$";

            valid = matches(numReg, editable);
        }
        confirmButton.setEnabled(valid);
        confirmButton.setAlpha(valid ? 1.0f : 0.2f);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void setListener(AltOnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            String result = accountInput.getText().toString();
            // Empty text never reaches the listener, whatever the button state.
            if (TextUtils.isEmpty(result)) return;
            if (listener != null) listener.onConfirm(callbackTag, result);
        } else if (v == closeButton) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams wmLp = getWindow().getAttributes();
        wmLp.gravity = Gravity.CENTER;
        wmLp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmLp.height = WindowManager.LayoutParams.MATCH_PARENT;
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(wmLp);
        if (accountType == numericType) {
            // A null or empty name falls back to "PayPal" for the formatted title.
            if (TextUtils.isEmpty(accountName)) accountName = "PayPal";

            String tipsStr = getContext().getResources().getString(R.string.check_account_tips, accountName);
            titleText.setText(tipsStr);
        } else {
            titleText.setText(R.string.check_account_tips2);
        }

        confirmButton.setText(R.string.check_account_submit);
        // Confirm is reset to disabled on every show, even when the prefilled text is valid; the
        // next edit re-enables it.
        confirmButton.setEnabled(false);
        confirmButton.setAlpha(0.2f);
    }

    public CashOutPaypalAltDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Views exist from construction on, so setup() and setListener() can run before show().
        initViews(context);
    }

    public void setup(GameCore owner, int type, String tag, String name) {
        this.owner = owner;
        accountType = type;
        callbackTag = tag;
        accountName = name;
    }

    public interface AltOnConfirmListener {
        void onConfirm(String tag, String account);
    }

    /**
     * Pattern.matches needs the whole input to match; null or empty input returns false before any
     * regex runs.
     */
    public static boolean matches(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
