package com.gartevo.childtest;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartevo.testbrain.AudioController;
import com.gartevo.testbrain.Lambda;
import com.gartevo.testbrain.Settings;

public class FullResult extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_result);
        AudioController.Create(this);

        // Locks the screen orientation, so rotating the device does not re-create the activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        TextView t = findViewById(R.id.text1);

        // Settings.resultFull is filled by MainActivity.MakeResult before this activity is
        // started.
        t.setText(Settings.resultFull);
        // The touch listener only swaps the pressed and normal images. It returns false, so the
        // view's own click handling still runs.
        MainActivity.AddClickFunctions(findViewById(R.id.imageView12), new Lambda() {
            @Override
            public void function() {
                ((ImageView)findViewById(R.id.imageView12)).setImageResource(R.drawable.backpushed);
            }
        }, new Lambda() {
            @Override
            public void function() {
                ((ImageView)findViewById(R.id.imageView12)).setImageResource(R.drawable.back);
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
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            // Consumed here with no action.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void OnBackClick(View v)
    {
        AudioController.Play();
        // Goes back to the results screen and finishes this one, so results and full-result
        // screens do not pile up on the back stack.
        Intent intent = new Intent(this, ResultsActivity.class);
        startActivity(intent);
        finish();
    }
}
