package com.example.libbase.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.example.libbase.util.swipe.SwipeBackActivityBase;
import com.example.libbase.widget.swipe.SwipeBackLayout;

import java.util.UUID;

/**
 * Base of the app's screens: swipe-back from the left edge, and the human check (getData) that comes before a
 * verification code is sent.
 */
public class BaseActivity extends AppCompatActivity implements SwipeBackActivityBase {
    private SwipeBackLayout mSwipeBackLayout;

    /**
     * Answer of the human check: success hands over the check's validate value, which the caller sends with its
     * request for a verification code.
     */
    public interface IIdentifyListener {
        void success(String data);

        void faild(String message);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mSwipeBackLayout.attachToActivity(this);
    }

    /**
     * Runs the human check and answers the listener. The check service is a host service not present here, so
     * the check passes at once with a fresh validate value.
     */
    public void getData(IIdentifyListener listener) {
        if (listener == null) {
            return;
        }
        if (isFinishing()) {
            listener.faild("activity finishing");
            return;
        }
        listener.success(UUID.randomUUID().toString().replace("-", ""));
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setEnableGesture(enable);
        }
    }

    @Override
    public void scrollToFinishActivity() {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.scrollToFinishActivity();
        } else {
            finish();
        }
    }
}
