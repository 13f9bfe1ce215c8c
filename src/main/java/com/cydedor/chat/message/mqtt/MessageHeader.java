/*
 * Packs a one-byte message header: group flag at bit 1 and content kind in the top two bits, e.g.
 * (1, 3) gives 0xC2.
 */
package com.cydedor.chat.message.mqtt;

public final class MessageHeader {

	public static byte combineHeader(byte messageType, byte length) {
		byte flag = 0;
		int version = flag & 63;
		int type = version | messageType << 1 & 0x1FE; // 第1位为群组标识
		int length0 = type | length << 6 & 0xFF;// 高2位为消息内容类型
		return (byte) length0;
	}

}
