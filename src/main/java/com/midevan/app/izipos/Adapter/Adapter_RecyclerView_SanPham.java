/*
 * Lists the products of one invoice, one row per item, showing the code, quantity, name, unit
 * price and amount before discount. Rows come from the list passed to the constructor, which the
 * editing methods change in place before telling the RecyclerView about the matching insert,
 * removal or reset.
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

import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_GetItemsSale.Model.ItemsSale_Model;
import com.midevan.app.izipos.R;
import com.midevan.app.izipos.Util.Format;
import com.midevan.app.izipos.Util.FormatMoney;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Adapter_RecyclerView_SanPham extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    LayoutInflater layoutInflater;
    private List<ItemsSale_Model> mData;

    public Adapter_RecyclerView_SanPham(Context mContext, List<ItemsSale_Model> mData) {
        this.mContext = mContext;
        this.mData = mData;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Null is ignored; no neighbouring row is rebound, since nothing in a row depends on its
     * position.
     */
    public void addDataTop(ItemsSale_Model item) {
        if (item == null) {
            return;
        }
        mData.add(0, item);
        notifyItemInserted(0);
    }

    public void removeData(int position) {
        // position must be valid, or List.remove throws before any notify is sent.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * An empty list returns early; otherwise, with 3 rows and 2 appended, positions 3 and 4 are
     * announced as inserted.
     */
    public void appendData(List<ItemsSale_Model> list) {
        if (list.isEmpty() || list.size() == 0) {
            return;
        }
        int index = mData.size();
        mData.addAll(list);
        notifyItemRangeInserted(index, list.size());
    }

    /**
     * Clears the list the caller passed in, since it is held by reference.
     */
    public void refreshData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * date must be non-null, because it is formatted without a check.
     */
    public static String getTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        return sdf.format(date);
    }

    /**
     * Reads text in the "yyyy-MM-dd HH:mm:ss" form; null, empty or unparseable input returns null,
     * the last after logging the error.
     */
    public static Date parseStringToDate(String time) {
        if (time != null && !time.equals("")) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                return simpleDateFormat.parse(time);
            } catch (ParseException e) {
                Log.e("Obuut", "ParseException: " + e.getMessage());
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Formats milliseconds since the epoch in the device's default time zone; any exception gives
     * an empty string.
     */
    private String getDate(long timeStamps) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy - HH:mm:ss");
            Date netDate = (new Date(timeStamps));
            return sdf.format(netDate);
        } catch (Exception ex) {
            return "";
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_sanpham, parent, false);
        return new ViewHolderItem(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolderItem viewHolderItem = (ViewHolderItem) holder;

        final ItemsSale_Model item = mData.get(position);

        viewHolderItem.tvMaSanPham.setText(item.getItemNumber());
        // The quantity and both money values pass through Format.formatDoubletoString, and the two
        // prices then go through FormatMoney.formatMoney2 with no currency suffix added here.
        viewHolderItem.tvSL.setText(Format.formatDoubletoString(item.getQuantityPurchased()));

        viewHolderItem.tvTen.setText(item.getItemName());

        viewHolderItem.tvGiaBan.setText(FormatMoney.formatMoney2(Format.formatDoubletoString(item.getItemUnitPrice())));
        viewHolderItem.tvThanhTien.setText(FormatMoney.formatMoney2(Format.formatDoubletoString(item.getTotalAmountBeforeDiscount())));


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when rows are inserted or removed above.
        return position;
    }


    /**
     * Looks up the five text views once for each inflated row.
     */
    private static class ViewHolderItem extends RecyclerView.ViewHolder {

        TextView tvMaSanPham, tvSL, tvTen, tvGiaBan, tvThanhTien;

        public ViewHolderItem(View itemView) {
            super(itemView);

            tvMaSanPham = itemView.findViewById(R.id.tvMaSanPham);
            tvSL = itemView.findViewById(R.id.tvSL);
            tvTen = itemView.findViewById(R.id.tvTen);
            tvGiaBan = itemView.findViewById(R.id.tvGiaBan);
            tvThanhTien = itemView.findViewById(R.id.tvThanhTien);

        }
    }
}
