/*
 * Holds loan-confirmation data: amounts, fees, bank card details, coupon choices, protocol links
 * and the payment password. Each field has a plain getter and setter, and the class has no other
 * logic. It extends BaseRequestBean and is Serializable, so one object can serve as request data
 * and be written through Java serialization. Amounts and fees are kept as strings, so no
 * arithmetic happens here. smId is filled with the ShuMei device id when the object is built, and
 * CouponListBean describes each entry of coupon_list.
 */
package com.galvovo.mcc.repository.http.entity.loan;

import com.galvovo.mcc.repository.http.param.BaseRequestBean;
import com.wzdai.xybt.data.shumei.ShuMeiConfig;

import java.io.Serializable;
import java.util.List;

public class ConfirmLoanBean extends BaseRequestBean implements Serializable {
    /**
     * coupon_id : xxx(优惠券ID)
     * pay_password : xxxxxx(6位数字字符串)
     * money : xxx(借款金额·整数)
     * counter_fee : xxx(服务费·2位小数)
     * true_money : xxx(实放金额·2位小数)
     * period : xxx(分期时长)
     * bank_name : xxx(银行名称中文)
     * card_no : xxxxx(银行卡尾号)
     * tips : xxxx(返现提示)
     */

    private String coupon_id;
    /**
     * Stored exactly as given; nothing in this class checks the six-digit format noted above.
     */
    private String pay_password;

    /**
     * Numeric values are kept as strings, for example money "1000" and counter_fee "12.50", and
     * are passed on without being parsed.
     */
    private String money;
    private String counter_fee;
    private String true_money;
    /**
     * period, verify_loan_pass, real_pay_pwd_status and card_type are ints and read as 0 until
     * set.
     */
    private int period;
    private String bank_name;
    private String card_no;
    private String tips;
    private String coupon_tips;
    private int verify_loan_pass;
    private int real_pay_pwd_status;
    private String protocol_url;
    private String protocol_msg;
    private String coupon_total;
    /**
     * Null until set. getCoupon_list returns this same list, not a copy.
     */
    private List<CouponListBean> coupon_list;

    /**
     * Each url_* field pairs with the url_*_text field of the same number.
     */
    private String url_one;
    private String url_one_text;
    private String url_two;
    private String url_two_text;
    private String url_three;
    private String url_three_text;
    private int card_type;
    private String bank_and_card;
    /**
     * getMoney_list returns this list by reference, so changes a caller makes show up in this
     * bean.
     */
    private List<String> money_list;
    private String all_late_free; //所有逾期费总和
    private String fidelity_reserve_free;//诚信储备
    private String management_free;//诚信管理费
    private String approval_free; //审核费
    //费用明细
    private String explain;
    /**
     * Null until set, like every other list field here.
     */
    private List<FeeDetailItemInfo> fee_list;
    private String free_money;
    private String original_counter_fee;
    private String repayment_tips;
    /**
     * Set from ShuMeiConfig.getDeviceId() on each construction. Java deserialization restores the
     * stored value instead of rerunning this initializer, and setSmId can overwrite it.
     */
    private String smId = ShuMeiConfig.getDeviceId();

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getPay_password() {
        return pay_password;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCounter_fee() {
        return counter_fee;
    }

    public void setCounter_fee(String counter_fee) {
        this.counter_fee = counter_fee;
    }

    public String getTrue_money() {
        return true_money;
    }

    public void setTrue_money(String true_money) {
        this.true_money = true_money;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getCoupon_tips() {
        return coupon_tips;
    }

    public void setCoupon_tips(String coupon_tips) {
        this.coupon_tips = coupon_tips;
    }

    /**
     * This int flag has no meaning attached to its values anywhere in this class.
     */
    public int getVerify_loan_pass() {
        return verify_loan_pass;
    }

    public void setVerify_loan_pass(int verify_loan_pass) {
        this.verify_loan_pass = verify_loan_pass;
    }

    public int getReal_pay_pwd_status() {
        return real_pay_pwd_status;
    }

    public void setReal_pay_pwd_status(int real_pay_pwd_status) {
        this.real_pay_pwd_status = real_pay_pwd_status;
    }

    public String getProtocol_url() {
        return protocol_url;
    }

    public void setProtocol_url(String protocol_url) {
        this.protocol_url = protocol_url;
    }

    public String getProtocol_msg() {
        return protocol_msg;
    }

    public void setProtocol_msg(String protocol_msg) {
        this.protocol_msg = protocol_msg;
    }

    public String getCoupon_total() {
        return coupon_total;
    }

    public void setCoupon_total(String coupon_total) {
        this.coupon_total = coupon_total;
    }

    public List<CouponListBean> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<CouponListBean> coupon_list) {
        this.coupon_list = coupon_list;
    }

    /**
     * The url accessors are not in declaration order: url_three's getter and setter come after
     * card_type's.
     */
    public String getUrl_one() {
        return url_one;
    }

    public void setUrl_one(String url_one) {
        this.url_one = url_one;
    }

    public String getUrl_two() {
        return url_two;
    }

    public void setUrl_two(String url_two) {
        this.url_two = url_two;
    }

    public int getCard_type() {
        return card_type;
    }

    public void setCard_type(int card_type) {
        this.card_type = card_type;
    }

    public String getUrl_three() {
        return url_three;
    }

    public void setUrl_three(String url_three) {
        this.url_three = url_three;
    }

    public String getUrl_one_text() {
        return url_one_text;
    }

    public void setUrl_one_text(String url_one_text) {
        this.url_one_text = url_one_text;
    }

    public String getUrl_two_text() {
        return url_two_text;
    }

    public void setUrl_two_text(String url_two_text) {
        this.url_two_text = url_two_text;
    }

    public String getUrl_three_text() {
        return url_three_text;
    }

    public void setUrl_three_text(String url_three_text) {
        this.url_three_text = url_three_text;
    }

    public String getBank_and_card() {
        return bank_and_card;
    }

    public void setBank_and_card(String bank_and_card) {
        this.bank_and_card = bank_and_card;
    }

    public List<String> getMoney_list() {
        return money_list;
    }

    public void setMoney_list(List<String> money_list) {
        this.money_list = money_list;
    }

    public String getAll_late_free() {
        return all_late_free;
    }

    public void setAll_late_free(String all_late_free) {
        this.all_late_free = all_late_free;
    }

    public String getFidelity_reserve_free() {
        return fidelity_reserve_free;
    }

    public void setFidelity_reserve_free(String fidelity_reserve_free) {
        this.fidelity_reserve_free = fidelity_reserve_free;
    }

    public String getManagement_free() {
        return management_free;
    }

    public void setManagement_free(String management_free) {
        this.management_free = management_free;
    }

    public String getApproval_free() {
        return approval_free;
    }

    public void setApproval_free(String approval_free) {
        this.approval_free = approval_free;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public List<FeeDetailItemInfo> getFee_list() {
        return fee_list;
    }

    public void setFee_list(List<FeeDetailItemInfo> fee_list) {
        this.fee_list = fee_list;
    }

    public String getFree_money() {
        return free_money;
    }

    public void setFree_money(String free_money) {
        this.free_money = free_money;
    }

    public String getOriginal_counter_fee() {
        return original_counter_fee;
    }

    public void setOriginal_counter_fee(String original_counter_fee) {
        this.original_counter_fee = original_counter_fee;
    }

    public String getRepayment_tips() {
        return repayment_tips;
    }

    public void setRepayment_tips(String repayment_tips) {
        this.repayment_tips = repayment_tips;
    }

    /**
     * Returns whatever the initializer or setSmId last stored.
     */
    public String getSmId() {
        return smId;
    }

    public void setSmId(String smId) {
        this.smId = smId;
    }

    /**
     * Static nested, so it holds no reference to an outer ConfirmLoanBean and serializes on its
     * own.
     */
    public static class CouponListBean implements Serializable {
        /**
         * coupon_id : 优惠券ID
         * coupon_name : 优惠券名称
         * status : 2可使用，3不可使用
         * amount : 金额
         * color :
         * time :
         * title :
         * sub_title :
         * sub_msg :
         * loan_amount : 可借金额
         * loan_term : 可借期限
         */

        private String coupon_id;
        private String coupon_name;
        /**
         * status is a string, so the 2 and 3 codes in the doc comment are compared as text, for
         * example "2".equals(status).
         */
        private String status;
        /**
         * amount is a float, while loan_amount and the parent's money are strings, so combining
         * them requires a parse.
         */
        private float amount;
        private String color;
        private String color_shang;
        private String use_name;
        private String use_case;
        private String time;
        private String title;
        private String sub_title;
        private String sub_msg;
        private String loan_amount;
        /**
         * day does not appear in the doc comment above, but it has a getter and setter like the
         * other fields.
         */
        private String day;
        private String loan_term;

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }


        public String getUse_name() {
            return use_name;
        }

        public void setUse_name(String use_name) {
            this.use_name = use_name;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getColor_shang() {
            return color_shang;
        }

        public void setColor_shang(String color_shang) {
            this.color_shang = color_shang;
        }

        public String getUse_case() {
            return use_case;
        }

        public void setUse_case(String use_case) {
            this.use_case = use_case;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        /**
         * Returns 0.0 when amount was never set.
         */
        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public String getLoan_amount() {
            return loan_amount;
        }

        public void setLoan_amount(String loan_amount) {
            this.loan_amount = loan_amount;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLoan_term() {
            return loan_term;
        }

        public void setLoan_term(String loan_term) {
            this.loan_term = loan_term;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getSub_msg() {
            return sub_msg;
        }

        /**
         * As in the outer class, every setter stores its argument unchanged, and no field is
         * derived from another.
         */
        public void setSub_msg(String sub_msg) {
            this.sub_msg = sub_msg;
        }

    }
}
