/*
 * Account screen that loads the profile of the stored session user into form fields, validates
 * edits and submits them through an update presenter. onCreate starts a common-data fetch with the
 * stored token. The first successful answer, while isLoadInfo is true, stores the user info and
 * fills the form. Each later answer, triggered after a successful update, stores the new info,
 * posts an EventChangeInfo and closes the progress dialog. Logging out clears three session stores
 * and restarts at the login screen in a fresh task. Returning from the crop screen with
 * RESULT_CODE reloads the avatar and posts the same event.
 */
package com.midevan.app.izipos.Activity.Activity_TaiKhoan;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.midevan.app.izipos.Activity.Activity_CropImage.Activity_CropImage;
import com.midevan.app.izipos.Activity.Activity_DangNhap.Activity_DangNhap;
import com.midevan.app.izipos.Activity.Activity_TaiKhoan.Api_CapNhatThongTin.CapNhatThongTinRetrofit2_Presenter;
import com.midevan.app.izipos.Activity.Activity_TaiKhoan.Api_CapNhatThongTin.ICapNhatThongTin_ViewListenner;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon.GetCommon_Presenter;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon.IGetCommon_ViewListenner;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon.Model.DataCommon_Model;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon.Model.UserInfo;
import com.midevan.app.izipos.EventBus.EventChangeInfo;
import com.midevan.app.izipos.R;
import com.midevan.app.izipos.Util.SessionAvatarUser;
import com.midevan.app.izipos.Util.SessionUser;
import com.midevan.app.izipos.Util.SessionUserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class Activity_TaiKhoan2 extends AppCompatActivity implements View.OnClickListener, ICapNhatThongTin_ViewListenner, IGetCommon_ViewListenner {
    private EditText edtTenDangNhap, edtHoTen, edtSDT, edtMKMoi, edtNhapLaiMkMoi;
    private LinearLayout ln_suaanh, lnCapNhat;
    private SessionUser sessionUser;
    private SessionUserInfo sessionUserInfo;
    private SessionAvatarUser sessionAvatarUser;
    private CapNhatThongTinRetrofit2_Presenter capNhatThongTinRetrofit_presenter;
    private TextView tvDangXuat, tvKhongDuocChuaKiTuDacBiet;
    private CircleImageView imgAvatar;
    private ImageView img_back;
    /**
     * False while the login-name field holds a blocked character or a space, and the update click
     * then refuses to submit. It starts true and is recomputed on every text change.
     */
    private boolean isCheckUserName = true;
    /**
     * Each character of this string, taken one at a time by contains, is refused in the login
     * name.
     */
    private String blockCharacterSet = "+&~#^|$%*!/()-'\":;,?{}=!$^';,?×÷<>{}€£¥₩%~`¤♡♥_|《》¡¿°•○●□■◇◆♧♣▲▼▶◀↑↓←→☆★▪:-);-):-:-(:'(:O "
            + "ÀÁÂÃÈÉÊÌÍÒÓÔÕÙÚÝàáâãèéêìíòóôõùúýĂăĐđĨĩŨũƠơƯư"
            + "ẠạẢảẤấẦầẨẩẪẫẬậẮắẰằẲẳẴẵẶặẸẹẺẻẼẽẾếỀềỂểỄễỆệ"
            + "ỈỉỊịỌọỎỏỐốỒồỔổỖỗỘộỚớỜờỞởỠỡỢợỤụỦủỨứỪừ"
            + "ỬửỮữỰựỲỳỴỵỶỷỸỹ";
    /**
     * True only until the first GetCommon answer arrives. It decides whether that answer fills the
     * form or confirms an update.
     */
    private boolean isLoadInfo = true;
    private GetCommon_Presenter getCommon_presenter;
    /**
     * onActivityResult reacts only when the crop-screen launch code and the returned result both
     * match these values.
     */
    public static final int REQUEST_CODE = 2102;
    public static final int RESULT_CODE = 1996;
    /**
     * Loading overlay that swallows touches until the first GetCommon answer hides it.
     */
    private RelativeLayout rlLoad;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__tai_khoan2);
        sessionUser = new SessionUser(getBaseContext());
        sessionUserInfo = new SessionUserInfo(getBaseContext());
        sessionAvatarUser = new SessionAvatarUser(getBaseContext());
        capNhatThongTinRetrofit_presenter = new CapNhatThongTinRetrofit2_Presenter();
        getCommon_presenter = new GetCommon_Presenter();
        initView();
        // Starts the initial profile fetch, whose answer lands in onSuccess_GetCommon or
        // onFailed_GetCommon while isLoadInfo is still true.
        getCommon_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken());

        edtTenDangNhap.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Scans each character and stops at the first blocked one. For example, "ab c" is
                // flagged at the space at index 2.
                boolean isCheck = false;
                for(int i = 0; i < s.length(); i++){
                    char tmpChar = s.charAt(i);
                    if(blockCharacterSet.contains(String.valueOf(tmpChar)) || String.valueOf(tmpChar).equals(" ")){
                        isCheck = true;
                        break;
                    }
                }

                // Runs on every edit, including the setText call in initData, so the warning
                // always matches the current text.
                if(isCheck){
                    tvKhongDuocChuaKiTuDacBiet.setVisibility(View.VISIBLE);
                    isCheckUserName = false;
                }else {
                    tvKhongDuocChuaKiTuDacBiet.setVisibility(View.GONE);
                    isCheckUserName = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        edtTenDangNhap = findViewById(R.id.edtTenDangNhap);
        tvKhongDuocChuaKiTuDacBiet = findViewById(R.id.tvKhongDuocChuaKiTuDacBiet);
        edtHoTen = findViewById(R.id.edtHoTen);
        edtSDT = findViewById(R.id.edtSDT);
        edtMKMoi = findViewById(R.id.edtMKMoi);
        edtNhapLaiMkMoi = findViewById(R.id.edtNhapLaiMkMoi);
        ln_suaanh = findViewById(R.id.ln_suaanh);
        imgAvatar = findViewById(R.id.imgAvatar);
        img_back = findViewById(R.id.img_back);
        tvDangXuat = findViewById(R.id.tvDangXuat);
        lnCapNhat = findViewById(R.id.lnCapNhat);
        rlLoad = findViewById(R.id.rlLoad);

        lnCapNhat.setOnClickListener(this);
        tvDangXuat.setOnClickListener(this);
        ln_suaanh.setOnClickListener(this);
        img_back.setOnClickListener(this);

        // Returning true consumes every touch on the overlay, so the form behind it cannot be used
        // while the overlay is visible.
        rlLoad.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Fills the form from stored user info, so it must run after createSessionUserInfo. The avatar
     * loads only when the store name is non-empty and the user-info string is non-null and
     * non-empty. Its URL is the directory path with that string appended.
     */
    private void initData() {
        edtHoTen.setText(sessionUserInfo.getSessionUserInfo().getFirstName());
        edtSDT.setText(sessionUserInfo.getSessionUserInfo().getPhoneNumber());
        edtTenDangNhap.setText(sessionUserInfo.getSessionUserInfo().getUsername());

        if(!sessionAvatarUser.getSessionAvatarUser().getNameStore().isEmpty()
                && sessionAvatarUser.getSessionAvatarUser().getUserInfo() != null
                && !sessionAvatarUser.getSessionAvatarUser().getUserInfo().isEmpty()){
            Picasso.get().load(sessionAvatarUser.getSessionAvatarUser().getMobileProfileAvatarDirPath()+sessionAvatarUser.getSessionAvatarUser().getUserInfo()).into(imgAvatar);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.ln_suaanh:
                // The result comes back in onActivityResult under REQUEST_CODE.
                startActivityForResult(new Intent(Activity_TaiKhoan2.this, Activity_CropImage.class), REQUEST_CODE);
                break;
            case R.id.tvDangXuat:
                // All three session stores are cleared before the login screen starts. NEW_TASK
                // combined with CLEAR_TASK removes this screen and the rest of the task, so Back
                // cannot return here.
                sessionUserInfo.clearUserInfoStorage();
                sessionAvatarUser.clearAvatarUserStorage();
                sessionUser.clearUserStorage();
                Intent intent = new Intent(this, Activity_DangNhap.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case R.id.lnCapNhat:
                // Name and phone are checked and sent trimmed, so input made only of whitespace
                // counts as empty.
                String sdt = edtSDT.getText().toString().trim();
                String hTen = edtHoTen.getText().toString().trim();

                if(sdt.isEmpty() || hTen.isEmpty()){
                    Toast.makeText(getBaseContext(), getBaseContext().getResources().getString(R.string.vuilongnhapdayduthongtin), Toast.LENGTH_SHORT).show();
                    return;
                }

                String mkMoi = edtMKMoi.getText().toString().trim();
                String nhmkmoi = edtNhapLaiMkMoi.getText().toString().trim();

                // A new password is optional, since empty skips the length rule. A value of 1 to 5
                // characters, such as "abc", stops here.
                if(!mkMoi.isEmpty() && mkMoi.length() < 6){
                    Toast.makeText(getBaseContext(), getBaseContext().getResources().getString(R.string.matkhauphaitu6kitutrolen), Toast.LENGTH_SHORT).show();
                    edtMKMoi.setError(getBaseContext().getResources().getString(R.string.phaitu6kitutrolen));
                    return;
                }

                // If either password field has text, both must match. For example, "abcdef" with
                // an empty confirmation fails, while two empty fields pass and send empty strings.
                if( (!mkMoi.isEmpty() || !nhmkmoi.isEmpty() ) && !mkMoi.equals(nhmkmoi)){
                    Toast.makeText(getBaseContext(), getBaseContext().getResources().getString(R.string.matkhauchuadung), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The name is sent lower-cased, but the character check ran on the raw text.
                String nameDangNhap = edtTenDangNhap.getText().toString().trim().toLowerCase();

                if(!isCheckUserName){
                    Toast.makeText(getBaseContext(), getBaseContext().getResources().getString(R.string.tendangnhapkhongduocphep), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The dialog stays up until an update failure or the follow-up GetCommon answer
                // dismisses it.
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getBaseContext().getResources().getString(R.string.dangxuly));
                progressDialog.show();

                // personId is sent as its string form, and the result returns through
                // onSuccess_CapNhatThongTin or onFailed_CapNhatThongTin.
                capNhatThongTinRetrofit_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken(), sessionUser.getSessionUser().getLocationId(), String.valueOf(sessionUserInfo.getSessionUserInfo().getPersonId()), mkMoi, nhmkmoi, nameDangNhap, hTen, sdt);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE && resultCode == RESULT_CODE){
            // Reloads from the stored avatar data; the returned Intent is not read.
            if(!sessionAvatarUser.getSessionAvatarUser().getNameStore().isEmpty() && !sessionAvatarUser.getSessionAvatarUser().getUserInfo().isEmpty()){
                Picasso.get().load(sessionAvatarUser.getSessionAvatarUser().getMobileProfileAvatarDirPath()+sessionAvatarUser.getSessionAvatarUser().getUserInfo()).into(imgAvatar);
            }

            // Tells EventBus subscribers that the user's info changed.
            EventBus.getDefault().post(new EventChangeInfo());
        }
    }

    @Override
    public void onSuccess_CapNhatThongTin(UserInfo userInfo) {
        // The returned userInfo is not used; the common data is fetched again instead. The overlay
        // blocks the update button until the first fetch answers, so isLoadInfo is already false
        // and the answer takes the confirmation branch.
        getInfoUser();
    }

    @Override
    public void onFailed_CapNhatThongTin(String errMessage) {
        // "404" is the presenter's marker for a rejected update and gets the failure text.
        if("404".equals(errMessage)){
            Toast.makeText(getBaseContext(), getBaseContext().getResources().getString(R.string.quatrinhcapnhatkhongthanhcong), Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(getBaseContext(), errMessage, Toast.LENGTH_SHORT).show();
        }
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    /**
     * Repeats the token-based fetch, and its results land in the same two callbacks as the first
     * load.
     */
    public void getInfoUser(){
        getCommon_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken());
    }

    @Override
    public void onSuccess_GetCommon(DataCommon_Model dataCommon_model) {
        // Hidden on every answer; after the first answer it is already gone.
        rlLoad.setVisibility(View.GONE);

        if(isLoadInfo){
            isLoadInfo = false;
            // The stored info is cleared and recreated from the response before initData reads it.
            sessionUserInfo.clearUserInfoStorage();
            sessionUserInfo.createSessionUserInfo(dataCommon_model.getUserInfo());
            initData();
        }else {
            // Reached only after an update, so the success text confirms that update before the
            // new info is stored and announced.
            Toast.makeText(getBaseContext(), getBaseContext().getResources().getString(R.string.quatrinhcapnhatthanhcong), Toast.LENGTH_SHORT).show();
            sessionUserInfo.clearUserInfoStorage();
            sessionUserInfo.createSessionUserInfo(dataCommon_model.getUserInfo());
            EventBus.getDefault().post(new EventChangeInfo());

            if(progressDialog != null){
                progressDialog.dismiss();
            }
        }

    }

    @Override
    public void onFailed_GetCommon(String errMessage) {
        rlLoad.setVisibility(View.GONE);
        // A later call is a refresh after an update, even when this was the initial load.
        isLoadInfo = false;
        // The "404" marker maps to the generic update-failure text, even on the initial load; any
        // other text is shown as is.
        if(errMessage.equals("404")){
            Toast.makeText(getBaseContext(), getBaseContext().getResources().getString(R.string.quatrinhcapnhatkhongthanhcong), Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(getBaseContext(), errMessage, Toast.LENGTH_SHORT).show();
        }

        // The dialog is null when this failure belongs to the initial load, before any update was
        // started.
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }
}
