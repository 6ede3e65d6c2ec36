/*
 * NativeHandler's calls follow the superclass on the way up (onCreate, onResume) and precede it on
 * the way down (onPause, onDestroy). The handler therefore always works with an activity that
 * Unity has fully started and not yet begun to stop.
 */
package com.beltatix.unity;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's start: Unity's activity, with the ad controllers created through NativeHandler and
 * the lifecycle handed on to it.
 */
public class GameActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NativeHandler.create(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NativeHandler.onResume();
    }

    @Override
    protected void onPause() {
        NativeHandler.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        NativeHandler.onDestroy();
        super.onDestroy();
    }
}
