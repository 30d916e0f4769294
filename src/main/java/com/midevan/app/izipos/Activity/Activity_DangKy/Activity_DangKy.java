/*
 * Runs the first step of sign-up. It collects store name, owner name, access address, email and a
 * password with confirmation. A text watcher flags disallowed characters in the access address as
 * the user types and keeps isCheckMemberName current. On the next-button press the fields are
 * captured and checked locally in a fixed order. Only if all checks pass does the presenter check
 * whether the access address is taken. When it is free, onCheckFalse forwards the captured values
 * to Activity_DangKy2.
 */
package com.midevan.app.izipos.Activity.Activity_DangKy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midevan.app.izipos.Activity.Activity_DangKy.Api_CheckMemberName.CheckMemberName_Presenter;
import com.midevan.app.izipos.Activity.Activity_DangKy.Api_CheckMemberName.ICheckMemberName_ViewListenner;
import com.midevan.app.izipos.Activity.Activity_DangKy2.Activity_DangKy2;
import com.midevan.app.izipos.R;

public class Activity_DangKy extends AppCompatActivity implements View.OnClickListener, ICheckMemberName_ViewListenner {

    private EditText edtNhapMK, edtNhapLaiMK, edtTenCuaHang, edtHoTenChuCH, edtDiaChiTruyCapCH, edtEmail;
    private CheckMemberName_Presenter checkMemberName_presenter;
    private ImageView imgNhapMK, imgNhapLaiMK;
    private Button btnTiepTheo;
    private TextView tvMatKhauChuaDung, tvKhongDuocChuaKiTuDacBiet;
    private LinearLayout ln_vetrangchu, lnTrangChu, lnHoTro;
    private ProgressDialog progressDialog;
    /**
     * isShowMK1 and isShowMK2 start false, meaning both password fields start masked.
     * isCheckMemberName starts true, so an untouched address field is not flagged.
     */
    private boolean isShowMK1, isShowMK2, isCheckMemberName = true;
    /**
     * Filled at the next-button press and read later in onCheckFalse, so the values sent on are
     * those from the last press, not the current field text.
     */
    private String initializedPassword = "",
            businessName = "",
            repName = "",
            memberName = "",
            email = "";
    /**
     * Characters rejected in the access address: punctuation, symbols and Vietnamese accented
     * letters. The watcher tests one character at a time, so multi-character sequences inside this
     * string only matter through their individual characters.
     */
    private String blockCharacterSet = ".+&~#^|$%*!@/()-'\":;,?{}=!$^';,?×÷<>{}" +
            "€£¥₩%~`¤♡♥_|《》¡¿°•○●□■◇◆♧♣▲▼▶◀↑↓←→☆★▪:-);-):-:-(:'(:O "+
            "ÀÁÂÃÈÉÊÌÍÒÓÔÕÙÚÝàáâãèéêìíòóôõùúýĂăĐđĨĩŨũƠơƯưẠạẢảẤấẦầẨẩẪẫẬậẮắẰằẲẳẴẵẶặẸẹẺẻẼẽ" +
            "ẾếỀềỂểỄễỆệỈỉỊịỌọỎỏỐốỒồỔổỖỗỘộỚớỜờỞởỠỡỢợỤụỦủỨứ" +
            "ỪừỬửỮữỰựỲỳỴỵỶỷỸỹ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__dang_ky);

        initView();
        checkMemberName_presenter = new CheckMemberName_Presenter();

        edtDiaChiTruyCapCH.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stops at the first blocked character; for example "shop abc" hits the space at
                // index 4, which shows the warning and clears isCheckMemberName.
                boolean isBlocked = false;
                for(int i = 0; i < s.length(); i++) {
                    char temp = s.charAt(i);
                    if( blockCharacterSet.contains(String.valueOf(temp)) || String.valueOf(temp).equals(" ") ) {
                        tvKhongDuocChuaKiTuDacBiet.setVisibility(View.VISIBLE);
                        isCheckMemberName = false;
                        isBlocked = true;
                        break;
                    }
                }
                // With no blocked character, the warning is hidden and the flag is set back to
                // true, so fixing the text re-enables sign-up.
                if( !isBlocked ) {
                    tvKhongDuocChuaKiTuDacBiet.setVisibility(View.INVISIBLE);
                    isCheckMemberName = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        tvKhongDuocChuaKiTuDacBiet = (TextView) findViewById(R.id.tvKhongDuocChuaKiTuDacBiet);
        tvMatKhauChuaDung = (TextView) findViewById(R.id.tvMatKhauChuaDung);
        edtEmail = (EditText) findViewById(R.id.edtEmail);
        edtDiaChiTruyCapCH = (EditText) findViewById(R.id.edtDiaChiTruyCapCH);
        edtTenCuaHang = (EditText) findViewById(R.id.edtTenCuaHang);
        edtHoTenChuCH = (EditText) findViewById(R.id.edtHoTenChuCH);
        ln_vetrangchu = (LinearLayout) findViewById(R.id.ln_vetrangchu);
        btnTiepTheo = (Button) findViewById(R.id.btnTiepTheo);
        edtNhapLaiMK = (EditText) findViewById(R.id.edtNhapLaiMK);
        edtNhapMK = (EditText) findViewById(R.id.edtNhapMK);
        imgNhapLaiMK = (ImageView) findViewById(R.id.imgNhapLaiMK);
        imgNhapMK = (ImageView) findViewById(R.id.imgNhapMK);
        lnTrangChu = (LinearLayout) findViewById(R.id.lnTrangChu);
        lnHoTro = (LinearLayout) findViewById(R.id.lnHoTro);
        lnHoTro.setOnClickListener(this);
        lnTrangChu.setOnClickListener(this);
        tvMatKhauChuaDung.setVisibility(View.INVISIBLE);
        imgNhapLaiMK.setOnClickListener(this);
        imgNhapMK.setOnClickListener(this);
        btnTiepTheo.setOnClickListener(this);
        ln_vetrangchu.setOnClickListener(this);

        edtNhapLaiMK.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Editing the confirmation hides the mismatch label until the next check.
                if ( tvMatKhauChuaDung.getVisibility() == View.VISIBLE ) tvMatKhauChuaDung.setVisibility(View.INVISIBLE);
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
            case R.id.imgNhapLaiMK:
                if (isShowMK2) {
                    // Switching input type between masked and visible password toggles whether the
                    // text is shown. The icon and flag follow, so the next tap reverses it.
                    edtNhapLaiMK.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    imgNhapLaiMK.setImageResource(R.drawable.ic_password_hint_white);
                    isShowMK2 = false;
                } else {
                    edtNhapLaiMK.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    imgNhapLaiMK.setImageResource(R.drawable.ic_password_white);
                    isShowMK2 = true;
                }
                break;
            case R.id.imgNhapMK:
                if (isShowMK1) {
                    edtNhapMK.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    imgNhapMK.setImageResource(R.drawable.ic_password_hint_white);
                    isShowMK1 = false;
                } else {
                    edtNhapMK.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    imgNhapMK.setImageResource(R.drawable.ic_password_white);
                    isShowMK1 = true;
                }
                break;
            case R.id.btnTiepTheo:
                // All values are trimmed. memberName is also lowercased, so "MyShop1" becomes
                // "myshop1" before the length check and the server check.
                initializedPassword = edtNhapMK.getText().toString().trim();
                String confirmPassword = edtNhapLaiMK.getText().toString().trim();
                businessName = edtTenCuaHang.getText().toString().trim();
                repName = edtHoTenChuCH.getText().toString().trim();
                memberName = edtDiaChiTruyCapCH.getText().toString().trim().toLowerCase();
                email = edtEmail.getText().toString().trim();

                // Password is not part of the empty check; an empty password is caught by the
                // length check below.
                if (businessName.isEmpty()
                        || repName.isEmpty()
                        || memberName.isEmpty()
                        || email.isEmpty()) {
                    Toast.makeText(getBaseContext(), getBaseContext().getResources().getString(R.string.vuilongnhapdayduthongtin), Toast.LENGTH_SHORT).show();
                } else {
                    // Checks run in order: email format, password length, password match, address
                    // length, address characters. Only the first failure is reported.
                    if( !Patterns.EMAIL_ADDRESS.matcher(email).matches() ) {
                        edtEmail.setError(getResources().getString(R.string.diachiemailkhonghople));
                        Toast.makeText(getBaseContext(),getResources().getString(R.string.diachiemailkhonghople), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Length is counted after trimming, so "  abc  " counts as 3 and fails.
                    if (initializedPassword.length() < 6) {
                        Toast.makeText(getBaseContext(), getBaseContext().getResources().getString(R.string.matkhauphaitu6kitutrolen), Toast.LENGTH_SHORT).show();
                        edtNhapMK.setError(getBaseContext().getResources().getString(R.string.phaitu6kitutrolen));
                    } else {
                        if (!initializedPassword.equals(confirmPassword)) {
                            tvMatKhauChuaDung.setVisibility(View.VISIBLE);
                        } else {
                            if (memberName.length() < 6) {
                                Toast.makeText(getBaseContext(), getBaseContext().getResources().getString(R.string.diachitruycapchphaitu6kitutrolen), Toast.LENGTH_SHORT).show();
                                edtDiaChiTruyCapCH.setError(getBaseContext().getResources().getString(R.string.phaitu6kitutrolen));
                            } else {
                                // The flag comes from the watcher, which sees the untrimmed text.
                                // A leading or trailing space therefore blocks here even though
                                // memberName itself has no spaces.
                                if ( !isCheckMemberName ) {
                                    Toast.makeText(getBaseContext(), getBaseContext().getResources().getString(R.string.khongduocchuakitudacbiet), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // The dialog stays open until one of the three presenter callbacks
                                // dismisses it.
                                progressDialog = new ProgressDialog(this);
                                progressDialog.setMessage(getBaseContext().getResources().getString(R.string.dangxuly));
                                progressDialog.show();
                                checkMemberName();
                            }
                        }
                    }
                }
                break;
            case R.id.lnTrangChu:
                // Opens the home and support pages in an external viewer through ACTION_VIEW.
                Intent intentTrangChu = new Intent(Intent.ACTION_VIEW);
                intentTrangChu.setData(Uri.parse("http://vendor.example/"));
                startActivity(intentTrangChu);
                break;
            case R.id.lnHoTro:
                Intent intentHoTro = new Intent(Intent.ACTION_VIEW);
                intentHoTro.setData(Uri.parse("http://vendor.example/ho-tro/"));
                startActivity(intentHoTro);
                break;
        }
    }

    private void checkMemberName() {
        // Passes this activity as the listener; the presenter answers through onCheckTrue,
        // onCheckFalse or onCheckFailed.
        checkMemberName_presenter.receiveHandle(this, memberName);
    }

    @Override
    public void onCheckTrue() {
        Toast.makeText(getBaseContext(), getBaseContext().getResources().getString(R.string.dangkykhongduocthuchien), Toast.LENGTH_SHORT).show();
        edtDiaChiTruyCapCH.setError(getBaseContext().getResources().getString(R.string.tentruycapchdatontai));
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void onCheckFalse() {
        if (progressDialog != null) progressDialog.dismiss();
        Intent intent = new Intent(Activity_DangKy.this, Activity_DangKy2.class);
        intent.putExtra("initializedPassword", initializedPassword);
        intent.putExtra("businessName", businessName);
        intent.putExtra("repName", repName);
        intent.putExtra("memberName", memberName);
        intent.putExtra("email", email);
        startActivity(intent);
    }

    @Override
    public void onCheckFailed(String message) {
        // The presenter's failure message is shown as received, and the dialog is closed so the
        // user can try again.
        Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT).show();
        if (progressDialog != null) progressDialog.dismiss();
    }
}
