/*
 * Asks the user to agree to the user and privacy terms in a reduced-size activity and reports the
 * choice back through a listener. toSkip is the entry point: if agreement is already stored in
 * shared preferences it answers at once. Otherwise it attaches a headless ResultFragment and
 * starts this activity through it; on RESULT_OK it stores the flag and calls agree, and on any
 * other result it calls unAgree. Inside the activity a GuidanceFragment is shown first, and
 * agreeProtocol, disagreeProtocol and replaceToTip implement OnActivityEventCallback; the first
 * two set the result and finish. agree and setAgree read and write the same preference flag.
 */
package com.torritor.sy.sdk.plugin.propocol.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torritor.wx.fx.sdk.R;

public class UserProtocolActivity extends Activity implements OnActivityEventCallback {

    /**
     * This key, in the preference file named below, holds the stored consent; toSkip, agree and
     * setAgree all use this pair.
     */
    public static final String USER_PROTOCOL_AGREE_KEY = "userAgreementResult";
    public static final String USER_PROTOCOL_SP_NAME = "AgreementResult-key-name";
    private static final String TAG = "sy-UserProtocolActivity";
    private static final String FRAGMENT_TAG = "result-fragment";
    public static final String USER_URL_TAG = "User_url_tag";
    public static final String PRIVATE_URL_TAG = "PRIVATE_URL_TAG";

    public static final String WX_USER_SERVER_PROTOCOL = "https://static.provider.example/Lianyun/yinsi/fuwu-wx.html";
    public static final String WX_USER_PRIVATE_PROTOCOL = "https://h5.provider.example/game/info/private";

    /**
     * Height-to-width factor passed to smallContainer; 0.75 gives a 4:3 box in both orientations.
     */
    public final static double rate = 0.75;
    // 横向默认比例--屏幕比例
    public final static double LANDSCAPE_RATIO = 0.85D;
    // 竖版默认比例--屏幕比例
    public final static double PORTRAIT_RATIO = 0.9D;

    /**
     * Passes null URLs, so the extras carry nulls.
     */
    public static void toSkip(Activity activity, OnUserProtocolResponseListener listener) {
        toSkip(activity, null, null, listener);
    }

    public static void toSkip(final Activity activity, String userUrl, String privateUrl, OnUserProtocolResponseListener listener) {

        final SharedPreferences sharedPreferences = activity.getSharedPreferences(USER_PROTOCOL_SP_NAME, Context.MODE_PRIVATE);
        final boolean agree = sharedPreferences.getBoolean(USER_PROTOCOL_AGREE_KEY, false);
        // When consent is already stored, the listener is called synchronously and no activity is
        // started.
        if (agree) {
            listener.agree();
            return;
        }

        // Reuses a ResultFragment already attached under the tag, so repeated calls do not stack
        // fragments.
        ResultFragment resultFragment = (ResultFragment) activity.getFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (resultFragment == null) {
            resultFragment = new ResultFragment();
            activity.getFragmentManager().beginTransaction().add(resultFragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        Intent intent = new Intent(activity, UserProtocolActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(USER_URL_TAG, userUrl);
        bundle.putString(PRIVATE_URL_TAG, privateUrl);
        intent.putExtras(bundle);

        final ResultFragment finalResultFragment = resultFragment;
        // The fragment add is committed asynchronously, so the check and the start are posted to
        // the main looper to run after it. If the fragment is still not added, the caller gets
        // unAgree instead of the screen.
        new Handler(Looper.getMainLooper()).post(
                () -> {
                    if (!finalResultFragment.isAdded() || finalResultFragment.isDetached()) {
                        Log.w(TAG, "ResultFragment not in a valid state to start activity for result.");
                        if (listener != null) listener.unAgree();
                    } else {
                        Log.w(TAG, "finalResultFragment.setResultListener");
                        // The request code 100 given here matches the one passed to
                        // startActivityForResult below.
                        finalResultFragment.setResultListener(
                                100,
                                (resultCode, data) -> {
                                    Log.w(TAG, "finalResultFragment setResultListener resultCode:" + resultCode);
                                    if (listener != null) {
                                        if (resultCode == Activity.RESULT_OK) {
                                            // Consent is saved before agree is called, so the next
                                            // toSkip skips the screen; apply writes in the
                                            // background.
                                            SharedPreferences.Editor edit = sharedPreferences.edit();
                                            edit.putBoolean(USER_PROTOCOL_AGREE_KEY, true);
                                            edit.apply();

                                            Log.w(TAG, "finalResultFragment setResultListener agree");
                                            listener.agree();
                                        } else {
                                            Log.w(TAG, "finalResultFragment setResultListener unAgree");
                                            listener.unAgree();
                                        }
                                    }
                                })
                                .startActivityForResult(intent, 100);
                    }
                });
    }


    /**
     * Reads the stored flag only and shows nothing.
     */
    public static boolean agree(Activity activity) {
        final SharedPreferences sharedPreferences = activity.getSharedPreferences(USER_PROTOCOL_SP_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(USER_PROTOCOL_AGREE_KEY, false);
    }

    /**
     * Writing false makes the next toSkip start the activity again.
     */
    public static void setAgree(Activity activity, boolean value) {
        activity.getSharedPreferences(USER_PROTOCOL_SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(USER_PROTOCOL_AGREE_KEY, value).apply();
    }

    private GuidanceFragment guidanceFragment;

    private GuidanceDisagreeTipFragment guidanceDisagreeTipFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extra = getIntent().getExtras();
        if (extra == null) {
            extra = new Bundle();
        }
        // The container is resized for the current orientation before any fragment is added.
        setContentView(R.layout.wx_lib_protocol_container);
        smallContainer();

        findViewById(android.R.id.content)
                .setBackgroundColor(Color.TRANSPARENT);

        findViewById(R.id.wx_protocol_container_top_view)
                .setBackgroundColor(Color.TRANSPARENT);

        // After recreation the fragment manager restores the fragment it held, so adding another
        // here would stack a second GuidanceFragment.
        if (savedInstanceState != null) {
            return;
        }
        if (guidanceFragment == null) {
            guidanceFragment = new GuidanceFragment();
        }
        // The launch extras, holding the two URL entries, become the fragment's arguments.
        guidanceFragment.setArguments(extra);

        getFragmentManager().beginTransaction()
                .add(R.id.wx_protocol_container, guidanceFragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored; the user has to agree or refuse.
    }

    /**
     * Picks the screen share by orientation: 0.85 of the height in landscape, 0.9 of the width in
     * portrait.
     */
    protected void smallContainer() {
        double ratio;
        boolean landscape = isLandscape();

        if (landscape) {
            ratio = LANDSCAPE_RATIO;
        } else {
            ratio = PORTRAIT_RATIO;
        }

        smallContainer(ratio, rate);
    }

    protected boolean isLandscape() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        boolean landscape;
        // A square screen counts as portrait.
        if (metrics.widthPixels > metrics.heightPixels) {
            landscape = true;
        } else {
            landscape = false;
        }
        return landscape;
    }

    protected void smallContainer(double sizeRatio, double widthHeightRatio) {
        int w = 0;
        int h = 0;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        boolean landscape = isLandscape();

        // Landscape on 1920x1080: h = 0.85*1080 = 918 and w = 918/0.75 = 1224. Portrait on
        // 1080x1920: w = 0.9*1080 = 972 and h = 972*0.75 = 729. The int casts truncate toward
        // zero.
        if (landscape) {
            h = (int) (sizeRatio * metrics.heightPixels);
            w = (int) (h / widthHeightRatio);
        } else {
            w = (int) (sizeRatio * metrics.widthPixels);
            h = (int) (w * widthHeightRatio);
        }

        FrameLayout fl = findViewById(R.id.wx_protocol_container);

        ViewGroup.LayoutParams layoutParams = fl.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        fl.setLayoutParams(layoutParams);
    }

    @Deprecated
    private void defaultOnCreate(Bundle savedInstanceState) {
        Bundle extra = getIntent().getExtras();
        if (extra == null) {
            extra = new Bundle();
        }
        // Bundle.getString returns the default both when the key is absent and when null is
        // stored, which is what toSkip(activity, listener) stores.
        String userUrl = extra.getString(USER_URL_TAG, "https://static.provider.example/Lianyun/yonghu.html");
        String privateUrl = extra.getString(PRIVATE_URL_TAG, "https://static.provider.example/Lianyun/yinsi-dwry.html");

        setContentView(getResources().getIdentifier("iyw_lib_view_user_protocol", "layout", getPackageName()));

        String text = "感谢使用本游戏，您使用本游戏前应当阅读并同意游戏用户协议和隐私保护指引，如您拒绝，将无法进入游戏。\n 点击查看" + "《隐私政策》" + "和" + "《用户协议》";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

        ClickableSpan clickableSpanPrivacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ProtocolWebActivity.skip(UserProtocolActivity.this, privateUrl);
            }
        };
        // Span bounds come from indexOf on the same text, so each span covers exactly its
        // bracketed title. If a title is missing from the text, indexOf returns -1 and setSpan
        // throws.
        spannableStringBuilder.setSpan(clickableSpanPrivacyPolicy, text.indexOf("《隐私政策》"), text.indexOf("《隐私政策》") + "《隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpanUserAgreement = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ProtocolWebActivity.skip(UserProtocolActivity.this, userUrl);
            }
        };
        spannableStringBuilder.setSpan(clickableSpanUserAgreement, text.indexOf("《用户协议》"), text.indexOf("《用户协议》") + "《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((TextView) findViewById(getResources().getIdentifier("tx_title", "id", getPackageName()))).setText("用户协议和隐私政策说明");

        TextView tvContent = findViewById(getResources().getIdentifier("tv_content", "id", getPackageName()));
        tvContent.setText(spannableStringBuilder);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        Button btnAgree = findViewById(getResources().getIdentifier("btn_agree", "id", getPackageName()));
        Button btnRefuse = findViewById(getResources().getIdentifier("btn_refuse", "id", getPackageName()));

        btnAgree.setOnClickListener(view -> {
            setResult(Activity.RESULT_OK);
            finish();
        });

        btnRefuse.setOnClickListener(view -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
    }

    /**
     * RESULT_OK makes the listener in toSkip store consent and call agree.
     */
    @Override
    public void agreeProtocol() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void replaceToTip() {
        // The tip fragment is created once and reused. The replace is not added to the back stack,
        // and back presses are ignored in any case.
        if (guidanceDisagreeTipFragment == null) {
            guidanceDisagreeTipFragment = new GuidanceDisagreeTipFragment();
        }
        getFragmentManager().beginTransaction()
                .replace(R.id.wx_protocol_container, guidanceDisagreeTipFragment)
                .commit();
    }

    /**
     * RESULT_CANCELED makes the listener in toSkip call unAgree without storing anything.
     */
    @Override
    public void disagreeProtocol() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
