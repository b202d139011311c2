/*
 * Shared Robolectric tests for the quiz apps: each test starts from Launch.launcher(), clicks
 * views looked up by resource name and, after every startActivity, builds the next screen itself
 * through next(). Answers are chosen from the raw questions resource, split on XX into three
 * entries per question. Outcomes are read from the static Settings fields and from log lines
 * written under the SDK classes' tags. Subclasses give the score-to-band edges and the top band's
 * texts, photo and image.
 */
package com.gartevo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartevo.testbrain.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

/**
 * The jobs of a quiz app, each started from its launcher; a subclass per app gives what differs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class QuizAppTest {
    private final int[][] bandEdges;
    private final String topShort;
    private final String topFullStart;
    private final String topVkPhoto;
    private final String topFacebookImage;

    /**
     * bandEdges holds {score, band} pairs; the rest is what a score of 20 shows and shares.
     */
    protected QuizAppTest(int[][] bandEdges, String topShort, String topFullStart, String topVkPhoto, String topFacebookImage) {
        this.bandEdges = bandEdges;
        this.topShort = topShort;
        this.topFullStart = topFullStart;
        this.topVkPhoto = topVkPhoto;
        this.topFacebookImage = topFacebookImage;
    }

    @Test
    public void startPreparesAdReportsScreenAndOpensQuiz() throws Exception {
        Activity start = Launch.launcher();
        assertEquals(start.getPackageName() + ".AnalyticsApplication", start.getApplication().getClass().getName());
        assertTrue(logs("ADS").contains("AFTERSETUNIT"));
        // Tracker logs the tracking id and then the fields in key order, so one Start hit reads
        // "UA-… {screen=Start, type=screenview}"; a second hit would add a newline the pattern
        // cannot match.
        assertTrue(logs("Tracker").matches("UA-\\S+ \\{screen=Start, type=screenview\\}"));

        Activity quiz = startQuiz(start);
        assertEquals("Вопрос 1 из 20", text(quiz, "textView2"));
        assertTrue(raw(quiz, "questions").startsWith(text(quiz, "textView") + "\n"));
    }

    @Test
    public void tapsPlayTheClick() throws Exception {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener records every MediaPlayer created after it is set, so the tap must make
        // exactly one, sourced from raw click and started.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Activity start = Launch.launcher();
        view(start, "startButton").performClick();
        assertEquals(1, players.size());
        assertEquals(id(start, "click", "raw"), players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void touchSwapsPressedImage() throws Exception {
        Activity quiz = startQuiz(Launch.launcher());
        ImageView yes = (ImageView) view(quiz, "imageView");
        // A press must show yespushed and the release restore yes, each checked by the resource
        // its drawable was created from.
        yes.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(id(quiz, "yespushed", "drawable"), shadowOf(yes.getDrawable()).getCreatedFromResId());
        yes.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(id(quiz, "yes", "drawable"), shadowOf(yes.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapDuringFadeDoesNotScore() throws Exception {
        Activity quiz = startQuiz(Launch.launcher());
        View scoring = view(quiz, scoringAnswer(questions(quiz), 0, true));
        // Two taps before the 1000 ms wait: only the first may count, so the counter shows
        // question 2, not 3. Answering questions 2 to 20 without scoring then leaves a score of 1;
        // a counted second tap would give 2.
        scoring.performClick();
        scoring.performClick();
        idle(1000);
        assertEquals("Вопрос 2 из 20", text(quiz, "textView2"));
        answer(quiz, 1, 1);
        assertEquals(1, Settings.score);
    }

    @Test
    public void answersShowTheirBandOnResultsAndFullResult() throws Exception {
        Activity results = quiz(20);
        assertEquals(topShort, text(results, "resultShort").trim());

        // imageView11 opens the full result; imageView12 there leads back to the short result,
        // which must show the same band.
        view(results, "imageView11").performClick();
        Activity full = next(results);
        assertTrue(text(full, "text1").startsWith(topFullStart));

        view(full, "imageView12").performClick();
        assertEquals(topShort, text(next(full), "resultShort").trim());
    }

    @Test
    public void bandRulesAtTheirEdges() throws Exception {
        // Each pair plays a fresh quiz; Settings is static, so a score kept from the previous run
        // fails the first assert. With ChildTestTest, scores 2 and 3 must land in bands 0 and 1.
        for (int[] edge : bandEdges) {
            quiz(edge[0]);
            assertEquals(edge[0], Settings.score);
            assertEquals("score " + edge[0], edge[1], Settings.scoreIndex);
        }
    }

    @Test
    public void resultsShowOneAdPerQuiz() throws Exception {
        Activity results = quiz(0);
        // InterstitialAd logs one line per shown ad, so visiting the full result and coming back
        // must not add another.
        assertTrue(logs("InterstitialAd").matches("shown \\S+"));

        view(results, "imageView11").performClick();
        Activity full = next(results);
        view(full, "imageView12").performClick();
        next(full);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void againOpensStartAndLinkOpensDeveloperPage() throws Exception {
        Activity results = quiz(0);
        view(results, "imageView10").performClick();
        Intent link = shadowOf(results).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));

        view(results, "imageView9").performClick();
        assertEquals(results.getPackageName() + ".StartActivity", next(results).getClass().getName());
        assertTrue(results.isFinishing());
    }

    @Test
    public void exitOverlayLikesClosesAndExits() throws Exception {
        Activity results = quiz(0);
        ViewGroup nrs = (ViewGroup) view(results, "nrs");
        // imageView7 adds the exit overlay just past the old last child, so its index equals the
        // old count; its children are like (0), exit (1) and close (2).
        int children = nrs.getChildCount();
        view(results, "imageView7").performClick();
        ViewGroup overlay = (ViewGroup) nrs.getChildAt(children);

        overlay.getChildAt(0).performClick();
        Intent like = shadowOf(results).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, like.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + results.getPackageName(), like.getDataString());

        overlay.getChildAt(2).performClick();
        assertEquals(children, nrs.getChildCount());

        // The manager allows every permission so setting it and other checks pass, but turns
        // System.exit into a SecurityException carrying the status, so the JVM keeps running and
        // the exit code can be checked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            overlay.getChildAt(1).performClick();
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // The exception ends the click handler at System.exit, so finish() must have run no later
        // than that call.
        assertTrue(results.isFinishing());
    }

    @Test
    public void vkPostsBandPhotoAndMessageAfterLogin() throws Exception {
        Activity results = quiz(20);
        share(results).getChildAt(0).performClick();
        ShadowActivity.IntentForResult login = shadowOf(results).getNextStartedActivityForResult();
        assertArrayEquals(new String[] {"wall"}, login.intent.getStringArrayExtra("scope"));

        // receiveResult finds the request code of the login intent and calls onActivityResult with
        // it; the access_token extra is what VKSdk.onActivityResult needs to log in.
        shadowOf(results).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("access_token", "token"));
        String message = results.getString(id(results, "vk_message", "string"));
        // The wall post must attach the top band's photo and carry the vk_message string.
        assertEquals("wall.post {attachments=" + topVkPhoto + ", message=" + message + "}", logs("VKRequest"));
    }

    @Test
    public void facebookSharesBandImageAndStoreLinkAfterLogin() throws Exception {
        Activity results = quiz(20);
        share(results).getChildAt(1).performClick();
        ShadowActivity.IntentForResult login = shadowOf(results).getNextStartedActivityForResult();
        assertEquals(Collections.singletonList("publish_actions"), login.intent.getStringArrayListExtra("permissions"));

        // LoginManager grants the asked permissions on RESULT_OK, so ShareApi logs the share,
        // whose line ends with the image and content URLs: the top band's image and the app's
        // store page.
        shadowOf(results).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        String store = "https://play.google.com/store/apps/details?id=" + results.getPackageName();
        assertTrue(logs("ShareApi"), logs("ShareApi").endsWith(" " + topFacebookImage + " " + store));
    }

    @Test
    public void facebookResultReachingARecreatedScreenSharesNothing() throws Exception {
        Activity results = quiz(20);
        share(results).getChildAt(1).performClick();
        int request = shadowOf(results).getNextStartedActivityForResult().requestCode;
        // setup(new Bundle()) builds a second instance as if restored from saved state; the
        // pending login's request code then reaches it, and no share may follow.
        Activity recreated = Robolectric.buildActivity(results.getClass(), results.getIntent()).setup(new Bundle()).get();
        shadowOf(recreated).callOnActivityResult(request, Activity.RESULT_OK, new Intent());
        assertEquals("", logs("ShareApi"));
    }

    @Test
    public void cancelledLoginsPostNothingAndCloseRemovesShare() throws Exception {
        Activity results = quiz(20);
        ViewGroup nrs = (ViewGroup) view(results, "nrs");
        ViewGroup overlay = share(results);
        for (int button = 0; button < 2; button++) {
            // Each login returns RESULT_CANCELED with no data, which VKSdk turns into an error and
            // LoginManager into onCancel.
            overlay.getChildAt(button).performClick();
            shadowOf(results).receiveResult(shadowOf(results).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        }
        assertEquals("", logs("VKRequest") + logs("ShareApi"));

        int children = nrs.getChildCount();
        overlay.getChildAt(2).performClick();
        assertEquals(children - 1, nrs.getChildCount());
    }

    @Test
    public void everyScreenConsumesItsSettingsItem() throws Exception {
        Activity quiz = startQuiz(Launch.launcher());
        assertSettingsConsumed(quiz);
        Activity results = answer(quiz, 0, 0);
        assertSettingsConsumed(results);
        view(results, "imageView11").performClick();
        assertSettingsConsumed(next(results));
    }

    private static void assertSettingsConsumed(Activity activity) {
        // RoboMenu is filled by the activity's own onCreateOptionsMenu, so findItem finds
        // action_settings only if that menu inflates it.
        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertTrue(activity.onOptionsItemSelected(menu.findItem(id(activity, "action_settings", "id"))));
    }

    /**
     * From the launcher through the quiz, answering so that exactly score answers earn a point.
     */
    private static Activity quiz(int score) throws Exception {
        return answer(startQuiz(Launch.launcher()), 0, score);
    }

    private static Activity startQuiz(Activity start) throws Exception {
        view(start, "startButton").performClick();
        return next(start);
    }

    /**
     * Answers the questions from first on, earning a point on those before score, waits out each
     * fade and returns the results screen.
     */
    private static Activity answer(Activity quiz, int first, int score) throws Exception {
        String[] questions = questions(quiz);
        for (int question = first; question < 20; question++) {
            // Questions before score get the scoring button, the rest the other one; the 1000 ms
            // idle lets each fade end, since a tap during it is ignored.
            view(quiz, scoringAnswer(questions, question, question < score)).performClick();
            idle(1000);
        }
        return next(quiz);
    }

    /**
     * The yes or no button whose answer earns a point, or the other one.
     */
    private static String scoringAnswer(String[] questions, int question, boolean scoring) {
        // Each question spans three entries, so question 2's marker is entry 2*3+1 = 7; a 1 in it
        // means yes scores.
        boolean yesScores = questions[question * 3 + 1].contains("1");
        // Matching flags pick yes: a scoring answer where yes scores, or a non-scoring one where
        // it does not.
        return yesScores == scoring ? "imageView" : "imageView2";
    }

    private static String[] questions(Activity quiz) {
        return raw(quiz, "questions").split("XX");
    }

    private static ViewGroup share(Activity results) {
        ViewGroup nrs = (ViewGroup) view(results, "nrs");
        view(results, "imageView8").performClick();
        // imageView8 adds the share overlay as the last child of nrs; its children are VK (0),
        // Facebook (1) and close (2).
        return (ViewGroup) nrs.getChildAt(nrs.getChildCount() - 1);
    }

    /**
     * Creates and resumes the activity that from started last, as the system would.
     */
    private static Activity next(Activity from) throws Exception {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started activity
        // is built once; an implicit intent, or none at all, fails here with NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static void idle(int ms) {
        // idleFor moves the main looper's clock ahead by ms and runs every message that falls due
        // on the way, such as delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static int id(Activity activity, String name, String type) {
        // getIdentifier returns 0 for an unknown name, so a misspelled name shows up only as a
        // missing view or resource.
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }

    private static View view(Activity activity, String id) {
        return activity.findViewById(id(activity, id, "id"));
    }

    private static String text(Activity activity, String id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    private static String raw(Activity activity, String name) {
        // With \A as delimiter next() returns the whole stream as one UTF-8 token; an empty
        // resource throws NoSuchElementException.
        return new Scanner(activity.getResources().openRawResource(id(activity, name, "raw")), "UTF-8").useDelimiter("\\A").next();
    }

    private static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        // Lines are joined with newlines, so a matches() pattern fails when more lines than
        // expected were logged, and no lines give "", which tests use to check that nothing was
        // logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            text.append(text.length() == 0 ? "" : "\n").append(item.msg);
        return text.toString();
    }
}
