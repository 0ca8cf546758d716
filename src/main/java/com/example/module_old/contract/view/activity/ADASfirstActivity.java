/*
 * Shows a screen with two controls: the close icon finishes the activity, and the correct button
 * opens ADASCorrectActivity. The ServerIp and drive_recorder values received in this activity's
 * intent are read in onCreate and passed on unchanged to that next screen.
 */
package com.example.module_old.contract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.module_old.R;
import com.example.module_old.base.BaseActivity;

public class ADASfirstActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_close_btn;
    private TextView iv_adas_correct;
    private String drive_recorder;
    private String ServerIp = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idasactivty);
        initView();
        Intent intent = getIntent();
        // drive_recorder stays null if the caller sent no such extra, and it is forwarded as it
        // is.
        drive_recorder = getIntent().getStringExtra("drive_recorder");
        ServerIp = intent.getStringExtra("ServerIp");
        // Listeners are attached only after initView has looked up both views; otherwise
        // setOnClickListener would be called on null fields.
        inintDate();
    }

    private void initView() {
        iv_adas_correct = ((TextView) findViewById(R.id.iv_adas_correct));
        iv_close_btn = (ImageView) findViewById( R.id.iv_close_btn);
    }

    private void inintDate() {
        iv_adas_correct.setOnClickListener(this);
        iv_close_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close_btn) {
            finish();
        } else if (id == R.id.iv_adas_correct) {
            Intent intent = new Intent(ADASfirstActivity.this, ADASCorrectActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ServerIp",ServerIp);
            intent.putExtras(bundle);
            // ServerIp travels inside a bundle and the recorder value as a separate extra keyed
            // drive_recorders, so the receiving activity has to read exactly those keys.
            intent.putExtra("drive_recorders", drive_recorder);
            startActivity(intent);
        }
    }

}
