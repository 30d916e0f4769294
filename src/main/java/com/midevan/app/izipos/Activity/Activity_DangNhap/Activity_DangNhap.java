/*
 * Runs the login screen. It checks that the user id, store address and password are filled in,
 * shows a progress dialog and asks DangNhap_Presenter to log in, then receives the result through
 * the listener interface it implements. On success it replaces the stored user session with the
 * returned data and the stored avatar session with one holding the store address, then opens the
 * home screen. On failure it dismisses the dialog and shows a toast. The other clickable views
 * open registration, password recovery or a web page in the browser.
 */
package com.midevan.app.izipos.Activity.Activity_DangNhap;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midevan.app.izipos.Activity.Activity_DangKy.Activity_DangKy;
import com.midevan.app.izipos.Activity.Activity_DangNhap.API_DangNhap.DangNhap_Presenter;
import com.midevan.app.izipos.Activity.Activity_DangNhap.API_DangNhap.IDangNhap_ViewListenner;
import com.midevan.app.izipos.Activity.Activity_DangNhap.API_DangNhap.Model.Data_DangNhap;
import com.midevan.app.izipos.Activity.Activity_QuenMatKhau.Activity_QuenMatKhau;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Activity_TrangChu;
import com.midevan.app.izipos.R;
import com.midevan.app.izipos.Util.AvatarUser_Model;
import com.midevan.app.izipos.Util.SessionAvatarUser;
import com.midevan.app.izipos.Util.SessionUser;

public class Activity_DangNhap extends AppCompatActivity implements View.OnClickListener, IDangNhap_ViewListenner {

    private Button btn_dangnhap, btn_dangky;
    private EditText edtTenDangNhap, edtMatKhau, edtDiaChiTruyCapCH;
    private TextView txt_quenmatkhau;

    /**
     * Created once in onCreate and reused for each login attempt.
     */
    DangNhap_Presenter dangNhap_presenter;
    private SessionUser sessionUser;
    private SessionAvatarUser sessionAvatarUser;
    /**
     * True while the password is shown as plain text; each tap on imgShowPass flips it along with
     * the input type and the icon.
     */
    private boolean isShowMK = false;
    /**
     * Stays null until the first login attempt passes validation; a new dialog is created for each
     * such attempt.
     */
    private ProgressDialog progressDialog;
    /**
     * The store address of the login request under way, saved with the session when it succeeds.
     */
    private String diaChiTruyCapCH;
    private ImageView imgShowPass;
    private LinearLayout lnTrangChu, lnHoTro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__dang_nhap);
        initView();
        sessionUser = new SessionUser(getBaseContext());
        sessionAvatarUser = new SessionAvatarUser(getBaseContext());
        dangNhap_presenter = new DangNhap_Presenter();
    }

    private void initView() {
        edtMatKhau = findViewById(R.id.edtMatKhau);
        edtTenDangNhap = findViewById(R.id.edtTenDangNhap);
        edtDiaChiTruyCapCH = findViewById(R.id.edtDiaChiTruyCapCH);
        txt_quenmatkhau = findViewById(R.id.txt_quenmatkhau);
        btn_dangky = findViewById(R.id.btn_dangky);
        btn_dangnhap = findViewById(R.id.btn_dangnhap);
        imgShowPass = findViewById(R.id.imgShowPass);
        lnTrangChu = findViewById(R.id.lnTrangChu);
        lnHoTro = findViewById(R.id.lnHoTro);

        lnHoTro.setOnClickListener(this);
        lnTrangChu.setOnClickListener(this);
        imgShowPass.setOnClickListener(this);
        btn_dangnhap.setOnClickListener(this);
        btn_dangky.setOnClickListener(this);
        txt_quenmatkhau.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The six views registered in initView share this one listener, so the view id picks the
        // action.
        switch (v.getId()) {
            //click đăng ký.
            case R.id.btn_dangky:
                intent = new Intent(this, Activity_DangKy.class);
                startActivity(intent);
                break;

            // click đăng nhập.
            case R.id.btn_dangnhap:
                // Each field is trimmed, so input of only spaces counts as empty and the password
                // is sent without leading or trailing spaces.
                String edt_tenDangNhap = edtTenDangNhap.getText().toString().trim();
                String edt_dichiTruyCapPOS = edtDiaChiTruyCapCH.getText().toString().trim();
                String edt_matKhau = edtMatKhau.getText().toString().trim();
                // If any one of the three fields is empty, only a toast is shown and no request is
                // made.
                if (edt_tenDangNhap.isEmpty() || edt_dichiTruyCapPOS.isEmpty() || edt_matKhau.isEmpty()) {
                    Toast.makeText(getBaseContext(), getBaseContext().getResources().getString(R.string.vuilongnhapdayduthongtin), Toast.LENGTH_SHORT).show();
                } else {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage(getBaseContext().getResources().getString(R.string.dangxuly));
                    progressDialog.show();
                    // Set before the request starts, so it is in place whenever the callback runs.
                    diaChiTruyCapCH = edt_dichiTruyCapPOS;
                    dangNhap_presenter.receiveHandle(this, edt_tenDangNhap, edt_matKhau, edt_dichiTruyCapPOS);
                }
                break;

            // click ẩn hiện mật khẩu
            case R.id.imgShowPass:
                if (isShowMK) {
                    // Switching the input type between the password and visible-password
                    // variations is what hides or shows the characters; the icon changes to match.
                    edtMatKhau.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    imgShowPass.setImageResource(R.drawable.ic_password_hint_white);
                    isShowMK = false;
                } else {
                    edtMatKhau.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    imgShowPass.setImageResource(R.drawable.ic_password_white);
                    isShowMK = true;
                }
                break;

            //click hỗ trợ
            case R.id.lnHoTro:
                // Opens the support page in whatever app handles ACTION_VIEW for the link.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://shop-portal.example/ho-tro/"));
                startActivity(intent);
                break;

            // click trang chủ
            case R.id.lnTrangChu:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://shop-portal.example/"));
                startActivity(intent);
                break;

            // click quên mật khẩu
            case R.id.txt_quenmatkhau:
                intent = new Intent(Activity_DangNhap.this, Activity_QuenMatKhau.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onSuccess_DangNhap(Data_DangNhap data) {
        // Guarded because the dialog is only created by a validated login click.
        if (progressDialog != null)
            progressDialog.dismiss();

        // tạo sessionUser
        sessionUser.clearUserStorage();
        // Storage is cleared just before this, so nothing from an earlier session remains beside
        // the new user's data.
        sessionUser.createSessionUser(data);
        // Only the store name is set on this model; the avatar session is cleared and rebuilt from
        // it.
        AvatarUser_Model avatarUser_model = new AvatarUser_Model();
        // The store address the request was sent with, whatever the field holds by now.
        avatarUser_model.setNameStore(diaChiTruyCapCH);
        sessionAvatarUser.clearAvatarUserStorage();
        sessionAvatarUser.createSessionAvatarUser(avatarUser_model);

        // chuyển trang vào màn hình Trang Chủ
        Intent intent = new Intent(Activity_DangNhap.this, Activity_TrangChu.class);
        startActivity(intent);
    }

    @Override
    public void onFailed_DangNhap(String err) {
        if (progressDialog != null)
            progressDialog.dismiss();

        // The presenter sends "404" when the server rejects the login with message keys, and that
        // is shown here as the wrong-credentials string. Any other text, such as "Error!" or a
        // network error message, is shown as it is.
        if (err.equals("404")) {
            Toast.makeText(getBaseContext(), getBaseContext().getResources().getString(R.string.idnguoidunghoacmatkhaukhongdung), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getBaseContext(), err, Toast.LENGTH_SHORT).show();
        }
    }
}
