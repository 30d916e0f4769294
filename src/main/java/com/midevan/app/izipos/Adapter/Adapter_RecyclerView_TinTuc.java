/*
 * Shows news entries as a list in which position 0 uses a large header layout and every other
 * position uses a regular row layout. getItemViewType picks the type by position and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then fills the title,
 * description, publication date and a Picasso-loaded banner into whichever holder it receives.
 * Taps on either kind go to the EventClickTinTuc passed to the constructor, along with the entry
 * and its position. Entries live in the caller's list, which the editing methods change in place
 * before notifying the RecyclerView.
 */
package com.midevan.app.izipos.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Api_GetTinTuc.Model.Entry;
import com.midevan.app.izipos.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Adapter_RecyclerView_TinTuc extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_HEADER = 1;
    private static final int ITEM = 2;

    private Context mContext;
    private List<Entry> mData;

    LayoutInflater layoutInflater;


    /**
     * Both click handlers call it without a null check, so the constructor must receive a non-null
     * listener.
     */
    private EventClickTinTuc eventClickTinTuc;

    public Adapter_RecyclerView_TinTuc(Context activity, List<Entry> mData, EventClickTinTuc eventClickTinTuc) {
        this.mContext = activity;
        this.mData = mData;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.eventClickTinTuc = eventClickTinTuc;
    }

    /**
     * After the insert at 0, the row that used to be first sits at position 1 and is notified as
     * changed, so it is redrawn now that getItemViewType gives it the ITEM type.
     */
    public void addDataTop(Entry item) {
        if (item == null)
            return;
        mData.add(0, item);
        notifyItemInserted(0);
        if (mData.size() > 1)
            notifyItemChanged(1);
    }

    public void removeData(int position) {
        // position must be valid, or List.remove throws before any notify is sent.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void appendData(List<Entry> list) {
        // An empty list returns early; otherwise the old size is the first new position, so 4 rows
        // with 3 appended announces positions 4 to 6.
        if (list.isEmpty() || list.size() == 0)
            return;
        int index = mData.size();
        mData.addAll(list);
        notifyItemRangeInserted(index, list.size());
    }

    public void refreshData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Shows dd/MM/yyyy, or an empty string when parseStringToDate returned null.
     */
    public static String getTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        return date == null ? "" : sdf.format(date);
    }

    /**
     * News dates use "dd/MM/yyyy HH:mm:ss", unlike the other adapters. Any other form yields null
     * after logging, which getTime shows as an empty date.
     */
    public static Date parseStringToDate(String time) {
        if (time != null && !time.equals("")) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            try {
                return simpleDateFormat.parse(time);
            } catch (ParseException e) {
                Log.e("Obuut", "ParseException: " + e.getMessage());
                e.printStackTrace();
            }
        }
        return null;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than ITEM_HEADER gets the regular row layout.
        if (viewType == ITEM_HEADER) {
            View view = layoutInflater.inflate(R.layout.item_header_list_tin_tuc, parent, false);
            return new ViewHolderItemHeader(view);
        } else {
            View view = layoutInflater.inflate(R.layout.item_list_tintuc, parent, false);
            return new ViewHolderItem(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Entry item = mData.get(position);
        // The position test repeats what getItemViewType decides, so the cast below matches the
        // holder created for the ITEM_HEADER type.
        if (getItemViewType(position) == ITEM_HEADER && position == 0) {
            // ITEM_HEADER
            ViewHolderItemHeader viewHolderItem = (ViewHolderItemHeader) holder;

            viewHolderItem.tv_description.setText(item.getDescription());
            viewHolderItem.tv_title.setText(item.getTitle());

            Date date = parseStringToDate(item.getPubDate());
            viewHolderItem.tv_pub_date.setText(getTime(date));

            // Picasso loads the banner off the main thread and drops any earlier request for the
            // same ImageView, so a reused view does not end up showing another entry's image.
            Picasso.get()
                    .load(item.getImage())
                    .into(viewHolderItem.img_banner);

            // The handler captures the position from this bind and passes it on unchanged.
            viewHolderItem.rl_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    eventClickTinTuc.onClickTinTuc(item, position);
                }
            });
        } else {
            // ITEM
            ViewHolderItem viewHolderItem = (ViewHolderItem) holder;

            viewHolderItem.tv_description.setText(item.getDescription());

            viewHolderItem.tv_title.setText(item.getTitle());

            Date date = parseStringToDate(item.getPubDate());
            viewHolderItem.tv_pub_date.setText(getTime(date));

            Picasso.get()
                    .load(item.getImage())
                    .into(viewHolderItem.img_banner);

            viewHolderItem.ln_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    eventClickTinTuc.onClickTinTuc(item, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are added at the top.
        return position;
    }

    /**
     * Receives the tapped entry and the position it had when its row was last bound.
     */
    public interface EventClickTinTuc {
        void onClickTinTuc(Entry item, int position);
    }

    /**
     * Position 0 always gets the header layout, whatever the entry holds.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_HEADER;
        } else {
            return ITEM;
        }
    }

    /**
     * Regular row; ln_main is its tap target.
     */
    private static class ViewHolderItem extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_moinhat;
        TextView tv_description;
        TextView tv_pub_date;
        ImageView img_banner;
        private LinearLayout ln_main;

        public ViewHolderItem(View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_moinhat = itemView.findViewById(R.id.tv_moinhat);
            tv_description = itemView.findViewById(R.id.tv_description);
            tv_pub_date = itemView.findViewById(R.id.tv_pub_date);
            img_banner = itemView.findViewById(R.id.img_banner);

            ln_main = itemView.findViewById(R.id.ln_main);
        }

    }

    /**
     * Header row with the same text and image views as a regular row, but with rl_main as its tap
     * target.
     */
    private static class ViewHolderItemHeader extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_moinhat;
        TextView tv_description;
        TextView tv_pub_date;
        ImageView img_banner;
        private RelativeLayout rl_main;

        public ViewHolderItemHeader(View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_moinhat = itemView.findViewById(R.id.tv_moinhat);
            tv_description = itemView.findViewById(R.id.tv_description);
            tv_pub_date = itemView.findViewById(R.id.tv_pub_date);
            img_banner = itemView.findViewById(R.id.img_banner);

            rl_main = itemView.findViewById(R.id.rl_main);
        }
    }


}
