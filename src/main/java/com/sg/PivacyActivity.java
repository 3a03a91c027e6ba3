/*
 * Shows the consent screen. The text carries two clickable spans, and both open the agreement
 * detail page. Accepting stores a true flag in the private "is" preferences file and moves on to
 * LogoActivity, while declining only closes the screen. The flag key is public static, so other
 * classes can read the stored choice.
 */
package com.sg;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dalteno.threekindoms.R;

public class PivacyActivity extends Activity {

    public static String HAS_ACCEPT_PIVACY_SHARED_KEY = "HAS_ACCEPT_PIVACY_SHARED_KEY";

    SharedPreferences shared;
    TextView content_text_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pivacy);


        content_text_view = findViewById(R.id.content_text_view);
        // ClickableSpan only receives taps when the TextView has LinkMovementMethod; without it
        // the two spans render but do nothing.
        content_text_view.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = new SpannableString( "     欢迎您使用星河互娱，我们非常重视您的个人信息和隐私保护，请您在使用我们的产品前，点击下方链接认真阅读《用户协议》和《隐私政策》来帮助您了解您享有的相关权利。\n" +
                "\n" +
                "     点击“同意”，即表示您已经阅读并同意《用户协议》和《隐私政策》条款。");
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                enterPivacyDetail();
            }
        };
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                enterPivacyDetail();
            }
        };
        // Offsets are character indices into the string above, with the start inclusive and the
        // end exclusive, so any edit to the text must shift them to match.
        spannableString.setSpan(userAgreementSpan, 55, 61, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyPolicySpan, 62, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content_text_view.setText(spannableString);



        findViewById(R.id.btn_y).setOnClickListener(view -> {
            shared = getSharedPreferences("is", Activity.MODE_PRIVATE);
            editor = shared.edit();
            editor.putBoolean(HAS_ACCEPT_PIVACY_SHARED_KEY, true);
            // commit writes synchronously, so the flag is already on disk before LogoActivity
            // starts.
            editor.commit();

            enterLogo();
        });
        findViewById(R.id.btn_n).setOnClickListener(view -> {
           this.finish();
        });
    }

    private SharedPreferences.Editor editor;
    private void enterPivacyDetail()
    {
        Intent intent = new Intent();
        intent.setClass(this, PivacyDetailActivity.class);
        PivacyActivity.this.startActivity(intent);
    }

    private void enterLogo()
    {
        Intent intent = new Intent();
        intent.setClass(this, LogoActivity.class);
        PivacyActivity.this.startActivity(intent);
        // Finishing here means Back from LogoActivity does not return to the consent screen.
        this.finish();
    }
}
