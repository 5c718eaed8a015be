/*
 * Drives a RecyclerView grid of picked local images for a post and appends an add cell after them
 * while room remains. The list is held by reference and edited in place when a remove button is
 * tapped, so the caller's list reflects removals. setList must run before the adapter is attached,
 * because counting and binding read the list with no null check.
 */
package com.lanvilix.zhenlian.module.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * The pictures chosen for a post, each with its remove button, and after them an add cell while
 * fewer than the most allowed are chosen.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private final Context context;
    private final onAddPicClickListener addPicClickListener;
    private List<LocalMedia> list;
    /**
     * Cap on chosen pictures, 9 unless setSelectMax changes it; once the list reaches the cap the
     * add cell disappears.
     */
    private int selectMax = 9;
    private OnItemClickListener itemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The add cell sits one past the last picture, so it is the only position equal to the list
     * size.
     */
    private boolean isAddCell(int position) {
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, 3 pictures give 4 cells (3 plus the add cell), and 9 pictures give 9
        // cells with no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reply_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The add cell shows the add icon with no remove button and routes taps to the add-picture
        // listener; the early return skips picture binding, which would index past the list.
        if (isAddCell(position)) {
            holder.picture.setImageResource(R.drawable.add_icon);
            holder.delete.setVisibility(View.GONE);
            holder.picture.setOnClickListener(v -> addPicClickListener.onAddPicClick());
            return;
        }
        APPUtil.onLoadFileImage(context, holder.picture, list.get(position).getPath());
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(v -> {
            // The position is read at tap time, not captured at bind, because earlier removals
            // shift items; NO_POSITION or an index past the list end is ignored.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                // A full refresh is used because a removal can also bring back the add cell when
                // the count drops below the cap.
                notifyDataSetChanged();
            }
        });
        holder.picture.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final View delete;

        ViewHolder(View view) {
            super(view);
            picture = view.findViewById(R.id.fiv);
            delete = view.findViewById(R.id.ll_del);
        }
    }
}
