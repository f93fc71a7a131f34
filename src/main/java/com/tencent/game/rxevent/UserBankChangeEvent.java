package com.tencent.game.rxevent;

/**
 * Posted on RxBus once an account has been added or changed.
 */
public class UserBankChangeEvent {
}
