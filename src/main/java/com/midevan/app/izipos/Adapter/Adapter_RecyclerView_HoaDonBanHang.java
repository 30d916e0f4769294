/*
 * Shows sales invoices from the Adapter_BanHang list under sticky day headers supplied through
 * StickyRecyclerHeadersAdapter. Each row shows the invoice number, cashier, sale time and signed
 * total. The updater, phone and table lines are hidden when their value is empty, and the row
 * carries either a deleted or a completed badge. getHeaderId turns each sale time into a ddMMyyyy
 * number, so rows from the same day share one header, and the header shows that row's date as
 * dd/MM/yyyy. A tap passes the sale id as text, together with the item, to an optional listener
 * set through setEventClickItemHoaDon.
 */
package com.midevan.app.izipos.Adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetData_HoaDonBanHang.Model.SalesManageDataList_BanHang;
import com.midevan.app.izipos.R;
import com.midevan.app.izipos.Util.Format;
import com.midevan.app.izipos.Util.FormatMoney;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Adapter_RecyclerView_HoaDonBanHang
        extends Adapter_BanHang<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * Null until the setter is called, and taps are ignored while it is null.
     */
    private EventClickItemHoaDon eventClickItemHoaDon;

    public void setEventClickItemHoaDon(EventClickItemHoaDon eventClickItemHoaDon) {
        this.eventClickItemHoaDon = eventClickItemHoaDon;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context because this adapter is not given a context
        // of its own.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hoadonbanhang, parent, false);
        return new ViewHolderItem(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolderItem viewHolder = (ViewHolderItem) holder;
        final SalesManageDataList_BanHang item = getItem(position);
        viewHolder.tvMaHoaDon.setText(item.getInvoiceNumber());
        viewHolder.tvTenNV.setText(item.getCashierName());

        // These getters must return non-null strings; an empty value hides its whole line, and so
        // do the phone and table checks below.
        if (item.getUpdatedByName().isEmpty()) {
            viewHolder.lnThayDoiBoi.setVisibility(View.GONE);
        } else {
            viewHolder.lnThayDoiBoi.setVisibility(View.VISIBLE);
            viewHolder.tvThayDoiBoi.setText(item.getUpdatedByName());
        }

        if (item.getCustomerPhone().isEmpty()) {
            viewHolder.lnSDT.setVisibility(View.GONE);
        } else {
            viewHolder.lnSDT.setVisibility(View.VISIBLE);
            viewHolder.tvSDT.setText(item.getCustomerPhone());
        }

        if (item.getTableName().isEmpty()) {
            viewHolder.lnTableName.setVisibility(View.GONE);
        } else {
            viewHolder.lnTableName.setVisibility(View.VISIBLE);
            viewHolder.tvTableName.setText(item.getTableName());
        }

        // The row shows only hours:minutes:seconds because the day is shown in the header; an
        // unparsable time shows as empty.
        viewHolder.tvThoiGian.setText(getTime3(parseStringToDate(item.getSaleTime())));
        // The amount goes through Format.formatDoubletoString and then FormatMoney.formatMoney2,
        // and is wrapped as "+ " ... " đ".
        viewHolder.tvTien.setText("+ " + FormatMoney.formatMoney2(Format.
                formatDoubletoString(item.getTotalSaleItemAmount())) + " đ");


        // Exactly one of the two badges is visible for each row.
        if (item.getDeleted()) {
            viewHolder.lnDaXoa.setVisibility(View.VISIBLE);
            viewHolder.lnHoanThanh.setVisibility(View.GONE);
        } else {
            viewHolder.lnDaXoa.setVisibility(View.GONE);
            viewHolder.lnHoanThanh.setVisibility(View.VISIBLE);
        }


        viewHolder.lnMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventClickItemHoaDon != null) {
                    // The sale id is converted with Format.formatDoubletoString before it is
                    // passed along with the whole item.
                    eventClickItemHoaDon.onClickItemHoaDon(Format.formatDoubletoString(item.getSaleId()), item);
                }
            }
        });

    }

    // Items sold on the same day share a header id (ddMMyyyy as a number)
    @Override
    public long getHeaderId(int position) {
        // The fixed-width ddMMyyyy text parses to a number that is distinct for each day, and
        // Long.parseLong drops a leading zero: day 05 gives a seven-digit id. An unparsable time
        // gives "0", so the id is 0.
        String inputDateString = getTime2(parseStringToDate(getItem(position).getSaleTime()));
        return Long.parseLong(inputDateString);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_header, parent, false);
        return new ViewHolderItemHeader(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderItemHeader viewHolderItemHeader = (ViewHolderItemHeader) holder;
        // The header is bound with the position of a row in its group, so its text is that row's
        // date, or empty if the time does not parse.
        String inputDateString = getItem(position).getSaleTime();
        Date date = parseStringToDate(inputDateString);
        viewHolderItemHeader.tvNgay.setText(getTime(date));
    }

    public static String getTime(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        return date == null ? "" : simpleDateFormat.format(date);
    }

    public static String getTime2(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyy", Locale.US);
        // Returns "0" instead of an empty string for a null date so that Long.parseLong in
        // getHeaderId still gets a number.
        return date == null ? "0" : simpleDateFormat.format(date);
    }

    public static String getTime3(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
        return date == null ? "" : simpleDateFormat.format(date);
    }

    public static Date parseStringToDate(String content) {
        if (content == null || content.equals("")) {
            return null;
        }
        // No locale is given, so parsing uses the default locale and time zone. A null return
        // shows as an empty time, and such rows share header id 0.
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

    public interface EventClickItemHoaDon {
        /**
         * Receives the sale id as text and the tapped record.
         */
        void onClickItemHoaDon(String id, SalesManageDataList_BanHang item);
    }


    private static class ViewHolderItem extends RecyclerView.ViewHolder {
        /**
         * Views are found once for each inflated row so that binding only sets text and
         * visibility.
         */
        LinearLayout lnMain, lnTop, lnSDT, lnDaXoa, lnHoanThanh, lnTableName, lnThayDoiBoi;
        TextView tvNgay, tvMaHoaDon, tvTien, tvThoiGian, tvSDT, tvTenNV, tvThayDoiBoi, tvTableName;

        public ViewHolderItem(View view) {
            super(view);
            lnMain = (LinearLayout) view.findViewById(R.id.lnMain);
            lnTop = (LinearLayout) view.findViewById(R.id.lnTop);
            tvNgay = (TextView) view.findViewById(R.id.tvNgay);
            tvMaHoaDon = (TextView) view.findViewById(R.id.tvMaHoaDon);
            tvTien = (TextView) view.findViewById(R.id.tvTien);
            tvThoiGian = (TextView) view.findViewById(R.id.tvThoiGian);
            lnSDT = (LinearLayout) view.findViewById(R.id.lnSDT);
            tvSDT = (TextView) view.findViewById(R.id.tvSDT);
            tvTenNV = (TextView) view.findViewById(R.id.tvTenNV);
            lnDaXoa = (LinearLayout) view.findViewById(R.id.lnDaXoa);
            lnHoanThanh = (LinearLayout) view.findViewById(R.id.lnHoanThanh);
            tvThayDoiBoi = (TextView) view.findViewById(R.id.tvThayDoiBoi);
            tvTableName = (TextView) view.findViewById(R.id.tvTableName);
            lnTableName = (LinearLayout) view.findViewById(R.id.lnTableName);
            lnThayDoiBoi = (LinearLayout) view.findViewById(R.id.lnThayDoiBoi);
        }
    }

    private static class ViewHolderItemHeader extends RecyclerView.ViewHolder {

        TextView tvNgay;

        public ViewHolderItemHeader(View view) {
            super(view);
            tvNgay = (TextView) view.findViewById(R.id.tvNgay);
        }
    }


}
