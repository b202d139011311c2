/*
 * Shows the short test result and lets the user retry, view the full result, open store pages,
 * exit or share the result. onCreate fills the result text from Settings and wires pressed/normal
 * image swaps for the screen's buttons. OnExitClick and OnShareClick each build an overlay dialog
 * in code and add it to the root layout nrs; its close icon removes it again. Sharing picks VK or
 * Facebook: each first starts a login, and the login result comes back through onActivityResult,
 * which either posts to the VK wall or hands the result to the Facebook callback manager.
 */
package com.gartevo.testbrain;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKScope;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKApiConst;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.Arrays;
import java.util.List;

public class ResultsActivity extends Activity {

    /**
     * Created in ShareFacebook, so it stays null until the Facebook share button is first tapped;
     * onActivityResult checks for null before forwarding results to it.
     */
    private CallbackManager mCallbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results);
        // The sound controller is set up before any button can call AudioController.Play in the
        // dialogs below.
        AudioController.Create(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        Ads.ShowAds();
        TextView resultText = findViewById(R.id.resultShort);
        // The text comes from static Settings state that an earlier screen must have filled; if it
        // is still null the view shows empty text.
        resultText.setText(Settings.resultShort);
        // Each AddClickFunctions call passes two callbacks for one button: the first swaps in the
        // "pushed" drawable, the second restores the normal one.
        MainActivity.AddClickFunctions(findViewById(R.id.imageView9), new Lambda() { @Override public void function() { ((ImageView)(findViewById(R.id.imageView9))).setImageResource(R.drawable.againpushed); } },
                new Lambda() { @Override public void function() { ((ImageView)(findViewById(R.id.imageView9))).setImageResource(R.drawable.again); }
        });
        MainActivity.AddClickFunctions(findViewById(R.id.imageView10), new Lambda() { @Override public void function() { ((ImageView)(findViewById(R.id.imageView10))).setImageResource(R.drawable.linkpushed); } },
                new Lambda() { @Override public void function() { ((ImageView)(findViewById(R.id.imageView10))).setImageResource(R.drawable.link); }
        });
        MainActivity.AddClickFunctions(findViewById(R.id.imageView8), new Lambda() { @Override public void function() { ((ImageView)(findViewById(R.id.imageView8))).setImageResource(R.drawable.sharepushed); } },
                new Lambda() { @Override public void function() { ((ImageView)(findViewById(R.id.imageView8))).setImageResource(R.drawable.share); }
        });
        MainActivity.AddClickFunctions(findViewById(R.id.imageView7), new Lambda() { @Override public void function() { ((ImageView)(findViewById(R.id.imageView7))).setImageResource(R.drawable.exitpushed); } },
                new Lambda() { @Override public void function() { ((ImageView)(findViewById(R.id.imageView7))).setImageResource(R.drawable.exit); }
        });
        MainActivity.AddClickFunctions(findViewById(R.id.imageView11), new Lambda() { @Override public void function() { ((ImageView)(findViewById(R.id.imageView11))).setImageResource(R.drawable.fullpushed); } },
                new Lambda() { @Override public void function() { ((ImageView)(findViewById(R.id.imageView11))).setImageResource(R.drawable.full); }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_results, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed with no action; any other item goes to the base class.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call builds a new exit overlay and adds it on top of the root layout; nothing stops a
     * second tap from stacking another one.
     */
    public void OnExitClick(View v)
    {
        int scale = 2;
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // The 20 pixels are taken off before scaling. If widthPixels is under 181, width*2 is
        // under 321, scaledUnit becomes 0 and every size and margin below is zero.
        int width = dm.widthPixels - 20;
        // Sizes below are in units of a 321-wide design scaled by scaledUnit/scale. For example,
        // widthPixels 1080 gives width 1060 and scaledUnit 2120/321 = 6, so the dialog is 963x684,
        // the buttons are 360 square and the close icon is 90.
        int scaledUnit = width*scale / 321;

        final RelativeLayout relativeLayout = new RelativeLayout(this);
        // Integer division truncates scaledUnit, so the dialog width never exceeds widthPixels -
        // 20.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(scaledUnit*321/scale, scaledUnit*228/scale);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);

        relativeLayout.setLayoutParams(lp);
        relativeLayout.setBackgroundResource(R.drawable.exitbackground);

        ((RelativeLayout)findViewById(R.id.nrs)).addView(relativeLayout);

        final ImageView button = new ImageView(this);
        RelativeLayout.LayoutParams lpb = new RelativeLayout.LayoutParams(scaledUnit*120/scale, scaledUnit*120/scale);
        lpb.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // With scaledUnit 6 the left margin is 14*6/2 = 42 pixels, and the exit button's right
        // margin below is 12*6/2 = 36.
        lpb.setMargins(scaledUnit*14/scale, 0, 0, 0);
        lpb.addRule(RelativeLayout.CENTER_VERTICAL);
        button.setLayoutParams(lpb);
        button.setImageResource(R.drawable.exitlike);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { AudioController.Play();  Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.gartevo.testbrain");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri); startActivity(intent); }
        });
        relativeLayout.addView(button);

        final ImageView button1 = new ImageView(this);
        RelativeLayout.LayoutParams lpb1 = new RelativeLayout.LayoutParams(scaledUnit*120/scale, scaledUnit*120/scale);
        lpb1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lpb1.setMargins(0, 0, scaledUnit*12/scale, 0);
        lpb1.addRule(RelativeLayout.CENTER_VERTICAL);
        button1.setLayoutParams(lpb1);
        button1.setImageResource(R.drawable.exitexit);
        relativeLayout.addView(button1);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { AudioController.Play(); finish(); System.exit(0); }
        });

        final ImageView exitclose = new ImageView(this);
        RelativeLayout.LayoutParams lpb2 = new RelativeLayout.LayoutParams(scaledUnit*30/scale, scaledUnit*30/scale);
        lpb2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lpb2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // For scaledUnit 6 the close icon sits 30 pixels from the top and 21 from the right edge.
        lpb2.setMargins(0, scaledUnit*10/scale, scaledUnit*7/scale, 0);

        exitclose.setLayoutParams(lpb2);
        // The icon starts with the pushed drawable, and its callbacks below are in the opposite
        // order to the other buttons: the first sets the normal image, the second the pushed one.
        exitclose.setImageResource(R.drawable.exitclosepushed);
        // Removing the overlay from nrs drops the whole dialog with its three buttons; the next
        // OnExitClick builds a fresh one.
        exitclose.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { AudioController.Play(); ((RelativeLayout)(findViewById(R.id.nrs))).removeView(relativeLayout); } });
        relativeLayout.addView(exitclose);

        MainActivity.AddClickFunctions(exitclose, new Lambda() { @Override public void function() { exitclose.setImageResource(R.drawable.exitclose); } },
                new Lambda() { @Override public void function() { exitclose.setImageResource(R.drawable.exitclosepushed); } }
        );

        MainActivity.AddClickFunctions(button1, new Lambda() { @Override public void function() { button1.setImageResource(R.drawable.exitexitpushed); } },
                new Lambda() { @Override public void function() { button1.setImageResource(R.drawable.exitexit); } }
        );

        MainActivity.AddClickFunctions(button, new Lambda() { @Override public void function() { button.setImageResource(R.drawable.exitlikepushed); } },
                new Lambda() { @Override public void function() { button.setImageResource(R.drawable.exitlike); } }
        );
    }

    public void OnFullResultClick(View v)
    {
        // The click sound starts before finish and is released on completion. finish closes this
        // screen before FullResult opens, so Back does not return here.
        MediaPlayer mp = MediaPlayer.create(this, R.raw.click); mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() { @Override public void onCompletion(MediaPlayer mp) { mp.release(); } }); mp.start(); finish(); Intent intent = new Intent(this, FullResult.class); startActivity(intent);
    }

    public void OnAgainResultClick(View v)
    {
        // Same sound-then-finish sequence as OnFullResultClick, but it returns to StartActivity to
        // take the test again.
        MediaPlayer mp = MediaPlayer.create(this, R.raw.click); mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() { @Override public void onCompletion(MediaPlayer mp) { mp.release(); } }); mp.start(); finish(); Intent intent = new Intent(this, StartActivity.class); startActivity(intent);
    }

    /**
     * Opens the developer's store page through an ACTION_VIEW intent. Unlike the other handlers it
     * plays no click sound and keeps this screen open.
     */
    public void OnLinkResultClick(View v)
    {
        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Maps Settings.scoreIndex to the fixed VK attachment for indexes 0 and 1. Any other index
     * yields the four-letter text "null", not a null reference.
     */
    private String GetVKPhoto() {
        if (Settings.scoreIndex == 0) return "photo-97300940_384761467";
        else if (Settings.scoreIndex == 1)
            return "photo-97300940_384761591";
        else return "null";
    }
    /**
     * Maps scoreIndex to an image URL the same way, with the text "null" for any index other than
     * 0 or 1.
     */
    private String GetFacebookPhoto()
    {
        if (Settings.scoreIndex == 0) return "https://media.example/new/LeftBrainRightBrain/img/1.jpg";
        else if (Settings.scoreIndex == 1) return "https://media.example/new/LeftBrainRightBrain/img/11.jpg";
        else return "null";
    }

    private void ShareFacebook() {
        Log.d("FB", "ShareStart");
        // Requests the publish_actions permission, which ShareApi needs to post without showing a
        // dialog.
        List<String> permissionNeeds = Arrays.asList("publish_actions");
        FacebookSdk.sdkInitialize(getApplicationContext());
        // A new callback manager is made on every share tap and replaces the previous one in the
        // field, so onActivityResult forwards only to the latest.
        mCallbackManager = CallbackManager.Factory.create();
        // The login screen opens as a separate activity. Its outcome arrives through
        // onActivityResult and mCallbackManager, which then calls the callback registered next.
        LoginManager.getInstance().logInWithPublishPermissions(this, permissionNeeds);
        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d("FB", "SUCCESS, PADLA0");
                        // Builds a link post with the localized title, the score-dependent image
                        // from GetFacebookPhoto and the app's store page as its link.
                        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                .setContentTitle(getString(R.string.facebook_message))
                                .setImageUrl(Uri.parse(GetFacebookPhoto()))
                                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.gartevo.testbrain"))
                                .build();

                        // Posts directly with the granted permission. Success, cancel and error
                        // are only logged, so the user gets no feedback either way.
                        ShareApi.share(linkContent, new FacebookCallback<Sharer.Result>() {
                            @Override
                            public void onSuccess(Sharer.Result result) {
                                Log.d("FB", "Share success!");
                            }

                            @Override
                            public void onCancel() {
                                Log.d("FB", "Share canceled");
                            }

                            @Override
                            public void onError(FacebookException e) {
                                Log.d("FB", "Share error: " + e.toString());
                            }
                        });
                        Log.d("FB", "SUCCESS, PADLA");
                    }

                    // A cancelled or failed login only logs and shares nothing.
                    @Override
                    public void onCancel() {
                        Log.d("FB", "manageronCancel");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.d("FB", "manageronERROR");
                    }

                });

        Log.d("FB", "ShareEnd");
    }

    private void ShareVK() {

        // Asks only for wall access. The login result comes back through onActivityResult, which
        // does the actual wall post.
        VKSdk.login(this, new String[] {VKScope.WALL});

    }

    /**
     * Same sizing scheme as OnExitClick: scaledUnit/scale units of a 321x228 design.
     */
    public void OnShareClick(View v) //switching between vk share and fb share
    {
        // For widthPixels 1080, scaledUnit is 6, as in OnExitClick.
        int scale = 2;
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int width = dm.widthPixels - 20;
        int scaledUnit = width*scale / 321;

        final RelativeLayout relativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(scaledUnit*321/scale, scaledUnit*228/scale);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);

        relativeLayout.setLayoutParams(lp);
        relativeLayout.setBackgroundResource(R.drawable.backgroundvoid);

        ((RelativeLayout)findViewById(R.id.nrs)).addView(relativeLayout);

        final ImageView sharebutton = new ImageView(this);
        RelativeLayout.LayoutParams lpb = new RelativeLayout.LayoutParams(scaledUnit*120/scale, scaledUnit*120/scale);
        lpb.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // With scaledUnit 6 the VK button gets 60 pixels of left and top margin. The Facebook
        // button below gets a 120 top margin and a 60 right margin, so the two sit at different
        // heights.
        lpb.setMargins(scaledUnit*20/scale, scaledUnit*20/scale, 0, 0);
        lpb.addRule(RelativeLayout.CENTER_VERTICAL);
        sharebutton.setLayoutParams(lpb);
        sharebutton.setImageResource(R.drawable.vkbtn);
        // Plays the click sound and starts the VK login; the overlay stays open while the login
        // runs.
        sharebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { AudioController.Play(); ShareVK();
            }
        });
        relativeLayout.addView(sharebutton);

        final ImageView sharebutton1 = new ImageView(this);
        RelativeLayout.LayoutParams lpb1 = new RelativeLayout.LayoutParams(scaledUnit*120/scale, scaledUnit*120/scale);
        lpb1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lpb1.setMargins(0, scaledUnit*40/scale, scaledUnit*20/scale, 0);
        lpb1.addRule(RelativeLayout.CENTER_VERTICAL);
        sharebutton1.setLayoutParams(lpb1);
        sharebutton1.setImageResource(R.drawable.facebookbtn);
        relativeLayout.addView(sharebutton1);
        sharebutton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { AudioController.Play(); ShareFacebook(); }
        });

        final ImageView shareexitclose = new ImageView(this);
        RelativeLayout.LayoutParams lpb2 = new RelativeLayout.LayoutParams(scaledUnit*30/scale, scaledUnit*30/scale);
        lpb2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lpb2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // For scaledUnit 6 the close icon sits 42 pixels from the top and 57 from the right, inset
        // further than in the exit dialog.
        lpb2.setMargins(0, scaledUnit*14/scale, scaledUnit*19/scale, 0);

        shareexitclose.setLayoutParams(lpb2);
        shareexitclose.setImageResource(R.drawable.exitclosepushed);
        // Tapping close removes the share overlay from nrs; each OnShareClick adds a new one.
        shareexitclose.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { AudioController.Play(); ((RelativeLayout)(findViewById(R.id.nrs))).removeView(relativeLayout); } });
        relativeLayout.addView(shareexitclose);

        MainActivity.AddClickFunctions(shareexitclose, new Lambda() { @Override public void function() { shareexitclose.setImageResource(R.drawable.exitclose); } },
                new Lambda() { @Override public void function() { shareexitclose.setImageResource(R.drawable.exitclosepushed); } }
        );

        MainActivity.AddClickFunctions(sharebutton1, new Lambda() { @Override public void function() { sharebutton1.setImageResource(R.drawable.facebookbtnpushed); } },
                new Lambda() { @Override public void function() { sharebutton1.setImageResource(R.drawable.facebookbtn); } }
        );

        // The VK button's pushed drawable is named vkpushedbtn, unlike the other buttons'
        // "...pushed" pattern.
        MainActivity.AddClickFunctions(sharebutton, new Lambda() { @Override public void function() { sharebutton.setImageResource(R.drawable.vkpushedbtn); } },
                new Lambda() { @Override public void function() { sharebutton.setImageResource(R.drawable.vkbtn); } }
        );


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {
            @Override
            public void onResult(VKAccessToken res) {
                // User passed Authorization
                if (VKSdk.isLoggedIn()) {
                    Log.d("SelfVk", "LOGGED");
                    }
                // Posts to the user's wall with the score-based attachment from GetVKPhoto and the
                // localized message. The request runs asynchronously and its listener only logs.
                VKRequest vkRequest = VKApi.wall().post(VKParameters.from(
                        VKApiConst.ATTACHMENTS, GetVKPhoto(), VKApiConst.MESSAGE, getString(R.string.vk_message)));
                vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
                    @Override
                    public void onComplete(VKResponse response) {
                        Log.d("SelfVk", "onComplete " + response.toString());
                        Log.d("SelfVk","onComplete "+response.json.toString());
                    }
                    @Override
                    public void onError(VKError error) {
                        Log.d("SelfVk", "onError " + error.toString());
                    }
                    @Override
                    public void attemptFailed(VKRequest request, int attemptNumber, int totalAttempts) {
                        Log.d("SelfVk","WHATisTHAT? "+request.toString());
                    }
                });
                Log.d("SelfVk", "onResult");
            }
            @Override
            public void onError(VKError error) {
                // A failed or cancelled VK login only logs; nothing is posted.
                Log.d("SelfVk", "onError" + error.toString() + "__");
                // User didn't pass Authorization
            }

        })) { super.onActivityResult(requestCode, resultCode, data); if (mCallbackManager != null) mCallbackManager.onActivityResult(requestCode, resultCode, data); }
    }


}
