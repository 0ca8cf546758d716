package droid.com.moduleme.oldmuheda.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.module_old.contract.view.IPullDownElastic;

/**
 * The header a PullDownScrollView shows while pulled: a progress spinner, a tip ("下拉刷新",
 * "松开刷新", "正在刷新") and the time of the last update.
 */
public class PullDownElasticImp implements IPullDownElastic {

    private final LinearLayout layout;
    private final ProgressBar progressBar;
    private final TextView tips;
    private final TextView lastUpdate;
    private final int height;

    public PullDownElasticImp(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        height = (int) (60 * density);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setMinimumHeight(height);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        tips = new TextView(context);
        tips.setGravity(Gravity.CENTER);
        lastUpdate = new TextView(context);
        lastUpdate.setGravity(Gravity.CENTER);
        lastUpdate.setVisibility(View.GONE);
        layout.addView(progressBar);
        layout.addView(tips);
        layout.addView(lastUpdate);
    }

    @Override
    public int getElasticHeight() {
        return height;
    }

    @Override
    public View getElasticLayout() {
        return layout;
    }

    @Override
    public void changeElasticState(int state, boolean upDated) {
        switch (state) {
            case RELEASE_To_REFRESH:
                tips.setText("松开刷新");
                showProgressBar(View.GONE);
                break;
            case PULL_To_REFRESH:
                tips.setText("下拉刷新");
                showProgressBar(View.GONE);
                break;
            case REFRESHING:
                tips.setText("正在刷新");
                showProgressBar(View.VISIBLE);
                break;
            case DONE:
            default:
                tips.setText("下拉刷新");
                showProgressBar(View.GONE);
                break;
        }
    }

    @Override
    public void startAnimation(Animation ani) {
        layout.startAnimation(ani);
    }

    @Override
    public void clearAnimation() {
        layout.clearAnimation();
    }

    @Override
    public void showProgressBar(int visibility) {
        progressBar.setVisibility(visibility);
    }

    @Override
    public void showArrow(int visibility) {
    }

    @Override
    public void showLastUpdate(int visibility) {
        lastUpdate.setVisibility(visibility);
    }

    @Override
    public void setLastUpdateText(String text) {
        lastUpdate.setText(text);
    }

    @Override
    public void setTips(String tips) {
        this.tips.setText(tips);
    }
}
