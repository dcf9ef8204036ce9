/*
 * Shows picked media as tiles, followed by one add tile while fewer than maxSelectCount items are
 * held. The add tile calls OnAddClickListener; media tiles load a rounded thumbnail and, unless
 * readOnly is set, open BigPicActivity on tap and offer delete, and the first fixedCount items
 * refuse deletion. The adapter works on the list given to setMediaList and removes items from it
 * in place, then reports the removed index to OnDeleteListener. The setters only store values; the
 * caller triggers any redraw.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.ui.activity.BigPicActivity;
import com.ly.seventeen_shuoba.widget.RoundedCornerTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择Adapter
 */
public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.MediaViewHolder> {
    /**
     * Items whose index is below this count refuse deletion; it is 0 until set.
     */
    private int fixedCount; //固定（不可删除）资源数量
    private boolean readOnly; //只读模式
    /**
     * setMediaList replaces this, after which the adapter and the caller share one list.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();    //资源list
    /**
     * At this size the add tile disappears: with the default of 9, eight items give nine rows, and
     * nine items give nine rows and no add tile.
     */
    private int maxSelectCount = 9; //最大选择数量
    private LayoutInflater inflater;
    private Context context;
    private OnAddClickListener addClickListener;
    private OnDeleteListener deleteListener;
    protected OnItemClickListener itemClickListener;

    public ImageSelectAdapter(Context context, OnAddClickListener addClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addClickListener = addClickListener;
    }

    /**
     * The add tile sits in the slot right after the last media item, which is position 0 for an
     * empty list.
     */
    private boolean isAddButton(int position) {
        int itemSize = mediaList.size();
        if(itemSize == 0){
            itemSize = 0;
        }
        return position == itemSize;
    }

    @Override
    public void onBindViewHolder(final MediaViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        // Type 1 is the add tile; its delete badge is made invisible rather than gone, so it keeps
        // its space.
        if (viewType == 1) {
            holder.imageView.setImageResource(R.mipmap.add_white);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addClickListener.onAddClick();
                }
            });
            holder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            if (!readOnly) {
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看原图
                        LocalMedia shown = mediaList.get(position);
                        // Prefers the compressed path, then the cut path, then the original.
                        BigPicActivity.show(context, shown.isCompressed() ? shown.getCompressPath()
                                : (shown.isCut() ? shown.getCutPath() : shown.getPath()));
                    }
                });
                holder.deleteView.setVisibility(View.VISIBLE);
                //点击删除
                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's current position rather than the bound one, so a
                        // delete after earlier removals hits the right item; -1 means the holder
                        // has no position.
                        int delPos = holder.getAdapterPosition();
                        if(delPos!=-1 && delPos >= fixedCount){
                            mediaList.remove(delPos);
                            notifyItemRemoved(delPos);
                            // Rows after the removed one shift down, so they are rebound to
                            // refresh the positions captured in their click handlers.
                            notifyItemRangeChanged(delPos, mediaList.size());
                            if (deleteListener != null) {
                                deleteListener.onDelete(delPos);
                            }
                        }
                    }
                });
            }
            LocalMedia media = mediaList.get(position);
            int mediaType = media.getChooseModel();
            String path;
            //设置显示图片地址
            if (media.isCut() && !media.isCompressed()) {
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }
            // Audio items show a fixed drawable instead of a loaded thumbnail.
            if (mediaType == com.luck.picture.lib.config.PictureMimeType.ofAudio()) {
                holder.imageView.setImageResource(R.drawable.large);
            } else {
                // 以下为glide设置四个角圆角

                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .transform(new RoundedCornerTransform(context,5) )
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(holder.itemView.getContext())
                        .load(path)
                        .apply(options).into(holder.imageView);
            }
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the holder's position at the moment of the tap.
                        int pos = holder.getAdapterPosition();
                        itemClickListener.onItemClick(pos, v);
                    }
                });
            }
        }
    }

    @Override
    public ImageSelectAdapter.MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { 
        View view = inflater.inflate(R.layout.item_media, parent, false);
        return new MediaViewHolder(view);
    }

    public void setFixedCount(int fixedCount){
        this.fixedCount = fixedCount;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * The list is kept by reference, not copied, and nothing is redrawn here.
     */
    public void setMediaList(List<LocalMedia> media) {
        this.mediaList = media;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    @Override
    public int getItemCount() {
        // While below the limit there is one extra row for the add tile: 3 items with a limit of 9
        // give 4 rows.
        if(mediaList.size()<maxSelectCount){
            return mediaList.size() + 1;
        }else {
            return mediaList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddButton(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout deleteView;

        public MediaViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.fiv);
            deleteView = (LinearLayout) itemView.findViewById(R.id.layoutDelete);
        }
    }

    //新增加按钮点击事件
    public interface OnAddClickListener {
        void onAddClick();
    }

    //删除监听
    public interface OnDeleteListener {
        void onDelete(int position);
    }

    //点击监听
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
