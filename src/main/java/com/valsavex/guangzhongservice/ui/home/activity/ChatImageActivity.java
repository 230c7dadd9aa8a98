/*
 * Shows a full-screen, swipeable gallery of images whose URLs arrive in the intent extra
 * chat_image, opening at image_position. initView reads the extras and gives the pager adapter the
 * shared imageList; initData fills that same list with one Glide-loaded PhotoView per URL, so the
 * adapter sees the views without being handed them again. Tapping any image closes the activity.
 */
package com.valsavex.guangzhongservice.ui.home.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ChatImageActivity extends BaseActivity {

    @BindView(R.id.image_view_pager)
    ViewPager image_view_pager;

    private ArrayList<PhotoView> imageList = new ArrayList<>();

    ArrayList<String> list = null;
    private ArrayList<String> urlList = new ArrayList<>();
    int position;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_image;
    }

    @Override
    protected void initView() {
        // The intent must carry chat_image: a missing extra gives null, and addAll below then
        // throws.
        list = getIntent().getStringArrayListExtra("chat_image");
        urlList.addAll(list);
        // Defaults to 0 when absent and picks the page shown first.
        position = getIntent().getIntExtra("image_position", 0);
        MyImageAdapter myImageAdapter = new MyImageAdapter();
        // Passes the list itself, not a copy, so PhotoViews added later in initData appear in the
        // adapter.
        myImageAdapter.setImageList(imageList);
        image_view_pager.setAdapter(myImageAdapter);
        image_view_pager.setCurrentItem(position);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        for (int i = 0; i < list.size(); i++){
            PhotoView photoView = new PhotoView(this);
            Glide.with(this).load(list.get(i)).into(photoView);

            imageList.add(photoView);

            // Every image gets the same listener, so a tap anywhere on it ends the activity.
            photoView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void netSuccess(Object object) {

    }

    @Override
    protected void netFailed(Object object) {

    }

    private class MyImageAdapter extends PagerAdapter {
        private List<PhotoView> imgList;

        public void setImageList(List<PhotoView> imgList) {
            this.imgList = imgList;
        }

        @Override
        public int getCount() {
            // Counts URLs, not views; the two match once initData has made one PhotoView per URL.
            return urlList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the PhotoView itself, so a page's key and view are the same
            // object.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A view can have only one parent and destroyItem leaves views in the container, so
            // removing first lets a page return without error; the modulo keeps position as is
            // while counts match, e.g. 2 of 3 gives 2, but an empty imgList makes it divide by
            // zero.
            container.removeView(imgList.get(position % imgList.size()));
            container.addView(imgList.get(position % imgList.size()));
            return imgList.get(position % imgList.size());
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }
    }
}
