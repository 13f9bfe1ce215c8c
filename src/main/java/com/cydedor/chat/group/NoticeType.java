/*
 * Lists the kinds of system notice text buildNoticeText can produce for a group.
 */
package com.cydedor.chat.group;

/**
 * 群通知类型。
 */
enum NoticeType
{
    KICK_OUT, PULL_IN, NEW_NOTICE, EXIT_GROUP, ADD_IN
}
