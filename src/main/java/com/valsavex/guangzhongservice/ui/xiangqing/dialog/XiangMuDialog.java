/*
 * Shows a bottom sheet where the user picks one specification and a quantity, then passes spec id,
 * spec name and quantity text back through a DialogCallback. The base constructor runs initDialog,
 * which looks up views, builds the adapter over beanList and wires clicks. The constructor then
 * sets button visibility from btn, fills beanList from the spec list and writes price and unit.
 * selectBtnData scans the choose flags on the beans to find what to send.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseDialog;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.xiangqing.CustomHeightRecyclerView;
import com.valsavex.guangzhongservice.ui.xiangqing.adapter.XiangMuAdapter;
import com.valsavex.guangzhongservice.ui.xiangqing.bean.ShopDetailBean;
import com.valsavex.guangzhongservice.ui.xiangqing.bean.XiangMuBean;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class XiangMuDialog extends BaseDialog implements View.OnClickListener {

    /**
     * These fields get their values while the base constructor runs. Giving any of them an
     * initializer here would overwrite that value after super returns, because field initializers
     * run after super().
     */
    ImageView xiangmu_img;
    ImageView xiangmu_cancel;
    TextView xiangmu_btn;
    TextView car_info_jian;
    TextView car_info_num;
    TextView car_info_jia;
    TextView xiangmu_name;
    TextView xiangmu_choose;
    TextView xiangmu_price;
    TextView xiangmu_guige;
    CustomHeightRecyclerView xiangmuRecy;
    List<XiangMuBean> beanList;
    XiangMuAdapter adapter;
    LinearLayout linear_shop;
    TextView xiangmu_shopcar_btn;
    TextView xiangmu_buy_btn;

    DialogCallback callback;

    /**
     * btn 1 or 2 shows the cart and buy pair and hides the single confirm button; any other value,
     * such as 0, does the reverse. price follows a ￥ sign, so "88" reads ￥88.
     */
    public XiangMuDialog(Context context, List<ShopDetailBean.DataBean.SpecBean> spec, String price, String unit, int btn, DialogCallback callback) {
        super(context);
        this.callback = callback;
        if (btn == 1 || btn == 2) {
            linear_shop.setVisibility(View.VISIBLE);
            xiangmu_btn.setVisibility(View.GONE);
        } else {
            linear_shop.setVisibility(View.GONE);
            xiangmu_btn.setVisibility(View.VISIBLE);
        }
        initData(spec);
        xiangmu_price.setText("￥" + price);
        xiangmu_guige.setText(unit);
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_shop_xiangmu, null);
        initView(view);
        initClick();
        return initMatchDialog(view, context, Gravity.BOTTOM, android.R.style.Animation_InputMethod);
    }

    private void initClick() {
        xiangmu_btn.setOnClickListener(this);
        car_info_jian.setOnClickListener(this);
        car_info_jia.setOnClickListener(this);
        xiangmu_cancel.setOnClickListener(this);
        xiangmu_shopcar_btn.setOnClickListener(this);
        xiangmu_buy_btn.setOnClickListener(this);
    }

    private void initView(View rootView) {
        xiangmu_img = rootView.findViewById(R.id.xiangmu_img);
        xiangmu_cancel = rootView.findViewById(R.id.xiangmu_cancel);
        xiangmu_btn = rootView.findViewById(R.id.xiangmu_btn);
        car_info_jian = rootView.findViewById(R.id.car_info_jian);
        car_info_num = rootView.findViewById(R.id.car_info_num);
        car_info_jia = rootView.findViewById(R.id.car_info_jia);
        xiangmu_name = rootView.findViewById(R.id.xiangmu_name);
        xiangmu_choose = rootView.findViewById(R.id.xiangmu_choose);
        xiangmu_price = rootView.findViewById(R.id.xiangmu_price);
        xiangmu_guige = rootView.findViewById(R.id.xiangmu_guige);
        xiangmuRecy = rootView.findViewById(R.id.xiangmu_recy);
        xiangmuRecy.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        beanList = new ArrayList<>();
        // The adapter callback's first argument is cast to String, so the adapter has to send the
        // chosen name there.
        adapter = new XiangMuAdapter(R.layout.adapter_xiangmu_content, beanList, new DialogCallback() {
            @Override
            public void onCallBack(int type, Object... callbackObj) {
                String s = (String) callbackObj[0];
                xiangmu_choose.setText("已选：" + s);
            }
        });
        // The empty layout sits in the RecyclerView's parent, which has to be a ViewGroup.
        adapter.setEmptyView(R.layout.default_page_no_body, (ViewGroup) xiangmuRecy.getParent());
        xiangmuRecy.setAdapter(adapter);
        linear_shop = rootView.findViewById(R.id.linear_shop);
        xiangmu_shopcar_btn = rootView.findViewById(R.id.xiangmu_shopcar_btn);
        xiangmu_buy_btn = rootView.findViewById(R.id.xiangmu_buy_btn);
    }

    /**
     * Every spec goes into one XiangMuBean group; a null or empty list adds nothing, so the empty
     * view shows instead.
     */
    private void initData(List<ShopDetailBean.DataBean.SpecBean> spec) {
        XiangMuBean bean = new XiangMuBean();
        List<XiangMuBean.XiangMuType> list = new ArrayList<>();
        if (spec != null && spec.size() > 0) {
            for (int i = 0; i < spec.size(); i++) {
                XiangMuBean.XiangMuType type = new XiangMuBean.XiangMuType();
                type.spec_name = spec.get(i).spec_name;
                // SpecBean.price is an int, so 30 becomes 30.0 here.
                type.price = spec.get(i).price;
                type.spec_id = spec.get(i).spec_id;
                list.add(type);
                bean.xiangMuType = list;
            }
            // A group is added only when at least one spec exists, so every group in beanList has
            // a non-null xiangMuType, which the inner loop in selectBtnData depends on.
            beanList.add(bean);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_info_jia:
                // The quantity lives only in the TextView's text, so each press parses it back.
                // For example, 3 becomes 4.
                Integer num = Integer.valueOf(car_info_num.getText().toString());
                num += 1;
                car_info_num.setText("" + num);
                break;
            case R.id.car_info_jian:
                Integer num2 = Integer.valueOf(car_info_num.getText().toString());
                // 1 is the floor: pressing minus at 1 only shows a toast, while at 2 it sets 1.
                if (num2 == 1) {
                    ToastUtils.show(context,"不能再减了");
                } else {
                    num2 -= 1;
                    car_info_num.setText("" + num2);
                }
                break;
            case R.id.xiangmu_btn:
                //0 是直接发送到订单
                selectBtnData(0);
                break;
            case  R.id.xiangmu_shopcar_btn:
                //是加入到购物车
                selectBtnData(1);
                break;
            case R.id.xiangmu_buy_btn:
                selectBtnData(2);
                break;
            case R.id.xiangmu_cancel:
                dismissDialog();
                break;
        }
    }

    /**
     * option tells the callback which button was pressed: 0 for confirm, 1 for cart, 2 for buy.
     * For each chosen entry the dialog closes and the callback gets option, spec_id, spec_name and
     * the quantity string, for example (1, 5, name, "2").
     */
    private void selectBtnData(int option) {
        boolean chosen = false;
        for (int i = 0; i < beanList.size(); i++) {
            List<XiangMuBean.XiangMuType> type = beanList.get(i).xiangMuType;
            for (int j = 0; j < type.size(); j++) {
                if (type.get(j).choose) {
                    chosen = true;
                    int spec_id = type.get(j).spec_id;
                    String spec_name = type.get(j).spec_name;
                    // With a null callback the entry still counts as chosen, so no toast appears
                    // and the dialog stays open.
                    if (callback != null) {
                        dismissDialog();
                        callback.onCallBack(option, spec_id,spec_name,car_info_num.getText().toString());
                    }
                }
            }
        }
        // With nothing chosen, cart and buy show a prompt, while confirm does nothing at all.
        if (!chosen && option != 0) {
            ToastUtils.show(context,"请选择规格");
        }
    }
}
