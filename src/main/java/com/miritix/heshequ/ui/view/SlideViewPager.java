/*
 * Auto-advancing image carousel. setImages copies the beans into its own list and refreshes a
 * built-in adapter, which loads each imageUrl with placeholders and forwards taps to OnItemClick.
 * startSlide starts a repeating main-thread runnable that steps one page every time milliseconds
 * and wraps to the first page; detaching from the window stops it.
 */
package com.miritix.heshequ.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.miritix.heshequ.model.bean.ViewPagerBean;
import com.miritix.shequzhushou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的图片
 */
public class SlideViewPager extends ViewPager {

    public interface OnItemClick {
        void onItemClick(ViewPagerBean viewPagerBean, View v);
    }

    private final List<ViewPagerBean> images = new ArrayList<ViewPagerBean>();
    private final BitmapUtils bitmapUtils;
    /**
     * Bound to the main looper, so the runnable changes pages on the UI thread even if startSlide
     * is called from another thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClick onItemClick;
    /**
     * The delay is read on each repost, so setTime takes effect from the next step.
     */
    private int time = 3000;

    private final Runnable slide = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 image there is nothing to advance, but the runnable still reposts itself
            // and keeps checking.
            if (images.size() > 1) {
                // Wraps around: with 3 images, page 2 goes to (2 + 1) % 3 = 0.
                setCurrentItem((getCurrentItem() + 1) % images.size());
            }
            handler.postDelayed(this, time);
        }
    };

    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        bitmapUtils = new BitmapUtils(context);
        // The same drawable is shown while loading and after a failed load.
        bitmapUtils.configDefaultLoadingImage(R.drawable.hx_loodding);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.hx_loodding);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The bean is captured per page, so a click reports the bean of the page that was
                // tapped.
                final ViewPagerBean bean = images.get(position);
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bitmapUtils.display(imageView, bean.imageUrl);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            onItemClick.onItemClick(bean, v);
                        }
                    }
                });
                // The view is added to the container and returned as the page key, matching the
                // identity check in isViewFromObject.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setImages(List<ViewPagerBean> list) {
        // The list is copied, so the caller's later changes do not reach the pager.
        images.clear();
        images.addAll(list);
        getAdapter().notifyDataSetChanged();
    }

    /** 每页停留的毫秒数 */
    public void setTime(int time) {
        this.time = time;
    }

    public void startSlide() {
        // Removing first keeps a single pending runnable, so repeated calls do not speed up the
        // slide.
        handler.removeCallbacks(slide);
        handler.postDelayed(slide, time);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop when the view leaves the window; nothing restarts it, so startSlide must
        // be called again after the view is reattached.
        handler.removeCallbacks(slide);
        super.onDetachedFromWindow();
    }
}
