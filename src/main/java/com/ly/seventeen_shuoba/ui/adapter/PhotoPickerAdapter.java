/*
 * Shows picked photos in a four-column grid. While fewer than maxCount are picked, a trailing add
 * cell calls the add listener. getItemCount and getItemViewType agree that the add cell sits at
 * index mediaList.size(). A delete edits the list passed to setMediaList in place, then sends
 * remove, insert and range-change notices so positions and the add cell stay correct, and finally
 * informs the delete listener.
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
import com.ly.seventeen_shuoba.ui.activity.BigPicActivity;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.ActivityStack;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.RoundedCornerTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择器适配器：
 * - 末项为“添加”；
 * - 仅允许删除 index >= firstDeleteIndex 的项。
 */
public class PhotoPickerAdapter extends RecyclerView.Adapter<PhotoPickerAdapter.PhotoViewHolder> {

    /**
     * Held by reference, so deletes remove items from the caller's own list, and that list must be
     * mutable.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * With the default of 9, the add cell disappears once nine items are held.
     */
    private int maxCount = 9;

    private OnAddClickListener addListener;
    private OnItemDeleteListener deleteListener;
    private Context context;
    private LayoutInflater inflater;
    protected OnItemClickListener itemClickListener;
    private boolean readOnly;//只读标志
    /** 可删除起始索引（含此索引可删，更小的不可删） */
    private int firstDeleteIndex = 0;


    public interface OnItemClickListener {
        /**
         * Item的点击事件
         *
         * @param pos  下标
         * @param view item view
         */
        void onItemClick(int pos, View view);
    }

    public PhotoPickerAdapter(Context context, OnAddClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addListener = listener;
    }

    /** 是否为“添加”位（位于最后一项，索引 == mediaList.size()） */
    private boolean isAddPosition(int position) {
        // A position equal to the list size is one past the last media item, so with 3 items,
        // position 3 is the add cell.
        int index = mediaList.size() == 0 ? 0 : mediaList.size();
        return position == index;
    }

    @Override
    public int getItemCount() {
        // With maxCount 9 and 3 items there are 4 cells, the last for adding. With 9 items there
        // are 9 cells and no add cell.
        if (mediaList.size() < maxCount) {
            return mediaList.size() + 1;
        } else {
            return mediaList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return 1; // ADD
        }
        return 2;     // IMAGE/VIDEO
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // The cell side is the screen width less 112 dp on large screens or 55 dp otherwise, split
        // over four columns. At 1080 px, where 55 dp is 165 px, this is (1080 - 165) / 4 = 228 px.
        int width = CommonUtils.isLargeScreen(context) ? 112 : 55;
        int numColumns = 4;
        int size = (CommonUtils.getScreenWidth(ActivityStack.getInstance().peek()) - DensityUtils.dp2px(context, width)) / numColumns;
        ViewGroup.LayoutParams lp = holder.photoView.getLayoutParams();
        lp.width = size;
        holder.container.getLayoutParams().width = size;

        lp.height = size;

        // The add cell hides the delete button with INVISIBLE, which keeps its space. It needs a
        // non-null add listener, because the listener is called without a check.
        if (getItemViewType(position) == 1) {
            holder.photoView.setImageResource(R.mipmap.add);
            holder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addListener.onAddClick();
                }
            });
            holder.deleteButton.setVisibility(View.INVISIBLE);

        } else {

            // 只读模式：不可点击放大/删除
            if(!readOnly){
                // The position captured here is renewed by the range-change notice after a delete,
                // which rebinds the later cells.
                holder.photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击打开大图
                        BigPicActivity.show(context,mediaList.get(position).getCompressPath());
                    }
                });
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 只允许删除 index >= firstDeleteIndex
                        final int index = holder.getAdapterPosition();
                        if (index == -1 || index < firstDeleteIndex) return;
                        mediaList.remove(index);
                        notifyItemRemoved(index);
                        // A list that was full shows its add cell again, at the end.
                        if (mediaList.size() == maxCount - 1) {
                            notifyItemInserted(mediaList.size());
                        }
                        // Rebinds every cell from the removed index onward so each captures its
                        // new position. For example, deleting index 2 from a full list of 9
                        // removes cell 2, inserts the add cell at 8, and rebinds 8 cells from 2.
                        notifyItemRangeChanged(index, mediaList.size());
                        if (deleteListener != null) {
                            // Called after the list and the notices are updated, with the index
                            // that was removed.
                            deleteListener.onDelete(index);
                        }
                    }
                });

            }
            LocalMedia media = mediaList.get(position);

            int mediaType = media.getChooseModel();
            String path = null;
            // A cropped but uncompressed item uses the crop path, any compressed item uses the
            // compressed path, and all others use the original path.
            if (media.isCut() && !media.isCompressed()) {
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed()) ){
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }
            // Items whose choose model equals the audio model show a fixed preview drawable
            // instead of loading a file.
            if (mediaType == com.luck.picture.lib.config.PictureMimeType.ofAudio()) {
                holder.photoView.setImageResource(R.drawable.video_preview);
            } else {
                // The image is centre-cropped, has corners rounded by
                // RoundedCornerTransform(context, 5), and is cached on disk in all forms.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .transform(new RoundedCornerTransform(context, 5))
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(holder.itemView.getContext()).load(path).apply(options).into(holder.photoView);
            }

            if (itemClickListener != null) {
                // Set only when a listener exists. The position is read at click time, so it stays
                // correct after deletes.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 取点击时的实际位置
                        int pos = holder.getAdapterPosition();
                        itemClickListener.onItemClick(pos,v);
                    }
                });
            }



        }
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use one layout; the type only changes how onBindViewHolder fills it.
        View view = inflater.inflate(R.layout.item_photo, parent, false);
        PhotoViewHolder holder = new PhotoViewHolder(view);
        return holder;
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;
        LinearLayout deleteButton;
        RelativeLayout container;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.photo_view);
            deleteButton = itemView.findViewById(R.id.delete_button);
            container = itemView.findViewById(R.id.container);

        }

    }

    // 设置已选的图片列表
    public void setMediaList(List<LocalMedia> mediaList) {
        // Stores the reference without notifying, so the grid changes only after a notify call.
        this.mediaList = mediaList;
    }

    public void setDeleteListener(OnItemDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }


    public interface OnAddClickListener {
        // 点击“添加”时触发
        void onAddClick();
    }

    public interface OnItemDeleteListener {
        // 删除完成后的回调
        void onDelete(int index);
    }
}
