/*
 * Shows the about screen with the app version, and opens AgreementActivity from three rows. Each
 * row sends a different "scores" extra, and the back image closes the screen. Click handling is
 * wired in init() rather than initView().
 */
package droid.com.moduleme.contract.me.view.activity;

import android.content.Intent;
import android.view.View;

import com.example.libbase.base.BaseDBActivity;
import com.example.muheda.module_basekit.util.Common;

import droid.com.moduleme.R;
import droid.com.moduleme.databinding.ActivityGsJianjieBinding;

public class GsJianjieActivity extends BaseDBActivity<ActivityGsJianjieBinding> implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gs_jianjie;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        mBinding.gsjianjie.setOnClickListener(this);
        mBinding.yinsiXiey.setOnClickListener(this);
        mBinding.aboutMe.setOnClickListener(this);
        mBinding.backImage.setOnClickListener(this);
        // The version label is filled once when the screen opens, from Common.getCurrentVersion.
        mBinding.banbenhao.setText("版本号："+ Common.getCurrentVersion(this));
    }

    @Override
    protected void replaceLoad() {

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // All three rows open the same activity and differ only in the "scores" string: gsjianjie
        // sends "5", about_me sends "4", and yinsi_xiey sends "3".
        if (id == R.id.gsjianjie) {
            Intent intent = new Intent(GsJianjieActivity.this, AgreementActivity.class);
            intent.putExtra("scores", "5");
            startActivity(intent);
        } else if (id == R.id.back_image) {
            finish();
        } else if (id == R.id.about_me) {
            Intent intent = new Intent(GsJianjieActivity.this, AgreementActivity.class);
            intent.putExtra("scores", "4");
            startActivity(intent);
        } else if (id == R.id.yinsi_xiey) {
            Intent intent = new Intent(GsJianjieActivity.this, AgreementActivity.class);
            intent.putExtra("scores", "3");
            startActivity(intent);
        }
    }

}
