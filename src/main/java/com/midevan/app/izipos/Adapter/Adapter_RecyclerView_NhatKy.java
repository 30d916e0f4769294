/*
 * Shows the sales and returns journal as a list backed by the list passed to the constructor,
 * which the add, remove, append and refresh methods change in place before telling the
 * RecyclerView of the exact change. Each row shows the employee, a formatted time, the kind of
 * entry, a signed amount, and a details panel that opens and closes on tap. Only the row at
 * position 0 shows an extra top view, so inserting at the top also rebinds the row below it. Rows
 * format their time with getDate from a millisecond value.
 */
package com.midevan.app.izipos.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetNhatKy.Model.NhatKy_Model;
import com.midevan.app.izipos.R;
import com.midevan.app.izipos.Util.Format;
import com.midevan.app.izipos.Util.FormatMoney;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Adapter_RecyclerView_NhatKy extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Within this adapter it is used only for string and color resources while binding.
     */
    private Context mContext;
    /**
     * Held by reference, not copied, so edits here appear in the caller's list and the other way
     * round; outside edits need a notify call to show.
     */
    private List<NhatKy_Model> mData;

    LayoutInflater layoutInflater;

    public Adapter_RecyclerView_NhatKy(Context activity, List<NhatKy_Model> mData) {
        this.mContext = activity;
        this.mData = mData;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A null item is ignored. Otherwise the item goes to the top, and the old first row, now at
     * position 1, is rebound so that it drops the top view.
     */
    public void addDataTop(NhatKy_Model item) {
        if (item == null)
            return;
        mData.add(0, item);
        notifyItemInserted(0);
        if (mData.size() > 1)
            notifyItemChanged(1);
    }

    /**
     * position must lie between 0 and size minus 1, or List.remove throws before any notify is
     * sent.
     */
    public void removeData(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void appendData(List<NhatKy_Model> list) {
        // An empty list returns early, so no zero-length insert is announced.
        if (list.isEmpty() || list.size() == 0)
            return;
        // The old size is the first new position: with 10 rows and 5 appended, positions 10 to 14
        // are announced as inserted.
        int index = mData.size();
        mData.addAll(list);
        notifyItemRangeInserted(index, list.size());
    }

    /**
     * Clears the shared list itself, and because every row is gone a full change notice is sent.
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
     * Reads the value as milliseconds since the epoch and formats it in the device's default time
     * zone; any exception gives an empty string.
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
        View view = layoutInflater.inflate(R.layout.item_list_nhatky, parent, false);
        return new ViewHolderItem(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolderItem holderItem = (ViewHolderItem) holder;
        final NhatKy_Model item = mData.get(position);

        holderItem.tv_employee.setText(item.getEmployee());

        holderItem.tv_saleTime.setText(getDate(item.getSaleTime()));

        // Mode 1 is a sale, shown with "+" in the main color; any other value is shown as a return
        // with "-" in red.
        if (item.getMode() == 1) {
            holderItem.tv_mode.setText(mContext.getResources().getString(R.string.banhang));
            holderItem.tv_total.setText("+");
            holderItem.tv_total.setTextColor(mContext.getResources().getColor(R.color.colorMain));
            holderItem.tv_title_mode.setText(mContext.getResources().getString(R.string.hoadonbanhang2));
        } else {
            holderItem.tv_mode.setText(mContext.getResources().getString(R.string.trahang));
            holderItem.tv_total.setText("-");
            holderItem.tv_total.setTextColor(mContext.getResources().getColor(R.color.colorRed));
            holderItem.tv_title_mode.setText(mContext.getResources().getString(R.string.hoadontrahang2));
        }

        // append keeps the sign that setText wrote just above, so the text reads "+" or "-", a
        // space, the formatted amount and " đ". Calling setText first on every bind stops the
        // amounts of earlier rows from piling up.
        holderItem.tv_total.append(" " + FormatMoney.formatMoney2(Format.formatDoubletoString(item.getTotal())) + " đ");

        // Set in both branches because a holder that once sat at position 0 may be reused further
        // down.
        if (position == 0) {
            holderItem.view_top.setVisibility(View.VISIBLE);
        } else {
            holderItem.view_top.setVisibility(View.GONE);
        }

        // A recycled holder may still show the panel another row opened, so each row starts closed.
        holderItem.ln_thongtin.setVisibility(View.GONE);
        // The listener captures this holder, so a tap toggles the panel of the row it was bound
        // to.
        holderItem.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holderItem.ln_thongtin.getVisibility() == View.GONE) {
                    holderItem.ln_thongtin.setVisibility(View.VISIBLE);
                } else {
                    holderItem.ln_thongtin.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when rows are inserted or removed above.
        return position;
    }

    private static class ViewHolderItem extends RecyclerView.ViewHolder {

        private View view_top;

        private RelativeLayout rl_content;

        private LinearLayout ln_thongtin;

        private TextView tv_employee, tv_saleTime, tv_mode, tv_total, tv_title_mode;

        public ViewHolderItem(View itemView) {
            super(itemView);

            view_top = itemView.findViewById(R.id.view_top);

            rl_content = itemView.findViewById(R.id.rl_content);

            ln_thongtin = itemView.findViewById(R.id.ln_thongtin);

            tv_total = itemView.findViewById(R.id.tv_total);
            tv_mode = itemView.findViewById(R.id.tv_mode);
            tv_saleTime = itemView.findViewById(R.id.tv_saleTime);
            tv_employee = itemView.findViewById(R.id.tv_employee);
            tv_title_mode = itemView.findViewById(R.id.tv_title_mode);
        }

    }
}
