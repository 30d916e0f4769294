/*
 * Binds product-report rows into item_baocaosanpham views showing the code, quantity, name,
 * category and total revenue. The adapter keeps the list passed to its constructor by reference.
 * addDataTop, removeData, appendData and refreshData change that list in place, each followed by
 * the matching notify call so that row animations line up. A missing category falls back to a
 * string resource. Static helpers parse "yyyy-MM-dd HH:mm:ss" text into dates and format dates and
 * epoch millis as text.
 */
package com.midevan.app.izipos.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Api_GetThongKeSanPham.Model.Content;
import com.midevan.app.izipos.R;
import com.midevan.app.izipos.Util.Format;
import com.midevan.app.izipos.Util.FormatMoney;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Adapter_RecyclerView_BaoCaoSanPham extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Obtained once from the constructor's context and reused for every row.
     */
    LayoutInflater layoutInflater;
    private Context mContext;
    private List<Content> mData;

    public Adapter_RecyclerView_BaoCaoSanPham(Context mContext, List<Content> mData) {
        this.mContext = mContext;
        // The same list object is kept, so later changes made by the caller also reach the adapter
        // but need a notify call.
        this.mData = mData;
        layoutInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
    }


    public void addDataTop(Content content) {
        if (content == null) return;
        // Inserting at index 0 shifts every existing row down one, and notifyItemInserted(0) lets
        // RecyclerView animate that shift.
        mData.add(0, content);
        notifyItemInserted(0);
    }

    public void removeData(int pos) {
        mData.remove(pos);
        notifyItemRemoved(pos);
    }

    public void appendData(List<Content> list) {
        // An empty list returns early so that no zero-length range is notified.
        if (list.isEmpty() || list.size() == 0) return;
        // New rows start at the old size: 10 rows plus 5 appended notifies the range (10, 5).
        int startPosition = mData.size();
        mData.addAll(list);
        notifyItemRangeInserted(startPosition, list.size());
    }

    public void refreshData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public static String getTime(Date date) {
        // Locale.US keeps the digits ASCII; the output is day-month-year separated by dashes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        return simpleDateFormat.format(date);
    }

    public static Date parseStringToDate(String content) {
        if (content == null || content.equals("")) {
            return null;
        }
        // The default locale and time zone apply here; empty input or text that does not match
        // returns null rather than throwing.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(content);
            return date;
        } catch (ParseException e) {
            Log.e("Obuut", "ParseException: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    private String getDate(long time) {
        try {
            // Takes epoch milliseconds and formats them as day/month/year - hours:minutes:seconds;
            // any exception yields an empty string.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy - HH:mm:ss");
            String dateString = sdf.format(new Date(time));
            return dateString;
        } catch (Exception e) {
        }
        return "";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_baocaosanpham, parent, false);
        return new ViewHolderItem(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolderItem viewHolder = (ViewHolderItem) holder;
        final Content content = mData.get(position);


        viewHolder.tvMaSanPham.setText(content.getItemNumber());
        // The quantity and the revenue are doubles converted by Format.formatDoubletoString; the
        // revenue string is then passed to FormatMoney.formatMoney2.
        viewHolder.tvSoLuong.setText(Format.formatDoubletoString(content.getTotalPurchasedQty()));
        // A null or empty category shows the chuaxacdinh string instead.
        if (content.getCategoryName() != null && !content.getCategoryName().isEmpty()) {
            viewHolder.tvNhomSanPham.setText(content.getCategoryName());
        } else {
            viewHolder.tvNhomSanPham.setText(mContext.getResources().getString(R.string.chuaxacdinh));
        }
        viewHolder.tvTenSanPham.setText(content.getItemName());
        viewHolder.tvTongTienBan.setText(FormatMoney.formatMoney2(Format.formatDoubletoString(content.getTotalAvenuePerItem())));


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes whenever rows before it are inserted or
        // removed.
        return position;
    }

    /**
     * Looks up the five TextViews once for each inflated view so that binding does not search the
     * layout again.
     */
    private static class ViewHolderItem extends RecyclerView.ViewHolder {
        TextView tvMaSanPham, tvSoLuong, tvTenSanPham, tvNhomSanPham, tvTongTienBan;

        public ViewHolderItem(View view) {
            super(view);
            tvMaSanPham = view.findViewById(R.id.tvMaSanPham);
            tvSoLuong = view.findViewById(R.id.tvSoLuong);
            tvTenSanPham = view.findViewById(R.id.tvTenSanPham);
            tvNhomSanPham = view.findViewById(R.id.tvNhomSanPham);
            tvTongTienBan = view.findViewById(R.id.tvTongTienBan);
        }
    }
}
