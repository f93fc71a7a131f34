package com.tencent.game.util;

public class StringUtil {
    /**
     * Keeps the first and last four characters of a card number and stars the rest.
     */
    public static String maskBankCard(String cardNo) {
        return cardNo.replaceAll("(?<=.{4}).(?=.{4})", "*");
    }
}
