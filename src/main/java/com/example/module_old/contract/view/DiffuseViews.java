package com.example.module_old.contract.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Waiting animation: green rings spread out from the centre and fade while start() is in force.
 */
public class DiffuseViews extends DiffuseView {

    public DiffuseViews(Context context) {
        this(context, null);
    }

    public DiffuseViews(Context context, AttributeSet attrs) {
        super(context, attrs, 0xFF35C58B);
    }
}
