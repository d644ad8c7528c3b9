/*
 * Callbacks for a stepped animation; shouldContinue decides whether another step runs.
 */
package com.elrolix.view;

interface AnimateListener{
    void onStart();
    void onStep(int step);

    boolean shouldContinue();

    void onEnd();
}
