/*
 * Parses the content of the payChannel response. Gson maps the snake_case keys named in
 * SerializedName onto the list and its entries, and each entry gives a channel id, a display name
 * and a type string. The list and every entry field are null when their key is missing, and
 * Serializable lets instances travel in an Intent or Bundle.
 */
package com.lanlator.fx.sdk.pay.api.respon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PayChannelBean implements Serializable {

    /**
     * Never defaulted to an empty list, so code that iterates it must handle null.
     */
    @SerializedName("pay_channel_list")
    private List<PayChannelListDTO> payChannelList;

    public List<PayChannelListDTO> getPayChannelList() {
        return payChannelList;
    }

    public void setPayChannelList(List<PayChannelListDTO> payChannelList) {
        this.payChannelList = payChannelList;
    }

    public static class PayChannelListDTO implements Serializable {
        @SerializedName("pay_channel_id")
        private Integer payChannelId;
        @SerializedName("show_name")
        private String showName;
        @SerializedName("type")
        private String type;

        public Integer getPayChannelId() {
            return payChannelId;
        }

        public String getShowName() {
            return showName;
        }

        public String getType() {
            return type;
        }

        public void setPayChannelId(Integer payChannelId) {
            this.payChannelId = payChannelId;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
