/*
 * Renders the search page's filter choices as one mixed list, where each SearchChooseBean's item
 * type selects the layout registered in the constructor. convert then fills that row and
 * highlights it when isChoose is set. Selection state lives only in the beans, so a caller changes
 * the look by toggling isChoose and refreshing the adapter. Keyword items reuse the category
 * layout and are bound by the same branch as categories.
 */
package com.valsavex.guangzhongservice.ui.home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.home.bean.SearchChooseBean;

import java.util.List;

public class SearchChooseAdapter extends BaseMultiItemQuickAdapter<SearchChooseBean, BaseViewHolder> {
    public SearchChooseAdapter(List<SearchChooseBean> data) {
        super(data);
        addItemType(SearchChooseBean.OTHERS_FUWUSHANG, R.layout.adapter_choose_fuwushang);
        addItemType(SearchChooseBean.OTHERS_FENLEI, R.layout.adapter_choose_fenlei);
        // Keyword rows share the category layout, which is why convert handles both types in one
        // case.
        addItemType(SearchChooseBean.OTHERS_GUANJIANCI, R.layout.adapter_choose_fenlei);
        addItemType(SearchChooseBean.OTHERS_PAIXU, R.layout.adapter_choose_paixu);
        addItemType(SearchChooseBean.OTHERS_SHAIXUAN, R.layout.adapter_erji_shaixuan);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchChooseBean item) {
        // The holder's view type comes from the bean's getItemType, so the branch taken matches
        // the layout that was inflated for this row.
        switch (helper.getItemViewType()) {
            case SearchChooseBean.OTHERS_FUWUSHANG:
                helper.setText(R.id.search_choose_fuwushang_title, item.s_name);
                helper.setText(R.id.search_choose_fuwushang_img, item.s_evaluate);
                TextView fuwushang = helper.getView(R.id.search_choose_fuwushang_title);
                // Both branches set the colour, so a recycled row does not keep the highlight of
                // the item it showed before.
                if (item.isChoose) {
                    fuwushang.setTextColor(fuwushang.getContext().getResources().getColor(R.color.color_009E96));
                } else {
                    fuwushang.setTextColor(fuwushang.getContext().getResources().getColor(R.color.color_333));
                }
                break;
            case SearchChooseBean.OTHERS_FENLEI:
            case SearchChooseBean.OTHERS_GUANJIANCI:
                helper.setText(R.id.search_choose_fenlei_title, item.s_name);
                // For categories and keywords the selection mark is the background of a separate
                // view, not the title's colour.
                TextView fenlei = helper.getView(R.id.search_choose_fenlei_img);
                if (item.isChoose) {
                    fenlei.setBackgroundResource(R.drawable.search_choose_yes);
                } else {
                    fenlei.setBackgroundResource(R.drawable.search_choose_no);
                }
                break;
            case SearchChooseBean.OTHERS_PAIXU:

                helper.setText(R.id.search_choose_paixu_title, item.s_name);
                TextView paixu = helper.getView(R.id.search_choose_paixu_title);
                if (item.isChoose) {
                    paixu.setTextColor(paixu.getContext().getResources().getColor(R.color.color_f0));
                } else {
                    paixu.setTextColor(paixu.getContext().getResources().getColor(R.color.color_333));
                }

                break;
            case SearchChooseBean.OTHERS_SHAIXUAN:
                //二级筛选框
                helper.setText(R.id.erji_shaixuan, item.s_name);
                // Here selection swaps the background drawable of the parent container rather than
                // changing the text colour.
                if (item.isChoose) {
                    helper.setBackgroundRes(R.id.erji_shaixuan_parent, R.drawable.shape_09_10dp);
                } else {
                    helper.setBackgroundRes(R.id.erji_shaixuan_parent, R.drawable.shape_ea_10dp);
                }
                break;


        }

    }


}
