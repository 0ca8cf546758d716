/*
 * Base activity on the support FragmentActivity whose onCreate only calls the superclass and adds
 * nothing else.
 */
package com.example.module_old.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

public class BcatActivity extends FragmentActivity {
   @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

   }
}
