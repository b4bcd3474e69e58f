/*
 * Custom View that holds a raw particles list. Its onDraw lets the superclass draw, then throws
 * the exception built by CastFailure.ofNext if the list has any element. Detaching from the window
 * only defers to the superclass.
 */
package com.jalvira.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import errors.CastFailure;

public class ParticleView extends View {
    /**
     * Raw list with no element type; nothing in this class adds to it.
     */
    public final ArrayList particles = new ArrayList<>();

    static {
        Color.parseColor("#FF00FF");
        Color.parseColor("#00FFFF");
        Color.parseColor("#FFD700");
        Color.parseColor("#00FF88");
        Color.parseColor("#FF4444");
        Color.parseColor("#FFFFFF");
        Color.parseColor("#FF8800");
    }

    public ParticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Paint(1);
        new Random();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Iterator it = this.particles.iterator();
        if (it.hasNext()) {
            // Any element reaching this point makes onDraw throw, so drawing completes only while
            // the list is empty.
            throw CastFailure.ofNext(it);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
