/*
 * Runs a twenty-question yes/no quiz. onCreate loads the question and result texts from raw
 * resources, splits them on "XX" and shows the first question. Each answer goes through MoveAll,
 * which scores it and fades the text out and back in around IncQuestion. After the last answer,
 * MakeResult maps the score to one of six bands, stores it and its texts in Settings, and switches
 * to ResultsActivity. Progress, score and the animation flag are static, so onCreate resets them.
 */
package com.gartevo.childtest;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartevo.testbrain.AudioController;
import com.gartevo.testbrain.Lambda;
import com.gartevo.testbrain.MoveAnimations;
import com.gartevo.testbrain.Settings;

import java.io.InputStream;

public class MainActivity extends Activity {

    /**
     * Each question takes three entries in questions, so the raw file must split into at least 60
     * pieces.
     */
    private static final int questionsCount = 20;
    private  static String[] questions;
    private  static String[] results;
    private static int currentQuestion;
    private static int score;
    /**
     * True while a question transition runs; MoveAll ignores taps while it is set, so a double tap
     * cannot score twice.
     */
    private static boolean isAnimating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        AudioController.Create(this);

        isAnimating = false;
        String data = "UNDEFINED";
        try{
            InputStream inputStream = getResources().openRawResource(R.raw.questions);

            // The buffer is sized from available() and filled by a single read, then decoded with
            // the platform default charset. If reading throws, data stays "UNDEFINED" and splits
            // into a single entry.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();

            data = new String(buffer);
        }

        catch(Exception e)
        {

        }

        try{
            InputStream inputStream = getResources().openRawResource(R.raw.result);

            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();

            // Entries alternate short and full text for each score band, so six bands need twelve
            // entries.
            results = new String(buffer).split("XX");
        }
        catch(Exception e)
        {
            data = "UNDEFINED";
        }

        questions = data.split("XX");

        // Starts at -1 so that the IncQuestion call below moves to question 0.
        currentQuestion = -1;
        score = 0;

        IncQuestion();

        // Swaps the yes and no images to their pushed drawables while pressed and back to normal
        // on release.
        AddClickFunctions(findViewById(R.id.imageView), new Lambda() {
            @Override
            public void function() {
                ((ImageView)findViewById(R.id.imageView)).setImageResource(R.drawable.yespushed);
            }
        }, new Lambda() {
            @Override
            public void function() {
                ((ImageView)findViewById(R.id.imageView)).setImageResource(R.drawable.yes);
            }
        });


        AddClickFunctions(findViewById(R.id.imageView2), new Lambda() {
            @Override
            public void function() {
                ((ImageView)findViewById(R.id.imageView2)).setImageResource(R.drawable.nopushed);
            }
        }, new Lambda() {
            @Override
            public void function() {
                ((ImageView)findViewById(R.id.imageView2)).setImageResource(R.drawable.no);
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void AddClickFunctions(View v, final Lambda onButtonDown, final  Lambda onButtonUp)
    {
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        onButtonDown.function();
                        break;
                    case MotionEvent.ACTION_UP:
                        onButtonUp.function();
                        break;
                    default:
                        break;
                }

                // Returning false leaves the event unconsumed, so the view's own touch and click
                // handling still runs after the image swap.
                return false;
            }
        });
    }

    /**
     * Band 2, for example, reads results[4] here and results[5] in GetResultFull.
     */
    private String GetResult(int index)
    {
        return results[index * 2];
    }

    private String GetResultFull(int index)
    {
        return results[index * 2 + 1];
    }

    /**
     * Maps a raw score to a band from 0 to 5. For example, a score of 8 falls in 7 to 9 and gives
     * 2, and any score of 17 or more gives 5.
     */
    private int GetScoreIndex(int score)
    {
        if(score >= 0 && score <= 2)
        {
            return 0;
        }
        else if(score >= 3 && score <= 6)
        {
            return 1;
        }
        else if(score >= 7 && score <= 9)
        {
            return 2;
        }
        else if(score >= 10 && score <= 13)
        {
            return 3;
        }
        else if(score >= 14 && score <= 16)
        {
            return  4;
        }
        else if(score >= 17)
        {
            return 5;
        }

        // A negative score, the only one outside the listed ranges, returns 0.
        return 0;
    }

    private void MakeResult()
    {
        currentQuestion++;

        // The band chooses which results pair is stored in Settings; FullResult later displays
        // resultFull.
        Settings.scoreIndex = GetScoreIndex(score);


        Settings.score = score;
        Settings.resultShort = GetResult(Settings.scoreIndex);
        Settings.resultFull = GetResultFull(Settings.scoreIndex);

        TextView t = findViewById(R.id.textView2);
        t.setText("");

        t = findViewById(R.id.textView);
        t.setText("");

        // GONE views receive no touches, so no further answers can arrive while the activity
        // finishes.
        findViewById(R.id.imageView).setVisibility(View.GONE);
        findViewById(R.id.imageView2).setVisibility(View.GONE);
        findViewById(R.id.imageView3).setVisibility(View.GONE);

        Intent intent = new Intent(this, ResultsActivity.class);
        startActivity(intent);
        finish();
    }

    private void IncQuestion()
    {
        currentQuestion++;

        // After index 19 this reaches 20 and ends the quiz instead of reading past the question
        // texts.
        if(currentQuestion == questionsCount)
        {
            MakeResult();
            return;
        }


        TextView t = findViewById(R.id.textView);
        // The text of question n sits at questions[3n], with newlines removed. The counter is
        // one-based, so index 4 displays 5 out of 20.
        t.setText(questions[currentQuestion * 3].replace("\n", ""));

        t = findViewById(R.id.textView2);
        t.setText(String.format("Вопрос %s из " + questionsCount, currentQuestion + 1));
    }

    private void MoveAll(int answer)
    {
        Log.d("FB", "SSWWWSSSWWWSSSWWWSSSSWWWW");
        AudioController.Play();
        if(isAnimating)
            return;

        // Set before scoring so that taps are dropped until the fade-in callback clears the flag.
        isAnimating = true;

        // answer is 1 for yes and 2 for no. An answer entry containing "1" adds a point.
        if(questions[currentQuestion * 3 + answer].contains("1"))
        {
            // For example, question index 4 answered no checks questions[14].
            score++;
        }

        // The last answer skips the fade and goes straight to the result. isAnimating stays true
        // here until the next onCreate resets it.
        if((currentQuestion + 1) == questionsCount)
        {
            TextView t = findViewById(R.id.textView);
            t.setText("");

            MakeResult();
        }
        else {
            // Fades out, switches to the next question while the text is invisible, then fades
            // back in, and only then accepts taps again.
            MoveAnimations.AlphaAnimate(findViewById(R.id.textView), 1, 0, new Lambda() {
                @Override
                public void function() {
                    IncQuestion();
                    MoveAnimations.AlphaAnimate(findViewById(R.id.textView), 0, 1, new Lambda() {
                        @Override
                        public void function() {
                            isAnimating = false;
                        }
                    });
                }
            });
        }
    }

    public void OnYesClick(View v)
    {
        MoveAll(1);
    }

    public void OnNoClick(View v)
    {
        MoveAll(2);
    }
}
