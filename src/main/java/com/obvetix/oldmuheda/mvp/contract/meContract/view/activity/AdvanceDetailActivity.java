/*
 * Displays one points record whose four fields arrive as string extras in the starting Intent,
 * after injection binds the four labels in onCreate. The amount is prefixed with "+" unless it is
 * negative.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obvetix.R;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AdvanceDetailActivity extends BaseActivity implements  View.OnClickListener {
    @ViewInject(R.id.tgrant_source)
    private TextView tgrant_source;
    @ViewInject(R.id.tgrant_type)
    private TextView tgrant_type;
    @ViewInject(R.id.tcreate_time)
    private TextView tcreate_time;
    @ViewInject(R.id.tscore_count)
    private TextView tscore_counts;
    private String score_count;
    private String create_time;
    private String grant_source;
    private String score_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advanvedetailactivity);
        x.view().inject(this);
        inintView();

    }

    private void inintView() {
        // All four extras are read as strings; score_count must be present and numeric, or
        // parseDouble throws and onCreate fails.
        score_count = getIntent().getStringExtra("score_count");
        create_time = getIntent().getStringExtra("create_time");
        grant_source = getIntent().getStringExtra("grant_source");
        score_type = getIntent().getStringExtra("score_type");

        setCenterTitle("积分详情");
        setLeftBlack();

        // Only negative values keep their own sign; for example "-5" shows "-5", while "5" shows
        // "+5" and "0" shows "+0".
        if (Double.parseDouble(score_count)<0){
            tscore_counts.setText(score_count);
        }else {
            tscore_counts.setText("+" + score_count);
        }
        tcreate_time.setText(create_time);
        tgrant_source.setText(grant_source);
        tgrant_type.setText(score_type);

    }

    @Override
    public void onClick(View view) {

    }
}
