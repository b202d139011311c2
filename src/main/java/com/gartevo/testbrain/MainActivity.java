/*
 * Runs a yes/no quiz of questionsCount questions read from raw resources. At the end it stores the
 * score and the matching result texts in Settings and opens ResultsActivity. onCreate loads both
 * files, resets the static state and shows the first question. Each Yes or No tap goes through
 * MoveAll, which scores the answer, fades the text out, advances with IncQuestion and fades it
 * back in. All quiz state is static, so it is shared by every instance of this activity.
 */
package com.gartevo.testbrain;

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

import java.io.InputStream;

public class MainActivity extends Activity {
    /**
     * Zero-based index of the shown question: -1 before the first IncQuestion, and questionsCount
     * or more once the quiz has ended.
     */
    private static int currentQuestion;
    private static final int questionsCount = 20;
    /**
     * Holds three entries per question, split on "XX": the text at i*3, then the Yes entry at
     * i*3+1 and the No entry at i*3+2. An answer scores when its entry contains "1".
     */
    private static String[] questions;
    /**
     * Holds two entries per score band: the short text at band*2 and the full text at band*2+1.
     */
    private static String[] results;

    private static int score;

    /**
     * Set while a fade is running so that taps in the meantime are ignored.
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

        try {
            InputStream inputStream = getResources().openRawResource(R.raw.questions);

            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            // If reading fails, data stays "UNDEFINED", which splits into a single entry.
            data = new String(buffer);
        } catch (Exception e) {
        }

        try {
            InputStream inputStream = getResources().openRawResource(R.raw.result);

            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            results = new String(buffer).split("XX");
        } catch (Exception e) {
            data = "UNDEFINED";
        }

        questions = data.split("XX");


        // Starts at -1 so that the pre-increment in IncQuestion shows question 0.
        currentQuestion = -1;
        score = 0;

        IncQuestion();

        AddClickFunctions(findViewById(R.id.imageView), new Lambda() {
            @Override
            public void function() {
                ((ImageView) findViewById(R.id.imageView)).setImageResource(R.drawable.yespushed);
            }
        }, new Lambda() {
            @Override
            public void function() {
                ((ImageView) findViewById(R.id.imageView)).setImageResource(R.drawable.yes);
            }
        });

        AddClickFunctions(findViewById(R.id.imageView2), new Lambda() {
            @Override
            public void function() {
                ((ImageView) findViewById(R.id.imageView2)).setImageResource(R.drawable.nopushed);
            }
        }, new Lambda() {
            @Override
            public void function() {
                ((ImageView) findViewById(R.id.imageView2)).setImageResource(R.drawable.no);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs onButtonDown on ACTION_DOWN and onButtonUp on ACTION_UP and ignores every other action.
     * Returning false leaves the event unconsumed, so the view's own click handling still runs.
     */
    public static void AddClickFunctions(View view, final Lambda onButtonDown, final Lambda onButtonUp) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        onButtonDown.function();
                        break;
                    case MotionEvent.ACTION_UP:
                        onButtonUp.function();
                        break;
                }

                return false;
            }
        });
    }

    private String GetResult(int scoreIndex) {
        return results[scoreIndex*2];
    }

    private String GetResultFull(int scoreIndex) {
        return results[scoreIndex*2 + 1];
    }

    /**
     * Scores 11 to 20 map to band 1 and every other score to band 0. For example, 15 gives band 1,
     * so the result texts are results[2] and results[3]; 10 gives band 0.
     */
    private int GetScoreIndex(int score) {
        if (score > 10 && score <= 20) {
            return 1;
        }

        return 0;
    }

    private void MakeResult() {
        ++currentQuestion;
        Settings.scoreIndex = GetScoreIndex(score);
        Settings.score = score;

        Settings.resultShort = GetResult(Settings.scoreIndex);
        Settings.resultFull = GetResultFull(Settings.scoreIndex);

        ((TextView) findViewById(R.id.textView2)).setText("");
        ((TextView) findViewById(R.id.textView)).setText("");

        // Hides the answer images so that no further tap reaches MoveAll while the result screen
        // opens.
        findViewById(R.id.imageView).setVisibility(View.GONE);
        findViewById(R.id.imageView2).setVisibility(View.GONE);
        findViewById(R.id.imageView3).setVisibility(View.GONE);

        finish();
        Intent intent = new Intent(this, ResultsActivity.class);
        startActivity(intent);
    }

    private void IncQuestion() {
        ++currentQuestion;

        // Reaching questionsCount means every question has been answered.
        if (currentQuestion == questionsCount) {
            MakeResult();
        } else {
            TextView text = findViewById(R.id.textView);

            // Only the text entry is shown, with newlines removed; for example, question 2 reads
            // questions[6].
            text.setText(questions[currentQuestion * 3].replace("\n", ""));
            ((TextView) findViewById(R.id.textView2)).setText(String.format("Вопрос %s из " + questionsCount, currentQuestion + 1));
        }
    }

    private void MoveAll(int answer) {
        Log.d("FB", "SSWWWSSSWWWSSSWWWSSSSWWWW");

        AudioController.Play();

        // The sound has already played, so a tap ignored during a fade still clicks.
        if (isAnimating)
            return;

        isAnimating = true;

        // For example, a Yes on question 4 checks questions[13] and a No checks questions[14].
        if (questions[currentQuestion * 3 + answer].contains("1")) {
            ++score;
        }

        // The last answer builds the result at once without fading, and isAnimating stays true
        // until onCreate resets it.
        if (currentQuestion + 1 == questionsCount) {
            ((TextView) findViewById(R.id.textView)).setText("");
            MakeResult();
        } else {
            // Fades out over 500 ms, advances to the next question while the text is invisible,
            // then fades back in.
            MoveAnimations.AlphaAnimate(findViewById(R.id.textView), 1, 0, new Lambda() {
                @Override
                public void function() {
                    IncQuestion();
                    MoveAnimations.AlphaAnimate(findViewById(R.id.textView), 0, 1, new Lambda() {
                        @Override
                        public void function() {
                            // The tap guard is released only after the fade-in callback fires.
                            isAnimating = false;
                        }
                    });
                }
            });
        }
    }

    public void OnYesClick(View view) {
        MoveAll(1);
    }

    public void OnNoClick(View view) {
        MoveAll(2);
    }
}
