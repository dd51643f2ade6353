/*
 * Robolectric tests of the consent screen that UserProtocolActivity.toSkip puts in front of a host
 * activity. The expected flow has two branches: with an agreement already stored, the listener is
 * answered at once; otherwise a ResultFragment is added to the host and the screen is started for
 * result. The helpers rebuild the screen from the started intent, press its buttons, and then hand
 * the screen's result back to the host, which is where the listener gets its answer. The fields
 * host, answers and request are shared by the helpers. open must run before close, because close
 * reuses the intent that open recorded.
 */
package com.torritor.sy.sdk.plugin.propocol.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.torritor.wx.fx.sdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UserProtocolActivityTest {

    private Activity host;
    /**
     * Each listener callback appends a token ending in ';'. An empty string means no answer yet,
     * and "agree;unAgree;" means two answers in that order.
     */
    private final StringBuilder answers = new StringBuilder();
    private final OnUserProtocolResponseListener listener = new OnUserProtocolResponseListener() {
        public void agree() { answers.append("agree;"); }
        public void unAgree() { answers.append("unAgree;"); }
    };
    /**
     * Set by open and by toSkipStartsTheScreenForResult. close routes the result back through this
     * intent, so it holds the last screen that was opened.
     */
    private ShadowActivity.IntentForResult request;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Every test starts with no stored agreement, so toSkip opens the screen instead of
        // answering straight away; the first half of storedAgreementSkipsTheScreenUntilCleared
        // shows the other branch.
        UserProtocolActivity.setAgree(host, false);
    }

    /** toSkip as the game calls it; the screen it started, built from the started intent. */
    private UserProtocolActivity open(String userUrl, String privateUrl) {
        UserProtocolActivity.toSkip(host, userUrl, privateUrl, listener);
        // Fragment transactions commit asynchronously, so the looper is idled before the
        // started-for-result intent is read. If nothing was started, request is null and the next
        // line fails.
        ShadowLooper.idleMainLooper();
        request = shadowOf(host).getNextStartedActivityForResult();
        // Building the screen from the very intent toSkip started is what carries userUrl and
        // privateUrl into it, as the system would.
        return Robolectric.buildActivity(UserProtocolActivity.class, request.intent).setup().get();
    }

    private void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Any fragment swap caused by the click is committed before the caller looks up the
        // container or the result code.
        ShadowLooper.idleMainLooper();
    }

    /** Hands the screen's result back to the host, as the system would. */
    private void close(Activity screen) {
        assertTrue(screen.isFinishing());
        // The listener is only answered at this point. Setting the result code on the screen
        // leaves answers untouched until the host receives it.
        shadowOf(host).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Clicks a link in the agreement text and returns the URL the web page loads. */
    private String openLink(Activity screen, int word) {
        TextView content = screen.findViewById(R.id.wx_protocol_content);
        // at points at the first character of the link title, and getSpans(at, at + 1) picks the
        // span covering it. If the title is missing, at is -1, no span is returned and [0] fails
        // the test.
        int at = content.getText().toString().indexOf(screen.getString(word));
        ((Spanned) content.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(content);
        // The link is expected to start ProtocolWebActivity with a plain startActivity. The last
        // URL its WebView loaded shows which address reached it.
        Activity page = Robolectric.buildActivity(ProtocolWebActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        return shadowOf((WebView) page.findViewById(R.id.wx_protocol_web)).getLastLoadedUrl();
    }

    @Test
    public void toSkipStartsTheScreenForResult() {
        UserProtocolActivity.toSkip(host, listener);
        ShadowLooper.idleMainLooper();
        request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(UserProtocolActivity.class.getName(), request.intent.getComponent().getClassName());
        // The screen is expected to use request code 100, and the host's ResultFragment, found by
        // its tag, is what receives the result.
        assertEquals(100, request.requestCode);
        assertTrue(host.getFragmentManager().findFragmentByTag("result-fragment") instanceof ResultFragment);
        // Starting the screen must not answer the listener. The answer only comes when a result is
        // delivered.
        assertEquals("", answers.toString());
    }

    @Test
    public void storedAgreementSkipsTheScreenUntilCleared() {
        UserProtocolActivity.setAgree(host, true);
        assertTrue(UserProtocolActivity.agree(host));
        UserProtocolActivity.toSkip(host, listener);
        ShadowLooper.idleMainLooper();
        assertEquals("agree;", answers.toString());
        // With the agreement stored, toSkip answers "agree;" and starts no activity at all.
        assertNull(shadowOf(host).getNextStartedActivityForResult());

        UserProtocolActivity.setAgree(host, false);
        assertFalse(UserProtocolActivity.agree(host));
        // After clearing, open must find a started screen; otherwise request is null and open
        // fails. The unchanged answers show that opening alone adds no second answer.
        open(null, null);
        assertEquals("agree;", answers.toString());
    }

    @Test
    public void screenShowsGuidanceAndIgnoresBack() {
        UserProtocolActivity screen = open(null, null);
        assertTrue(screen.getFragmentManager().findFragmentById(R.id.wx_protocol_container) instanceof GuidanceFragment);
        TextView content = screen.findViewById(R.id.wx_protocol_content);
        assertTrue(content.getText().toString().contains("《用户协议》"));
        assertTrue(content.getText().toString().contains("《隐私政策》"));
        // Back is expected to be ignored, so the user has to press agree or refuse.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void containerSizeFollowsOrientation() {
        // At Robolectric's default mdpi density, 1dp is 1px. The expected landscape size works out
        // as 480 × 0.85 = 408 high and 408 × 4/3 = 544 wide.
        RuntimeEnvironment.setQualifiers("w800dp-h480dp-land");
        View landscape = open(null, null).findViewById(R.id.wx_protocol_container);
        assertEquals(408, landscape.getLayoutParams().height);
        assertEquals(544, landscape.getLayoutParams().width);

        // In portrait, the expected size works out as 480 × 0.9 = 432 wide and 432 × 3/4 = 324
        // high.
        RuntimeEnvironment.setQualifiers("w480dp-h800dp-port");
        View portrait = open(null, null).findViewById(R.id.wx_protocol_container);
        assertEquals(432, portrait.getLayoutParams().width);
        assertEquals(324, portrait.getLayoutParams().height);
    }

    @Test
    public void agreeIsStoredAndAnswered() {
        UserProtocolActivity screen = open(null, null);
        click(screen, R.id.wx_protocol_agree);
        // RESULT_OK is set as soon as agree is clicked, but answers stays empty until close
        // delivers it.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        close(screen);
        assertEquals("agree;", answers.toString());
        assertTrue(UserProtocolActivity.agree(host));
    }

    @Test
    public void refuseShowsTipThenAgreeOrRefuseAgain() {
        UserProtocolActivity screen = open(null, null);
        // The first refuse only swaps in the tip fragment and keeps the screen open. Its buttons
        // reuse the agree and refuse ids, so the same click helper works for them.
        click(screen, R.id.wx_protocol_refuse);
        assertTrue(screen.getFragmentManager().findFragmentById(R.id.wx_protocol_container) instanceof GuidanceDisagreeTipFragment);
        assertFalse(screen.isFinishing());
        click(screen, R.id.wx_protocol_agree);
        close(screen);
        assertEquals("agree;", answers.toString());

        // The first round stored an agreement, which is cleared here so the second open shows the
        // screen again.
        UserProtocolActivity.setAgree(host, false);
        screen = open(null, null);
        click(screen, R.id.wx_protocol_refuse);
        // A second refuse, pressed on the tip fragment, finishes the screen with RESULT_CANCELED.
        // The listener then gets unAgree and nothing is stored.
        click(screen, R.id.wx_protocol_refuse);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        close(screen);
        assertEquals("agree;unAgree;", answers.toString());
        assertFalse(UserProtocolActivity.agree(host));
    }

    @Test
    public void linksOpenGivenOrDefaultUrls() {
        UserProtocolActivity screen = open(null, null);
        // With both URLs null, the links fall back to the class's default protocol URL constants.
        assertEquals(UserProtocolActivity.WX_USER_SERVER_PROTOCOL, openLink(screen, R.string.wx_protocol_user_link));
        assertEquals(UserProtocolActivity.WX_USER_PRIVATE_PROTOCOL, openLink(screen, R.string.wx_protocol_private_link));

        screen = open("https://game.test/user", "https://game.test/private");
        assertEquals("https://game.test/user", openLink(screen, R.string.wx_protocol_user_link));
        assertEquals("https://game.test/private", openLink(screen, R.string.wx_protocol_private_link));
    }
}
