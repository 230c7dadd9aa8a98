/*
 * Represents one choosable search filter option. The constructor fixes which of the five kinds it
 * is, and isChoose holds the selected state that SearchChooseAdapter reads when binding.
 */
package com.valsavex.guangzhongservice.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

//搜索页选择
public class SearchChooseBean implements MultiItemEntity, Serializable {
    public static final int OTHERS_FUWUSHANG = 1;
    public static final int OTHERS_FENLEI = 2;
    public static final int OTHERS_GUANJIANCI = 3;
    public static final int OTHERS_PAIXU = 4;
    public static final int OTHERS_SHAIXUAN = 5;
    private int itemType;//类型


    //服务商
    public String s_id;
    public String s_name;
    public String s_evaluate;
    /**
     * Starts false, since the constructor sets nothing but the type.
     */
    public boolean isChoose ;

    public SearchChooseBean(int itemType) {
        this.itemType = itemType;
    }




    @Override
    public int getItemType() {
        return itemType;
    }



}
