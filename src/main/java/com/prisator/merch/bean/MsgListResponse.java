package com.prisator.merch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of messages (messageListRpc). A message is Serializable because it is passed to the
 * detail screen in an Intent; read_status "0" is unread.
 */
public class MsgListResponse extends BResponse {
    private List<MessageListBean> message_list;

    public List<MessageListBean> getMessage_list() {
        return message_list;
    }

    public static class MessageListBean implements Serializable {
        private String msg_id;
        private String msg_title;
        private String msg_content;
        /**
         * This is a long, so the server must send a number in this field.
         */
        private long publish_time;
        private String read_status;

        public String getMsg_id() {
            return msg_id;
        }

        public String getMsg_title() {
            return msg_title;
        }

        public String getMsg_content() {
            return msg_content;
        }

        public long getPublish_time() {
            return publish_time;
        }

        /**
         * Only "0" counts as unread; every other value is treated alike.
         */
        public String getRead_status() {
            return read_status;
        }

        /**
         * This is the only setter, so read state can change on the client's copy. Calling it does
         * not inform the server.
         */
        public void setRead_status(String read_status) {
            this.read_status = read_status;
        }
    }
}
