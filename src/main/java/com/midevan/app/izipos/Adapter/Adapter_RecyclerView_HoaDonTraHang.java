/*
 * Shows return invoices as a list grouped under sticky date headers, drawing each row from the
 * item that the base Adapter_TraHang's getItem returns for its position. Each row shows the
 * invoice number, cashier, optional editor, phone and table lines, sale time, amount, and a
 * deleted or completed badge, and it forwards taps to an optional listener. The sticky headers
 * library asks getHeaderId for every position, and neighbouring rows with equal ids share one
 * header, which onBindHeaderViewHolder labels with that row's date. The header id, the header
 * label and the row time all come from parseStringToDate on the same sale time text, so a row
 * whose time cannot be parsed shows an empty time and falls under header id 0.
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

import com.midevan.app.izipos.Activity.Activity_HoaDonTraHang.Api_GetData_HoaDonTraHang.Model.SalesManageDataList_TraHang;
import com.midevan.app.izipos.R;
import com.midevan.app.izipos.Util.Format;
import com.midevan.app.izipos.Util.FormatMoney;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Adapter_RecyclerView_HoaDonTraHang extends Adapter_TraHang<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private EventClickItemHoaDon eventClickItemHoaDon;

    public void setEventClickItemHoaDon(EventClickItemHoaDon eventClickItemHoaDon) {
        this.eventClickItemHoaDon = eventClickItemHoaDon;
    }

    /**
     * Every row uses the same layout, so viewType is not consulted.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hoadonbanhang, parent, false);
        return new ViewHolderItem(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolderItem viewHolderItem = (ViewHolderItem) holder;
        final SalesManageDataList_TraHang item = getItem(position);

        viewHolderItem.tvMaHoaDon.setText(item.getInvoiceNumber());

        viewHolderItem.tvTenNV.setText(item.getCashierName());

        // Visibility is set in both branches because holders are reused, and a row without an
        // editor name would otherwise keep a line shown for an earlier row; the phone and table
        // lines below follow the same rule.
        if (item.getUpdatedByName().isEmpty()) {
            viewHolderItem.lnThayDoiBoi.setVisibility(View.GONE);
        } else {
            viewHolderItem.lnThayDoiBoi.setVisibility(View.VISIBLE);
            viewHolderItem.tvThayDoiBoi.setText(item.getUpdatedByName());
        }

        if (item.getCustomerPhone().isEmpty()) {
            viewHolderItem.lnSDT.setVisibility(View.GONE);
        } else {
            viewHolderItem.lnSDT.setVisibility(View.VISIBLE);
            viewHolderItem.tvSDT.setText(item.getCustomerPhone());
        }

        if (item.getTableName().isEmpty()) {
            viewHolderItem.lnTableName.setVisibility(View.GONE);
        } else {
            viewHolderItem.lnTableName.setVisibility(View.VISIBLE);
            viewHolderItem.tvTableName.setText(item.getTableName());
        }

        // Only the clock time is shown here because the date sits in the header; a sale time
        // ending in "14:30:00" shows "14:30:00".
        viewHolderItem.tvThoiGian.setText(getTime3(parseStringToDate(item.getSaleTime())));

        // The amount goes through Format.formatDoubletoString and then FormatMoney.formatMoney2,
        // and is wrapped with a leading "+ " and a trailing " đ".
        viewHolderItem.tvTien.setText("+ " + FormatMoney.formatMoney2(Format.formatDoubletoString(item.getTotalSaleItemAmount())) + " đ");

        if (item.getDeleted()) {//Đã xóa
            viewHolderItem.lnDaXoa.setVisibility(View.VISIBLE);
            viewHolderItem.lnHoanThanh.setVisibility(View.GONE);
        } else { //Hoàn thành
            viewHolderItem.lnDaXoa.setVisibility(View.GONE);
            viewHolderItem.lnHoanThanh.setVisibility(View.VISIBLE);
        }

        // The listener is set again on every bind and captures this row's item, so a reused holder
        // reports the item it now shows; the id passed on is the sale id as text.
        viewHolderItem.lnMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (eventClickItemHoaDon != null) {
                    eventClickItemHoaDon.onClickItemHoaDon(String.valueOf(item.getSaleId()), item);
                }
            }
        });
    }

    @Override
    public long getHeaderId(int position) {
        // The id is the sale date written as day, month and year digits and read as a number, so a
        // leading zero in the day is dropped and rows on the same day share an id. A null date
        // gives "0", so the id is 0. These ids are not ordered by time, and only equality between
        // neighbours groups rows.
        return Long.parseLong(getTime2(parseStringToDate(getItem(position).getSaleTime())));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new ViewHolderItemHeader(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderItemHeader viewHolderItem = (ViewHolderItemHeader) holder;
        SalesManageDataList_TraHang item = getItem(position);
        // The label shows the date of the row at this position as dd/MM/yyyy, or an empty text
        // when its time did not parse.
        viewHolderItem.tvNgay.setText(getTime(parseStringToDate(item.getSaleTime())));
    }

    /**
     * Header label as dd/MM/yyyy; a null date gives an empty string.
     */
    public static String getTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        return date == null ? "" : sdf.format(date);
    }

    /**
     * Returns "0" instead of an empty string for null so that Long.parseLong in getHeaderId still
     * receives a number.
     */
    public static String getTime2(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy", Locale.US);
        return date == null ? "0" : sdf.format(date);
    }

    /**
     * Row time as 24-hour HH:mm:ss; a null date gives an empty string.
     */
    public static String getTime3(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
        return date == null ? "" : sdf.format(date);
    }

    /**
     * Expects the "yyyy-MM-dd HH:mm:ss" form. Returns null for null, empty or unparseable input,
     * after logging the parse error; such a row shows an empty time under header id 0.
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
     * Looks up the row's views once for each inflated layout; lnMain is the tap target.
     */
    private static class ViewHolderItem extends RecyclerView.ViewHolder {

        LinearLayout lnMain;
        LinearLayout lnTop;

        TextView tvNgay;

        TextView tvMaHoaDon;
        TextView tvTien;
        TextView tvThoiGian;

        LinearLayout lnSDT;
        TextView tvSDT;
        TextView tvTenNV;


        LinearLayout lnDaXoa, lnHoanThanh;

        TextView tvThayDoiBoi, tvTableName;

        LinearLayout lnTableName, lnThayDoiBoi;

        public ViewHolderItem(View itemView) {
            super(itemView);

            lnMain = itemView.findViewById(R.id.lnMain);
            lnTop = itemView.findViewById(R.id.lnTop);

            tvNgay = itemView.findViewById(R.id.tvNgay);
            tvMaHoaDon = itemView.findViewById(R.id.tvMaHoaDon);
            tvTien = itemView.findViewById(R.id.tvTien);
            tvThoiGian = itemView.findViewById(R.id.tvThoiGian);
            lnSDT = itemView.findViewById(R.id.lnSDT);
            tvSDT = itemView.findViewById(R.id.tvSDT);
            tvTenNV = itemView.findViewById(R.id.tvTenNV);
            lnDaXoa = itemView.findViewById(R.id.lnDaXoa);
            lnHoanThanh = itemView.findViewById(R.id.lnHoanThanh);

            tvThayDoiBoi = itemView.findViewById(R.id.tvThayDoiBoi);
            tvTableName = itemView.findViewById(R.id.tvTableName);

            lnTableName = itemView.findViewById(R.id.lnTableName);
            lnThayDoiBoi = itemView.findViewById(R.id.lnThayDoiBoi);
        }

    }

    /**
     * Receives the sale id as a string together with the full row item.
     */
    public interface EventClickItemHoaDon {
        void onClickItemHoaDon(String id, SalesManageDataList_TraHang item);
    }

    private static class ViewHolderItemHeader extends RecyclerView.ViewHolder {

        TextView tvNgay;

        public ViewHolderItemHeader(View itemView) {
            super(itemView);
            tvNgay = itemView.findViewById(R.id.tvNgay);
        }
    }
}
