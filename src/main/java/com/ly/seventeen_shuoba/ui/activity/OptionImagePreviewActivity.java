/*
 * Shows a full-screen, swipeable preview of the picture entries taken from a mixed list. The
 * static launch method keeps only entries with the picture marker and strips that marker. It maps
 * the caller's position onto the filtered list and passes both through Intent extras. onCreate
 * reads them back, clamps the position again and builds a ViewPager of zoomable PhotoViews that
 * Glide fills. The previous and next buttons and the page counter follow the current page through
 * updateControls, and tapping an image closes the screen.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.bluemobi.dylan.photoview.library.PhotoView;

import com.bumptech.glide.Glide;
import com.ly.seventeen_shuoba.R;

import java.util.ArrayList;
import java.util.List;

public class OptionImagePreviewActivity extends AppCompatActivity {

    /**
     * Marker-free addresses, set once in onCreate and never modified afterwards; the adapter,
     * buttons and counter all read their size or contents.
     */
    private ArrayList<String> imageUrls;
    private ViewPager viewPager;
    private ImageButton prevButton;
    private ImageButton nextButton;
    private TextView pageCounter;

    /**
     * Returns without starting anything for a null context, a null or empty list, or a list with
     * no picture entries. safePosition counts the pictures below the requested index, which makes
     * it that picture's index in the filtered list: for ["text", "pic:a", "pic:b"] and position 2,
     * only index 1 is a picture below 2, so it is 1 and selects b.
     */
    public static void launch(Context context, List<String> images, int position) {
        if (context == null || images == null || images.isEmpty()) {
            return;
        }
        ArrayList<String> urls = new ArrayList<>();
        int safePosition = 0;
        for (int i = 0; i < images.size(); i++) {
            String raw = images.get(i);
            if (!isPicPath(raw)) {
                continue;
            }
            if (i < position) {
                safePosition++;
            }
            // Drops the four-character marker; isPicPath guarantees something remains.
            urls.add(raw.substring(4));
        }
        if (urls.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, OptionImagePreviewActivity.class);
        intent.putStringArrayListExtra("option_images", urls);
        // A position on a non-picture entry lands on the next picture; past the last one it is
        // pulled back: ["pic:a", "text"] with position 1 counts 1, but one URL gives index 0. A
        // negative position counts nothing and gives 0.
        intent.putExtra("option_image_position", Math.min(safePosition, urls.size() - 1));
        context.startActivity(intent);
    }

    // Image entries carry a "pic:" prefix in front of the actual address
    private static boolean isPicPath(String path) {
        return !TextUtils.isEmpty(path) && path.length() > 4 && path.startsWith("pic:");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the whole preview window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_option_image_preview);
        imageUrls = getIntent().getStringArrayListExtra("option_images");
        // Covers starts that did not go through launch or carried no list; returning here means no
        // view is ever looked up.
        if (imageUrls == null || imageUrls.isEmpty()) {
            finish();
            return;
        }
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        prevButton = (ImageButton) findViewById(R.id.prev);
        nextButton = (ImageButton) findViewById(R.id.next);
        pageCounter = (TextView) findViewById(R.id.viewer_tv_page);
        viewPager.setAdapter(new ImagePagerAdapter());
        // Clamped again because any caller can set the extra: 7 with three images becomes 2, and
        // -1 becomes 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra("option_image_position", 0), imageUrls.size() - 1));
        viewPager.setCurrentItem(position, false);
        // Called directly because the page-change listener is attached only afterwards and so does
        // not report the initial page.
        updateControls(position);
        // Both buttons request a neighbouring page, and scrollToPage drops requests past either
        // end.
        prevButton.setOnClickListener(v -> scrollToPage(viewPager.getCurrentItem() - 1));
        nextButton.setOnClickListener(v -> scrollToPage(viewPager.getCurrentItem() + 1));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateControls(position);
            }
        });
    }

    /**
     * Animated move that ignores pages outside 0..size-1, for example previous on the first page.
     */
    private void scrollToPage(int page) {
        if (page < 0 || page >= imageUrls.size()) {
            return;
        }
        viewPager.setCurrentItem(page, true);
    }

    /**
     * Shows previous only after the first page and next only before the last. The counter is
     * one-based, so index 1 of 5 reads "2 / 5", and it is hidden when there is a single image.
     */
    private void updateControls(int page) {
        prevButton.setVisibility(page > 0 ? View.VISIBLE : View.GONE);
        nextButton.setVisibility(page < imageUrls.size() - 1 ? View.VISIBLE : View.GONE);
        pageCounter.setText((page + 1) + " / " + imageUrls.size());
        pageCounter.setVisibility(imageUrls.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Creates one PhotoView per page on demand and uses that view as the page object, which is why
     * isViewFromObject compares identity.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(OptionImagePreviewActivity.this);
            photoView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // The window background shows around the image.
            photoView.setBackgroundColor(Color.TRANSPARENT);
            // A tap on the photo closes the preview.
            photoView.setOnPhotoTapListener((view, xPercentage, yPercentage) -> OptionImagePreviewActivity.this.finish());
            // dontAnimate shows the loaded image without Glide's transition.
            Glide.with(OptionImagePreviewActivity.this)
                    .load(imageUrls.get(position))
                    .dontAnimate()
                    .into(photoView);
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            // Clears the Glide request before the view leaves the pager, so a load still running
            // for a discarded page is cancelled and its resources released.
            Glide.with(OptionImagePreviewActivity.this).clear(view);
            container.removeView(view);
        }
    }
}
