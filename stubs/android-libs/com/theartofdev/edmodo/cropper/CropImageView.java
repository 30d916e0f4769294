// Stand-in for Android-Image-Cropper's CropImageView: only the members this app calls. A small working
// view that shows its bitmap fitted inside, outlines a centred square crop window (the full shorter
// side), loads a Uri and crops on a background thread, and reports back on the main thread.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends View {
    public enum CropShape { RECTANGLE, OVAL }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;
        private final Uri uri;
        private final Exception error;

        private CropResult(Bitmap bitmap, Uri uri, Exception error) {
            this.bitmap = bitmap;
            this.uri = uri;
            this.error = error;
        }

        public Exception getError() {
            return error;
        }

        public Uri getUri() {
            return uri;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Fixed at RECTANGLE in this stub, so the OVAL branch of onDraw is not reached; the library's
     * view lets the shape be set in code or in layout XML.
     */
    private final CropShape cropShape = CropShape.RECTANGLE;
    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;
    private OnCropImageCompleteListener onCropImageCompleteListener;
    private Bitmap bitmap;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        this.onSetImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.onCropImageCompleteListener = listener;
    }

    public void setImageResource(int resId) {
        bitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    public CropShape getCropShape() {
        return cropShape;
    }

    /** Decodes the image through the ContentResolver off the main thread, then shows it and reports. */
    public void setImageUriAsync(final Uri uri) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap decoded = null;
                Exception error = null;
                try {
                    InputStream in = getContext().getContentResolver().openInputStream(uri);
                    if (in == null) throw new IOException("Cannot open " + uri);
                    try {
                        // Decodes the whole image at full size and ignores its EXIF orientation,
                        // unlike the library, which samples large images down and rotates them by
                        // their EXIF data.
                        decoded = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                    if (decoded == null) throw new IOException("Cannot decode image " + uri);
                } catch (Exception e) {
                    error = e;
                }
                final Bitmap result = decoded;
                final Exception failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            bitmap = result;
                            invalidate();
                        }
                        if (onSetImageUriCompleteListener != null)
                            onSetImageUriCompleteListener.onSetImageUriComplete(CropImageView.this, uri, failure);
                    }
                });
            }
        }).start();
    }

    /** Crops the shown bitmap to the crop window off the main thread; the result goes to the crop listener. */
    public void getCroppedImageAsync() {
        final Bitmap source = bitmap;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap cropped = null;
                Exception error = null;
                try {
                    if (source == null) throw new IllegalStateException("No image to crop");
                    // The crop is always the centred square of the shorter side, e.g. a 400x300
                    // image gives 300x300 taken from x 50, y 0; the library crops to whatever
                    // window the user has dragged or resized.
                    int side = Math.min(source.getWidth(), source.getHeight());
                    cropped = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                            (source.getHeight() - side) / 2, side, side);
                } catch (Exception e) {
                    error = e;
                }
                final CropResult result = new CropResult(cropped, null, error);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onCropImageCompleteListener != null)
                            onCropImageCompleteListener.onCropImageComplete(CropImageView.this, result);
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) return;
        // The bitmap fitted inside and centred.
        float scale = Math.min(w / bitmap.getWidth(), h / bitmap.getHeight());
        float bw = bitmap.getWidth() * scale, bh = bitmap.getHeight() * scale;
        float l = getPaddingLeft() + (w - bw) / 2, t = getPaddingTop() + (h - bh) / 2;
        RectF image = new RectF(l, t, l + bw, t + bh);
        canvas.drawBitmap(bitmap, null, image, paint);
        // The crop window: the centred square of the shorter side, the rest of the image dimmed.
        float side = Math.min(bw, bh);
        RectF window = new RectF(image.centerX() - side / 2, image.centerY() - side / 2,
                image.centerX() + side / 2, image.centerY() + side / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x88000000);
        canvas.drawRect(image.left, image.top, window.left, image.bottom, paint);
        canvas.drawRect(window.right, image.top, image.right, image.bottom, paint);
        canvas.drawRect(window.left, image.top, window.right, window.top, paint);
        canvas.drawRect(window.left, window.bottom, window.right, image.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        if (cropShape == CropShape.OVAL) canvas.drawOval(window, paint);
        else canvas.drawRect(window, paint);
        paint.setStyle(Paint.Style.FILL);
    }
}
