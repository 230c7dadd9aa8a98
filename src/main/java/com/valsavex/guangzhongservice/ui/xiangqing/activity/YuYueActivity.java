/*
 * Lets the user pick a booking day and a time slot and returns the combined moment to the calling
 * screen. initData builds about two weeks of day chips from DateUtils.getDateList, with today
 * preselected. It then fills the time grid by splitting the window between the startTime and
 * endTime extras into fixed steps. Tapping a day stores its parsed value in time and recomputes
 * which slots are already past. The slot adapter reports the chosen slot through a callback that
 * sets hours. On confirm, the day and hours are joined, checked against now, and sent back in a
 * result intent.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anet.channel.util.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.joe.network.LogUtil;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.xiangqing.adapter.YuYueDayAdapter;
import com.valsavex.guangzhongservice.ui.xiangqing.adapter.YuYueTimeAdapter;
import com.valsavex.guangzhongservice.ui.xiangqing.bean.YuYueDayBean;
import com.valsavex.guangzhongservice.ui.xiangqing.bean.YuYueTimeBean;
import com.valsavex.guangzhongservice.until.DateUtils;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection state lives in dayIndex, time and hours, and it is shared between the two adapters'
 * callbacks and onViewClicked.
 */
public class YuYueActivity extends BaseActivity {
    @BindView(R.id.yue_day_recy)
    RecyclerView yueDayRecy;
    @BindView(R.id.yue_time_recy)
    RecyclerView yueTimeRecy;

    YuYueDayAdapter dayAdapter;
    List<YuYueDayBean> dayList;
    YuYueTimeAdapter timeAdapter;
    List<YuYueTimeBean> timeList;

    private YuYueDayBean dayBean;
    /**
     * -1 means no day is chosen. initData sets it to 0 because today starts selected, and every
     * day tap overwrites it with the tapped position.
     */
    int dayIndex = -1;
    private YuYueTimeBean timeBean;
    /**
     * Stays empty until the time adapter's callback reports a slot, so onViewClicked rejects a
     * confirm made before any slot is tapped.
     */
    String hours = "";
    /**
     * Holds the chosen day as parsed with "yyyy-MM-dd". setDataTime compares it with today parsed
     * the same way, so both values must come from getStringToDate with the same pattern.
     */
    long time = 0;
    private ArrayList<String> dateList;

    @Override
    protected void netSuccess(Object object) {

    }

    @Override
    protected void netFailed(Object error) {

    }

    @Override
    protected void initView() {
        yueDayRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        dayList = new ArrayList<>();
        dayAdapter = new YuYueDayAdapter(R.layout.adapter_yu_yue_day, dayList, null);
        dayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // time is updated before setDataTime so the slot flags reflect the newly tapped
                // day. The position indexes dateList and dayList together, which works because
                // initData adds one bean per dateList entry in the same order.
                time = DateUtils.getStringToDate(dateList.get(position), "yyyy-MM-dd");
                setDataTime();
                YuYueDayBean bean = dayList.get(position);
                // Keeps the selection single. Tapping the already chosen day skips the
                // clear-and-refresh, but dayIndex is still set below.
                if (!bean.choose){
                    for (int i = 0; i < dayList.size(); i++) {
                        dayList.get(i).choose = false;
                    }
                    bean.choose = true;
                    dayAdapter.notifyDataSetChanged();
                }
                dayIndex = position;
            }
        });
        // The empty view is shown while dayList has no items.
        dayAdapter.setEmptyView(R.layout.default_page_no_body, (ViewGroup) yueDayRecy.getParent());
        yueDayRecy.setAdapter(dayAdapter);


        // Five slots per row.
        yueTimeRecy.setLayoutManager(new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false));
        timeList = new ArrayList<>();
        timeAdapter = new YuYueTimeAdapter(R.layout.adapter_yu_yue_time, timeList, new DialogCallback() {
            @Override
            public void onCallBack(int type, Object... callbackObj) {
                // callbackObj[0] must be a YuYueTimeBean, or the cast throws. Only hours is read
                // later, by onViewClicked.
                timeBean = (YuYueTimeBean) callbackObj[0];
                hours = timeBean.time;
            }
        });
        timeAdapter.setEmptyView(R.layout.default_page_no_body,
                (ViewGroup) yueTimeRecy.getParent());
        yueTimeRecy.setAdapter(timeAdapter);
    }

    /**
     * The step between generated slots, in the same units as startTime / 1000 in initData.
     */
    int timeDifference = 1800;
    private long startTime;
    private long endTime;

    /**
     * 设置点击后是否有效
     */
    private void setDataTime() {
        // Today's date is formatted and parsed again so the time of day is dropped, which lets it
        // match a value from the day list.
        long currentDate = DateUtils.getStringToDate(DateUtils.getDateToString(System.currentTimeMillis() / 1000, "yyyy-MM-dd"), "yyyy-MM-dd");
        // The current hour and minute are parsed alone with "HH:mm", the same way each slot's
        // bean.time is parsed below, so the two can be compared.
        long currentTime = DateUtils.getStringToDate(DateUtils.getDateToString(System.currentTimeMillis() / 1000, "HH:mm"), "HH:mm");

        for (YuYueTimeBean bean : timeList) {
            long begin = DateUtils.getStringToDate(bean.time, "HH:mm");
            LogUtil.e("------------" + begin);
            // A slot is flagged unavailable only when the chosen day is today and the slot's start is
            // already earlier than now. On any other day every slot is flagged false. The meaning
            // of the flag is up to YuYueTimeAdapter.
            if (currentDate == time && begin < currentTime) {
                bean.unavailable = true;
            } else {
                bean.unavailable = false;
            }
        }

        timeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // dayList and timeList are created in initView, so this method relies on initView having
        // run first.
        dateList = DateUtils.getDateList(15);
        for (int i = 0; i < dateList.size(); i++) {
            String date = dateList.get(i);
            String week = "";
            switch (i) {
                case 0:
                    // Only index 0 sets time, which matches today being the preselected day.
                    time = DateUtils.getStringToDate(date, "yyyy-MM-dd");
                    week = "今天";
                    break;
                case 1:
                    week = "明天";
                    break;
                default:
                    week = DateUtils.getWeek(date);
                    break;
            }
            // Assumes each entry has three dash-separated parts. The label keeps only the second
            // and third parts, joined with a dash.
            String[] split = date.split("-");
            YuYueDayBean bean = new YuYueDayBean(week, split[1] + "-" + split[2]);
            if (i == 0) {
                bean.choose = true;
                dayIndex = 0;
            }
            dayList.add(bean);
        }

        Intent intent = getIntent();
        // Both extras default to 0. If both are missing, end - start is 0, no slot is added, and
        // the time grid shows its empty view.
        startTime = intent.getLongExtra("startTime", 0);
        endTime = intent.getLongExtra("endTime", 0);
        long start = startTime / 1000;
        long end = endTime / 1000;
        getDataList(start, end);
    }

    /**
     * Recursive, with one call per slot. Example: end - start = 4000 adds start, start+1800 and
     * start+3600, with 400 left over, so the second branch then adds start+3600 and end. With
     * exactly 3600, the slots are start and start+1800, and the leftover 0 adds nothing.
     */
    private void getDataList(long start, long end) {
        if (end - start >= timeDifference) {
            String dateToString = DateUtils.getDateToStringYuYue(start, "HH:mm");
            YuYueTimeBean bean = new YuYueTimeBean(dateToString);
            // start is compared with the current hour-and-minute value divided by 1000.
            if (start < DateUtils.getStringToDate(DateUtils.getDateToString(System.currentTimeMillis() / 1000, "HH:mm"), "HH:mm") / 1000) {
                bean.unavailable = true;
            } else {
                bean.unavailable = false;
            }
            timeList.add(bean);
            getDataList(start + timeDifference, end);
        } else if (end - start >= 60) {
            String dateToString = DateUtils.getDateToString(start, "HH:mm");
            YuYueTimeBean bean = new YuYueTimeBean(dateToString);
            timeList.add(bean);

            String dateToString2 = DateUtils.getDateToString(end, "HH:mm");
            bean = new YuYueTimeBean(dateToString2);
            timeList.add(bean);

        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_yu_yue;
    }

    @OnClick(R.id.yue_btn)
    public void onViewClicked() {
        // A day is always chosen after initData, so this check matters only if dayIndex is reset
        // to -1.
        if (dayIndex == -1) {
            ToastUtils.show(this, "请选择日期");
            return;
        }

        if (StringUtils.isBlank(hours)) {
            ToastUtils.show(this, "请选择时间");
            return;
        }
        // Builds a string of the form "yyyy-MM-dd HH:mm" from the chosen day and slot, and parses
        // it back with that same pattern.
        String selectTime = dateList.get(dayIndex) + " " + hours;
        long time = DateUtils.getStringToDate(selectTime, "yyyy-MM-dd HH:mm");
        // Catches a slot earlier than now on today's date, even if the grid did not mark it as
        // unavailable.
        if (time < DateUtils.getCurTimeLong()) {
            ToastUtils.show(this, "预约时间不得小于当前时间");
            return;
        }

        Intent intent = new Intent();
        // The value is divided by 1000 and sent back with result code 2. The local time shadows
        // the field of the same name.
        intent.putExtra("time", time / 1000);
        setResult(2, intent);
        finish();
    }
}
