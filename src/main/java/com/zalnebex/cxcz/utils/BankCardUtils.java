/*
 * Checks a bank card number by its length, by digits only and by the Luhn checksum.
 */
package com.zalnebex.cxcz.utils;

/**
 * 银行卡号校验
 */
public class BankCardUtils {

    /** 16 到 19 位数字且通过 Luhn 校验 */
    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = cardNo.length() - 1, pos = 0; i >= 0; i--, pos++) {
            int digit = cardNo.charAt(i) - '0';
            // Every second digit from the right is doubled, and 9 is subtracted when the result is
            // above 9: 8 becomes 16, then 7.
            if (pos % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
