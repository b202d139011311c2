/*
 * Screen that shows the full result text MainActivity stored in Settings.resultFull. It has a back
 * image that swaps its drawable while pressed. OnBackClick plays the click sound, closes this
 * screen and opens ResultsActivity, which takes over as the current screen.
 */
package com.gartevo.testbrain;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class FullResult extends Activity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_result);

        // Must run before OnBackClick, because OnBackClick plays through this shared player.
        AudioController.Create(this);

        // NOSENSOR ignores the orientation sensor, so turning the device does not rotate this
        // screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        TextView text = findViewById(R.id.text1);

        text.setText(Settings.resultFull);


        // The listener returns false, so these image swaps leave the touch to the view's normal
        // click handling.
        MainActivity.AddClickFunctions(findViewById(R.id.imageView12), new Lambda() {
            @Override
            public void function() {
                ((ImageView) findViewById(R.id.imageView12)).setImageResource(R.drawable.backpushed);
            }
        }, new Lambda() {
            @Override
            public void function() {
                ((ImageView) findViewById(R.id.imageView12)).setImageResource(R.drawable.back);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_full_result, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without doing anything.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void OnBackClick(View view) {
        AudioController.Play();

        // Finishing first drops this screen from the back stack, so Back from ResultsActivity does
        // not return here.
        finish();
        Intent intent = new Intent(this, ResultsActivity.class);
        startActivity(intent);
    }
}
