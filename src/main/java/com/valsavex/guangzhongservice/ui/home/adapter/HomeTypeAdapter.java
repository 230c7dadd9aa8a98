package com.valsavex.guangzhongservice.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.home.bean.HomeTypeBean;
import com.valsavex.guangzhongservice.ui.until.MyGlide;

import java.util.List;

/**
 * One page of the home page's first-level category grid. All pages share the full list; this one
 * shows the pageSize entries starting at curIndex * pageSize, and an item's id is its index in the
 * full list.
 */
public class HomeTypeAdapter extends BaseAdapter {

    private final List<HomeTypeBean.DataBean> mData;
    private final LayoutInflater inflater;
    /** Page index of this grid. */
    private final int curIndex;
    /** Entries per page, the same as HomeFragment's pageSize. */
    private final int pageSize = 10;

    public HomeTypeAdapter(Context context, List<HomeTypeBean.DataBean> mData, int curIndex) {
        inflater = LayoutInflater.from(context);
        this.mData = mData;
        this.curIndex = curIndex;
    }

    /**
     * A full page holds pageSize entries, the last page what is left.
     */
    @Override
    public int getCount() {
        // With 23 entries, pages 0 and 1 show 10 each and page 2 shows 23 − 20 = 3. With exactly
        // 20 entries, page 1 still shows 20 − 10 = 10.
        return mData.size() > (curIndex + 1) * pageSize ? pageSize : (mData.size() - curIndex * pageSize);
    }

    @Override
    public HomeTypeBean.DataBean getItem(int position) {
        // Position is offset by the page start: position 2 on page 1 is entry 12 of the full list.
        return mData.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the full-list index, so a click can index the shared list directly without
        // knowing the page.
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates only when no recycled row is given. The holder kept in the tag saves repeated
        // findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_home_type, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv = convertView.findViewById(R.id.home_type_name);
            viewHolder.iv = convertView.findViewById(R.id.home_type_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HomeTypeBean.DataBean bean = getItem(position);
        viewHolder.tv.setText(bean.category_name);
        MyGlide.withNoCrop(convertView.getContext(), "https://images.example/" + bean.image, viewHolder.iv);
        return convertView;
    }

    class ViewHolder {
        public TextView tv;
        public ImageView iv;
    }
}
