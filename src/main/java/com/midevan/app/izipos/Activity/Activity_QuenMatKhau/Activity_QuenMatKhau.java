/*
 * A forgot-password screen that sends a shop name and an email to a presenter. A text watcher
 * checks the shop name on every edit and stores the result in isCheckTenCH, which the send button
 * reads before anything else. A send shows a progress dialog that either callback dismisses.
 * Success opens a non-cancelable dialog whose button restarts the login screen in a cleared task,
 * while failure shows the message as a toast. Other links open web pages in a viewer or close the
 * screen.
 */
package com.midevan.app.izipos.Activity.Activity_QuenMatKhau;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midevan.app.izipos.Activity.Activity_DangNhap.Activity_DangNhap;
import com.midevan.app.izipos.Activity.Activity_QuenMatKhau.Api_QuenMatKhau.IQuenMatKhau;
import com.midevan.app.izipos.Activity.Activity_QuenMatKhau.Api_QuenMatKhau.QuenMatKhau_Presenter;
import com.midevan.app.izipos.R;

public class Activity_QuenMatKhau extends AppCompatActivity implements View.OnClickListener, IQuenMatKhau {
    private LinearLayout lnHoTro, lnTrangChu, ln_vetrangchu;
    private ProgressDialog progressDialog;
    private QuenMatKhau_Presenter quenMatKhau_presenter;
    private EditText edtEmail, edtTenCuaHang;
    private Button btnNhanMatKhau;
    private TextView tvKhongDuocChuaKiTuDacBiet;
    /**
     * Starts true, so an untouched field passes this check and is caught by the emptiness check
     * instead.
     */
    private boolean isCheckTenCH = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__quen_mat_khau);
        initView();
        quenMatKhau_presenter = new QuenMatKhau_Presenter();
    }
    private void initView() {
        tvKhongDuocChuaKiTuDacBiet = findViewById(R.id.tvKhongDuocChuaKiTuDacBiet);
        ln_vetrangchu = findViewById(R.id.ln_vetrangchu);
        edtEmail = findViewById(R.id.edtEmail);
        edtTenCuaHang = findViewById(R.id.edtTenCuaHang);
        btnNhanMatKhau = findViewById(R.id.btnNhanMatKhau);
        lnTrangChu = findViewById(R.id.lnTrangChu);
        lnHoTro = findViewById(R.id.lnHoTro);

        lnHoTro.setOnClickListener(this);
        lnTrangChu.setOnClickListener(this);
        btnNhanMatKhau.setOnClickListener(this);
        ln_vetrangchu.setOnClickListener(this);
        // edt tên cửa hàng
        edtTenCuaHang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The first character found in blockCharacterSet, or a space, shows the warning
                // and stops the scan. For example, "ab c" fails at index 2. With no match the
                // warning goes INVISIBLE, which keeps its layout space, and the flag is reset to
                // true.
                boolean checkKyTu = false;
                for (int i = 0; i < s.length(); i++) {
                    char checkChar = s.charAt(i);
                    if (blockCharacterSet.contains(String.valueOf(checkChar)) || String.valueOf(checkChar).equals(" ")) {
                        tvKhongDuocChuaKiTuDacBiet.setVisibility(View.VISIBLE);
                        checkKyTu = true;
                        isCheckTenCH = false;
                        break;
                    }
                }
                if (!checkKyTu) {
                    tvKhongDuocChuaKiTuDacBiet.setVisibility(View.INVISIBLE);
                    isCheckTenCH = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ln_vetrangchu:
                finish();
                break;
            case R.id.lnTrangChu:
                // ACTION_VIEW hands the address to whatever app handles it.
                Intent intentTrangChu = new Intent(Intent.ACTION_VIEW);
                intentTrangChu.setData(Uri.parse("http://pos-vendor.example/"));
                startActivity(intentTrangChu);
                break;
            case R.id.lnHoTro:
                Intent intentHoTro = new Intent(Intent.ACTION_VIEW);
                intentHoTro.setData(Uri.parse("http://pos-vendor.example/ho-tro/"));
                startActivity(intentHoTro);
                break;
            case R.id.btnNhanMatKhau:
                // Both values are trimmed and lowercased before validation and sending.
                String email = edtEmail.getText().toString().trim().toLowerCase();
                String shopName = edtTenCuaHang.getText().toString().trim().toLowerCase();
                // The special-character check runs before the emptiness check, so a name made only
                // of spaces reports the special-character message.
                if (!isCheckTenCH){
                    Toast.makeText(getBaseContext(), getBaseContext().getResources().getString(R.string.khongduocchuakitudacbiet), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (email.isEmpty() || shopName.isEmpty()){
                    Toast.makeText(getBaseContext(), getBaseContext().getResources().getString(R.string.vuilongnhapdayduthongtin), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A new progress dialog is made on each send; the field keeps only the latest one
                // for the callbacks to dismiss.
                progressDialog = new ProgressDialog(Activity_QuenMatKhau.this);
                progressDialog.setMessage(getBaseContext().getResources().getString(R.string.dangxuly));
                progressDialog.show();
                quenMatKhau_presenter.receiveHandle(this, shopName, email);
                break;
        }
    }

    @Override
    public void onSuccess_QuenMatKhau() {
        // The null check covers a callback arriving when no send has created a dialog.
        if (progressDialog!=null){
            progressDialog.dismiss();
        }
        View dialoglayout = getLayoutInflater().inflate(R.layout.dialog_dangkythanhcong, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(dialoglayout);
        // Being non-cancelable, the dialog can only be left through its button.
        dialog.setCancelable(false);
        ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
        // The transparent inset leaves a 50-pixel margin around the dialog content inside the
        // full-width window.
        InsetDrawable inset = new InsetDrawable(back, 50);
        dialog.getWindow().setBackgroundDrawable(inset);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        TextView tvThongBao = dialoglayout.findViewById(R.id.tvThongBao);
        TextView txt_title = dialoglayout.findViewById(R.id.txt_title);
        Button btn_dongy = dialoglayout.findViewById(R.id.btn_dongy);
        tvThongBao.setText(getBaseContext().getResources().getString(R.string.yeucaucuabandaduocthuchien));
        txt_title.setText(getBaseContext().getResources().getString(R.string.vuilongkiemtraemailvathuchientheohuongdan));
        btn_dongy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_QuenMatKhau.this, Activity_DangNhap.class);
                // NEW_TASK with CLEAR_TASK makes the login screen the only activity, so Back
                // cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onFailed_QuenMatKhau(String message) {
        if (progressDialog!=null){
            progressDialog.dismiss();
        }
        Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT).show();
    }
    /**
     * Each character is looked up as a one-character substring of this text. The field is set when
     * the activity is constructed, before onCreate attaches the watcher.
     */
    private String blockCharacterSet = ".+&~#^|$%*!@/()-'\":;,?{}=!$^';,?×÷<>{}€£¥₩%~`¤♡♥_|《》¡¿°•○●□■◇◆♧♣▲▼▶◀↑↓←→☆★▪:-);-):-:-(:'(:O"
            + " ÀÁÂÃÈÉÊÌÍÒÓÔÕÙÚÝàáâãèéêìíòóôõùúýĂăĐđĨĩŨũƠơƯư"
            + "ẠạẢảẤấẦầẨẩẪẫẬậẮắẰằẲẳẴẵẶặẸẹẺẻẼẽẾếỀềỂểỄễỆệỈỉỊịỌọỎỏỐốỒồỔổ"
            + "ỖỗỘộỚớỜờỞởỠỡỢợỤụỦủỨứỪừỬửỮữỰựỲỳỴỵ"
            + "ỶỷỸỹ";
}
