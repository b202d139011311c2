/*
 * Shows the short test result and runs the buttons of the results screen: replay, full result,
 * developer page, share and exit. Each button gets a pair of lambdas through
 * MainActivity.AddClickFunctions that swap its image between a pushed and a normal drawable. The
 * exit and share handlers build a centred panel in code, sized from the screen width, add it to
 * the nrs layout, and give it a close button that removes it again. Sharing starts a VK or
 * Facebook login, and both logins report back through onActivityResult, which offers the result to
 * VK first and otherwise to the Facebook callback manager that ShareFacebook created. The result
 * text and the share images are chosen from the shared Settings state.
 */
package com.gartevo.childtest;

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
import com.gartevo.testbrain.AudioController;
import com.gartevo.testbrain.Lambda;
import com.gartevo.testbrain.Settings;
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

/**
 * Holds no state of its own except the Facebook callback manager; everything else comes from
 * Settings or from views looked up by id.
 */
public class ResultsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results);

        // Set up here, before any of the dialog buttons below calls AudioController.Play.
        AudioController.Create(this);

        // Pins the orientation, so turning the device neither rotates the screen nor recreates the
        // activity while a panel is open.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        Ads.ShowAds();

        // The summary is read once from Settings.resultShort; a later change to that field does
        // not update the view.
        TextView resultShort = findViewById(R.id.resultShort);
        resultShort.setText(Settings.resultShort);

        // The first lambda of each pair shows the pushed image and the second restores the normal
        // one. The same pattern follows for the developer link, share, exit and full result
        // buttons.
        MainActivity.AddClickFunctions(findViewById(R.id.imageView9), new Lambda() {
            @Override
            public void function() {
                ((ImageView)findViewById(R.id.imageView9)).setImageResource(R.drawable.againpushed);
            }
        }, new Lambda() {
            @Override
            public void function() {
                ((ImageView)findViewById(R.id.imageView9)).setImageResource(R.drawable.again);
            }
        });

        MainActivity.AddClickFunctions(findViewById(R.id.imageView10), new Lambda() {
            @Override
            public void function() {
                ((ImageView)findViewById(R.id.imageView10)).setImageResource(R.drawable.linkpushed);
            }
        }, new Lambda() {
            @Override
            public void function() {
                ((ImageView)findViewById(R.id.imageView10)).setImageResource(R.drawable.link);
            }
        });

        MainActivity.AddClickFunctions(findViewById(R.id.imageView8), new Lambda() {
            @Override
            public void function() {
                ((ImageView)findViewById(R.id.imageView8)).setImageResource(R.drawable.sharepushed);
            }
        }, new Lambda() {
            @Override
            public void function() {
                ((ImageView)findViewById(R.id.imageView8)).setImageResource(R.drawable.share);
            }
        });

        MainActivity.AddClickFunctions(findViewById(R.id.imageView7), new Lambda() {
            @Override
            public void function() {
                ((ImageView)findViewById(R.id.imageView7)).setImageResource(R.drawable.exitpushed);
            }
        }, new Lambda() {
            @Override
            public void function() {
                ((ImageView)findViewById(R.id.imageView7)).setImageResource(R.drawable.exit);
            }
        });

        MainActivity.AddClickFunctions(findViewById(R.id.imageView11), new Lambda() {
            @Override
            public void function() {
                ((ImageView)findViewById(R.id.imageView11)).setImageResource(R.drawable.fullpushed);
            }
        }, new Lambda() {
            @Override
            public void function() {
                ((ImageView)findViewById(R.id.imageView11)).setImageResource(R.drawable.full);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_results, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();


        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is reported as handled but does nothing else.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the exit panel: a store button on the left, a quit button on the right and a small
     * close button at the top right. Each call adds a new panel to nrs, so repeated taps stack
     * panels until each one is closed.
     */
    public void OnExitClick(View view){
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // The dialog is designed at 321x228 and scaled to the screen width
        int defaultWidth = 321;
        int defaultHeight = 228;
        int scale = 2;
        // Width of one design unit in half-pixels: the screen width less 10 px on each side, times
        // scale, over the 321-unit design width. Integer division truncates, so at 1080 px this
        // is (1060*2)/321 = 6, and each design unit becomes 6/2 = 3 px. Below about 181 px it is 0
        // and every size in the dialog collapses to zero.
        int scaledUnit = (dm.widthPixels - 10*2)*scale / defaultWidth;

        final RelativeLayout rl = new RelativeLayout(this);
        // Design size times scaledUnit/scale: at scaledUnit 6 this gives 6*321/2 = 963 by 6*228/2
        // = 684 px. Multiply before dividing, or the half-pixel precision is lost.
        RelativeLayout.LayoutParams rlv = new RelativeLayout.LayoutParams(scaledUnit * defaultWidth / scale,  scaledUnit*defaultHeight/scale);
        // Both centring rules together place the panel in the middle of nrs.
        rlv.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlv.addRule(RelativeLayout.CENTER_VERTICAL);
        rl.setLayoutParams(rlv);
        rl.setBackgroundResource(R.drawable.exitbackground);
        ((RelativeLayout)findViewById(R.id.nrs)).addView(rl);

        final ImageView button = new ImageView(this);
        // The width and height variables are reused for each child's design size; the panel's own
        // 321x228 has already been applied above.
        defaultWidth = 120;
        defaultHeight = 120;
        // At scaledUnit 6 the 120-unit button is 6*120/2 = 360 px square. On a 720 px screen
        // scaledUnit is 1400/321 = 4, giving 240 px.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(scaledUnit * defaultWidth / scale,  scaledUnit*defaultHeight/scale);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // A left margin of 14 units, 6*14/2 = 42 px at scaledUnit 6.
        lp.setMargins(14 * scaledUnit / scale, 0,0,0);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        button.setLayoutParams(lp);
        button.setImageResource(R.drawable.exitlike);
        // Opens the app's store page with an ACTION_VIEW intent; the panel is not removed and is
        // still there when the user comes back.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioController.Play();
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.gartevo.childtest");
                Intent intentb = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intentb);
            }
        });
        rl.addView(button);

        // Quit button, the same 120-unit size as the store button but anchored to the right edge.
        final ImageView button1 = new ImageView(this);
        defaultWidth = 120;
        defaultHeight = 120;
        RelativeLayout.LayoutParams rb = new RelativeLayout.LayoutParams(scaledUnit * defaultWidth / scale,  scaledUnit*defaultHeight/scale);
        rb.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // A right margin of 12 units, 36 px at scaledUnit 6, close to the 14-unit left margin of
        // the store button.
        rb.setMargins(0, 0,scaledUnit*12/scale,0);
        rb.addRule(RelativeLayout.CENTER_VERTICAL);
        button1.setLayoutParams(rb);
        button1.setImageResource(R.drawable.exitexit);
        rl.addView(button1);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioController.Play();
                // finish closes this activity and System.exit then ends the whole process, taking
                // any other activity of the app with it.
                finish();
                System.exit(0);
            }
        });

        // Close button, 30 units square, which is 90 px at scaledUnit 6.
        final ImageView exitclose = new ImageView(this);
        defaultWidth = 30;
        defaultHeight = 30;
        RelativeLayout.LayoutParams rc = new RelativeLayout.LayoutParams(scaledUnit * defaultWidth / scale,  scaledUnit*defaultHeight/scale);
        rc.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rc.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Placed 10 units down and 7 in from the right, 30 px and 21 px at scaledUnit 6.
        rc.setMargins(0, scaledUnit * 10 / scale,scaledUnit * 7 / scale,0);
        exitclose.setLayoutParams(rc);
        // Starts on the exitclosepushed image. Its lambda pair below is in the reverse order from
        // the other buttons: exitclose first, exitclosepushed second.
        exitclose.setImageResource(R.drawable.exitclosepushed);
        exitclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the panel rl captured by this call is removed, so any other stacked panels
                // stay on screen.
                AudioController.Play();
                ((RelativeLayout)findViewById(R.id.nrs)).removeView(rl);
            }
        });
        rl.addView(exitclose);
        MainActivity.AddClickFunctions(exitclose, new Lambda() {
            @Override
            public void function() {
                exitclose.setImageResource(R.drawable.exitclose);
            }
        }, new Lambda() {
            @Override
            public void function() {
                exitclose.setImageResource(R.drawable.exitclosepushed);
            }
        });

        // The quit and store buttons use the usual order: pushed image first, normal image second.
        MainActivity.AddClickFunctions(button1, new Lambda() {
            @Override
            public void function() {
                button1.setImageResource(R.drawable.exitexitpushed);
            }
        }, new Lambda() {
            @Override
            public void function() {
                button1.setImageResource(R.drawable.exitexit);
            }
        });

        MainActivity.AddClickFunctions(button, new Lambda() {
            @Override
            public void function() {
                button.setImageResource(R.drawable.exitlikepushed);
            }
        }, new Lambda() {
            @Override
            public void function() {
                button.setImageResource(R.drawable.exitlike);
            }
        });
    }

    /**
     * Plays the click sound on its own MediaPlayer, which releases itself when the sound ends and
     * so outlives this activity. It then opens FullResult and finishes this screen, so Back does
     * not return here.
     */
    public void OnFullResultClick(View view){
        MediaPlayer mp = MediaPlayer.create(this, R.raw.click);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mp.start();
        Intent intent = new Intent(this, FullResult.class);
        startActivity(intent);
        finish();
    }

    /**
     * Does the same as OnFullResultClick, but goes back to StartActivity so the test can be taken
     * again.
     */
    public void OnAgainResultClick(View view){
        MediaPlayer mp = MediaPlayer.create(this, R.raw.click);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mp.start();
        Intent intent = new Intent(this, StartActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the developer's store listing. Unlike the other handlers it plays no click sound and
     * keeps this activity open.
     */
    public void OnLinkResultClick(View view){
        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Created by ShareFacebook and read by onActivityResult; it stays null until a Facebook share
     * has been started.
     */
    private CallbackManager mCallbackManager;

    /**
     * Maps Settings.scoreIndex 0 to 5 to the VK attachment used by the wall post in
     * onActivityResult. Any other index gives the four-letter text "null", not a null reference.
     */
    private String GetVKPhoto(){
        return Settings.scoreIndex == 0 ? "photo-97300940_383284993" :
                Settings.scoreIndex == 1 ? "photo-97300940_383285010" :
                Settings.scoreIndex == 2 ? "photo-97300940_383285044" :
                Settings.scoreIndex == 3 ? "photo-97300940_383285051" :
                Settings.scoreIndex == 4 ? "photo-97300940_383285063" :
                Settings.scoreIndex == 5 ? "photo-97300940_383285074" : "null";
    }

    /**
     * Maps the index to an image URL in the same way as GetVKPhoto, for the Facebook link preview;
     * outside 0 to 5 it also returns the text "null".
     */
    private String GetFacebookPhoto(){
        return Settings.scoreIndex == 0 ? "https://images.example/new/SkolkoDetei/img/1.jpg" :
                Settings.scoreIndex == 1 ? "https://images.example/new/SkolkoDetei/img/4.jpg" :
                Settings.scoreIndex == 2 ? "https://images.example/new/SkolkoDetei/img/8.jpg" :
                Settings.scoreIndex == 3 ? "https://images.example/new/SkolkoDetei/img/12.jpg" :
                Settings.scoreIndex == 4 ? "https://images.example/new/SkolkoDetei/img/15.jpg" :
                Settings.scoreIndex == 5 ? "https://images.example/new/SkolkoDetei/img/18.jpg" : "null";
    }

    /**
     * Starts a Facebook login that asks for publish permission and, once login succeeds, shares a
     * link to the store page with the score image. The login activity's result arrives in
     * onActivityResult, which forwards it to mCallbackManager; that manager hands it to the
     * callback registered here.
     */
    private void ShareFacebook(){
        Log.d("FB", "ShareStart");
        List<String> permissionNeeds = Arrays.asList("publish_actions");
        FacebookSdk.sdkInitialize(getApplicationContext());
        // A new manager is made on every call and replaces the previous one, so only the callback
        // registered by the latest call gets results.
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logInWithPublishPermissions(this, permissionNeeds);
        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d("FB", "SUCCESS, PADLA0");
                        // Title and description are fixed text; only the image depends on the
                        // score.
                        ShareLinkContent content = new ShareLinkContent.Builder().setContentTitle("AN_DB")
                                .setContentDescription("Lol")
                                .setImageUrl(Uri.parse(GetFacebookPhoto()))
                                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.gartevo.childtest")).build();
                        // The outcome of the share is only logged; the user sees no message either
                        // way.
                        ShareApi.share(content, new FacebookCallback<Sharer.Result>() {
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

                    @Override
                    public void onCancel() {
                        // A cancelled or failed login is only logged too, and the share panel
                        // stays open.
                        Log.d("FB", "manageronCancel");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.d("FB", "manageronERROR");
                    }
                });
        Log.d("FB", "ShareEnd");

    }

    /**
     * Only starts a VK login with wall access. The post itself is made in onActivityResult once
     * the login returns a token.
     */
    private void ShareVK(){
        VKSdk.login(this, VKScope.WALL);
    }

    /**
     * Builds the share panel with the same scaling as OnExitClick: a VK button, a Facebook button
     * and a close button on a plain background. As there, each call adds another panel to nrs.
     */
    public void OnShareClick(View view){
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int defaultWidth = 321;
        int defaultHeight = 228;
        int scale = 2;
        // Same scaling as OnExitClick: design units times scaledUnit/scale. Keep both in step if
        // the dialog art changes.
        int scaledUnit = (dm.widthPixels - 10*2)*scale / defaultWidth;

        final RelativeLayout rl = new RelativeLayout(this);
        RelativeLayout.LayoutParams rlv = new RelativeLayout.LayoutParams(scaledUnit * defaultWidth / scale,  scaledUnit*defaultHeight/scale);
        rlv.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlv.addRule(RelativeLayout.CENTER_VERTICAL);
        rl.setLayoutParams(rlv);
        // The background is backgroundvoid rather than the exit panel's art, so the two panels
        // look different.
        rl.setBackgroundResource(R.drawable.backgroundvoid);
        ((RelativeLayout)findViewById(R.id.nrs)).addView(rl);

        final ImageView sharebutton = new ImageView(this);

        defaultWidth = 120;
        defaultHeight = 120;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(scaledUnit * defaultWidth / scale,  scaledUnit*defaultHeight/scale);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // VK button margins are 20 units on the left and top, 60 px each at scaledUnit 6.
        lp.setMargins(20 * scaledUnit / scale, 20 * scaledUnit / scale,0,0);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        sharebutton.setLayoutParams(lp);
        sharebutton.setImageResource(R.drawable.vkbtn);
        sharebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioController.Play();
                ShareVK();
            }
        });
        rl.addView(sharebutton);

        final ImageView sharebutton1 = new ImageView(this);

        defaultWidth = 120;
        defaultHeight = 120;
        RelativeLayout.LayoutParams lpo = new RelativeLayout.LayoutParams(scaledUnit * defaultWidth / scale,  scaledUnit*defaultHeight/scale);
        lpo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The Facebook button sits 40 units down, 120 px at scaledUnit 6, and 20 units in from the
        // right, so it is lower than the VK button.
        lpo.setMargins(0, 40 * scaledUnit / scale,20 * scaledUnit / scale,0);
        lpo.addRule(RelativeLayout.CENTER_VERTICAL);
        sharebutton1.setLayoutParams(lpo);
        sharebutton1.setImageResource(R.drawable.facebookbtn);
        rl.addView(sharebutton1);
        // A tap here runs ShareFacebook, which starts a fresh login every time.
        sharebutton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioController.Play();
                ShareFacebook();
            }
        });

        final ImageView shareexitclose = new ImageView(this);
        defaultWidth = 30;
        defaultHeight = 30;
        RelativeLayout.LayoutParams rc = new RelativeLayout.LayoutParams(scaledUnit * defaultWidth / scale,  scaledUnit*defaultHeight/scale);
        rc.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rc.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // This close button is inset further than in the exit panel: 14 units down and 19 from the
        // right, 42 px and 57 px at scaledUnit 6.
        rc.setMargins(0, scaledUnit * 14 / scale,scaledUnit * 19 / scale,0);
        shareexitclose.setLayoutParams(rc);
        shareexitclose.setImageResource(R.drawable.exitclosepushed);
        shareexitclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioController.Play();
                ((RelativeLayout)findViewById(R.id.nrs)).removeView(rl);
            }
        });
        rl.addView(shareexitclose);
        // The lambda order matches the exit panel's close button: exitclose first, exitclosepushed
        // second.
        MainActivity.AddClickFunctions(shareexitclose, new Lambda() {
            @Override
            public void function() {
                shareexitclose.setImageResource(R.drawable.exitclose);
            }
        }, new Lambda() {
            @Override
            public void function() {
                shareexitclose.setImageResource(R.drawable.exitclosepushed);
            }
        });

        MainActivity.AddClickFunctions(sharebutton1, new Lambda() {
            @Override
            public void function() {
                sharebutton1.setImageResource(R.drawable.facebookbtnpushed);
            }
        }, new Lambda() {
            @Override
            public void function() {
                sharebutton1.setImageResource(R.drawable.facebookbtn);
            }
        });

        MainActivity.AddClickFunctions(sharebutton, new Lambda() {
            @Override
            public void function() {
                sharebutton.setImageResource(R.drawable.vkpushedbtn);
            }
        }, new Lambda() {
            @Override
            public void function() {
                sharebutton.setImageResource(R.drawable.vkbtn);
            }
        });
    }

    /**
     * Receives the results of both logins. VKSdk.onActivityResult is asked first and returns true
     * when the result belongs to a VK login; only when it returns false does the result go to
     * super and then to the Facebook manager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {
            @Override
            public void onResult(VKAccessToken res) {
                // Only logs; the post below goes ahead whether or not this check passes.
                if(VKSdk.isLoggedIn()){
                    Log.d("SelfVk", "LOGGED");
                }
                // Posts the score's attachment from GetVKPhoto with the vk_message text. This runs
                // on every successful VK login, so logging in twice posts twice.
                VKRequest post = VKApi.wall().post(VKParameters.from(VKApiConst.ATTACHMENTS, GetVKPhoto(), VKApiConst.MESSAGE, getString(R.string.vk_message)));
                post.executeWithListener(new VKRequest.VKRequestListener() {
                    public void onComplete(VKResponse response) {
                        Log.d("SelfVk", "onComplete " + response.toString());
                        Log.d("SelfVk", "onComplete " + response.json.toString());
                    }

                    public void onError(VKError error) {
                        Log.d("SelfVk", "onError " + error.toString());
                    }

                    // A failed attempt is only logged here; nothing in this listener retries or
                    // tells the user.
                    public void attemptFailed(VKRequest request, int attemptNumber, int totalAttempts) {
                        Log.d("SelfVk", "WHATisTHAT? " + request.toString());
                    }
                });
                Log.d("SelfVk", "onResult");
            }

            @Override
            public void onError(VKError error) {
                // A failed VK login is only logged, and no post is made.
                Log.d("SelfVk", "onError" + error.toString() + "__");
            }
        })) {
            super.onActivityResult(requestCode, resultCode, data);
            // mCallbackManager is set only once ShareFacebook has run. Before that it is null, as in
            // a screen recreated while the login was open, and the result is dropped.
            if (mCallbackManager != null)
                mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
