/*
 * Shows a screen with a back icon and one row that opens Activity_ChiNhanh, routing taps on both
 * views through the single onClick handler, which finishes this activity for the back icon and
 * starts Activity_ChiNhanh for the row.
 */
package com.midevan.app.izipos.Activity.Activity_CaiDat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.midevan.app.izipos.Activity.Activity_ChiNhanh.Activity_ChiNhanh;
import com.midevan.app.izipos.R;

public class Activity_CaiDat extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout rlChuyenDoiChiNhanh;
    private ImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__cai_dat);
        // initView must come after setContentView, because findViewById only finds views in the
        // layout already inflated and would return null before it.
        initView();
    }

    private void initView(){
        rlChuyenDoiChiNhanh = (RelativeLayout) findViewById(R.id.rlChuyenDoiChiNhanh);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        imgBack.setOnClickListener(this);
        rlChuyenDoiChiNhanh.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgBack:
                finish();
                break;
            case R.id.rlChuyenDoiChiNhanh:
                startActivity(new Intent(this, Activity_ChiNhanh.class));
                break;
        }
    }
}
