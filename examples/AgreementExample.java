/*
 * Drives the agreement screens under Robolectric as a player would: a bare Activity acts as the
 * game, toSkip calls UserProtocolActivity.toSkip and, when a screen was started for result, builds
 * that screen from the captured intent, while click and clickLink press buttons and span links and
 * print what shows next. The fields game and started carry state between the helpers, so run must
 * create game first, and click must follow the toSkip whose intent it needs. The run covers a
 * first launch, reading the stored agreement, a reset with setAgree(false) and custom URLs, and
 * two screen qualifiers.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.torritor.sy.sdk.plugin.propocol.view.OnUserProtocolResponseListener;
import com.torritor.sy.sdk.plugin.propocol.view.ProtocolWebActivity;
import com.torritor.sy.sdk.plugin.propocol.view.UserProtocolActivity;
import com.torritor.wx.fx.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays a game that asks for the player's agreement before play; the example clicks what the
 * player would click.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementExample {

    /**
     * The host activity that every toSkip starts from; the agreement screen's result is delivered
     * back to it.
     */
    private Activity game;
    /**
     * Intent of the latest agreement screen, kept so click can hand that screen's result back to
     * game for the matching request.
     */
    private Intent started;

    /**
     * Only prints which answer arrived, so the output shows when agree or unAgree fired during the
     * run.
     */
    private final OnUserProtocolResponseListener listener = new OnUserProtocolResponseListener() {
        public void agree() { System.out.println("  listener: agree"); }
        public void unAgree() { System.out.println("  listener: unAgree"); }
    };

    private Activity toSkip(String userUrl, String privateUrl) {
        System.out.println("game: toSkip(" + userUrl + ", " + privateUrl + ")");
        // Clears earlier starts so the check below sees only what this call started.
        shadowOf(game).clearNextStartedActivities();
        UserProtocolActivity.toSkip(game, userUrl, privateUrl, listener);
        // Runs work posted to the main looper, so a start made from a posted task is captured
        // before the check.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
        // No screen started for result gives null; callers that go on to click or read views need
        // a screen to have come back.
        if (request == null) {
            return null;
        }
        started = request.intent;
        System.out.println("  started " + started.getComponent().getShortClassName() + " for result, request code " + request.requestCode);
        // setup() creates, starts and resumes the activity from the captured intent, so its
        // fragment and views exist for the prints and clicks.
        Activity screen = Robolectric.buildActivity(UserProtocolActivity.class, started).setup().get();
        View container = screen.findViewById(R.id.wx_protocol_container);
        System.out.println("  screen shown: " + screen.getFragmentManager().findFragmentById(R.id.wx_protocol_container).getClass().getSimpleName()
                + ", container " + container.getLayoutParams().width + "x" + container.getLayoutParams().height);
        return screen;
    }

    private void click(Activity screen, int id, String what) {
        // performClick runs the fragment's listener; idling the looper then lets a fragment swap
        // or finish take effect before the state is read.
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println("  player clicks " + what + ": "
                + (screen.isFinishing() ? "screen closes, result " + shadowOf(screen).getResultCode()
                : "now showing " + screen.getFragmentManager().findFragmentById(R.id.wx_protocol_container).getClass().getSimpleName()));
        // A finishing screen's result code and intent go to game through receiveResult, which
        // pairs started with its request code, so the game side learns the answer.
        if (screen.isFinishing()) {
            shadowOf(game).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        }
    }

    private void clickLink(Activity screen, int word) {
        TextView content = screen.findViewById(R.id.wx_protocol_content);
        // Takes the first ClickableSpan that covers the link word's first character; the word must
        // appear in the shown text.
        int at = content.getText().toString().indexOf(screen.getString(word));
        ((Spanned) content.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(content);
        // The span starts ProtocolWebActivity; building that started intent into an activity lets
        // the WebView's last loaded URL show which address the link carried.
        Activity page = Robolectric.buildActivity(ProtocolWebActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        System.out.println("  player clicks " + screen.getString(word) + ": web page loads "
                + shadowOf((WebView) page.findViewById(R.id.wx_protocol_web)).getLastLoadedUrl());
    }

    @Test
    public void run() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        System.out.println("stored agreement: " + UserProtocolActivity.agree(game));

        Activity screen = toSkip(null, null);
        System.out.println("  text: " + ((TextView) screen.findViewById(R.id.wx_protocol_content)).getText());
        clickLink(screen, R.string.wx_protocol_private_link);
        click(screen, R.id.wx_protocol_refuse, "refuse");
        // Refuse on the guidance screen swaps in the tip; agree there is the second chance to
        // accept.
        click(screen, R.id.wx_protocol_agree, "agree on the tip");
        System.out.println("stored agreement: " + UserProtocolActivity.agree(game));

        // A second toSkip after agreeing prints only whether any screen was started.
        System.out.println("  screen started: " + (toSkip(null, null) != null));

        // Resets the stored agreement so the next toSkip shows the screen again; its URLs should
        // then be the ones clickLink prints.
        UserProtocolActivity.setAgree(game, false);
        System.out.println("setAgree(false), stored agreement: " + UserProtocolActivity.agree(game));
        screen = toSkip("https://game.test/user.html", "https://game.test/private.html");
        clickLink(screen, R.string.wx_protocol_user_link);
        click(screen, R.id.wx_protocol_refuse, "refuse");
        // Refuse on the tip screen calls disagreeProtocol, the path that ends in a refusal.
        click(screen, R.id.wx_protocol_refuse, "refuse on the tip");
        System.out.println("stored agreement: " + UserProtocolActivity.agree(game));

        // Each qualifier sets width, height and orientation before a fresh toSkip, so the printed
        // container size shows the landscape and portrait layouts.
        for (String screenSize : new String[] {"w800dp-h480dp-land", "w480dp-h800dp-port"}) {
            RuntimeEnvironment.setQualifiers(screenSize);
            System.out.println("screen " + screenSize + ":");
            toSkip(null, null);
        }
    }
}
