/*
 * Packs several sub-messages into one combined message, or splits a received one back into its
 * parts. The no-argument constructor creates an AskPacket builder, and addMessage appends each
 * MinuteBaseMessage's data buffer to it. getBody then returns the builder's encoding. The byte
 * constructor leaves the builder null, so getBody falls back to the base body, and setBytes parses
 * the bytes into a CompressedAnswer that getPacketCount and getPacketBytes index into.
 */
package com.wellebex.protocol.packet;

import com.wellebex.net.packet.BasePacket;
import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.packet.AskPacket;
import com.wellebex.packet.CompressedAnswer;

/**
 * 组合包报文
 * 
 */
public final class CombinedPacket extends BasePacket
{
	/** 组合包内容 */
	protected CompressedAnswer packets;
	
	/** 组合包编码器 */
	protected AskPacket builder;
	
	/* ========================= 方法 ========================= */

	/** 缺省构造函数 */
	public CombinedPacket()
	{
		super(0x006D, 0x8FFE);

		builder = new AskPacket();
	}

	/** 根据byte构造组合包报文 */
	public CombinedPacket(byte[] bytes)
	{
		super(bytes);

		setFunctionId(0x8FFE);

		setBytes(bytes);
	}
	
	/** 请求报文的报文体由组合包编码器生成；应答报文返回收到的报文体 */
	@Override
	public final byte[] getBody()
	{
		// Only the no-argument constructor creates the builder, so a non-null builder marks a
		// request being built rather than a received message.
		if (builder != null)
		{
			return toBytes();
		}
		return super.getBody();
	}

	public final byte[] toBytes()
	{
		try
		{
			return builder.toBytes();
		}
		catch (Exception e)
		{
			// A failure to encode comes back as null rather than as an exception.
			return null;
		}
	}
	
	@Override
	public final boolean setBytes(byte[] bytes)
	{
		try
		{
			// Bytes are parsed only when their first unsigned 16-bit value is 0x8FFE; any other
			// start returns false and leaves packets as it was.
			if(ByteCodec.readUnsignedShort(bytes, 0) == 0x8FFE)
			{
				packets = new CompressedAnswer(bytes);
				
				return true;
			}
			else
			{
				return false;
			}
		}
		catch (Exception e)
		{
			setErrorInfo("\u7ec4\u5408\u5305\u89e3\u5305\u5931\u8d25\uff01");

			e.printStackTrace();

			return false;
		}
	}

	/**
	 * 组合行情分时报文
	 * 
	 * @param message MinuteBaseMessage
	 */
	public final void addMessage(MinuteBaseMessage message)
	{
		if (builder != null)
		{
			builder.addPart(message.getDataBuffer());
		}
	}

	public final int getPacketCount()
	{
		return packets.getBlockCount();
	}

	/**
	 * 得到组合包内某个子报文的字节数组
	 * 
	 * @param index :子包索引
	 * @return byte[] :子包字节数组
	 */
	public final byte[] getPacketBytes(int index)
	{
		try
		{
			return packets.getBlock(index);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * 获得Packet对象
	 * 
	 */
	public final Object getPackets()
	{
		return packets;
	}

	/* ========================= 调用方使用的名称 ========================= */

	public final void addPacket(MinuteBaseMessage message)
	{
		addMessage(message);
	}

	public final int getRecordCount()
	{
		return getPacketCount();
	}

	public final byte[] getRecordData(int index)
	{
		return getPacketBytes(index);
	}
}
