/*
 * Reply of the config endpoint, filled by Gson by field name, with every value kept as a string.
 */
package com.tencent.game.entity;

public class SystemConfig {
    public String is_virtual_open;
    public String is_user_bank_bind_count;
    public String is_user_virtual_bind_count;
}
