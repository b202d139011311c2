/*
 * Runs the shared quiz tests on the childtest app, whose six bands start at scores 0, 3, 7, 10, 14
 * and 17.
 */
package com.gartevo.childtest;

import com.gartevo.QuizAppTest;

public class ChildTestTest extends QuizAppTest {
    public ChildTestTest() {
        super(new int[][] {{0, 0}, {2, 0}, {3, 1}, {6, 1}, {7, 2}, {9, 2}, {10, 3}, {13, 3}, {14, 4}, {16, 4}, {17, 5}, {20, 5}},
                "У вас будет большая семья", "Пятеро детей и больше!",
                "photo-97300940_383285074", "https://images.example/new/SkolkoDetei/img/18.jpg");
    }
}
