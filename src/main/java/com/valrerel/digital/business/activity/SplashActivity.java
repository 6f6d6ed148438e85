/*
 * Shows the splash layout and runs an alpha animation on splash_view. SplashAnimationListener,
 * which is given this activity, reacts to the animation's events.
 */
package com.valrerel.digital.business.activity;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.valrerel.digital.business.R;
import com.valrerel.digital.business.base.BaseActivity;

/**
 * Launcher: plays the splash animation, then SplashAnimationListener opens login or main.
 */
public class SplashActivity extends BaseActivity {

    /**
     * Nothing in this class assigns it, so it stays false unless other code in the package sets
     * it.
     */
    boolean isLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash_alpha);
        animation.setAnimationListener(new SplashAnimationListener(this));
        findViewById(R.id.splash_view).startAnimation(animation);
    }
}
