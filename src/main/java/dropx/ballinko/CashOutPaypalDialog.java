/*
 * Full-screen account-entry dialog for cash-out, built from the ji_dialog_cash_out_paypal layout
 * and prefilled with the PayPalId value saved in CashOutData preferences. The views are built in
 * the constructor, onCreate wires the two buttons, and setup() supplies the account type, tag and
 * name that show() and validation read. Every text change re-checks the input against an e-mail
 * pattern, or for type 1 also against digits only, and enables or fades the confirm button. A
 * confirm click passes tag and account to OnConfirmListener and leaves the dialog open; close
 * dismisses it.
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

public class CashOutPaypalDialog extends SafeDialog implements View.OnClickListener, TextWatcher {
    private GameCore owner;

    private View contentView;
    private EditText accountInput;
    private Button closeButton;
    private Button confirmButton;

    private int accountType;
    private String callbackTag;
    private String accountName;

    private OnConfirmListener listener;

    /**
     * Type value under which digit-only accounts pass and the title names the account.
     */
    private int numericType = 1;
    private TextView titleText;
    private SharedPreferences cashPrefs;

    public CashOutPaypalDialog(@NonNull Context context) {
        this(context, R.style.TransparentDialog);
    }

    private void initViews(Context ctx) {
        contentView = View.inflate(ctx, R.layout.ji_dialog_cash_out_paypal, null);
        titleText = contentView.findViewById(R.id.m_withdraw_title);
        accountInput = contentView.findViewById(R.id.tv_cash_edit);
        closeButton = contentView.findViewById(R.id.btn_close);
        confirmButton = contentView.findViewById(R.id.btn_ok);

        confirmButton.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        confirmButton.getPaint().setStrokeWidth(4);//fakeBoldText
        // Attached before the prefill, so setText triggers a validation pass while accountType is
        // still 0.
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
        // Only type 1 gets the digit fallback, e.g. "98765" passes; empty input fails since
        // matches() rejects length 0.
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

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            String result = accountInput.getText().toString();
            // Blank input is dropped here, so the listener only receives non-empty text.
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
        // Runs after super.show(), which calls onCreate on the first show. The window is full
        // screen and centered.
        WindowManager.LayoutParams wmLp = getWindow().getAttributes();
        wmLp.gravity = Gravity.CENTER;
        wmLp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmLp.height = WindowManager.LayoutParams.MATCH_PARENT;
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(wmLp);
        if (accountType == numericType) {
            // Missing name defaults to "PayPal" before it is formatted into the title string.
            if (TextUtils.isEmpty(accountName)) accountName = "PayPal";

            String tipsStr = getContext().getResources().getString(R.string.check_account_tips, accountName);
            titleText.setText(tipsStr);
        } else {
            titleText.setText(R.string.check_account_tips2);
        }

        confirmButton.setText(R.string.check_account_submit);
        // Each show starts with confirm disabled and faded, even over a valid prefill, until the
        // user edits the text.
        confirmButton.setEnabled(false);
        confirmButton.setAlpha(0.2f);
    }

    public CashOutPaypalDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Views are inflated here, before onCreate, so setup() and setListener() can be called
        // straight after construction.
        initViews(context);
    }

    public void setup(GameCore owner, int type, String tag, String name) {
        this.owner = owner;
        accountType = type;
        callbackTag = tag;
        accountName = name;
    }

    public interface OnConfirmListener {
        void onConfirm(String tag, String account);
    }

    /**
     * Whole-input match; null and empty input give false without running the regex.
     */
    public static boolean matches(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
