/*
 * Shows the details of one invoice and lets the user change its note, cashier and server, then
 * save them. The invoice arrives as an EventBus event, either a sale or a return, and only while
 * the fragment is started. Each event fills the text views and stores the invoice's cashier and
 * server ids, then asks the employee presenter for the staff list. When that list comes back, it
 * fills both spinners and selects the rows whose ids match. The update button sends the note and
 * both ids, with the activity's static saleId, to the update presenter; a successful update is
 * posted on EventBus as EventUpdateInvoice.
 */
package com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Activity_ChiTietHoaDon;
import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_UpdateInvoice.IUpdateInVoice_ViewListenner;
import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_UpdateInvoice.Model.DataUpdateInvoice_Model;
import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_UpdateInvoice.UpdateInvoice_Presenter;
import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetData_HoaDonBanHang.Model.SalesManageDataList_BanHang;
import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetEmployees.GetEmployees_Presenter;
import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetEmployees.IGetEmployees_ViewListenner;
import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetEmployees.Model.Employee_Model;
import com.midevan.app.izipos.Activity.Activity_HoaDonTraHang.Api_GetData_HoaDonTraHang.Model.SalesManageDataList_TraHang;
import com.midevan.app.izipos.Adapter.Adapter_Spinner_NhanVien;
import com.midevan.app.izipos.EventBus.EventUpdateInvoice;
import com.midevan.app.izipos.EventBus.EventViewDetailInvoice_BanHang;
import com.midevan.app.izipos.EventBus.EventViewDetailInvoice_TraHang;
import com.midevan.app.izipos.R;
import com.midevan.app.izipos.Util.Format;
import com.midevan.app.izipos.Util.FormatMoney;
import com.midevan.app.izipos.Util.SessionUser;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Tab_ThongTin extends Fragment implements IGetEmployees_ViewListenner, IUpdateInVoice_ViewListenner, View.OnClickListener {

    private EditText edtGhiChu;
    private TextView tvMaHoaDon, tvNgayBan, tvKhachHang, tvSDTKhachHang, tvTongTienHang, tvGiamGia, tvKhachTra, tvDoanhThu, tvChiPhi, tvLoiNhuan, tvPhiTraHang;
    private LinearLayout lnKhongTraHang, lnTraHang, lnTrangThai;
    private Spinner spinnerPhucVu, spinnerThuNgan;
    private Adapter_Spinner_NhanVien adapterPhucVu, adapterThuNgan;
    private List<Employee_Model> dataSpinnerPhucVu, dataSpinnerThuNgan;
    /**
     * Person ids of the chosen cashier and server, kept as strings from
     * Format.formatDoubletoString. They stay empty until an invoice event sets them, the spinners
     * overwrite them when a row is selected, and updateInvoice sends whatever they hold.
     */
    private String idNVThuNgan = "", idNVPhucVu = "";
    private GetEmployees_Presenter getEmployees_presenter;
    private View viewPhiTraHang;
    private TextView tvTitlePhiTraHang;
    private RelativeLayout rlCapNhat;
    private SessionUser sessionUser;
    private UpdateInvoice_Presenter updateInvoice_presenter;
    private ProgressDialog progressDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab__thong_tin, container, false);
        // initView has to run before the two spinner setups, because those methods read the
        // spinner fields that initView assigns.
        initView(view);
        initSpinnerPhucVu();
        initSpinnerThuNgan();
        //init presenter
        updateInvoice_presenter = new UpdateInvoice_Presenter();
        //sessionUser
        sessionUser = new SessionUser(getContext());
        // The presenters and the session are built here, before onStart registers for events, so
        // they exist when the event handlers use them.
        getEmployees_presenter = new GetEmployees_Presenter();
        return view;
    }

    private void initSpinnerThuNgan() {
        // Limit the dropdown height through the spinner's private popup field; ignored if unavailable
        try {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinnerThuNgan);
            // ListPopupWindow.setHeight takes pixels, so the dropdown has the same pixel cap on
            // every screen density.
            popupWindow.setHeight(500);


        } catch (NoClassDefFoundError e) {

        } catch (ClassCastException e) {

        } catch (NoSuchFieldException e) {

        } catch (IllegalAccessException e) {

        }

        // The selection listener looks up rows in this list by position, so the adapter's rows
        // must keep the same order as this list.
        dataSpinnerThuNgan = new ArrayList<>();
        adapterThuNgan = new Adapter_Spinner_NhanVien(getContext(), R.layout.item_spinner, dataSpinnerThuNgan);
        spinnerThuNgan.setAdapter(adapterThuNgan);
        spinnerThuNgan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The id is converted the same way as the invoice ids, so the strings compare
                // equal in onSuccess_GetEmployees. A selection made here replaces the id that the
                // invoice event set.
                idNVThuNgan = Format.formatDoubletoString(dataSpinnerThuNgan.get(position).getPersonId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initSpinnerPhucVu() {
        // Limit the dropdown height through the spinner's private popup field; ignored if unavailable
        try {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinnerPhucVu);
            popupWindow.setHeight(500);


        } catch (NoClassDefFoundError e) {

        } catch (ClassCastException e) {

        } catch (NoSuchFieldException e) {

        } catch (IllegalAccessException e) {

        }

        dataSpinnerPhucVu = new ArrayList<>();
        adapterPhucVu = new Adapter_Spinner_NhanVien(getContext(), R.layout.item_spinner, dataSpinnerPhucVu);
        spinnerPhucVu.setAdapter(adapterPhucVu);
        spinnerPhucVu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same as the cashier spinner: the row's person id replaces the server id that the
                // invoice event set.
                idNVPhucVu = Format.formatDoubletoString(dataSpinnerPhucVu.get(position).getPersonId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initView(View view) {
        tvMaHoaDon = view.findViewById(R.id.tvMaHoaDon);
        tvNgayBan = view.findViewById(R.id.tvNgayBan);
        tvKhachHang = view.findViewById(R.id.tvKhachHang);
        tvSDTKhachHang = view.findViewById(R.id.tvSDTKhachHang);
        tvTongTienHang = view.findViewById(R.id.tvTongTienHang);
        tvGiamGia = view.findViewById(R.id.tvGiamGia);
        tvKhachTra = view.findViewById(R.id.tvKhachTra);
        tvDoanhThu = view.findViewById(R.id.tvDoanhThu);
        tvChiPhi = view.findViewById(R.id.tvChiPhi);
        tvLoiNhuan = view.findViewById(R.id.tvLoiNhuan);
        lnKhongTraHang = view.findViewById(R.id.lnKhongTraHang);
        lnTraHang = view.findViewById(R.id.lnTraHang);
        lnTrangThai = view.findViewById(R.id.lnTrangThai);
        spinnerPhucVu = view.findViewById(R.id.spinnerPhucVu);
        spinnerThuNgan = view.findViewById(R.id.spinnerThuNgan);
        edtGhiChu = view.findViewById(R.id.edtGhiChu);
        tvPhiTraHang = view.findViewById(R.id.tvPhiTraHang);
        tvTitlePhiTraHang = view.findViewById(R.id.tvTitlePhiTraHang);
        viewPhiTraHang = view.findViewById(R.id.viewPhiTraHang);
        rlCapNhat = view.findViewById(R.id.rlCapNhat);
        // The update button's taps go to onClick, which checks the view id before it starts the
        // update.
        rlCapNhat.setOnClickListener(this);
    }

    /**
     * Formats the date as day-month-year with a 24-hour time; Locale.US keeps the digits ASCII
     * whatever the device language. A null date gives an empty string, so a missing sale time
     * shows as blank.
     */
    public static String getTime(Date date) {

        if (date != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
            return simpleDateFormat.format(date);
        } else {
            return "";
        }

    }

    // Parses "yyyy-MM-dd HH:mm:ss"; returns null for empty or unparseable input
    public static Date parseStringToDate(String dateTime) {

        if (dateTime != null && !dateTime.equals("")) {
            // This parser uses the device's default locale and the default lenient setting, unlike
            // the fixed-locale formatter in getTime.
            SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = simpleFormat.parse(dateTime);
                return date;
            } catch (ParseException e) {
                // On failure, date is still null at this point, so the return below gives null
                // after the error is logged.
                Log.e("Obuut", "ParseException: " + e.getMessage());
                e.printStackTrace();
            }
            return date;
        } else {
            return null;
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber is registered twice, so registration happens only
        // when the fragment is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // After onStop no invoice events reach this fragment, so an event posted while it is
        // stopped is not shown here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because it changes views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onMessageEvent(EventViewDetailInvoice_BanHang event) {
        // The layout is shared with return invoices, whose handler shows these return-fee views and
        // hides the status row. A sale must undo both.
        tvPhiTraHang.setVisibility(View.GONE);
        tvTitlePhiTraHang.setVisibility(View.GONE);
        viewPhiTraHang.setVisibility(View.GONE);
        lnTrangThai.setVisibility(View.VISIBLE);
        SalesManageDataList_BanHang salesManageDataList_banHang = event.getSalesManageDataListBanHang();
        // A sale that has returns shows the lnTraHang block; any other sale shows lnKhongTraHang
        // instead.
        if (salesManageDataList_banHang.getHasReturned()) {
            lnTraHang.setVisibility(View.VISIBLE);
            lnKhongTraHang.setVisibility(View.GONE);
        } else {
            lnTraHang.setVisibility(View.GONE);
            lnKhongTraHang.setVisibility(View.VISIBLE);
        }

        //init_Dữ liệu
        tvMaHoaDon.setText(salesManageDataList_banHang.getInvoiceNumber());
        // The sale time comes as "yyyy-MM-dd HH:mm:ss" and is shown as "dd-MM-yyyy HH:mm:ss". An
        // unparseable time becomes null and then an empty string.
        tvNgayBan.setText(getTime(Tab_ThongTin.parseStringToDate(salesManageDataList_banHang.getSaleTime())));
        tvKhachHang.setText(salesManageDataList_banHang.getCustomerName());
        tvSDTKhachHang.setText(salesManageDataList_banHang.getCustomerPhone());
        tvTongTienHang.setText(FormatMoney.formatMoney2(Format.formatDoubletoString(salesManageDataList_banHang.getTotalSaleItemAmount())));
        tvGiamGia.setText(FormatMoney.formatMoney2(Format.formatDoubletoString(salesManageDataList_banHang.getTotalDiscountByASaleId())));
        tvKhachTra.setText(FormatMoney.formatMoney2(Format.formatDoubletoString(salesManageDataList_banHang.getTotalPaidAmntByASaleId())));
        tvDoanhThu.setText(FormatMoney.formatMoney2(Format.formatDoubletoString(salesManageDataList_banHang.getTotalAvenue())));
        tvChiPhi.setText(FormatMoney.formatMoney2(Format.formatDoubletoString(salesManageDataList_banHang.getTotalCostItemAmount())));
        tvLoiNhuan.setText(FormatMoney.formatMoney2(Format.formatDoubletoString(salesManageDataList_banHang.getTotalBenifit())));
        edtGhiChu.setText(salesManageDataList_banHang.getComment());
        // The ids must be stored before the employee request below, because its success callback
        // compares each employee against them.
        idNVThuNgan = Format.formatDoubletoString(salesManageDataList_banHang.getCashierId());
        idNVPhucVu = Format.formatDoubletoString(salesManageDataList_banHang.getEmployeeId());
        // The staff list is requested again for every invoice shown, using the session's token and
        // location.
        getEmployees_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken(), sessionUser.getSessionUser().getLocationId());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onMessageEvent(EventViewDetailInvoice_TraHang event) {
        // A return shows the return-fee row and hides the status row. It does not change lnTraHang
        // or lnKhongTraHang, so those stay as the last sale left them.
        tvPhiTraHang.setVisibility(View.VISIBLE);
        tvTitlePhiTraHang.setVisibility(View.VISIBLE);
        viewPhiTraHang.setVisibility(View.VISIBLE);
        lnTrangThai.setVisibility(View.GONE);
        SalesManageDataList_TraHang salesManageDataList_traHang = event.getSalesManageDataListTraHang();
        // Only returns carry a return fee, so this value is set only in this handler.
        tvPhiTraHang.setText(FormatMoney.formatMoney2(Format.formatDoubletoString(salesManageDataList_traHang.getTotalReturnFeeByASaleId())));
        tvMaHoaDon.setText(salesManageDataList_traHang.getInvoiceNumber());
        tvNgayBan.setText(getTime(Tab_ThongTin.parseStringToDate(salesManageDataList_traHang.getSaleTime())));
        tvKhachHang.setText(salesManageDataList_traHang.getCustomerName());
        tvSDTKhachHang.setText(salesManageDataList_traHang.getCustomerPhone());
        tvTongTienHang.setText(FormatMoney.formatMoney2(Format.formatDoubletoString(salesManageDataList_traHang.getTotalSaleItemAmount())));
        tvGiamGia.setText(FormatMoney.formatMoney2(Format.formatDoubletoString(salesManageDataList_traHang.getTotalDiscountByASaleId())));
        tvKhachTra.setText(FormatMoney.formatMoney2(Format.formatDoubletoString(salesManageDataList_traHang.getTotalPaidAmntByASaleId())));
        tvDoanhThu.setText(FormatMoney.formatMoney2(Format.formatDoubletoString(salesManageDataList_traHang.getTotalAvenue())));
        tvChiPhi.setText(FormatMoney.formatMoney2(Format.formatDoubletoString(salesManageDataList_traHang.getTotalCostItemAmount())));
        tvLoiNhuan.setText(FormatMoney.formatMoney2(Format.formatDoubletoString(salesManageDataList_traHang.getTotalBenifit())));
        edtGhiChu.setText(salesManageDataList_traHang.getComment());
        // As for sales, these ids are stored before the request so the spinners can be matched
        // once the staff list arrives.
        idNVThuNgan = Format.formatDoubletoString(salesManageDataList_traHang.getCashierId());
        idNVPhucVu = Format.formatDoubletoString(salesManageDataList_traHang.getEmployeeId());
        getEmployees_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken(), sessionUser.getSessionUser().getLocationId());
    }


    @Override
    public void onSuccess_GetEmployees(List<Employee_Model> data) {
        // Both spinners are given the same employee list.
        adapterThuNgan.addData(data);
        adapterPhucVu.addData(data);
        // Checks every row. If several employees share the matching id, the last one found stays
        // selected. For example, a cashier id of "7" found at index 2 selects row 2 in the cashier
        // spinner.
        for (int i = 0; i < data.size(); i++) {
            if (Format.formatDoubletoString(data.get(i).getPersonId()).equals(idNVThuNgan)) {
                spinnerThuNgan.setSelection(i);
            }

            if (Format.formatDoubletoString(data.get(i).getPersonId()).equals(idNVPhucVu)) {
                spinnerPhucVu.setSelection(i);
            }

        }
    }

    @Override
    public void onFailed_GetEmployees(String message) {
        // A screen left before the answer came has no context any more; its message is dropped.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onSuccess_UpdateInVoice(DataUpdateInvoice_Model dataUpdateInvoice_model) {
        //Dismiss ProgressDialog
        if (progressDialog != null)
            progressDialog.dismiss();
        // Shows a success message, then posts the response together with the static saleId for any
        // EventBus subscribers.
        Toast.makeText(getContext(), getContext().getResources().getString(R.string.quatrinhcapnhatthanhcong), Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new EventUpdateInvoice(dataUpdateInvoice_model, Activity_ChiTietHoaDon.saleId));
    }

    @Override
    public void onFailed_UpdateInVoice(String message) {
        //Dismiss ProgressDialog
        if (progressDialog != null)
            progressDialog.dismiss();
        // A "404" message is replaced by the localized failure text; any other message is shown as
        // it was received.
        if (message.equals("404")) {
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.quatrinhcapnhatkhongthanhcong), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        // Only rlCapNhat registers this listener, but the id check keeps other views from starting
        // an update.
        if (view.getId() == R.id.rlCapNhat) {
            updateInvoice();
        }

    }

    private void updateInvoice() {
        // Leading and trailing spaces are trimmed from the note before it is sent.
        String note = edtGhiChu.getText().toString().trim();
        //progress dialog
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getContext().getResources().getString(R.string.dangcapnhat));
        progressDialog.show();
        //call api update Invoice
        updateInvoice_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken(),
                sessionUser.getSessionUser().getLocationId(), Activity_ChiTietHoaDon.saleId, idNVThuNgan, note, idNVPhucVu);
    }
}
