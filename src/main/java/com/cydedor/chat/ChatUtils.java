package com.cydedor.chat;

/**
 * 聊天工具
 */
public final class ChatUtils {

}
