/*
 * Fills a bottom dialog from one RegionItem: initDialog inflates the layout and looks up the
 * views, and the constructor then writes the item's fields into them and wires both buttons. The
 * constructor reads those views right after super, so it needs initDialog to have run already.
 */
package com.valsavex.guangzhongservice.ui.map.group;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseDialog;
import com.valsavex.guangzhongservice.ui.until.MyGlide;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.ZhiYueJiShiActivity;
import com.valsavex.guangzhongservice.until.StarIndicator;

/**
 * The popup of a technician tapped on the direct-booking map; its button opens his profile.
 */
public class MapUserDialog extends BaseDialog {

    ImageView userImg;
    TextView userName;
    TextView userSex;
    StarIndicator userStar;
    TextView userDistance;
    TextView userRemarks;
    TextView userOrder;
    TextView userBtn;
    ImageView userClose;

    public MapUserDialog(Context context, RegionItem item) {
        super(context);
        // The stored headPortrait is a path joined to a fixed host, and the picture is drawn
        // cropped to a circle.
        MyGlide.withCircleCrop(context, "https://images.example/" + item.headPortrait, userImg);
        userName.setText(item.true_name);
        // 0 shows 男; any other value, including unknown ones, shows 女.
        userSex.setText(item.sex == 0 ? "男" : "女");
        userStar.setChoseNumber(item.star);
        // distance is a double, so 1.2 prints as 距离1.2km and a whole 3 prints as 距离3.0km.
        userDistance.setText("距离" + item.distance + "km");
        userRemarks.setText(TextUtils.isEmpty(item.remarks) ? "暂无简介" : item.remarks);
        // With 30 orders and 12 comments this reads 接单30次 | 评论12条; evaluate is not shown.
        userOrder.setText("接单" + item.getOrderNum + "次 | 评论" + item.commentCount + "条");
        userBtn.setOnClickListener(v -> {
            // The dialog closes before the profile opens; the technician's id goes in the id
            // extra.
            dismissDialog();
            context.startActivity(new Intent(context, ZhiYueJiShiActivity.class).putExtra("id", item.id));
        });
        userClose.setOnClickListener(v -> dismissDialog());
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_map_user, null);
        userImg = view.findViewById(R.id.map_user_img);
        userName = view.findViewById(R.id.map_user_name);
        userSex = view.findViewById(R.id.map_user_sex);
        userStar = view.findViewById(R.id.map_user_star);
        userDistance = view.findViewById(R.id.map_user_distance);
        userRemarks = view.findViewById(R.id.map_user_remarks);
        userOrder = view.findViewById(R.id.map_user_order);
        userBtn = view.findViewById(R.id.map_user_btn);
        userClose = view.findViewById(R.id.map_user_close);
        return initMatchDialog(view, context, Gravity.BOTTOM, android.R.style.Animation_InputMethod);
    }
}
