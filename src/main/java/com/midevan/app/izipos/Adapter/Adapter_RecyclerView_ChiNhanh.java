/*
 * Lists stock locations by name, each with a check mark, for a single-choice pick.
 * positionSelected is -1 until a choice exists, and while it is -1 the rows flagged as the default
 * location show the check. A tap records the tapped adapter position, shows that row's check and
 * hides the one remembered in imgSelectedOld, without rebinding any rows. Callers read the choice
 * through getPositionSelected. The list edit helpers change the constructor's list in place and
 * send the matching notifications.
 */
package com.midevan.app.izipos.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon.Model.StockLocation;
import com.midevan.app.izipos.R;

import java.util.List;

public class Adapter_RecyclerView_ChiNhanh extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    LayoutInflater layoutInflater;
    /**
     * Holds the check view last shown as selected, not a position; a tap hides it directly.
     */
    private ImageView imgSelectedOld = null;
    private Context mContext;
    private List<StockLocation> mData;
    /**
     * Stays -1 until the user taps a row or setPositionSelected is called; after that it holds an
     * adapter position.
     */
    private int positionSelected = -1;


    public Adapter_RecyclerView_ChiNhanh(Context mContext, List<StockLocation> mData) {
        this.mContext = mContext;
        this.mData = mData;
        layoutInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
    }

    public int getPositionSelected() {
        return positionSelected;
    }

    /**
     * Only stores the value; the visible checks follow it the next time rows are bound.
     */
    public void setPositionSelected(int positionSelected) {
        this.positionSelected = positionSelected;
    }

    public void addDataTop(StockLocation stockLocation) {
        if (stockLocation == null) return;
        mData.add(0, stockLocation);
        notifyItemInserted(0);
    }

    public void removeData(int pos) {
        mData.remove(pos);
        notifyItemRemoved(pos);
    }

    public void appendData(List<StockLocation> list) {
        if (list.isEmpty() || list.size() == 0) return;
        int startPosition = mData.size();
        mData.addAll(list);
        notifyItemRangeInserted(startPosition, list.size());
    }

    public void refreshData() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_chinhanh, parent, false);
        return new ViewHolderItem(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolderItem viewHolder = (ViewHolderItem) holder;
        final StockLocation stockLocation = mData.get(position);
        viewHolder.tvName.setText(stockLocation.getLocationName());
        // Until the user picks one, the default location is shown as selected
        if (positionSelected == -1) {
            // If several locations are flagged default, each one shows a check, and imgSelectedOld
            // ends up as the last one bound.
            if (stockLocation.getDefaultLocation()) {
                viewHolder.imgCheck.setVisibility(View.VISIBLE);
                imgSelectedOld = viewHolder.imgCheck;
            } else {
                viewHolder.imgCheck.setVisibility(View.INVISIBLE);
            }
        } else {
            if (positionSelected == position) {
                viewHolder.imgCheck.setVisibility(View.VISIBLE);
                imgSelectedOld = viewHolder.imgCheck;
            } else {
                viewHolder.imgCheck.setVisibility(View.INVISIBLE);
            }
        }

        viewHolder.lnMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row that is already selected does nothing; getAdapterPosition is
                // read at click time, so it reflects any shifts since the row was bound.
                if (positionSelected == viewHolder.getAdapterPosition()) return;
                setPositionSelected(viewHolder.getAdapterPosition());
                viewHolder.imgCheck.setVisibility(View.VISIBLE);
                // Null on the first tap when no default row has been bound.
                if (imgSelectedOld != null)
                    imgSelectedOld.setVisibility(View.INVISIBLE);
                imgSelectedOld = viewHolder.imgCheck;
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and shift when rows are inserted or removed.
        return position;
    }

    private static class ViewHolderItem extends RecyclerView.ViewHolder {
        TextView tvName;

        ImageView imgCheck;
        LinearLayout lnMain;

        public ViewHolderItem(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            imgCheck = view.findViewById(R.id.imgCheck);
            lnMain = view.findViewById(R.id.lnMain);
        }
    }
}
