/*
 * Splits the exchange center response into two lists: privileges already held and privileges still
 * on offer. Each nested bean implements MultiItemEntity with its own fixed item type. That lets
 * both lists be merged with title rows into one adapter list. Either list stays null if the
 * response never sets it.
 */
package com.movie.heaven.been.green;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 兑换中心：已兑换和未兑换的特权。
 */
public class ExchangeHomeBeen {

    /**
     * Null until the setter runs, so an array missing from the response leaves this null rather
     * than empty.
     */
    private List<YesExchangeArrayBean> yesExchangeArray;
    private List<NoExchangeArrayBean> noExchangeArray;

    public List<YesExchangeArrayBean> getYesExchangeArray() {
        return yesExchangeArray;
    }

    public void setYesExchangeArray(List<YesExchangeArrayBean> yesExchangeArray) {
        this.yesExchangeArray = yesExchangeArray;
    }

    public List<NoExchangeArrayBean> getNoExchangeArray() {
        return noExchangeArray;
    }

    public void setNoExchangeArray(List<NoExchangeArrayBean> noExchangeArray) {
        this.noExchangeArray = noExchangeArray;
    }

    /**
     * 已兑换的特权，item type 1（TYPE_YES）；end_time 为到期时间。
     */
    public static class YesExchangeArrayBean implements MultiItemEntity {
        private String title;
        private String end_time;
        private String type;

        @Override
        public int getItemType() {
            // Fixed at 1 so the adapter picks the owned-privilege layout. It must stay distinct
            // from the title row's 0 and the offer row's 2.
            return 1;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * 可兑换的特权，item type 2（TYPE_NO）；integral 为所需金币，validity 为有效月数（"999" 为永久）。
     */
    public static class NoExchangeArrayBean implements MultiItemEntity {
        private String title;
        /**
         * Kept as an int, unlike the string fields around it, so the cost needs no parsing before
         * arithmetic.
         */
        private int integral;
        private String validity;
        private String type;

        @Override
        public int getItemType() {
            // Fixed at 2, distinct from 0 and 1, so offer rows get their own layout when mixed
            // into one shared list.
            return 2;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public String getValidity() {
            return validity;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
