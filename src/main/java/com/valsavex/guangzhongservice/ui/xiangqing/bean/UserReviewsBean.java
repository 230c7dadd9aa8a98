/*
 * Holds a review-list response: status and msg wrap a DataBean with the rating text, a review
 * count and the reviews. Each review can carry its own list of replies, nested as DataBean, then
 * CommentBean, then ReplyBean.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.bean;

import java.util.List;

public class UserReviewsBean {

        public DataBean data;
        public String msg;
        public int status;
    public static class DataBean {

            public String is_comment_rate;
            public int count;
            public List<CommentBean> comment;

        public static class CommentBean {

                public int id;
                public int user_id;
                public int star;
                public String user_name;
                public String user_avat;
                public String goods_name;
                public String content;
                public String user_addr;
                public List<String> img_url;
                /**
                 * create_time is a long here, while ShopDetailBean.CommentBean keeps the same key
                 * as an int.
                 */
                public long create_time;
                public List<ReplyBean> reply;

            public static class ReplyBean {
                    /**
                     *
                     * id 	int(11)    	否 	primary		ID
                     user_id	int(11)		否 			用户id
                     content 	text		是 			回复内容
                     create_time	int(11)		否 			回复时间
                     < p > 说明：评论 </ p >
                     */
                    public int id;
                    public int user_id;
                    public long create_time;
                    public String user_avat;
                    public String content;
                }
            }
        }
}
