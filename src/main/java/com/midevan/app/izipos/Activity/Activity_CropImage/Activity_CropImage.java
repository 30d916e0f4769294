/*
 * Crops an image and uploads it as the user's avatar. The user first picks an image from the
 * gallery, asking for read-storage permission on newer Android. The image then loads into the crop
 * view. Cropping stores the result and records its path in stringPath. Saving sends that path,
 * with the session's user fields, to the update presenter. Its success callback rewrites the
 * stored avatar session and returns the path to the caller. The steps must run in order: pick,
 * crop, then save, because saving refuses while stringPath is still empty.
 */
package com.midevan.app.izipos.Activity.Activity_CropImage;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.midevan.app.izipos.Activity.Activity_TaiKhoan.Activity_TaiKhoan2;
import com.midevan.app.izipos.Activity.Activity_TaiKhoan.Api_CapNhatThongTin.CapNhatThongTinRetrofit_Presenter;
import com.midevan.app.izipos.Activity.Activity_TaiKhoan.Api_CapNhatThongTin.ICapNhatThongTin_ViewListenner;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon.Model.UserInfo;
import com.midevan.app.izipos.R;
import com.midevan.app.izipos.Util.AvatarUser_Model;
import com.midevan.app.izipos.Util.SessionAvatarUser;
import com.midevan.app.izipos.Util.SessionUser;
import com.midevan.app.izipos.Util.SessionUserInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Activity_CropImage extends AppCompatActivity implements
        CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener, View.OnClickListener, ICapNhatThongTin_ViewListenner {
    /**
     * Extra key under which onSuccess_CapNhatThongTin returns the saved image path to the caller.
     */
    public static final String KEY_RESULT = "stringPath";
    /**
     * Request codes matched in onRequestPermissionsResult and onActivityResult to tell this
     * screen's own results apart.
     */
    private static final int CODE_READ_EXTERNAL_STORAGE = 145;
    private static final int CHOOSE_IMAGE = 2102;


    private CropImageView mCropImageView;
    private LinearLayout ln_catanh, ln_taianhlen;
    private ImageView img_result, img_back;
    private TextView tv_luu;
    /**
     * Empty until a crop succeeds; it then holds either the library's result URI path or the JPEG
     * written by storeImage. The save click refuses to upload while it is empty.
     */
    private String stringPath = "";
    private ProgressDialog progressDialog;
    private CapNhatThongTinRetrofit_Presenter capNhatThongTinRetrofit_presenter;
    private SessionUser sessionUser;
    private SessionUserInfo sessionUserInfo;
    private SessionAvatarUser sessionAvatarUser;
    @Override
    protected void onCreate(Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__crop_image );

        initView();
        // Placeholder shown in the crop view until a picked image replaces it through
        // setImageUriAsync.
        mCropImageView.setImageResource(R.drawable.img_cropimage);
        capNhatThongTinRetrofit_presenter = new CapNhatThongTinRetrofit_Presenter();
        // Session helpers are built once here and later read by capNhatThongTin and
        // onSuccess_CapNhatThongTin for the token, user fields and avatar data.
        sessionUser = new SessionUser(getBaseContext());
        sessionUserInfo = new SessionUserInfo(getBaseContext());
        sessionAvatarUser = new SessionAvatarUser(getBaseContext());


    }

    private void initView() {
        mCropImageView = (CropImageView) findViewById(R.id.cropImageView);
        mCropImageView.setOnSetImageUriCompleteListener(this);
        mCropImageView.setOnCropImageCompleteListener(this);
        img_result = (ImageView) findViewById(R.id.img_result);
        ln_catanh = (LinearLayout) findViewById(R.id.ln_catanh);
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_luu = (TextView) findViewById(R.id.tv_luu);
        ln_taianhlen = (LinearLayout) findViewById(R.id.ln_taianhlen);
        // set on click cho view
        ln_taianhlen.setOnClickListener(this);
        tv_luu.setOnClickListener(this);
        ln_catanh.setOnClickListener(this);
        img_back.setOnClickListener(this);
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        if (error == null) {
            Toast.makeText(getBaseContext(), "Image load successful", Toast.LENGTH_SHORT).show();
        } else {
            Log.e("AIC", "Failed to load image by URI", error);
            Toast.makeText(getBaseContext(), "Image load failed: " + error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        handleCropResult(result);
    }

    /**
     * The crop result arrives in one of two forms: a URI already written by the library, used as
     * is, or an in-memory bitmap, which is saved here to a file. Either way stringPath is only
     * updated when there is no error.
     */
    private void handleCropResult(CropImageView.CropResult result) {
        if (result.getError() == null) {
            if ( result.getUri() != null ) {
                img_result.setImageURI(result.getUri());
                stringPath = result.getUri().getPath();
            } else {
                Bitmap bitmap = null;
                // With an oval crop shape, the rectangular bitmap is masked to an oval before it
                // is shown and saved.
                if ( mCropImageView.getCropShape() == CropImageView.CropShape.OVAL ) {
                    bitmap = CropImage.toOvalBitmap(result.getBitmap());
                } else {
                    bitmap = result.getBitmap();
                }
                img_result.setImageBitmap(bitmap);
                // storeImage sets stringPath only if the JPEG is fully written; on failure the
                // previous path stays.
                storeImage(bitmap);
            }
        } else {
            Toast.makeText(getBaseContext(), "Image crop failed: " + result.getError().getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * stringPath is set only after compress succeeds and close finishes. On any failure it keeps its
     * old value.
     */
    private void storeImage(Bitmap image) {
        File pictureFile = getOutputMediaFile();
        if (pictureFile == null) {
            Toast.makeText(getBaseContext(), "Error creating media file, check storage permissions: ", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Quality 100 keeps maximum JPEG quality; compress returns false rather than throwing
            // when nothing is written.
            FileOutputStream fos = new FileOutputStream(pictureFile);
            boolean written = image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // The stream is closed before checking the result, so it is also released when
            // compress reports failure.
            fos.close();
            if (!written) throw new IOException("JPEG not written");
            stringPath = pictureFile.getPath();
        } catch (FileNotFoundException e) {
            Toast.makeText(getBaseContext(), "File not found: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "Error accessing file: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private File getOutputMediaFile() {
        // Target folder is Android/data/<package>/Files under the external storage root. Returns
        // null when the folder is missing and cannot be created.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
                + getApplicationContext().getPackageName()
                + "/Files");

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // The timestamp has only minute precision (day, month, year, underscore, hour, minute).
        // Two crops within the same minute get the same name, and the second overwrites the first.
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
        File mediaFile;
        String mImageName = "IZIPOS_" + timeStamp + ".jpg";
        mediaFile = new File(mediaStorageDir.getPath() + File.separator + mImageName);
        return mediaFile;
    }

    private void openLibImage() {
        // Runtime permission only exists from API 23 (M); below that, the gallery picker opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The answer arrives in onRequestPermissionsResult, which opens the picker if the
                // permission was granted.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, CODE_READ_EXTERNAL_STORAGE);
            } else {
                Intent i = new Intent(Intent.ACTION_PICK);
                i.setType("image/*");
                startActivityForResult(i, CHOOSE_IMAGE);
            }
        } else {
            Intent i = new Intent(Intent.ACTION_PICK);
            i.setType("image/*");
            startActivityForResult(i, CHOOSE_IMAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CODE_READ_EXTERNAL_STORAGE) {
            // Rechecks the permission itself instead of reading grantResults; if it was denied,
            // nothing happens and no message is shown.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Intent i = new Intent(Intent.ACTION_PICK);
            i.setType("image/*");
            startActivityForResult(i, CHOOSE_IMAGE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one returning no data, leaves the current image in the crop view.
        if (requestCode == CHOOSE_IMAGE && resultCode == RESULT_OK && data != null) {
            Uri imageUri = data.getData();
            // Loads asynchronously; the outcome is reported to onSetImageUriComplete.
            mCropImageView.setImageUriAsync(imageUri);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ln_catanh:
                // Crops asynchronously; the result is delivered to onCropImageComplete and then
                // handleCropResult.
                mCropImageView.getCroppedImageAsync();
                break;
            case R.id.ln_taianhlen:
                openLibImage();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_luu:
                // Empty means no crop has been saved yet, so a generic error is shown instead of
                // uploading.
                if (stringPath.isEmpty()) {
                    Toast.makeText(getBaseContext(), getBaseContext().getResources().getString(R.string.dacoloixayra), Toast.LENGTH_SHORT).show();
                } else {
                    // A new dialog is created on each save; both presenter callbacks dismiss it.
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage(getBaseContext().getResources().getString(R.string.dangxuly));
                    progressDialog.show();
                    capNhatThongTin();
                }
                break;
        }
    }


    private void capNhatThongTin() {
        // Sends the session token, location id and person id (as a string), the image path, two
        // empty strings, and the session's username, first name and phone number.
        capNhatThongTinRetrofit_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken(), sessionUser.getSessionUser().getLocationId(), String.valueOf(sessionUserInfo.getSessionUserInfo().getPersonId()),
                stringPath, "", "", sessionUserInfo.getSessionUserInfo().getUsername(), sessionUserInfo.getSessionUserInfo().getFirstName(), sessionUserInfo.getSessionUserInfo().getPhoneNumber());
    }
    @Override
    public void onSuccess_CapNhatThongTin(UserInfo data) {
        if ( progressDialog != null ) progressDialog.dismiss();
        AvatarUser_Model model = new AvatarUser_Model();
        // Keeps the avatar folder path and store name from the current session and replaces only
        // the user info with the avatar returned by the server. The old session storage is cleared
        // before the new model is written.
        model.setMobileProfileAvatarDirPath(sessionAvatarUser.getSessionAvatarUser().getMobileProfileAvatarDirPath());
        model.setNameStore(sessionAvatarUser.getSessionAvatarUser().getNameStore());
        model.setUserInfo(data.getAvatar());
        sessionAvatarUser.clearAvatarUserStorage();
        sessionAvatarUser.createSessionAvatarUser(model);
        Toast.makeText(getBaseContext(), getBaseContext().getResources().getString(R.string.quatrinhcapnhatthanhcong), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, stringPath);
        // Uses Activity_TaiKhoan2's result code so that screen recognises the reply; the path
        // travels under KEY_RESULT.
        setResult(Activity_TaiKhoan2.RESULT_CODE,intent);
        finish();
    }

    @Override
    public void onFailed_CapNhatThongTin(String message) {
        if ( progressDialog != null ) progressDialog.dismiss();
        // The string "404" is mapped to a localized failure message; any other message is shown as
        // received.
        if( message.equals("404") ) Toast.makeText(getBaseContext(), getBaseContext().getResources().getString(R.string.quatrinhcapnhatkhongthanhcong), Toast.LENGTH_SHORT).show();
        else Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT).show();
    }
}
