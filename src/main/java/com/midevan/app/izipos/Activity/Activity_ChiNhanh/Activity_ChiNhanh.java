/*
 * Lists stock locations fetched through GetCommon_Presenter with the session token, marks the one
 * matching the session's current location, and lets the user switch to another. The same
 * stockLocations list object is handed to the adapter, and onClick later reads the chosen location
 * from it by the adapter's selected position. On lnCapNhat the session is rebuilt with the chosen
 * location id and Activity_TrangChu is restarted in a fresh task. Results arrive through the
 * IGetCommon_ViewListenner callbacks, and each callback hides the progress bar.
 */
package com.midevan.app.izipos.Activity.Activity_ChiNhanh;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.midevan.app.izipos.Activity.Activity_DangNhap.API_DangNhap.Model.Data_DangNhap;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Activity_TrangChu;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon.GetCommon_Presenter;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon.IGetCommon_ViewListenner;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon.Model.DataCommon_Model;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon.Model.StockLocation;
import com.midevan.app.izipos.Adapter.Adapter_RecyclerView_ChiNhanh;
import com.midevan.app.izipos.R;
import com.midevan.app.izipos.Util.SessionUser;

import java.util.ArrayList;
import java.util.List;

public class Activity_ChiNhanh extends AppCompatActivity implements IGetCommon_ViewListenner, View.OnClickListener {
    private List<StockLocation> stockLocations;
    private Adapter_RecyclerView_ChiNhanh adapterRecyclerViewChiNhanh;
    private ProgressBar progressBar;
    private ImageView imgBack;
    private RecyclerView recyclerView;
    private LinearLayout lnCapNhat;

    private SessionUser sessionUser;
    private GetCommon_Presenter getCommon_presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__chi_nhanh);
        // initView runs first because initRecyclerView uses the recyclerView field it assigns.
        initView();
        initRecyclerView();
        // The request starts only after the adapter exists, since the success callback calls
        // setPositionSelected and appendData on it.
        sessionUser = new SessionUser(getBaseContext());
        getCommon_presenter = new GetCommon_Presenter();
        getCommon_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken());
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        recyclerView.setLayoutManager(layoutManager);
        // This list instance is the one the adapter receives, so onClick can index it with the
        // adapter's selected position.
        stockLocations = new ArrayList<>();
        adapterRecyclerViewChiNhanh = new Adapter_RecyclerView_ChiNhanh(getBaseContext(), stockLocations);
        recyclerView.setAdapter(adapterRecyclerViewChiNhanh);
    }
    private void initView(){
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        lnCapNhat = (LinearLayout) findViewById(R.id.lnCapNhat);
        lnCapNhat.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }
    @Override
    public void onSuccess_GetCommon(DataCommon_Model dataCommon_model) {
        // Finds the first index whose id, turned into a string, equals the session's locationId;
        // for example, with session id "3" and ids 1, 3, 5 the position is 1. If nothing matches,
        // setPositionSelected is not called here.
        String locationId = sessionUser.getSessionUser().getLocationId();
        for(int i = 0; i< dataCommon_model.getStockLocation().size(); i++){
            if(locationId.equals(String.valueOf(dataCommon_model.getStockLocation().get(i).getLocationId()))){
                adapterRecyclerViewChiNhanh.setPositionSelected(i);
                break;
            }
        }
        // The matching index is computed over the incoming list and set before these items are
        // appended.
        adapterRecyclerViewChiNhanh.appendData(dataCommon_model.getStockLocation());
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailed_GetCommon(String message) {
        Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgBack:
                finish();
                break;
            case R.id.lnCapNhat:
                // Nothing is chosen before the list loads, when it fails, or when no location matched.
                if (adapterRecyclerViewChiNhanh.getPositionSelected() == -1) break;
                // Only the business field, token and new location id are carried into the new
                // session.
                Data_DangNhap data_dangNhap = new Data_DangNhap();
                data_dangNhap.setBiznessField(sessionUser.getSessionUser().getBiznessField());
                data_dangNhap.setToken(sessionUser.getSessionUser().getToken());
                // The selected position is a valid index into stockLocations here.
                data_dangNhap.setLocationId(String.valueOf(stockLocations.get(adapterRecyclerViewChiNhanh.getPositionSelected()).getLocationId()));
                // All needed values are read from the old session above, before clearUserStorage
                // wipes it, so the storage is cleared only after they are copied.
                sessionUser.clearUserStorage();
                sessionUser.createSessionUser(data_dangNhap);
                // Restart the home screen in a fresh task for the newly selected branch
                Intent intent = new Intent(Activity_ChiNhanh.this, Activity_TrangChu.class);
                // CLEAR_TASK removes this screen and everything below it, leaving the new home
                // screen as the only one in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }
}
