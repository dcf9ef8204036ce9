/*
 * Shows a grid of picked LocalMedia, loading each entry's chosen path through Glide with a
 * rounded-corner transform, or a fixed drawable for audio. Tapping an image opens HBigPicActivity
 * with the compressed path. Unless readOnly is set, a delete button removes the entry from the
 * pictures list, notifies RecyclerView and then calls the delete listener. setPictures keeps the
 * caller's list reference and sends no notification.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.ui.activity.HBigPicActivity;
import com.ly.seventeen_shuoba.widget.RoundedCornerTransform;

import java.util.ArrayList;
import java.util.List;

public class PicGridAdapter extends RecyclerView.Adapter<PicGridAdapter.PictureViewHolder> {
    /**
     * Protected, with no setter here; a row gets a click handler only if this is non-null when the
     * row is bound.
     */
    protected OnItemClickListener clickListener;
    /**
     * Starts empty, so getItemCount is 0 until setPictures is called.
     */
    private List<LocalMedia> pictures = new ArrayList<>();
    private OnItemDeleteListener deleteListener;
    private Context context;

    private LayoutInflater inflater;

    /**
     * Indices below this value are refused by the delete button.
     */
    private int fixedCount;
    /**
     * When true, binding hides the delete button; the change applies only to rows bound after
     * setReadOnly.
     */
    private boolean readOnly;

    public PicGridAdapter(Context context, Callback callback) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 是否为特殊位置
     */
    private boolean isSpecialPosition(int position) {
        if (pictures.size() != 0) {
            pictures.size();
        }
        return false;
    }

    @Override
    public void onBindViewHolder(final PictureViewHolder holder, final int position) {
        // Uses the position captured at bind time, and always opens the compressed path, whichever
        // path the thumbnail shows.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HBigPicActivity.show(context, pictures.get(position).getCompressPath());

            }
        });

        if (!readOnly) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = holder.getAdapterPosition();
                    // Deletes only when getAdapterPosition() is not NO_POSITION and is at least fixedCount.
                    // fixedCount is never assigned here and stays 0, so index 0 qualifies. The
                    // delete listener receives the index after removal.
                    if (index != RecyclerView.NO_POSITION && index >= fixedCount) {
                        pictures.remove(index);
                        notifyItemRemoved(index);
                        // Marks the rows from index onward as changed, so they rebind and capture
                        // their new positions.
                        notifyItemRangeChanged(index, pictures.size());
                        if (deleteListener != null)
                            deleteListener.onItemDelete(index);
                    }
                }
            });
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }

        // The chosen model decides below whether a path is loaded or the fixed drawable is shown.
        com.luck.picture.lib.entity.LocalMedia media = pictures.get(position);
        int mediaType = media.getChooseModel();
        // choose which of the media's stored paths is shown
        String path;
        // The second test holds whenever isCompressed() is false and the first did not match.
        // getCompressPath() is used whenever isCompressed() is true.
        if (media.isCut() && !media.isCompressed()) {
            path = media.getCutPath();
        } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
            path = media.getPath();
        } else {
            path = media.getCompressPath();
        }
        // When getChooseModel() equals PictureMimeType.ofAudio(), the fixed vedio drawable is shown and path is not loaded.
        if (mediaType == com.luck.picture.lib.config.PictureMimeType.ofAudio()) {
            holder.image.setImageResource(R.drawable.vedio);
        } else {
            // DiskCacheStrategy.ALL lets Glide keep both the source and the transformed image on
            // disk; centerInside then fits the image inside the view.
            RequestOptions options = new RequestOptions()
                    .transform(new RoundedCornerTransform(context, 5))
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(holder.itemView.getContext()).load(path).apply(options).centerInside().into(holder.image);
        }

        if (clickListener != null) {
            // The index is read when the tap happens, so it follows removals made since binding;
            // it is RecyclerView.NO_POSITION (-1) while a removal is pending.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = holder.getAdapterPosition();
                    clickListener.onItemClick(index, view);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isSpecialPosition(position) ? 1 : 2;
    }


    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but attachToRoot false, as RecyclerView
        // attaches the view itself.
        View itemView = inflater.inflate(R.layout.item_image_list, parent, false);

        return new PictureViewHolder(itemView);
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setPictures(List<LocalMedia> pictures) {
        this.pictures = pictures;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void onPictureChanged(int position) {
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    public interface Callback {
        // marker interface
    }

    /**
     * Looks up the image and the delete button once per inflated view, and each bind reuses them.
     */
    public class PictureViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        LinearLayout deleteButton;

        public PictureViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            deleteButton = view.findViewById(R.id.ll_del);
            RelativeLayout content = view.findViewById(R.id.rl_content);
        }
    }

    public interface OnItemDeleteListener {
        /**
         * position is the index the removed entry had, which the next entry now holds.
         */
        void onItemDelete(int position);
    }

    public interface OnItemClickListener {
        /**
         * position is getAdapterPosition() at tap time.
         */
        void onItemClick(int position, View view);
    }
}
