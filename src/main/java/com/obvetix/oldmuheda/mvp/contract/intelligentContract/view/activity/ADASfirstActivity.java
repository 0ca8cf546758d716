/*
 * Shows an entry screen with two controls: one opens the ADAS calibration screen and the other
 * closes this screen. The server address and recorder value from the launching Intent are stored
 * in fields during onCreate and passed on unchanged when the calibration screen starts.
 */
package com.obvetix.oldmuheda.mvp.contract.intelligentContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetix.R;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ADASfirstActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.iv_adas_correct)
    private TextView iv_adas_correct;
    @ViewInject(R.id.iv_close_btn)
    private ImageView iv_close_btn;

    private String drive_recorder;
    private String ServerIp = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idasactivty);
        x.view().inject(this);
        Intent intent = getIntent();
        drive_recorder = getIntent().getStringExtra("drive_recorder");
        ServerIp = intent.getStringExtra("ServerIp");
        // Listeners are attached only after x.view().inject has filled the annotated view fields;
        // attaching them earlier would call methods on null views.
        inintDate();

    }


    private void inintDate() {
        iv_adas_correct.setOnClickListener(this);
        iv_close_btn.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // ADAS校正
            case R.id.iv_adas_correct:
                Intent intent1 = new Intent(ADASfirstActivity.this, ADASCorrectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("ServerIp", ServerIp);
                intent1.putExtras(bundle);
                // The recorder value arrives under "drive_recorder" but is forwarded as
                // "drive_recorders", while ServerIp keeps its name, so the receiving screen must
                // read these exact keys.
                intent1.putExtra("drive_recorders", drive_recorder);
                startActivity(intent1);
                break;

            // 关闭
            case R.id.iv_close_btn:
                finish();
                break;
        }
    }
}
