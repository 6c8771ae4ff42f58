/*
 * Gathers eight independent lists under one integer code and message, each list holding its own
 * nested entry type. The entry types are short cu_ image entries, three fuller cu_ record types,
 * priced uw_ entries, df_ entries with an image and an html string, single-URL b_ entries, and ch_
 * person entries. Every type is a plain holder, so no method computes, sorts or validates, and
 * list order and contents are whatever the setters received. Several field names recur across
 * types with different Java types, such as average, so values cannot be moved between types
 * without converting.
 */
package com.zenbelix.app.pregnantinfant.Ui.MammyManage.Bean;

import java.util.List;

public class KitchenHomeBean {

    private int code;
    private String message;
    /**
     * Each list field starts null and is set on its own; setting one never fills or clears
     * another.
     */
    private List<FindKitChenDataBean> findKitChenData;
    /**
     * The only field whose name starts with a capital letter. Its accessors are getFabulousumIsOne
     * and setFabulousumIsOne, so renaming either the field or the accessors leaves the other
     * unchanged unless both are edited together.
     */
    private List<FabulousumIsOneBean> FabulousumIsOne;
    private List<FindUWuDataListBean> findUWuDataList;
    private List<MeishigonglveBean> meishigonglve;
    private List<LunboBean> lunbo;
    private List<FindHotChefListBean> findHotChefList;
    private List<FindCuisineDianDianBean> findCuisineDianDian;
    private List<FindCuisineJingXuanBean> findCuisineJingXuan;

    /**
     * The smallest of the cu_ entry types, holding only an id, a cu_video_img string and the
     * fabulousum count. It lacks the name, video, author and state fields that the three fuller
     * cu_ types carry.
     */
    public static class FindKitChenDataBean {

        private int cu_id;
        private String cu_video_img;
        /**
         * An int count that reads 0 when unset. The same name is also an int in
         * FabulousumIsOneBean, FindCuisineDianDianBean and FindCuisineJingXuanBean.
         */
        private int fabulousum;

        public int getCu_id() {
            return cu_id;
        }

        public void setCu_id(int cu_id) {
            this.cu_id = cu_id;
        }

        public String getCu_video_img() {
            return cu_video_img;
        }

        public void setCu_video_img(String cu_video_img) {
            this.cu_video_img = cu_video_img;
        }

        public int getFabulousum() {
            return fabulousum;
        }

        public void setFabulousum(int fabulousum) {
            this.fabulousum = fabulousum;
        }
    }

    /**
     * One of three fuller cu_ record types. Unlike FindCuisineDianDianBean, it holds nickname and
     * average instead of name, vc_name and vc_son_name.
     */
    public static class FabulousumIsOneBean {

        private int cu_id;
        private String cu_name;
        private String cu_video;
        private String cu_video_img;
        /**
         * A String, while cu_id and u_id are ints, so comparisons need equals() rather than ==.
         * Two equal values held in separate String objects compare false under ==.
         */
        private String vc_id;
        /**
         * Kept as text; nothing in this class parses it into a date or a number.
         */
        private String cu_time;
        private String cu_add;
        /**
         * cu_jing and cu_wei are Strings. A caller that needs numbers must parse them and handle
         * null or non-numeric text, because Double.parseDouble throws on both.
         */
        private String cu_jing;
        private String cu_wei;
        private int u_id;
        private int fabulousum;
        private int commentsum;
        private int rewardsum;
        private int browsesum;
        /**
         * An int here and in FindCuisineJingXuanBean but a String in FindHotChefListBean, so
         * moving a value between those types needs an explicit conversion such as Integer.parseInt
         * or String.valueOf.
         */
        private int average;
        private String nickname;
        private String head_img;
        private String cu_content;
        /**
         * A bare int with no named constants or range check, and an unset state reads 0.
         * cu_onlinestate below follows the same pattern.
         */
        private int cu_state;
        private String cu_backmusic;
        private int cu_onlinestate;

        public int getCu_id() {
            return cu_id;
        }

        public void setCu_id(int cu_id) {
            this.cu_id = cu_id;
        }

        public String getCu_name() {
            return cu_name;
        }

        public void setCu_name(String cu_name) {
            this.cu_name = cu_name;
        }

        public String getCu_video() {
            return cu_video;
        }

        public void setCu_video(String cu_video) {
            this.cu_video = cu_video;
        }

        public String getCu_video_img() {
            return cu_video_img;
        }

        public void setCu_video_img(String cu_video_img) {
            this.cu_video_img = cu_video_img;
        }

        public String getVc_id() {
            return vc_id;
        }

        public void setVc_id(String vc_id) {
            this.vc_id = vc_id;
        }

        public String getCu_time() {
            return cu_time;
        }

        public void setCu_time(String cu_time) {
            this.cu_time = cu_time;
        }

        public String getCu_add() {
            return cu_add;
        }

        public void setCu_add(String cu_add) {
            this.cu_add = cu_add;
        }

        public String getCu_jing() {
            return cu_jing;
        }

        public void setCu_jing(String cu_jing) {
            this.cu_jing = cu_jing;
        }

        public String getCu_wei() {
            return cu_wei;
        }

        public void setCu_wei(String cu_wei) {
            this.cu_wei = cu_wei;
        }

        public int getU_id() {
            return u_id;
        }

        public void setU_id(int u_id) {
            this.u_id = u_id;
        }

        public int getFabulousum() {
            return fabulousum;
        }

        public void setFabulousum(int fabulousum) {
            this.fabulousum = fabulousum;
        }

        public int getCommentsum() {
            return commentsum;
        }

        public void setCommentsum(int commentsum) {
            this.commentsum = commentsum;
        }

        public int getRewardsum() {
            return rewardsum;
        }

        public void setRewardsum(int rewardsum) {
            this.rewardsum = rewardsum;
        }

        public int getBrowsesum() {
            return browsesum;
        }

        public void setBrowsesum(int browsesum) {
            this.browsesum = browsesum;
        }

        public int getAverage() {
            return average;
        }

        public void setAverage(int average) {
            this.average = average;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getCu_content() {
            return cu_content;
        }

        public void setCu_content(String cu_content) {
            this.cu_content = cu_content;
        }

        public int getCu_state() {
            return cu_state;
        }

        public void setCu_state(int cu_state) {
            this.cu_state = cu_state;
        }

        public String getCu_backmusic() {
            return cu_backmusic;
        }

        public void setCu_backmusic(String cu_backmusic) {
            this.cu_backmusic = cu_backmusic;
        }

        public int getCu_onlinestate() {
            return cu_onlinestate;
        }

        public void setCu_onlinestate(int cu_onlinestate) {
            this.cu_onlinestate = cu_onlinestate;
        }
    }

    /**
     * Entry type with its own uw_ prefix. uw_add, uw_jing and uw_wei follow the same String
     * pattern as the cu_ location fields, and nothing converts them.
     */
    public static class FindUWuDataListBean {

        private int uw_id;
        private String uw_img;
        private String uw_title;
        /**
         * The only double in this file. Sums of prices can carry binary rounding error: 0.1 + 0.2
         * gives 0.30000000000000004, so totals need rounding or formatting before display.
         */
        private double uw_price;
        private String uw_add;
        private String uw_jing;
        private String uw_wei;

        public int getUw_id() {
            return uw_id;
        }

        public void setUw_id(int uw_id) {
            this.uw_id = uw_id;
        }

        public String getUw_img() {
            return uw_img;
        }

        public void setUw_img(String uw_img) {
            this.uw_img = uw_img;
        }

        public String getUw_title() {
            return uw_title;
        }

        public void setUw_title(String uw_title) {
            this.uw_title = uw_title;
        }

        /**
         * Returns 0.0 when the price was never set, the same as an explicit zero price.
         */
        public double getUw_price() {
            return uw_price;
        }

        public void setUw_price(double uw_price) {
            this.uw_price = uw_price;
        }

        public String getUw_add() {
            return uw_add;
        }

        public void setUw_add(String uw_add) {
            this.uw_add = uw_add;
        }

        public String getUw_jing() {
            return uw_jing;
        }

        public void setUw_jing(String uw_jing) {
            this.uw_jing = uw_jing;
        }

        public String getUw_wei() {
            return uw_wei;
        }

        public void setUw_wei(String uw_wei) {
            this.uw_wei = uw_wei;
        }
    }

    /**
     * Holds an id, an image string and df_html. df_html is a String kept exactly as set, and this
     * class does no processing of the markup it may contain.
     */
    public static class MeishigonglveBean {

        private int df_id;
        private String df_img;
        private String df_html;

        public int getDf_id() {
            return df_id;
        }

        public void setDf_id(int df_id) {
            this.df_id = df_id;
        }

        public String getDf_img() {
            return df_img;
        }

        public void setDf_img(String df_img) {
            this.df_img = df_img;
        }

        public String getDf_html() {
            return df_html;
        }

        public void setDf_html(String df_html) {
            this.df_html = df_html;
        }
    }

    /**
     * Single-field entry with one b_img_url string per list element. The position in the enclosing
     * list is the only ordering information these entries have.
     */
    public static class LunboBean {

        private String b_img_url;

        public String getB_img_url() {
            return b_img_url;
        }

        public void setB_img_url(String b_img_url) {
            this.b_img_url = b_img_url;
        }
    }

    /**
     * Person-style entry whose ch_id and u_id are separate int ids held side by side. cuisinesum
     * is an int count that nothing here links to the length of any list in the enclosing bean.
     */
    public static class FindHotChefListBean {

        private int u_id;
        private String cc_chuling;
        private String name;
        private String head_img;
        private int ch_id;
        /**
         * A String here, unlike the int average in FabulousumIsOneBean and
         * FindCuisineJingXuanBean, so it may hold text that no int can represent, such as a
         * decimal value.
         */
        private String average;
        private int cuisinesum;

        public int getU_id() {
            return u_id;
        }

        public void setU_id(int u_id) {
            this.u_id = u_id;
        }

        public String getCc_chuling() {
            return cc_chuling;
        }

        public void setCc_chuling(String cc_chuling) {
            this.cc_chuling = cc_chuling;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public int getCh_id() {
            return ch_id;
        }

        public void setCh_id(int ch_id) {
            this.ch_id = ch_id;
        }

        public String getAverage() {
            return average;
        }

        public void setAverage(String average) {
            this.average = average;
        }

        public int getCuisinesum() {
            return cuisinesum;
        }

        public void setCuisinesum(int cuisinesum) {
            this.cuisinesum = cuisinesum;
        }
    }

    /**
     * The second fuller cu_ record type. It keeps commentsum and rewardsum, carries name in place
     * of nickname, and has no average field.
     */
    public static class FindCuisineDianDianBean {

        private int cu_id;
        private String cu_name;
        private String cu_video;
        private String cu_video_img;
        private String vc_id;
        private String cu_time;
        private String cu_add;
        private String cu_jing;
        private String cu_wei;
        private int u_id;
        private int fabulousum;
        private int commentsum;
        private int rewardsum;
        private int browsesum;
        private String head_img;
        private String cu_content;
        /**
         * vc_name and vc_son_name exist here and in FindCuisineJingXuanBean but not in
         * FabulousumIsOneBean, so code written against one cu_ type cannot assume they are present
         * in another.
         */
        private String vc_name;
        private String vc_son_name;
        private int cu_state;
        private String cu_backmusic;
        /**
         * Where the other two fuller cu_ types carry nickname, this one carries name; each of the
         * three types has only one of the two fields.
         */
        private String name;
        private int cu_onlinestate;

        public int getCu_id() {
            return cu_id;
        }

        public void setCu_id(int cu_id) {
            this.cu_id = cu_id;
        }

        public String getCu_name() {
            return cu_name;
        }

        public void setCu_name(String cu_name) {
            this.cu_name = cu_name;
        }

        public String getCu_video() {
            return cu_video;
        }

        public void setCu_video(String cu_video) {
            this.cu_video = cu_video;
        }

        public String getCu_video_img() {
            return cu_video_img;
        }

        public void setCu_video_img(String cu_video_img) {
            this.cu_video_img = cu_video_img;
        }

        public String getVc_id() {
            return vc_id;
        }

        public void setVc_id(String vc_id) {
            this.vc_id = vc_id;
        }

        public String getCu_time() {
            return cu_time;
        }

        public void setCu_time(String cu_time) {
            this.cu_time = cu_time;
        }

        public String getCu_add() {
            return cu_add;
        }

        public void setCu_add(String cu_add) {
            this.cu_add = cu_add;
        }

        public String getCu_jing() {
            return cu_jing;
        }

        public void setCu_jing(String cu_jing) {
            this.cu_jing = cu_jing;
        }

        public String getCu_wei() {
            return cu_wei;
        }

        public void setCu_wei(String cu_wei) {
            this.cu_wei = cu_wei;
        }

        public int getU_id() {
            return u_id;
        }

        public void setU_id(int u_id) {
            this.u_id = u_id;
        }

        public int getFabulousum() {
            return fabulousum;
        }

        public void setFabulousum(int fabulousum) {
            this.fabulousum = fabulousum;
        }

        public int getCommentsum() {
            return commentsum;
        }

        public void setCommentsum(int commentsum) {
            this.commentsum = commentsum;
        }

        public int getRewardsum() {
            return rewardsum;
        }

        public void setRewardsum(int rewardsum) {
            this.rewardsum = rewardsum;
        }

        public int getBrowsesum() {
            return browsesum;
        }

        public void setBrowsesum(int browsesum) {
            this.browsesum = browsesum;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getCu_content() {
            return cu_content;
        }

        public void setCu_content(String cu_content) {
            this.cu_content = cu_content;
        }

        public String getVc_name() {
            return vc_name;
        }

        public void setVc_name(String vc_name) {
            this.vc_name = vc_name;
        }

        public String getVc_son_name() {
            return vc_son_name;
        }

        public void setVc_son_name(String vc_son_name) {
            this.vc_son_name = vc_son_name;
        }

        public int getCu_state() {
            return cu_state;
        }

        public void setCu_state(int cu_state) {
            this.cu_state = cu_state;
        }

        public String getCu_backmusic() {
            return cu_backmusic;
        }

        public void setCu_backmusic(String cu_backmusic) {
            this.cu_backmusic = cu_backmusic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCu_onlinestate() {
            return cu_onlinestate;
        }

        public void setCu_onlinestate(int cu_onlinestate) {
            this.cu_onlinestate = cu_onlinestate;
        }
    }

    /**
     * Matches FabulousumIsOneBean field for field, except that it adds vc_name and vc_son_name and
     * drops commentsum and rewardsum.
     */
    public static class FindCuisineJingXuanBean {

        private int cu_id;
        private String cu_name;
        private String cu_video;
        private String cu_video_img;
        private String vc_id;
        private String cu_time;
        private String cu_add;
        private String cu_jing;
        private String cu_wei;
        private int u_id;
        private int fabulousum;
        /**
         * An int count that reads 0 when unset, just like the browsesum fields in the other fuller
         * cu_ types.
         */
        private int browsesum;
        private int average;
        private String nickname;
        private String head_img;
        private String cu_content;
        private String vc_name;
        private String vc_son_name;
        private int cu_state;
        private String cu_backmusic;
        private int cu_onlinestate;

        public int getCu_id() {
            return cu_id;
        }

        public void setCu_id(int cu_id) {
            this.cu_id = cu_id;
        }

        public String getCu_name() {
            return cu_name;
        }

        public void setCu_name(String cu_name) {
            this.cu_name = cu_name;
        }

        public String getCu_video() {
            return cu_video;
        }

        public void setCu_video(String cu_video) {
            this.cu_video = cu_video;
        }

        public String getCu_video_img() {
            return cu_video_img;
        }

        public void setCu_video_img(String cu_video_img) {
            this.cu_video_img = cu_video_img;
        }

        public String getVc_id() {
            return vc_id;
        }

        public void setVc_id(String vc_id) {
            this.vc_id = vc_id;
        }

        public String getCu_time() {
            return cu_time;
        }

        public void setCu_time(String cu_time) {
            this.cu_time = cu_time;
        }

        public String getCu_add() {
            return cu_add;
        }

        public void setCu_add(String cu_add) {
            this.cu_add = cu_add;
        }

        public String getCu_jing() {
            return cu_jing;
        }

        public void setCu_jing(String cu_jing) {
            this.cu_jing = cu_jing;
        }

        public String getCu_wei() {
            return cu_wei;
        }

        public void setCu_wei(String cu_wei) {
            this.cu_wei = cu_wei;
        }

        public int getU_id() {
            return u_id;
        }

        public void setU_id(int u_id) {
            this.u_id = u_id;
        }

        public int getFabulousum() {
            return fabulousum;
        }

        public void setFabulousum(int fabulousum) {
            this.fabulousum = fabulousum;
        }

        public int getBrowsesum() {
            return browsesum;
        }

        public void setBrowsesum(int browsesum) {
            this.browsesum = browsesum;
        }

        public int getAverage() {
            return average;
        }

        public void setAverage(int average) {
            this.average = average;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getCu_content() {
            return cu_content;
        }

        public void setCu_content(String cu_content) {
            this.cu_content = cu_content;
        }

        public String getVc_name() {
            return vc_name;
        }

        public void setVc_name(String vc_name) {
            this.vc_name = vc_name;
        }

        public String getVc_son_name() {
            return vc_son_name;
        }

        public void setVc_son_name(String vc_son_name) {
            this.vc_son_name = vc_son_name;
        }

        public int getCu_state() {
            return cu_state;
        }

        public void setCu_state(int cu_state) {
            this.cu_state = cu_state;
        }

        public String getCu_backmusic() {
            return cu_backmusic;
        }

        public void setCu_backmusic(String cu_backmusic) {
            this.cu_backmusic = cu_backmusic;
        }

        public int getCu_onlinestate() {
            return cu_onlinestate;
        }

        public void setCu_onlinestate(int cu_onlinestate) {
            this.cu_onlinestate = cu_onlinestate;
        }
    }

    /**
     * The outer accessors come after the nested types and follow the same pattern, storing and
     * returning values untouched.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, so callers share it with this bean, and it is null before
     * setFindKitChenData runs.
     */
    public List<FindKitChenDataBean> getFindKitChenData() {
        return findKitChenData;
    }

    public void setFindKitChenData(List<FindKitChenDataBean> findKitChenData) {
        this.findKitChenData = findKitChenData;
    }

    public List<FabulousumIsOneBean> getFabulousumIsOne() {
        return FabulousumIsOne;
    }

    /**
     * The parameter shares the field's capitalized name, so the this. prefix is what makes the
     * assignment reach the field. Without it, the parameter would be assigned to itself and the
     * field would stay null.
     */
    public void setFabulousumIsOne(List<FabulousumIsOneBean> FabulousumIsOne) {
        this.FabulousumIsOne = FabulousumIsOne;
    }

    public List<FindUWuDataListBean> getFindUWuDataList() {
        return findUWuDataList;
    }

    public void setFindUWuDataList(List<FindUWuDataListBean> findUWuDataList) {
        this.findUWuDataList = findUWuDataList;
    }

    public List<MeishigonglveBean> getMeishigonglve() {
        return meishigonglve;
    }

    public void setMeishigonglve(List<MeishigonglveBean> meishigonglve) {
        this.meishigonglve = meishigonglve;
    }

    /**
     * Returns null until setLunbo runs, so a for-each loop over the result throws
     * NullPointerException in that case.
     */
    public List<LunboBean> getLunbo() {
        return lunbo;
    }

    public void setLunbo(List<LunboBean> lunbo) {
        this.lunbo = lunbo;
    }

    public List<FindHotChefListBean> getFindHotChefList() {
        return findHotChefList;
    }

    public void setFindHotChefList(List<FindHotChefListBean> findHotChefList) {
        this.findHotChefList = findHotChefList;
    }

    /**
     * Returns the same list object on every call until the setter replaces it.
     */
    public List<FindCuisineDianDianBean> getFindCuisineDianDian() {
        return findCuisineDianDian;
    }

    public void setFindCuisineDianDian(List<FindCuisineDianDianBean> findCuisineDianDian) {
        this.findCuisineDianDian = findCuisineDianDian;
    }

    public List<FindCuisineJingXuanBean> getFindCuisineJingXuan() {
        return findCuisineJingXuan;
    }

    /**
     * Stores the caller's list reference without copying it, so later edits to that list are
     * visible through getFindCuisineJingXuan.
     */
    public void setFindCuisineJingXuan(List<FindCuisineJingXuanBean> findCuisineJingXuan) {
        this.findCuisineJingXuan = findCuisineJingXuan;
    }
}
