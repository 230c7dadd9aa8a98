/*
 * Shows goods rows whose quantity the user edits in place, by typing or with the minus and plus
 * buttons. Each change writes the new count into the item and passes the item to the
 * DialogCallback with code 0. The price line uses the regular or member price according to the
 * CommonSP flag, followed by "/元" and the unit. Each bind detaches the watcher left by the row's
 * previous bind before setting the quantity text. It then attaches a fresh watcher for the current
 * item and stores it as the field's tag.
 */
package com.valsavex.guangzhongservice.ui.order.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.home.bean.HomeLanMuBean;
import com.valsavex.guangzhongservice.ui.until.CommonSP;
import com.valsavex.guangzhongservice.ui.until.MyGlide;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.util.List;

public class OrderLanMuAdapter extends BaseQuickAdapter<HomeLanMuBean.DataBean, BaseViewHolder> {
    /**
     * Receives every quantity change; when it is null, a change only updates the item.
     */
    DialogCallback callback;

    public OrderLanMuAdapter(int layoutResId, List<HomeLanMuBean.DataBean> data, DialogCallback callback) {
        super(layoutResId, data);
        this.callback=callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeLanMuBean.DataBean item) {
        ImageView view = helper.getView(R.id.order_img);
        Log.i("TAG", "29====" + item.picture);
        MyGlide.with(view.getContext(), "https://media.example/" + item.picture, 3, view);
        helper.setText(R.id.order_name, item.goods_name);
        if (CommonSP.getInstance().getVip()==0) {
            // For example, price "30" with unit "次" shows "30/元次", and a null unit leaves "30/元".
            helper.setText(R.id.order_price, item.price + "/元" + (item.unit != null ? item.unit : ""));
        } else {
            helper.setText(R.id.order_price, item.vip_price + "/元" + (item.unit != null ? item.unit : ""));
        }
        // A recycled row first drops the watcher of the item it showed, so setting this item's
        // quantity does not write it into that item.
        EditText shownNum = helper.getView(R.id.car_info_num);
        shownNum.removeTextChangedListener((TextWatcher) shownNum.getTag());
        helper.setText(R.id.car_info_num,""+item.num);
        helper.addOnClickListener(R.id.car_info_jian);
        helper.addOnClickListener(R.id.car_info_jia);
        TextView minusBtn = helper.getView(R.id.car_info_jian);
        TextView plusBtn = helper.getView(R.id.car_info_jia);
        EditText car_info_num = helper.getView(R.id.car_info_num);
        // The delete key is handled by hand on key down, removing the character before the cursor;
        // returning true stops the default delete.
        car_info_num.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 删除指定位置字符 需要判断是否按下删除键
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {

                    String mEdit = car_info_num.getText().toString();

                    // 获取输入框当前的光标位置
                    int startSelection = car_info_num.getSelectionStart();
                    // With the cursor at position 0 there is nothing to delete, so the text is set
                    // to itself; that still fires the watcher, which reports the same quantity
                    // again.
                    if (startSelection == 0) {
                        car_info_num.setText(mEdit + "");
                    } else {
                        // 删除光标前一位的字符
                        car_info_num.getText().delete(startSelection - 1, startSelection);
                    }
                    return true;
                }
                // Other keys, and the key-up of delete, go on to the default handling.
                return false;
            }
        });
        // A new watcher is added on each bind and kept as the field's tag, so the next bind of this
        // row removes it.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An emptied field is reported as quantity 0 and its text is left alone, so the
                // user can type a new number; any other text is parsed, and 0 is raised to 1.
                if (!car_info_num.getText().toString().equals("")){
                    Integer num = Integer.valueOf(car_info_num.getText().toString());
                    if (num == 0) {
                        ToastUtils.show(car_info_num.getContext(), "数量不能小于1");
                        // Setting "1" here runs this watcher again, which reports 1, and then the
                        // outer call reports 1 too, so this edit reaches the callback twice.
                        car_info_num.setText("1");
                        num=1;
                    }
                    item.num=num;
                    if (callback!=null){
                        callback.onCallBack(0,item);
                    }
                }else{
                    Integer num = 0;
                    item.num=num;
                    if (callback!=null){
                        callback.onCallBack(0,item);
                    }
                }

            }

        };
        car_info_num.addTextChangedListener(watcher);
        car_info_num.setTag(watcher);
        minusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An emptied field counts as 0, as the watcher reports it.
                Integer num = Integer.valueOf("0" + car_info_num.getText());
                // A count of 1 or less is left as it is with a toast; for example 3 becomes 2,
                // while an empty field stays empty and is reported as 0.
                if (num <= 1) {
                    ToastUtils.show(car_info_num.getContext(), "不能再减了");
                } else {
                    num = num - 1;
                    // setText fires the watcher, so the callback first gets the new count from
                    // there and then again below.
                    car_info_num.setText("" + num);
                }
                item.num=num;
                if (callback!=null){
                    callback.onCallBack(0,item);
                }
            }
        });
        plusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prefixing "0" lets an empty field parse as 0, so plus on an empty field gives 1,
                // and "5" parses as "05" and gives 6; the setText below also fires the watcher.
                Integer num = Integer.valueOf("0" + car_info_num.getText());
                num += 1;
                car_info_num.setText("" + num);
                item.num=num;
                if (callback!=null){
                    callback.onCallBack(0,item);
                }
            }
        });


    }
}
