/*
 * Account record, a bank card or a wallet told apart by type, which Gson sends to and reads from
 * the server and screens pass to each other as a Serializable extra. The constructor sets only
 * type. The three text fields change through setters, while id and isDefault have no setter and
 * get values only from deserialization, so a new account has neither.
 */
package com.tencent.game.entity;

import java.io.Serializable;

public class UserBank implements Serializable {
    private Long id;
    private String type;
    private String cardNo;
    private String bankName;
    private String subAddress;
    private String isDefault;

    public UserBank(String type) {
        this.type = type;
    }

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

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setSubAddress(String subAddress) {
        this.subAddress = subAddress;
    }
}
