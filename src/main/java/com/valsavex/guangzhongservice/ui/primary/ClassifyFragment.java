/*
 * Shows a two-pane category browser: a vertical list of top-level categories on the left and a
 * three-column grid on the right, where each category appears as a header followed by its
 * sub-items. initData requests "type/get_all_type". netSuccess fills both adapters and records, in
 * headerPositions, each category id with the grid position of its header. Clicking a left entry
 * uses that table to jump the grid to the header, and scrolling the grid reads the first visible
 * header's id to highlight and scroll to the matching left entry. Tapping a header's "all" control
 * or a sub-item opens ClassifyDetailActivity with "yiji" or "erji" plus a name and an id.
 */
package com.valsavex.guangzhongservice.ui.primary;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.activity.ConversationActivity;
import com.valsavex.guangzhongservice.ui.base.BaseFragment;
import com.valsavex.guangzhongservice.ui.fenlei.ExamCourseSection;
import com.valsavex.guangzhongservice.ui.fenlei.activity.ClassifyDetailActivity;
import com.valsavex.guangzhongservice.ui.fenlei.adapter.ClassifyLeftAdapter;
import com.valsavex.guangzhongservice.ui.fenlei.adapter.ClassifyRightAdapter;
import com.valsavex.guangzhongservice.ui.fenlei.bean.ClassifyBean;
import com.valsavex.guangzhongservice.ui.fenlei.bean.ErJiHotBean;
import com.valsavex.guangzhongservice.ui.home.activity.SearchActivity;
import com.valsavex.guangzhongservice.ui.until.RuleUntils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ClassifyFragment extends BaseFragment {

    /**
     * Both RecyclerViews are assigned by ClassifyFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.classify_recy_left)
    RecyclerView classifyRecyLeft;
    @BindView(R.id.classify_recycler)
    RecyclerView classifyRecycler;
    /**
     * leftBeans is the list leftAdapter displays, so it is cleared and refilled rather than
     * reassigned; because it and headerPositions are filled from the same data in the same order,
     * index i in one matches index i in the other.
     */
    List<ClassifyBean.DataBean> leftBeans;
    List<ExamCourseSection> rightBeans;
    private List<ClassifyBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * The flattened header and sub-item sections handed to rightAdapter; an index here is a grid
     * position.
     */
    private List<ExamCourseSection> list = new ArrayList<>();
    private String chooseLeftId;
    ClassifyLeftAdapter leftAdapter;
    ClassifyRightAdapter rightAdapter;
    /**
     * Grid position of the header last synced with the left list; the scroll listener
     * re-highlights only when the first visible header differs from it, and a left click sets it
     * to the target header so the scroll that follows does not trigger the highlight again.
     */
    int itemPosition = 1;
    /**
     * Each entry is {cate_id, header position}, both as strings; for example, two categories with
     * 2 and 3 sub-items give {firstId, "0"} and {secondId, "3"}.
     */
    private ArrayList<String[]> headerPositions = new ArrayList<>();

    /**
     * If item n is laid out, scrolls by its child's top offset so it lands at the top edge;
     * otherwise smooth-scrolls until it comes into view. For example, with positions 4 to 9
     * visible and n = 6, it scrolls by the top of child index 2.
     */
    public void moveToPosition(RecyclerView mRecyclerView, int n) {
        int firstItemPosition = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItemPosition = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (n >= firstItemPosition && n <= lastItemPosition) {
            int top = mRecyclerView.getChildAt(n - firstItemPosition).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            mRecyclerView.smoothScrollToPosition(n);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The cast requires the fragment's context to be an Activity.
            Window window = ((Activity) context).getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.white));
        }
        classifyRecyLeft.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
        leftBeans = new ArrayList<>();
        leftAdapter = new ClassifyLeftAdapter(R.layout.adapter_classify_left, leftBeans, null);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sets choose on the clicked entry only and clears it on all the others, so
                // exactly one entry is highlighted.
                for (int i = 0; i < leftBeans.size(); i++) {
                    ClassifyBean.DataBean dataBean = leftBeans.get(i);
                    if (i == position) {
                        dataBean.choose = true;
                    } else {
                        if (dataBean.choose) {
                            dataBean.choose = false;
                        }
                    }
                }
                leftAdapter.notifyDataSetChanged();
                // Finds the clicked category's header row; an offset of 0 puts that header at the
                // top of the grid, and if no row matches, the grid stays where it is.
                for (String[] strings : headerPositions) {
                    if (String.valueOf(leftBeans.get(position).cate_id).equals(strings[0])) {
                        itemPosition = Integer.parseInt(strings[1]);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) classifyRecycler.getLayoutManager();
                        Objects.requireNonNull(layoutManager).scrollToPositionWithOffset(Integer.parseInt(strings[1]), 0);
                        break;
                    }
                }
            }
        });
        classifyRecyLeft.setAdapter(leftAdapter);
        rightBeans = new ArrayList<>();
        // Uses one layout for content items and one for headers; the adapter starts empty until
        // netSuccess passes it list through setNewData.
        rightAdapter = new ClassifyRightAdapter(R.layout.adapter_classify_right_content, R.layout.adapter_classify_right_top, new ArrayList<>());
        // The casts to LinearLayoutManager elsewhere in this class work because GridLayoutManager
        // extends it.
        classifyRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        classifyRecycler.setAdapter(rightAdapter);
        rightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.right_all:
                        // The header holds "name*id" as built in netSuccess, and lastIndexOf
                        // splits at the final '*', so "A*B*12" gives the name "A*B" and the id
                        // "12".
                        String header = ((ExamCourseSection) adapter.getItem(position)).header;
                        int indexOf = header.lastIndexOf("*");
                        String name = header.substring(0, indexOf);
                        String id = header.substring(indexOf + 1, header.length());
                        context.startActivity(new Intent(context, ClassifyDetailActivity.class).putExtra("classify", "yiji").putExtra("classifyName", name).putExtra("classifyId", id));
                        break;
                    case R.id.right_parent:
                        ClassifyBean.DataBean.ErJiBean t = ((ExamCourseSection) adapter.getItem(position)).t;
                        // A sub-item sends its own category name and id, with the id turned into a
                        // string by concatenation.
                        context.startActivity(new Intent(context, ClassifyDetailActivity.class).putExtra("classify", "erji").putExtra("classifyName", t.category_name).putExtra("classifyId", t.category_id + ""));
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        HashMap<String, String> map = new HashMap<>();
        // No parameters are sent; ClassifyBean names the expected response type, which netSuccess
        // tests for.
        iPrenserterImp.startRequest(map, "type/get_all_type", ClassifyBean.class);
    }

    @Override
    protected void initListener() {
        // Read once, so initView must already have set the grid's layout manager.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) classifyRecycler.getLayoutManager();
        classifyRecycler.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int position = 0;
                if (layoutManager != null) {
                    position = layoutManager.findFirstVisibleItemPosition();
                }
                ExamCourseSection examCourseSection = list.get(position);
                // Syncs only when a header is the first visible item, so the highlight changes as
                // a new category reaches the top and not while its sub-items scroll past.
                if (examCourseSection.isHeader) {
                    if (itemPosition != position) {
                        for (ClassifyBean.DataBean dataBean : leftBeans) {
                            dataBean.choose = false;
                        }
                        // A matching row at index i means left entry i is the one to highlight and
                        // scroll into place.
                        for (int i = 0; i < headerPositions.size(); i++) {
                            String id = headerPositions.get(i)[0];
                            String header = examCourseSection.header;
                            int indexOf = header.lastIndexOf("*");
                            // The id is the text after the last '*' in the header, matched against
                            // the cate_id strings in headerPositions.
                            String headerId = header.substring(indexOf + 1, header.length());
                            if (headerId.equals(id)) {
                                leftBeans.get(i).choose = true;
                                moveToPosition(classifyRecyLeft, i);
                                break;
                            }
                        }
                        itemPosition = position;
                        leftAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    @Override
    protected void netSuccess(Object object) {
        if (object instanceof ClassifyBean) {
            ClassifyBean classifyBean = (ClassifyBean) object;
            // Refills in place so leftAdapter keeps the same list reference.
            leftBeans.clear();
            leftBeans.addAll(classifyBean.data);
            leftAdapter.notifyDataSetChanged();

            //右边recyclerview填充数据
            dataBeans = classifyBean.data;
            // Each category adds a header and then one section per sub-item; a null or empty
            // sub-list gives the header alone.
            for (int i = 0; i < dataBeans.size(); i++) {
                ExamCourseSection examCourseSection = new ExamCourseSection(true, dataBeans.get(i).cate_name + "*" + dataBeans.get(i).cate_id);
                // list and headerPositions are appended to and never cleared, so a second successful
                // response would duplicate every section.
                list.add(examCourseSection);
                // Recorded after the header is added, so list.size() - 1 is that header's
                // position.
                headerPositions.add(new String[]{dataBeans.get(i).cate_id + "", list.size() - 1 + ""});
                if (dataBeans.get(i).list != null && dataBeans.get(i).list.size() > 0) {
                    for (int j = 0; j < dataBeans.get(i).list.size(); j++) {
                        list.add(new ExamCourseSection(dataBeans.get(i).list.get(j)));
                    }
                }
            }
            rightAdapter.setNewData(list);
        } else {
            if (object instanceof ErJiHotBean) {
            }
        }
        // Runs after every response, whichever type it is.
        rightAdapter.notifyDataSetChanged();
    }

    @Override
    protected void netFailed(Object object) {
        // Only logs the failure; both lists keep whatever they already show.
        Log.i("TAG", "156=======" + object.toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Search always opens; the conversation screen opens only when RuleUntils.isLogin is true, and
     * otherwise the click does nothing here.
     */
    @OnClick({R.id.classify_search, R.id.classify_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.classify_search:
                startActivity(new Intent(context, SearchActivity.class));
                break;
            case R.id.classify_message:
                if (RuleUntils.isLogin(context)) {
                    startActivity(new Intent(getContext(), ConversationActivity.class));
                }
                break;
        }
    }
}
