/*
 * Second registration screen: it collects phone, address, province and business type, merges them
 * with the account details passed in by the previous screen, and submits the whole registration.
 * onCreate sets up the views and both spinners, reads the intent extras, and starts loading
 * business types, which arrive through onSuccess_GetBussinessTypes and are appended after a
 * placeholder entry. The register button checks the fields, shows a progress dialog and hands
 * everything to DangKy_Presenter. onSuccess_DangKy or onFailed_DangKy then closes that dialog, and
 * the success path leads back to the login screen with a cleared back stack.
 */
package com.midevan.app.izipos.Activity.Activity_DangKy2;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.midevan.app.izipos.Activity.Activity_DangKy2.Api_DangKy.DangKy_Presenter;
import com.midevan.app.izipos.Activity.Activity_DangKy2.Api_DangKy.IDangKy_ViewListenner;
import com.midevan.app.izipos.Activity.Activity_DangKy2.Api_GetBussinessTypes.GetBussinessTypes_Presenter;
import com.midevan.app.izipos.Activity.Activity_DangKy2.Api_GetBussinessTypes.IGetBussinessTypes_ViewListenner;
import com.midevan.app.izipos.Activity.Activity_DangKy2.Api_GetBussinessTypes.Model.BussinessType_Model;
import com.midevan.app.izipos.Activity.Activity_DangNhap.Activity_DangNhap;
import com.midevan.app.izipos.Adapter.Adapter_Spinner;
import com.midevan.app.izipos.Adapter.Adapter_Spinner_NganhNghe;
import com.midevan.app.izipos.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Activity_DangKy2 extends AppCompatActivity implements View.OnClickListener, IDangKy_ViewListenner, IGetBussinessTypes_ViewListenner {
    private Spinner spinner_nganhnghe, spinnerTinhThanh;
    /**
     * Index 0 holds a placeholder model with id 0 and fetched types are appended after it, so a
     * spinner position equals a list index.
     */
    private List<BussinessType_Model> dataSpinner_NganhNghe;
    private Adapter_Spinner_NganhNghe adapterSpinnerNganhNghe;
    private List<String> dataSpinner_TinhThanh;
    private Button btnDangKy, btnQuayLai;
    private EditText edtSDT, edtDiaChi;
    private CheckBox cbTaoBieuMau;
    private LinearLayout lnVeTrangChu, lnTrangChu, lnHoTro;
    private GetBussinessTypes_Presenter getBussinessTypes_presenter;
    private DangKy_Presenter dangKy_presenter;
    private ProgressDialog progressDialog;
    /**
     * These empty defaults are replaced in onCreate by the intent extras for password, business
     * name, representative name, member name and email; location and bussinessField are set by the
     * spinners and stay empty until a real entry is chosen.
     */
    private String initializedPassword = "";
    private String businessName = "";
    private String repName = "";
    private String clientHostname = "";
    private String email = "";
    private String location = "";
    private String bussinessField = "";
    private String memberName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__dang_ky2);

        // Views must be looked up first, because the spinner setup sets adapters and listeners on
        // them.
        initView();
        initSpinner_NganhNghe();
        initSpinner_TinhThanh();

        // These extras come from the screen that started this one; getStringExtra yields null for
        // a key that was not supplied.
        initializedPassword = getIntent().getStringExtra("initializedPassword");
        businessName = getIntent().getStringExtra("businessName");
        repName = getIntent().getStringExtra("repName");
        memberName = getIntent().getStringExtra("memberName");
        email = getIntent().getStringExtra("email");

        // The business-type request is asynchronous, so until it answers the spinner shows only
        // its placeholder.
        getBussinessTypes_presenter = new GetBussinessTypes_Presenter();
        getBussinessTypes_presenter.receiveHandle(this);

        // Only created here; it is used later from onClick through dangKy.
        dangKy_presenter = new DangKy_Presenter();
    }

    private void initView(){
        spinner_nganhnghe = (Spinner) findViewById(R.id.spinner_nganhnghe);
        spinnerTinhThanh = (Spinner) findViewById(R.id.spinnerTinhThanh);
        btnQuayLai = (Button) findViewById(R.id.btnQuayLai);
        lnVeTrangChu = (LinearLayout) findViewById(R.id.lnVeTrangChu);
        edtDiaChi = (EditText) findViewById(R.id.edtDiaChi);
        edtSDT = (EditText) findViewById(R.id.edtSDT);
        btnDangKy = (Button) findViewById(R.id.btnDangKy);
        cbTaoBieuMau = (CheckBox) findViewById(R.id.cbTaoBieuMau);
        lnTrangChu = (LinearLayout) findViewById(R.id.lnTrangChu);
        lnHoTro = (LinearLayout) findViewById(R.id.lnHoTro);

        lnHoTro.setOnClickListener(this);
        lnTrangChu.setOnClickListener(this);
        btnDangKy.setOnClickListener(this);
        lnVeTrangChu.setOnClickListener(this);
        btnQuayLai.setOnClickListener(this);
    }

    private void initSpinner_TinhThanh(){
        // The prompt string sits at position 0 and the province names from addDataTinhThanh follow
        // it.
        dataSpinner_TinhThanh = new ArrayList<>();
        dataSpinner_TinhThanh.add(getBaseContext().getResources().getString(R.string.chontinhthanh));
        addDataTinhThanh(dataSpinner_TinhThanh);

        // Limit the dropdown height through the spinner's private popup field
        try {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinnerTinhThanh);
            // The height is in pixels; if the field is missing or is not a ListPopupWindow, the
            // empty catch leaves the dropdown at its default height.
            popupWindow.setHeight(500);
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
        }

        final Adapter_Spinner adapter = new Adapter_Spinner(
                getBaseContext(),
                R.layout.item_spinner,
                dataSpinner_TinhThanh);

        spinnerTinhThanh.setAdapter(adapter);
        spinnerTinhThanh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is given the selected index on every selection, including the prompt
                // at position 0.
                adapter.setIndexS(position);
                TextView txtSpinner = (TextView) view.findViewById(R.id.txt);
                // Position 0 is the prompt, so it clears location and draws the text in
                // translucent white; any real province becomes location and is drawn in opaque
                // white.
                if(position != 0) {
                    location = adapter.getItem(position);
                    txtSpinner.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    location = "";
                    txtSpinner.setTextColor(Color.parseColor("#8cffffff"));
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    private void initSpinner_NganhNghe(){
        dataSpinner_NganhNghe = new ArrayList<>();
        // The placeholder uses id 0 and a prompt string resource, so the list is not empty before
        // the server answers.
        dataSpinner_NganhNghe.add(new BussinessType_Model(0L, getBaseContext().getResources().getString(R.string.chonnganhnghekinhdoanh)));

        adapterSpinnerNganhNghe = new Adapter_Spinner_NganhNghe(
                getBaseContext(),
                R.layout.item_spinner,
                dataSpinner_NganhNghe);

        spinner_nganhnghe.setAdapter(adapterSpinnerNganhNghe);
        spinner_nganhnghe.setSelection(0);
        spinner_nganhnghe.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                adapterSpinnerNganhNghe.setIndexS(position);
                TextView txtSpinner = (TextView) view.findViewById(R.id.txt);
                if(position != 0) {
                    // The chosen model's id is sent as text; for example, if the type at position
                    // 3 has id 7, bussinessField becomes "7".
                    bussinessField = String.valueOf(dataSpinner_NganhNghe.get(position).getId());
                    txtSpinner.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    bussinessField = "";
                    txtSpinner.setTextColor(Color.parseColor("#8cffffff"));
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnDangKy:{
                String sdt = edtSDT.getText().toString().trim();
                String diaChi = edtDiaChi.getText().toString().trim();
                // The checkbox maps to 1 when checked and to 0 otherwise.
                int is_import = (cbTaoBieuMau.isChecked() ? 1 :0);
                clientHostname = "shop-app.example";
                // All five values must be non-empty; location and bussinessField stay empty while
                // either spinner is on its placeholder, so an unset spinner blocks the request and
                // shows the fill-in toast instead.
                if(!memberName.isEmpty() && !sdt.isEmpty() && !diaChi.isEmpty() && !location.isEmpty() && !bussinessField.isEmpty()) {
                    // A new progress dialog is made for each submission and closed by either
                    // result callback.
                    progressDialog = new ProgressDialog(Activity_DangKy2.this);
                    progressDialog.setMessage(getBaseContext().getResources().getString(R.string.dangxuly));
                    progressDialog.show();

                    dangKy(initializedPassword, businessName, repName, clientHostname, email, location, bussinessField, memberName, sdt, diaChi, is_import);
                } else {
                    Toast.makeText(getBaseContext(), getBaseContext().getResources().getString(R.string.vuilongnhapdayduthongtin), Toast.LENGTH_SHORT).show();
                }
            } break;

            case R.id.lnHoTro: {
                // Opens the help page in whatever external app handles ACTION_VIEW for this
                // address.
                Intent myintent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://shop-app.example/ho-tro/"));
                startActivity(myintent);
            }break;

            case R.id.lnTrangChu: {
                Intent myintent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://shop-app.example/"));
                startActivity(myintent);
            }break;

            case R.id.btnQuayLai: {
                // finish closes only this screen, unlike lnVeTrangChu below, which clears the
                // whole task.
                finish();
            } break;

            case R.id.lnVeTrangChu: {
                Intent trangchu = new Intent(Activity_DangKy2.this, Activity_DangNhap.class);
                // NEW_TASK together with CLEAR_TASK removes this screen and everything under it,
                // so the back button cannot return to registration.
                trangchu.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(trangchu);
            } break;
        }
    }


    /**
     * Only reorders the arguments: the presenter takes them in alphabetical order of their names,
     * with sdt passed as phone and diaChi as address.
     */
    private void dangKy(String initializedPassword, String businessName, String repName, String clientHostname, String email, String location, String bussinessField, String memberName, String phone, String address, int is_import){
        dangKy_presenter.receiveHandle(this, address,businessName, bussinessField, clientHostname, email, initializedPassword, is_import, location, memberName, phone, repName);
    }

    @Override
    public void onSuccess_DangKy() {
        // The null check covers a callback that arrives when no progress dialog was created.
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_dangkythanhcong, null);

        final Dialog dialog = new Dialog(Activity_DangKy2.this);
        dialog.setContentView(view);
        // Not cancelable, so the confirm button is the only way out, and it leads to the login
        // screen.
        dialog.setCancelable(false);

        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        // A transparent background inset by 50 pixels on each side leaves a margin around the
        // full-width dialog.
        InsetDrawable insetDrawable =  new InsetDrawable(colorDrawable,50);
        dialog.getWindow().setBackgroundDrawable(insetDrawable);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.show();

        Button btnDongY = (Button) view.findViewById(R.id.btn_dongy);
        btnDongY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // chuyen den activity Dang nhap
                Intent dangky = new Intent(Activity_DangKy2.this, Activity_DangNhap.class);
                // As with the home link, clearing the task keeps the finished registration screens
                // out of the back stack.
                dangky.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(dangky);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onFailed_DangKy(String erroMessage) {
        // Toast la dang ky khong thanh cong, + message
        Toast.makeText(getBaseContext(), erroMessage, Toast.LENGTH_SHORT).show();
        // The toast is shown first and the progress dialog is then closed, so the user can edit
        // the fields and submit again.
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    private void addDataTinhThanh(List<String> data) {
        data.add("An Giang");
        data.add("Bà Rịa - Vũng Tàu");
        data.add("Bạc Liêu");
        data.add("Bắc Kạn");
        data.add("Bắc Giang");
        data.add("Bắc Ninh");
        data.add("Bến Tre");
        data.add("Bình Dương");
        data.add("Bình Định");
        data.add("Bình Phước");
        data.add("Bình Thuận");
        data.add("Cà Mau");
        data.add("Cao Bằng");
        data.add("Cần Thơ");
        data.add("Đà Nẵng");
        data.add("Đắk Lắk");
        data.add("Đắk Nông");
        data.add("Đồng Nai");
        data.add("Đồng Tháp");
        data.add("Điện Biên");
        data.add("Gia Lai");
        data.add("Hà Giang");
        data.add("Hà Nam");
        data.add("Hà Nội");
        data.add("Hà Tĩnh");
        data.add("Hải Dương");
        data.add("Hải Phòng");
        data.add("Hòa Bình");
        data.add("Hậu Giang");
        data.add("Hưng Yên");
        data.add("Thành phố Hồ Chí Minh");
        data.add("Khánh Hòa");
        data.add("Kiên Giang");
        data.add("Kon Tum");
        data.add("Lai Châu");
        data.add("Lào Cai");
        data.add("Lạng Sơn");
        data.add("Lâm Đồng");
        data.add("Long An");
        data.add("Nam Định");
        data.add("Nghệ An");
        data.add("Ninh Bình");
        data.add("Ninh Thuận");
        data.add("Phú Thọ");
        data.add("Phú Yên");
        data.add("Quảng Bình");
        data.add("Quảng Nam");
        data.add("Quảng Ngãi");
        data.add("Quảng Ninh");
        data.add("Quảng Trị");
        data.add("Sóc Trăng");
        data.add("Sơn La");
        data.add("Tây Ninh");
        data.add("Thái Bình");
        data.add("Thái Nguyên");
        data.add("Thanh Hóa");
        data.add("Thừa Thiên - Huế");
        data.add("Tiền Giang");
        data.add("Trà Vinh");
        data.add("Tuyên Quang");
        data.add("Vĩnh Long");
        data.add("Vĩnh Phúc");
        data.add("Yên Bái");
    }

    @Override
    public void onSuccess_GetBussinessTypes(List<BussinessType_Model> bussinessTypeModels) {
        // Fetched types go after the placeholder, so index 0 stays the prompt and spinner
        // positions keep matching list indices.
        dataSpinner_NganhNghe.addAll(bussinessTypeModels);
        adapterSpinnerNganhNghe.notifyDataSetChanged();
        // Keeps the prompt selected after the list grows, so a business type must still be chosen
        // explicitly.
        spinner_nganhnghe.setSelection(0);
    }

    @Override
    public void onFailed_GetBussinessTypes(String errorMessage) {
        // On failure only a toast appears; the spinner keeps just its placeholder, so
        // bussinessField stays empty and registration cannot pass the field check.
        Toast.makeText(getBaseContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }
}
