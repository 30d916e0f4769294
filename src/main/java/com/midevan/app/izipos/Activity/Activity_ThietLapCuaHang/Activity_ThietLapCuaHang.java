/*
 * Screen that only sets its layout when created and adds no further setup or behaviour.
 */
package com.midevan.app.izipos.Activity.Activity_ThietLapCuaHang;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.midevan.app.izipos.R;

public class Activity_ThietLapCuaHang extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__thiet_lap_cua_hang);
    }
}
