/*
 * Shows a screen with the app version and three text entries that each open AgreementActivity,
 * plus a back image that closes the screen. The views are bound by xUtils annotation injection in
 * onCreate, and one onClick switch on the view id serves all four clickable views.
 */
package com.obvetix.contract.me.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetix.R;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.contract.meContract.view.activity.AgreementActivity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GsJianjieActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are filled by x.view().inject(this) from the ids in their annotations, so they
     * stay null until onCreate has run that call.
     */
    @ViewInject(R.id.gsjianjie)
    private Button gsjianjie;

    @ViewInject(R.id.yinsi_xiey)
    private TextView yinsi_xiey;

    @ViewInject(R.id.about_me)
    private Button about_me;

    @ViewInject(R.id.back_image)
    private ImageView back_color;

    @ViewInject(R.id.banbenhao)
    private TextView banbenhao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gs_jianjie);
        // Injection has to follow setContentView so the annotated ids can be found in the inflated
        // layout; the listener calls below would otherwise hit null fields.
        x.view().inject(this);

        gsjianjie.setOnClickListener(this);
        yinsi_xiey.setOnClickListener(this);
        about_me.setOnClickListener(this);
        back_color.setOnClickListener(this);
        // The version text comes from Common.getCurrentVersion(this) and is appended to a fixed
        // label.
        banbenhao.setText("版本号："+ Common.getCurrentVersion(this));
    }

    @Override
    public void onClick(View view) {
        // The three entries start the same AgreementActivity and differ only in the "scores" extra
        // ("5", "3" or "4"). That string is all the target receives to tell the cases apart.
        switch (view.getId()) {
            case R.id.gsjianjie:
                Intent intents = new Intent(this, AgreementActivity.class);
                intents.putExtra("scores", "5");
                startActivity(intents);
                break;

            case R.id.yinsi_xiey:
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("scores", "3");
                startActivity(intent);

                break;
            case R.id.about_me:
                Intent intents4 = new Intent(this, AgreementActivity.class);
                intents4.putExtra("scores", "4");
                startActivity(intents4);

                break;

            case R.id.back_image:
                finish();
                break;

        }
    }
}
