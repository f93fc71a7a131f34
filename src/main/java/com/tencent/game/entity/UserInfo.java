/*
 * User's info from the server; the set screen reads realName from it as a Serializable extra.
 */
package com.tencent.game.entity;

import java.io.Serializable;

public class UserInfo implements Serializable {
    public String realName;
}
