/*
 * Base screen that gives subclasses the activity itself as a context and one CompositeDisposable
 * to collect their subscriptions.
 */
package com.tencent.game.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;

public class BaseActivity extends AppCompatActivity {
    protected Context mContext = this;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
}
