package com.tencent.game.entity;

import java.io.Serializable;

/**
 * One account of the user: a bank card (type "B") or a wallet (type "V"). isDefault is "Y" or "N".
 */
public class UserBank implements Serializable {
    private Long id;
    private String type;
    private String cardNo;
    private String bankName;
    private String subAddress;
    private String isDefault;

    public String getType() {
        return type;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getSubAddress() {
        return subAddress;
    }

    public String getIsDefault() {
        return isDefault;
    }
}
