/*
 * Shows a media library menu with three entries, and each entry opens FileManagerActivity. Each
 * launch passes on the ServerIp and drive_recorder values this screen received, together with an
 * "orger" value of 1, 2 or 3 that tells which entry was tapped. onCreate reads the extras and logs
 * whether ServerIp is present; inintData then styles the title bar and registers this activity as
 * the click listener for the three entries and the return layout.
 */
package com.obvetix.oldmuheda.mvp.contract.intelligentContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetix.R;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MedialibraryActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.jiluyis_return)  private LinearLayout jiluyis_return;
    @ViewInject(R.id.my_phone)  private RelativeLayout my_phone;
    @ViewInject(R.id.mt_download)  private RelativeLayout mt_download;
    @ViewInject(R.id.my_meidas)  private RelativeLayout my_meidas;
    @ViewInject(R.id.title_text)  private TextView title_text;
    @ViewInject(R.id.back_image)  private ImageView back_image;
    @ViewInject(R.id.back_color)  private RelativeLayout back_color;
    /**
     * Stays null when the launching intent has no "ServerIp" extra, and is forwarded unchanged in
     * that case.
     */
    private String ServerIp=null;
    private String drive_recorder;
    private boolean DEBUG=true;
    private String TAG = MedialibraryActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medialibrasyactivity);
        x.view().inject(this);
        ServerIp=getIntent().getStringExtra("ServerIp");
        drive_recorder=getIntent().getStringExtra("drive_recorder");
        // DEBUG is fixed at true, so the ServerIp log line is written on every launch.
        if(DEBUG) {
            if(TextUtils.isEmpty(ServerIp)) {
                Log.v(TAG, "the ServerIp is null");
            } else {
                Log.v(TAG, "the ServerIp is >>> " + ServerIp);
            }

        }
        inintData();
    }

    private void inintData() {
        setCenterTitle("媒体库");
        setLeftBlack();
        // Turns the shared title bar black with a white title and back icon.
        back_color.setBackgroundColor(getResources().getColor(R.color.black));
        back_image.setBackground(getResources().getDrawable(R.mipmap.back));
        title_text.setTextColor(getResources().getColor(R.color.white));
        my_meidas.setOnClickListener(this);
        my_phone.setOnClickListener(this);
        mt_download.setOnClickListener(this);
        jiluyis_return.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not handled by a case are ignored.
        switch (v.getId()){
            case R.id.jiluyis_return:
                finish();
                break;
            case R.id.my_meidas:
                 // The "my_meidas" entry sends orger "1".
                 Intent intent=new Intent(MedialibraryActivity.this,FileManagerActivity.class);
                 Bundle bundle=new Bundle();
                 bundle.putString("ServerIp",ServerIp);
                 // drive_recorder is put on the intent directly while the other values go in the
                 // bundle; putExtras merges the bundle into the same extras, so the receiver reads
                 // all three from one place.
                 intent.putExtra("drive_recorder",drive_recorder);
                 bundle.putString("orger","1");
                 intent.putExtras(bundle);
                 startActivity(intent);
                break;
            case R.id.my_phone:
                 // The "my_phone" entry sends orger "2"; the other values are the same as for the
                 // first entry.
                 Intent intent1=new Intent(MedialibraryActivity.this,FileManagerActivity.class);
                 Bundle bundle1=new Bundle();
                 bundle1.putString("ServerIp",ServerIp);
                 bundle1.putString("orger","2");
                 intent1.putExtra("drive_recorder",drive_recorder);
                 intent1.putExtras(bundle1);
                 startActivity(intent1);

                break;
            case R.id.mt_download:

                 // The "mt_download" entry sends orger "3".
                 Intent intent2=new Intent(MedialibraryActivity.this,FileManagerActivity.class);
                 Bundle bundle2=new Bundle();
                 bundle2.putString("ServerIp",ServerIp);
                 intent2.putExtra("drive_recorder",drive_recorder);
                 bundle2.putString("orger","3");
                 intent2.putExtras(bundle2);
                 startActivity(intent2);
                break;
        }

    }
}
