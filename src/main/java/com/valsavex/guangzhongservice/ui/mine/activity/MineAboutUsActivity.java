/*
 * Shows the "about us" page. initData asks the presenter for user/myAbout with no parameters, to
 * be parsed as MineAboutUsBean, and netSuccess then fills the logo image and four text views from
 * the reply's data. Nothing changes on screen when the request fails or the status is not 1.
 */
package com.valsavex.guangzhongservice.ui.mine.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.mine.bean.MineAboutUsBean;

public class MineAboutUsActivity extends BaseActivity {
    @BindView(R.id.us_img)
    ImageView usImg;
    @BindView(R.id.us_title)
    TextView usTitle;
    @BindView(R.id.us_url)
    TextView usUrl;
    @BindView(R.id.us_email)
    TextView usEmail;
    @BindView(R.id.us_address)
    TextView usAddress;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The result arrives later through netSuccess, where it is picked out by its type.
        iPrenserterImp.startRequest(null, "user/myAbout",MineAboutUsBean.class);
    }

    @Override
    protected void netSuccess(Object object) {
        if(object instanceof MineAboutUsBean) {
            MineAboutUsBean mineAboutUsBean = (MineAboutUsBean) object;
            // Only status 1 counts as success; any other status leaves the views as the layout set
            // them.
            if (mineAboutUsBean.status == 1) {
                // If the logo cannot be loaded, Glide shows the round launcher icon instead.
                Glide.with(this)
                        .load(mineAboutUsBean.data.site_logo)
                        .error(R.mipmap.ic_launcher_round)
                        .into(usImg);
                usTitle.setText(mineAboutUsBean.data.site_name);
                usUrl.setText(mineAboutUsBean.data.app_url);
                usEmail.setText(mineAboutUsBean.data.cs_email);
                usAddress.setText(mineAboutUsBean.data.address);


            }
        }
    }

    @Override
    protected void netFailed(Object error) {

    }
}
