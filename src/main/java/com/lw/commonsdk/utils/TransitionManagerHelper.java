package com.lw.commonsdk.utils;

import android.view.ViewGroup;

import androidx.transition.TransitionManager;

/**
 * Animates the next layout change of a view group.
 */
public class TransitionManagerHelper {

    public static void beginDelayedTransition(ViewGroup group) {
        TransitionManager.beginDelayedTransition(group);
    }
}
