/*
 * Models one page of a message list reply in three levels: MsgDetailBean holds the code and a
 * ResultBean, whose data list holds one DataBean per message. The private fields have getters but
 * no setters, so app code can read them but not change them.
 */
package com.ly.seventeen_shuoba.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * Reply of a message list page: code 200 on success, result the page.
 */
public class MsgDetailBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One message; itemType tells the list which layout it takes.
         */
        public static class DataBean implements MultiItemEntity  {
            private int id;
            private int sender;
            private String messageContent;
            private String sendTime;
            private String pic;
            private String linkTarget;
            /**
             * Public, unlike the reply fields above it, so app code can read or set it directly.
             */
            public int messageType;
            /**
             * Kept as raw text; for link types 1 and 3 its data part is parsed separately into
             * MessageLinkData.
             */
            public String linkParams;
            /**
             * Whatever number this holds is what getItemType hands to the multi-type list adapter,
             * so it must match a layout type the adapter registers; left unset it is 0.
             */
            public int itemType;

            public int getId() {
                return id;
            }

            public int getSender() {
                return sender;
            }

            public String getMessageContent() {
                return messageContent;
            }

            public String getSendTime() {
                return sendTime;
            }

            public String getPic() {
                return pic;
            }

            public String getLinkTarget() {
                return linkTarget;
            }

            @Override
            public int getItemType() {
                return itemType;
            }
        }
    }
}
