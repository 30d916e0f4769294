/*
 * Settings screen with two radio buttons that are kept mutually exclusive in code. Each button's
 * check listener unchecks the other, so at most one stays checked.
 */
package com.midevan.app.izipos.Activity.Activity_ThietLapTinhNang;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.midevan.app.izipos.R;

public class Activity_ThietLapTinhNang extends AppCompatActivity {
    private RadioButton rdb_mautoi,rdb_mausang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__thiet_lap_tinh_nang);

        initView();
        // The listeners refer to both buttons, so they are attached only after initView has set
        // both fields.
        setRadioButton();
    }

    private void initView()
    {
        rdb_mautoi=(RadioButton)findViewById(R.id.rdb_mautoi);
        rdb_mausang=(RadioButton)findViewById(R.id.rdb_mausang);
    }
    private void setRadioButton()
    {
        rdb_mausang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only becoming checked matters here. Unchecking the other button fires its
                // listener with false, which does nothing, so the two listeners never trigger each
                // other in a loop.
                if(isChecked)
                {
                    rdb_mautoi.setChecked(false);
                }
            }
        });

        rdb_mautoi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    rdb_mausang.setChecked(false);
                }
            }
        });
    }
}
