/*
 * Decoded from JSON, each field under its key's own name, in three levels: the response, the
 * post's data in DongtaiBean, and comments in PinglunBean. Each comment's list holds its
 * CommentBean replies. Both top-level lists stay null when their key is missing. A reply names
 * both sides through nickname1 and nickname2, and u_id2 identifies the answered user. Every int in
 * these classes reads 0 when its key is absent, so 0 cannot tell a missing id from a real one.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage.Bean;

import java.util.List;

/**
 * Response of home_dynaic_cont: the post itself in dongtai (one entry) and its comments in
 * pinglun, each with its replies.
 */
public class DynamicContBean {

    private int code;
    private String message;
    /**
     * A list even for the single post; entry 0 must exist before it is read, and an absent key
     * leaves null.
     */
    private List<DongtaiBean> dongtai;
    /**
     * Comments in the order the server sends them; null when the key is absent.
     */
    private List<PinglunBean> pinglun;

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

    public List<DongtaiBean> getDongtai() {
        return dongtai;
    }

    public void setDongtai(List<DongtaiBean> dongtai) {
        this.dongtai = dongtai;
    }

    public List<PinglunBean> getPinglun() {
        return pinglun;
    }

    public void setPinglun(List<PinglunBean> pinglun) {
        this.pinglun = pinglun;
    }

    /**
     * c_img is a comma-separated list of image URLs.
     */
    public static class DongtaiBean {

        private String nickname;
        private String head_img;
        /**
         * Kept as the server's text; no date parsing happens here.
         */
        private String c_time;
        private String c_content;
        /**
         * Kept whole as one string; splitting is left to the reader. Example: "a.jpg,b.jpg" splits
         * into two URLs, while "" splits into one empty string, so a reader checks for that case.
         */
        private String c_img;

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

        public String getC_time() {
            return c_time;
        }

        public void setC_time(String c_time) {
            this.c_time = c_time;
        }

        public String getC_content() {
            return c_content;
        }

        public void setC_content(String c_content) {
            this.c_content = c_content;
        }

        public String getC_img() {
            return c_img;
        }

        public void setC_img(String c_img) {
            this.c_img = c_img;
        }
    }

    /**
     * One comment. is_cc_id is the id a reply to it is sent with.
     */
    public static class PinglunBean {

        private int u_id;
        private int is_cc_id;
        private String nickname;
        private String head_img;
        private String cc_time;
        private String cc_content;
        /**
         * Replies sit one level deep under their comment; a reply has no list of its own, so
         * threads go no deeper than this list.
         */
        private List<CommentBean> comment;

        public int getU_id() {
            return u_id;
        }

        public void setU_id(int u_id) {
            this.u_id = u_id;
        }

        public int getIs_cc_id() {
            return is_cc_id;
        }

        public void setIs_cc_id(int is_cc_id) {
            this.is_cc_id = is_cc_id;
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

        public String getCc_time() {
            return cc_time;
        }

        public void setCc_time(String cc_time) {
            this.cc_time = cc_time;
        }

        public String getCc_content() {
            return cc_content;
        }

        public void setCc_content(String cc_content) {
            this.cc_content = cc_content;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public void setComment(List<CommentBean> comment) {
            this.comment = comment;
        }

        /**
         * A reply: nickname1 answered nickname2 (user u_id2). click_num is not in the JSON; the list
         * screen sets it to the row of the parent comment.
         */
        public static class CommentBean {

            private int c_id;
            private int u_id2;
            private int is_cc_id;
            private String nickname1;
            private String nickname2;
            private String cc_content;
            /**
             * Decodes as 0 for every reply, so until it is set, each reply points at row 0.
             * Example: the replies of the comment in row 3 hold 3 only after the list screen sets
             * it.
             */
            private int click_num;

            public int getC_id() {
                return c_id;
            }

            public void setC_id(int c_id) {
                this.c_id = c_id;
            }

            public int getU_id2() {
                return u_id2;
            }

            public void setU_id2(int u_id2) {
                this.u_id2 = u_id2;
            }

            public int getIs_cc_id() {
                return is_cc_id;
            }

            public void setIs_cc_id(int is_cc_id) {
                this.is_cc_id = is_cc_id;
            }

            public String getNickname1() {
                return nickname1;
            }

            public void setNickname1(String nickname1) {
                this.nickname1 = nickname1;
            }

            public String getNickname2() {
                return nickname2;
            }

            public void setNickname2(String nickname2) {
                this.nickname2 = nickname2;
            }

            public String getCc_content() {
                return cc_content;
            }

            public void setCc_content(String cc_content) {
                this.cc_content = cc_content;
            }

            public int getClick_num() {
                return click_num;
            }

            public void setClick_num(int click_num) {
                this.click_num = click_num;
            }
        }
    }
}
