/*
 * Holds one page of a terminal list reply. It carries the paging counters, total_num and
 * normal_num, and two row lists: rows of RowsBean and term_list of TermListBean. Almost every
 * member is a plain getter or setter. The one exception is TermListBean.getDeviceTypeDes, which
 * turns a two-digit device_type code into a display label. Nothing ties the counters to the list
 * sizes or checks offset and limit against total.
 */
package com.prisator.merch.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * BResponse members come along by inheritance. The fields below add only the paging counters and
 * the two row lists.
 */
public class TermListRpcBean extends BResponse {

    private int normal_num;
    private int total;
    /**
     * offset, limit and the other counters are primitive ints. A value that was never set reads as
     * 0, so a caller cannot tell an absent counter from a real zero.
     */
    private int offset;
    private int total_num;
    private int limit;
    /**
     * Stays null until setRows is called. getRows returns this same list object, so edits to it
     * change the bean's state.
     */
    private List<RowsBean> rows;

    public int getNormal_num() {
        return normal_num;
    }

    public void setNormal_num(int normal_num) {
        this.normal_num = normal_num;
    }

    /**
     * Declared among the accessors, but it is an ordinary field like the others. Its element type
     * is the one that carries device_type and the label method.
     */
    private List<TermListBean> term_list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public List<TermListBean> getTerm_list() {
        return term_list;
    }

    public void setTerm_list(List<TermListBean> term_list) {
        this.term_list = term_list;
    }

    /**
     * Static nested class, so it holds no reference to an enclosing TermListRpcBean. Serializing a
     * row therefore does not pull the page along with it. Every field is a String or an int.
     */
    public static class TermListBean implements Serializable {

        private int status;
        private int pieces_num;
        private String model;
        private String fp43;
        private String pieces_seq;
        private String f41;
        private int f42_id;
        private String device_sn;
        private int id;
        private String is_revoke;
        /**
         * Raw code read by getDeviceTypeDes. getDevice_type still returns it unchanged.
         */
        private String device_type;

        public int getPieces_num() {
            return pieces_num;
        }

        public void setPieces_num(int pieces_num) {
            this.pieces_num = pieces_num;
        }

        public String getF41() {
            return f41;
        }

        public void setF41(String f41) {
            this.f41 = f41;
        }

        public String getDevice_sn() {
            return device_sn;
        }

        /**
         * Null and "" both return "暂无" through TextUtils.isEmpty. That check must run first,
         * because a switch on a null String throws NullPointerException. Example: "03" returns
         * "MPOS", and "02" returns "传统POS".
         */
        public String getDeviceTypeDes() {
            if (TextUtils.isEmpty(device_type))
                return "暂无";
            // Every case returns directly, so no break statements are needed and no case falls
            // through.
            switch (device_type) {
                case "01":
                    return "ATM";
                case "02":
                    return "传统POS";
                case "03":
                    return "MPOS";
                case "04":
                    return "智能POS";
                case "05":
                    return "II型固定电话POS";
            }

            // Reached for any code outside "01" to "05", such as "06" or " 01" with a leading
            // space. These get the same label as a missing code.
            return "暂无";
        }

        public void setDevice_sn(String device_sn) {
            this.device_sn = device_sn;
        }

        public int getF42_id() {
            return f42_id;
        }

        public void setF42_id(int f42_id) {
            this.f42_id = f42_id;
        }

        public String getPieces_seq() {
            return pieces_seq;
        }

        public void setPieces_seq(String pieces_seq) {
            this.pieces_seq = pieces_seq;
        }

        public String getFp43() {
            return fp43;
        }

        public void setFp43(String fp43) {
            this.fp43 = fp43;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIs_revoke() {
            return is_revoke;
        }

        public void setIs_revoke(String is_revoke) {
            this.is_revoke = is_revoke;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDevice_type() {
            return device_type;
        }

        public void setDevice_type(String device_type) {
            this.device_type = device_type;
        }
    }

    /**
     * Same fields as TermListBean minus device_type. It is not Serializable and has no label
     * method.
     */
    public static class RowsBean {

        private int status;
        private int pieces_num;
        private String model;
        private String fp43;
        private String pieces_seq;
        private String f41;
        private int f42_id;
        private String device_sn;
        private int id;
        private String is_revoke;

        public int getPieces_num() {
            return pieces_num;
        }

        public void setPieces_num(int pieces_num) {
            this.pieces_num = pieces_num;
        }

        public String getF41() {
            return f41;
        }

        public void setF41(String f41) {
            this.f41 = f41;
        }

        public String getDevice_sn() {
            return device_sn;
        }

        public void setDevice_sn(String device_sn) {
            this.device_sn = device_sn;
        }

        public int getF42_id() {
            return f42_id;
        }

        public void setF42_id(int f42_id) {
            this.f42_id = f42_id;
        }

        public String getPieces_seq() {
            return pieces_seq;
        }

        public void setPieces_seq(String pieces_seq) {
            this.pieces_seq = pieces_seq;
        }

        public String getFp43() {
            return fp43;
        }

        public void setFp43(String fp43) {
            this.fp43 = fp43;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIs_revoke() {
            return is_revoke;
        }

        public void setIs_revoke(String is_revoke) {
            this.is_revoke = is_revoke;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
