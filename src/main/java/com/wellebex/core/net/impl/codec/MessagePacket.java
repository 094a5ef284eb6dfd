/*
 * Holds a message as numbered fields, each tagged I (integer), S (string), A (string array) or R
 * (bytes), and converts it to and from a byte stream of key=value entries that each end in a zero
 * byte. The typed setters keep keys, valueTypes and values in step. Most interface getters and
 * setters are thin aliases that read or write one numbered key. parse fills the fields, then
 * unpacks the byte fields 69 and 70 into stringParams and attributes and may decompress field 8.
 * toBytes works the other way: it refreshes field 8 from rawBytes, the linked response or the
 * record list, repacks 69 and 70, then writes every field.
 */
package com.wellebex.core.net.impl.codec;

import com.wellebex.a.c.a.support.DecompressFacade;
import com.wellebex.sdk.net.api.response.ResponseMessage;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.sdk.common.net.event.ResponseEvent;
import com.wellebex.sdk.dataset.core.common.codec.encoder.RecordEncoder;
import com.wellebex.core.data.common.bytes.util.ByteArrayBuilder;
import com.wellebex.core.data.common.bytes.util.IntParser;
import com.wellebex.core.data.common.bytes.util.SequenceGenerator;
import com.wellebex.core.data.protocol.model.record.RecordList;
import com.wellebex.core.data.protocol.model.message.MessageSession;
import com.wellebex.core.data.protocol.model.exception.StandardException;
import com.wellebex.dataset.impl.DatasetMap;
import com.wellebex.net.packet.BasePacket;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息数据包对象
 */
public class MessagePacket implements ProtocolMessage,MessageSession,ResponseEvent {
	
    /**
     * 默认字符集
     */
    public static String defaultCharset = "GBK";
    
	/**
	 * 当前使用的字符集
	 */
	public String encoding = "UTF-8";
	
	/**
	 * 未解析的原始响应数据
	 */
	protected byte[] rawBytes = null;
	
	/**
	 * 字符串参数集合（69号空间）
	 */
	protected Map<String,String> stringParams = new HashMap<String,String>();
	
	/**
	 * 命令参数集合（70号空间）
	 */
	protected Map<String,String> attributes = null;
	
	protected String text = null;
	
	/**
	 * 命令数据集合
	 */
	protected Map<String,Object> values = new HashMap<String,Object>();
	
	/**
	 * 值对应的数据类型
	 * <P>I:整数 S:字符串 R:字节数组 A:多个字符串</P>
	 */
	protected Map<String,Character> valueTypes = new HashMap<String,Character>();
	
	/**
	 * 键值的顺序列表
	 */
	protected List<String> keys = new ArrayList<String>();
	
	/**
	 * 关联的响应数据
	 */
	private ResponseMessage parent = null;
	
	/**
	 * 回调超时时间
	 */
	private int responseTimeout = 0;
	
	/**
	 * 是否完成
	 */
	private boolean finished = false;
	
	/**
	 * 数据内容
	 */
	private RecordList itemList = null;
	
	/**
	 * 构造函数
	 */
	public MessagePacket() {
		//把当前序号设置上
		this.setLong("11", SequenceGenerator.getInstance().nextSequence());
		//设置13号参数为8
		this.setInt("13", 8);
	}
	
	/**
	 * 获取报文类型
	 */
	@Override
	public final int getType() {
		// Gives 0 when key 3 is missing or holds an array or bytes, because indexOf falls back to
		// 0 for those types.
		return this.indexOf("3");
	}
	
	/**
	 * 获取指定空间的字节数组
	 * @param key 代表空间的字符
	 * @return
	 */
	private byte[] getRaw(String key) {
		//根据键值获取数据类型
		Character t = this.valueTypes.get(key);
		//如果数据类型为R表示是字节数组
		if (t!=null && t.charValue()=='R') {
			// The cast holds because setBytes is the only setter that tags a key R, and it stores
			// its byte[] argument, which may be null.
			byte[] v = (byte[])this.values.get(key);
			return v;
		}else{
			return null;
		}
	}

	/**
	 * <P>获得整型</P>
	 */
	@Override
	public final int indexOf(String key) {
		// Starts at 0, which is also what a missing or A/R-typed key returns, so callers cannot
		// tell absence from a stored zero.
		int v = 0;
		Character c = this.valueTypes.get(key);
		//只能支持整型和字符型的数据
		if (c != null && (
			   c.charValue() == 'I' 
			|| c.charValue() == 'S')) {
			//进行转型
			try {
				// Converts through the text form, so an Integer, a Long from setLong or a numeric
				// string all work: the string "42" gives 42. A non-numeric string, a null value or
				// a Long outside the int range fails and is rethrown as StandardException.
				v = Integer.valueOf(this.values.get(key).toString());
			} catch (Exception e) {
				throw new StandardException(e.getMessage(),e);
			}
		}
		
		return v;
	}

	/**
	 * 得到消息的优先级
	 * @return
	 */
	@Override
	public final int getPriority() {
		// Reads key 7, the key that setType and setPair write; setPriority writes key 5 instead.
		return this.indexOf("7");
	}

	/**
	 * 获得字符串数组 
	 */
	@Override
	public final String[] getStrings(String key) {
		String[] v = null;
		// Only an A-tagged key yields an array; a missing key or any other type gives null.
		Character c = this.valueTypes.get(key);
		//首先判断当前数据是否字符串数组
		if (c!=null && c.charValue()=='A') {
			try {
				//进行数据转型
				v = (String[])this.values.get(key);
			} catch (Exception e) {
				throw new StandardException(e.getMessage(),e);
			}
		}
		
		return v;
	}

	/**
	 * <P>获得字符串值</P>
	 */
	@Override
	public final String getString(String key) {
		String o = null;
		// Any tagged key is returned through toString, so integer fields come back as decimal
		// text, and a stored null gives null.
		Character c = this.valueTypes.get(key);
		//保证当前键值存在类型
		if (c != null) {
			try {
				//进行数据转型
				o = this.values.get(key) == null ? null : this.values.get(key).toString();
			} catch (Exception e) {
				throw new StandardException(e.getMessage(),e);
			}
		}
		return o;
	}
	
	/**
	 * 是否已经包含指定键值
	 * @param key 键值
	 * @return boolean true为已包含该键值
	 */
	private boolean hasKey(String key) {
		// A linear search over the ordered key list; keys holds each key once because every setter
		// checks before adding.
		return this.keys.indexOf(key)!=-1;
	}

	/**
	 * <P>将一个字节数组放置入数据包中</P>
	 */
	@Override
	public final void setBytes(String key, byte[] value) {
		//判断当前键值是否已被包含
		if (this.keys.indexOf(key)>=0) {
			//获取指定键值对应的数据类型
			Character c = this.valueTypes.get(key);
			//如果数据类型与指定类型不同，则需要删除当前键值的数据
			if (c != null) {
				// Changing a key's type removes it first, which also drops its place in keys. The
				// re-added key therefore moves to the end of the write order used by toBytes,
				// while a same-typed overwrite keeps its old position.
				if (c.charValue() != 'R') {
					this.removeKey(key);
				}
			}
		}
		//新加入该键值
		if (!this.hasKey(key)) {
			this.keys.add(key);
		}
		//保存该字节数组的类型
		this.valueTypes.put(key, 'R');
		//保存该键值对应的字节数组数据
		this.values.put(key, value);
	}

	/**
	 * <P>将整型放置入数据包中</P>
	 */
	@Override
	public final void setInt(String key, int value) {
		// Same replace-or-retype steps as setBytes; the value is stored as a boxed Integer, which
		// setPair relies on when it casts key 7.
		if (this.keys.indexOf(key)>=0) {
			Character c = this.valueTypes.get(key);
			if (c!=null) {
				if (c.charValue()!='I') {
					this.removeKey(key);
				}
			}
		}
		if (!this.hasKey(key)) {
			this.keys.add(key);
		}
		this.valueTypes.put(key, 'I');
		this.values.put(key, value);
	}
	
	/**
	 * <P>将Long放置入数据包中</P>
	 * @param key
	 * @param value
	 */
	public final void setLong(String key, long value) {
		if (this.keys.indexOf(key)>=0) {
			Character c = this.valueTypes.get(key);
			if (c!=null) {
				if (c.charValue()!='I') {
					this.removeKey(key);
				}
			}
		}
		if (!this.hasKey(key)) {
			this.keys.add(key);
		}
		this.valueTypes.put(key, 'I');
		this.values.put(key, value);
	}

	/**
	 * <P>将字符串集合放置入数据包中</P>
	 */
	@Override
	public final void setStrings(String key, String[] value) {
		// Tags the key A; a null array is accepted and is later skipped by toBytes.
		if (this.keys.indexOf(key)>=0) {
			Character c = this.valueTypes.get(key);
			if (c!=null) {
				if (c.charValue()!='A') {
					this.removeKey(key);
				}
			}
		}
		if (!this.hasKey(key)) {
			this.keys.add(key);
		}
		this.valueTypes.put(key, 'A');
		this.values.put(key, value);
	}

	/**
	 * <P>将字符串数据放置入数据包中</P>
	 */
	@Override
	public final void setString(String key, String value) {
		// Tags the key S; indexOf accepts S values, so a numeric string can also be read as an
		// integer.
		if (this.keys.indexOf(key)>=0) {
			Character c = this.valueTypes.get(key);
			if (c!=null) {
				if (c.charValue()!='S') {
					this.removeKey(key);
				}
			}
		}
		if (!this.hasKey(key)) {
			this.keys.add(key);
		}
		this.valueTypes.put(key, 'S');
		this.values.put(key, value);
	}

	/**
	 * 移除指定键值的数据
	 * @param key 键值
	 */
	private void removeKey(String key) {
		
		// Clears the key from all three collections together so they never disagree; a missing key
		// is a no-op.
		int index = this.keys.indexOf(key);
		if (index>=0) {
			this.keys.remove(index);
			this.valueTypes.remove(key);
			this.values.remove(key);
		}
	}

	/**
	 * <P>将整型的请求类型放置入报文</P>
	 * @param 请求类型
	 */
	@Override
	public final void setType(int type) {
		// Writes key 7, the key that getPriority and getReturnCode read.
		this.setInt("7", type);
	}

	/**
	 * 设置消息交易码与功能id
	 * @param txMark 交易码
	 * @param funcId 功能id
	 */
	@Override
	public final void setPair(String txMark, String funcId) {
		// Only a key 7 that holds 0 is changed, to -1, before the pair is stored. The cast
		// requires key 7 to hold an Integer, as setType and setInt store it.
		if(this.hasKey("7")){
			Integer pt = (Integer)this.values.get("7");
			if(pt!=null && pt.intValue()==0){
				this.setInt("7", -1);
			}
		}
		// txMark goes to key 19 and funcId to key 20, both as strings; getPayloadText, getErrorNo
		// and getErrorInfo read them back.
		this.setString("19", txMark);
		this.setString("20", funcId);
	}

	/**
	 * 取出整型格式的功能ID或者字符串形式的功能ID
	 */
	@Override
	public final String getPayloadText() {
		String id = "";
		Character c = this.valueTypes.get("19");
		// A missing tag becomes the NUL character so the comparisons below need no null check.
		c = c == null ? '\0' : c;

		if ('I' == c) {
			id = "" + this.indexOf("19");
		} else if ('S' == c) {
			id = this.getString("19");
			if (id == null) {
				id = "0";
			}
		} else {
			id = "0";
		}
		return id;
	}

	/**
	 * <P>设定请求标志</p>
	 * @param flag 请求标志
	 */
	@Override
	public final void setFlags(int flag) {
		// Writes key 3, which getType and getLength read.
		this.setInt("3", flag);
	}

	/**
	 * 取得请求的重试次数
	 * @return 重试次数
	 */
	@Override
	public final int getRetryCount() {
		// Reads key 11, which the constructor fills with the next sequence number; setRetryCount
		// writes key 12 instead.
		return this.indexOf("11");
	}

	/**
	 * 得到消息的状态
	 * @return 当前报文的状态
	 */
	@Override
	public final int getStatus() {
		// Reads key 5, which setPriority writes.
		return this.indexOf("5");
	}

	/**
	 * 获得有效的消息内容（即原始的消息内容）
	 * @return
	 */
	@Override
	public final byte[] getPayload() {
		// Caches key 8 in rawBytes on the first call. Later writes to key 8 are not seen here
		// until rawBytes is reset to null, as getLength does.
		if (this.rawBytes==null){
			this.rawBytes = this.getRaw("8");
		}
		return this.rawBytes;
	}

	/**
	 * 得到消息的唯一号
	 * @return 消息的唯一号
	 */
	@Override
	public final int getSequence() {
		return this.indexOf("12");
	}

	/**
	 * 得到消息返回的错误代码
	 * @return 错误代码
	 */
	@Override
	public final int getErrorCode() {
		return this.indexOf("4");
	}

	/**
	 * 设置消息优先级
	 * @param priority 优先级
	 */
	@Override
	public final void setPriority(int priority) {
		// Writes key 5, which getStatus and getFunctionId read back.
		this.setInt("5", priority);
	}

	/**
	 * 设置消息的重试次数
	 * @param count 次数
	 */
	@Override
	public final void setRetryCount(int count) {
		// Writes key 12, which getSequence reads back.
		this.setInt("12", count);
	}

	/**
	 * 设置消息超时时间
	 * @param timeout 超时时间
	 */
	@Override
	public final void setTimeout(int timeout) {
		// Writes key 4, which getErrorCode and getSystemId read back.
		this.setInt("4", timeout);
	}

	/**
	 * 转换报文类型：类型0转为1，类型2转为3，并把70号空间移到71号，10号空间移到9号
	 * @return 0为已转换，1为类型不需转换
	 */
	@Override
	public final int getLength() {
		// Rewrites the packet in place. Type 0 becomes 1 and type 2 becomes 3; any other type
		// returns 1 with nothing changed. For type 2, key 3 becomes 3, key 70's array moves to 71,
		// key 10's moves to 9, and the result is 0. If key 70 holds bytes, getStrings gives null,
		// so key 71 gets a null array that toBytes skips.
		int newType = 1;
		int type = this.indexOf("3");
		if(type == 2){
			newType = 3;
		}else if(type != 0){
			return newType;
		}
		this.setInt("3", newType);
		this.setStrings("71", this.getStrings("70"));
		this.removeKey("70");
		if(this.hasKey("10")){
			this.setStrings("9", this.getStrings("10"));
			this.removeKey("10");
		}
		// Drops the cached payload so the next getPayload reads key 8 again.
		this.rawBytes = null;
		return 0;
	}

	/**
	 * 设置要放入消息中的参数
	 * @param key 参数的键值
	 * @param value 值
	 */
	@Override
	public final void putHeader(String key, String value) {
		// Every call writes the same parameter "1" with key and value joined by a hyphen, so each
		// call replaces the last: ("a","b") leaves "1" -> "a-b".
		this.setHeader("1", key + "-" + value);
	}

	/**
	 * 设置消息参数
	 * @param key 键值
	 * @param value 值
	 */
	@Override
	public final void setHeader(String key, String value) {
		// Goes only into stringParams, which toBytes packs into field 69; it is not a numbered
		// field itself.
		this.stringParams.put(key, value);
	}
	
	/**
	 * 解析指定内容的字节数组，并按照指定编码进行转码，填充到当前对象中
	 * @param bytes 要解析的字节数组
	 * @param offset 起始位置
	 * @param enc 编码
	 * @return boolean true为解析成功，false为失败
	 * @throws UnsupportedEncodingException
	 */
	private boolean parseMessage(byte[] bytes, int offset, String enc)
			throws UnsupportedEncodingException {
		// The stream is a run of key=value entries, each ended by a zero byte. Key 1 starts a byte
		// field: its value is the length, then realkey=bytes follows. Key 2 starts a string array:
		// its value is the element count, then realkey= and that many zero-ended strings. Any
		// other key is a plain string. Returns false for null input or a bad length or count,
		// leaving fields parsed so far in place.
		boolean result = false;
		//如果传入的字节流为空，则返回false
		if (bytes==null) {
			return false;
		}
		//解析到字节流末尾为止
		while (offset < bytes.length) {
			//查找"="标记的位置
			int equalPosition = findEquals(bytes,offset);
			//取到"="之前的String数据
			String key = readKey(bytes,equalPosition,enc);
			//以1标记开头的数据为字节流数据
			if("1".equals(key)){
				//获取到长度字段的长度
				int length = lengthToNull(bytes,equalPosition);
				//解析字节流的长度
				int size = Integer.parseInt(new String(copyValue(bytes,equalPosition,length)));
				//查找真实Key后的"="位置
				int nextend = findEquals(bytes, equalPosition + length + 1);
				//长度字段非法或超出剩余数据时，解析失败
				if (nextend < 0 || size < 0 || size > bytes.length - nextend - 1) {
					// The check keeps the copy in bounds. For 1=3\0 8=abc\0 (10 bytes), the '='
					// after 8 is at 5, so size 3 must not exceed 10-5-1 = 4. The copy then takes
					// bytes 6 to 8, and the next entry starts at 5+3+2 = 10, just past the closing
					// zero.
					return false;
				}
				//取到真实Key
				String realkey = readKey(bytes,nextend,enc);
				//构造一个size大小的字节数组，待填充数据
				byte[] useibs = new byte[size];
				//复制数据到指定的byte[]中
				System.arraycopy(bytes,nextend+1, useibs, 0, size);
				//保存到对应的键值
				this.setBytes(realkey, useibs);
				//设置开始偏移量
				offset=nextend + size + 2;
			}else if("2".equals(key)){
				//此时读取的是字符串数组的情况
				int length = lengthToNull(bytes,equalPosition);
				// The count is read the same way as a byte length, and nextend is the '=' after
				// the array's real key.
				int size = Integer.parseInt(new String(copyValue(bytes,equalPosition,length)));
				int nextend = findEquals(bytes, equalPosition + length + 1);
				//数组个数非法或超出剩余数据时，解析失败
				if (nextend < 0 || size < 0 || size > bytes.length - nextend - 1) {
					return false;
				}
				String realkey = readKey(bytes,nextend,enc);
				// For k=ab\0c\0 with count 2, readSegments returns ab\0c\0, which splits into [ab,
				// c].
				byte[] dataByte = readSegments(bytes,nextend,size);
				String datastring=new String(dataByte,enc);
				String []useibs =datastring.split("\0");
				//长度不一致时，扩展一位
				if(useibs.length!=size){
					String []tempibs = new String[useibs.length+1];
					for(int i=0;i<useibs.length;i++){
						tempibs[i]=useibs[i];
					}
					useibs = tempibs;
				}
				this.setStrings(realkey, useibs);
				// Resumes just past the last element's zero byte, because dataByte already
				// includes every terminator.
				offset=nextend + dataByte.length + 1;
			}else{
				//没有标记的就是普通字符串了
				int length = lengthToNull(bytes,equalPosition);
				// A plain value runs from after the '=' to the next zero byte and is decoded with
				// enc.
				this.setString(key, new String(copyValue(bytes, equalPosition, length), enc));
				// Skips the value and its zero byte; the key itself was read backward from the '='
				// by readKey.
				offset = equalPosition + length + 1;
			}
			
		}
		
		//取出69空间中的一些参数
		byte[] stringParam = this.getRaw("69");
		if (stringParam != null) {
			//定义偏移量
			int start = 0;
			for(;;){
				//定义equal的位置标记
				int equal = findEquals(stringParam,start);
				//经过判断已经到底了
				if(equal==-1){
					// No further '=' means no more pairs remain.
					break;
				}
				//定义读取字符串的key值
				
				String key = new String(stringParam,start,equal-start);
				//赋equal后第一位的offset值
				int next = equal + 1;
				int length = lengthToNull(stringParam,next);
				String value = new String(stringParam,next,length);
				// The next pair starts after this value's zero byte.
				start=next+length+1;
				this.stringParams.put(key, value);
			}
		}
		//取出70空间中的一些参数
		byte[] attributes = this.getRaw("70");
		// Field 70 is unpacked the same way into attributes, which is created on first use;
		// existing entries stay unless a key repeats.
		if(attributes != null){
			if (this.attributes == null) {
				this.attributes = new HashMap<String,String>();
			}
			int start = 0;
			for(;;){
				int equal = findEquals(attributes,start);
				if(equal==-1){
					break;
				}
				String key = new String(attributes,start,equal-start);
				int next = equal + 1;
				int length = lengthToNull(attributes,next);
				String value = new String(attributes,next,length);
				start=next+length+1;
				this.attributes.put(key, value);
			}
			
		}
		//如果存在压缩，则43不为空，对压缩数据进行解压缩
		String ispress = this.getString("43");
		// Any value under string key 43 marks field 8 as compressed. The decompressed bytes
		// replace field 8, and if decompression throws, the compressed bytes stay.
		if (ispress != null) {
			byte[] body = getRaw("8");
			if (body != null) {
				try {
					this.setBytes("8", DecompressFacade.decompress(body));
				} catch (Exception e) {
					//解压失败时保留原始数据
				}
			}
		}
		result = true;
		return result;
	}
	
	/**
	 * 查找"="符号位置
	 * @param bytes 传入的字节数组
	 * @param offset 起始位置
	 * @return int 返回位置Mark，找不到时为-1
	 */
	private static int findEquals(byte[] bytes,int offset) {
		// A linear scan from offset that returns -1 when no '=' remains; the 69 and 70 loops use
		// -1 as their stop signal.
		int result2 = -1;
		for (int i = offset; i < bytes.length; i++) {
			if (bytes[i]=='=') {
				result2 = i;
				break;
			}
		}
		return result2;
	}
	
	/**
	 * 返回从起始位置到下一个0字节（或数组末尾）的距离
	 * @param bytes 传入字节数组
	 * @param offset 起始位置
	 * @return int 距离
	 */
	private static int  lengthToNull(byte[] bytes,int offset) {
		// Starts one past offset, so the byte at offset is never taken as the end. The result
		// counts that byte too: for '=', 'a', 'b', 0 it returns 3, one more than the value length.
		int i = offset + 1;
		for (; i < bytes.length; i++) {
			if(bytes[i]==0){
				break;
			}
			
		}
		return i - offset;
	}
	
	/**
	 * 复制指定长度的byte数组的值
	 * @param bytes 传入的字节数组
	 * @param offset 起始位置
	 * @param length 复制长度
	 * @return
	 */
	private static byte[] copyValue(byte[] bytes,int offset,int length){
		byte[] dest = null;
		// length comes from lengthToNull and so counts the '=' too. When a zero ends the value,
		// one byte fewer is copied: offset 1 and length 2 copy only byte 2.
		if(bytes[offset+length]==0){
			dest = new byte[length-1];
			System.arraycopy(bytes, offset+1, dest, 0, length-1);
		}else{
			dest = new byte[length];
			System.arraycopy(bytes, offset+1, dest, 0, length);
		}
		return dest;
	}
	
	/**
	 * 读取定位符"="前的Key的值
	 * @param bytes 传入的字节数组
	 * @param offset "="号的位置
	 * @param enc 编码
	 * @return String 普通字符串
	 */
	private static String readKey(byte[] bytes,int offset,String enc){
		// Walks back from the '=' to the previous zero byte, and the key is the bytes in between.
		// For the first entry no earlier zero exists, temp stays -1, and the key runs from index
		// 0. An unknown enc falls back to the platform default charset after printing the stack
		// trace.
		String key = null;
		//向前查找上一个0字节，找不到时为-1
		int temp = -1;
		for (int i= offset-1; i >=0; i--) {
			if (bytes[i] == 0) {
				temp = i;
				break;
			}
		}
		//这是一般情况下获取Key值的内容
		if (temp!=0) {
			byte[] keybyte = new byte[offset - temp -1];
			System.arraycopy(bytes, temp+1, keybyte, 0, offset - temp -1);
			try {
				key = new String(keybyte,enc);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				key = new String(keybyte);
			}
		}else{
			//这一种就是0字节在第一位的情况
			byte[] keybyte = new byte[offset];
			System.arraycopy(bytes, 0, keybyte, 0, offset);
			try {
				key = new String(keybyte,enc);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				key = new String(keybyte);
			}
		}
		return key;
	}
	
	/**
	 * 定长的跳读字节数组的方法
	 * @param bytes
	 * @param offset
	 * @param segs
	 * @return
	 */
	private static byte[] readSegments(byte[] bytes,int offset,int segs){
		//取到末尾位置
		int temp = offset;
		// segment adds up each element's lengthToNull, which includes its terminator, and temp
		// moves onto that terminator so the next count starts after it.
		int segment = 0;
		//正式读取前，跳读自身
		for (int i = 0; i < segs; i++) {
			//计算中间包含的Segment
			segment = segment + lengthToNull(bytes, temp);
			//后序计算起来基于0位
			temp =offset + segment;
		}
		
		byte[] dest = new byte[segment];
		// The copy starts after the '=', so the result holds the elements together with their zero
		// bytes.
		System.arraycopy(bytes, offset + 1, dest, 0, segment);
		return dest;
	}
	
	/**
	 * 封包Map类型的数据
	 * @param map 要封包的数据
	 * @param enc 封包编码
	 * @return byte[] 结果
	 * @throws UnsupportedEncodingException 
	 */
	private static byte[] encodeMap(Map<String,String> map, String enc) throws UnsupportedEncodingException {
		// Packs each entry as key=value followed by a zero byte, in the map's iteration order,
		// with both sides encoded in enc. Returns null for a null or empty map, and toBytes then
		// leaves the target field unchanged.
		byte[] result = null;
		
		// 存在需要封包的参数时
		if (map != null && map.size() != 0) {
			int capability = 0;
			Object[] realdata = new Object[map.size() * 2];
			int i = 0;
			for (Map.Entry<String, String> next: map.entrySet()) {
				String key = next.getKey();
				if (key == null) {
					i = i + 2;
					continue;
				} else {
					byte[] keybyte = key.getBytes(enc);
					realdata[i++] = keybyte;
					capability = capability + keybyte.length;
				}
				String realvalue = next.getValue();
				if (realvalue == null) {
					// A null value becomes an empty array, giving key=\0.
					realdata[i++] = new byte[0];
					continue;
				} else {
					byte[] valuebyte = realvalue.getBytes(enc);
					realdata[i++] = valuebyte;
					capability = capability + valuebyte.length;
				}
			}

			//每个参数的分隔符"="和结尾的0各占一位
			byte[] stringvalues = new byte[capability + map.size() * 2];
			int offsetStr = 0;
			// 按照组合内容来填充解析Map
			for (int j = 0; j < map.size(); j++) {
				// 填充Key值
				byte[] prekey = (byte[])realdata[j * 2];
				System.arraycopy(prekey, 0, stringvalues, offsetStr, prekey.length);
				offsetStr = offsetStr + prekey.length;
				
				// 注意该"="号在Map中占了1的位置
				stringvalues[offsetStr++] = '=';
				
				// 填充values值
				byte[] prevalue = (byte[])realdata[j * 2 + 1];
                System.arraycopy(prevalue, 0, stringvalues, offsetStr, prevalue.length);
                offsetStr = offsetStr + prevalue.length;
                
                //占0
                stringvalues[offsetStr++] = 0;
			}
			result = stringvalues;
		}
		
		return result;
	}

	/**
	 * 将本对象内容编码为字节数组
	 */
	@Override
	public final byte[] toBytes()
			throws UnsupportedEncodingException {
		//定义最终填充的字节数组
		byte[] result = null;
		//定义字符集Encoding
		String enc = this.encoding;
		//取出8号空间的内容如果为null，并且有数据体内容
		if(this.getRaw("8") == null && this.rawBytes != null){
			// Field 8 is taken from rawBytes only when key 8 is absent. Otherwise a linked
			// response, or else the record list, supplies field 8 and replaces any existing value.
			this.setBytes("8", this.rawBytes);
		} else if (this.parent != null) {
			
			//从响应中提取数据体
			byte[] bodyContent = this.parent.getBody();
			if (bodyContent != null) {
				this.setBytes("8", bodyContent);
				
				//返回的错误号
				if (this.parent.getFunctionId() != 0) {
					// Non-zero function, module and session ids from the response go to keys 5, 4
					// and 46; a zero id leaves the key as it was.
					this.setInt("5", this.parent.getFunctionId());
				}
				
				if (this.parent.getModuleId() != 0) {
					this.setInt("4", this.parent.getModuleId());
				}
				
				if (this.parent.getSessionId() != 0) {
					this.setInt("46", this.parent.getSessionId());
				}
				
				//扩展属性
				if (this.parent.getHeaders() != null) {
					Map<String,String> feedbackinfo = this.parent.getHeaders();

					// A non-empty header map replaces attributes completely rather than merging
					// into them.
					if (feedbackinfo != null && feedbackinfo.size() != 0) {
						// 用响应的扩展属性替换当前属性
						if (this.attributes != null) {
							this.attributes.clear();
						} else {
							this.attributes = new HashMap<String,String>();
						}
						for (Map.Entry<String,String> next1 : feedbackinfo.entrySet()) {
							String key = next1.getKey();
							String value = next1.getValue();
							this.attributes.put(key, value);
						}
					}
				}
			}
		} else if (this.itemList != null) {
			// Records are encoded in list order with the packet's current encoding.
			RecordEncoder re = new RecordEncoder(this.encoding);
		    for (int i=0; i < this.itemList.size(); i++) {
		    	re.addRecord(this.itemList.getRecord(i));
			}
		    this.setBytes("8", re.toBytes());
		}
		
		//参数拼装
		byte[] rs = encodeMap(this.stringParams,enc);
		if(rs!=null){
			this.setBytes("69", rs);
		}
		//扩展获取参数
		byte[] as = encodeMap(this.attributes,enc);
		if(as!=null){
			this.setBytes("70", as);
		}

		// Output order: scalar fields first, then string arrays, then byte fields, each group in
		// key order of first insertion.
		ByteArrayBuilder buffer = new ByteArrayBuilder(200);
		int size = this.keys.size();
		
		//字符串数组和字节数组在后面处理，此处跳过；101到198号空间不编码
		for(int i=0;i<size;i++){
			String key = this.keys.get(i);
			Character c = this.valueTypes.get(key); 
			// Every key in keys was tagged by a setter, so c is present here.
			if(c.charValue()=='A'||c.charValue()=='R'){continue;}
			int index = IntParser.parseInt(key);
			// Keys numbered 101 to 198, and keys whose parsed number is below zero, stay in memory
			// but are never written. Other scalars become key=value\0, with integers as decimal
			// text.
			if((index>100&&index<199)||index<0){continue;}
			String value=String.valueOf(this.values.get(key));
			buffer.write(key.getBytes(enc));
			buffer.write('=');
			if(value!=null){
				buffer.write(value.getBytes(enc));
			}
			buffer.write(0);
		}
		
		//处理字符串数组
		size = this.keys.size();
		for(int i=0;i<size;i++){
			String key = this.keys.get(i);
			int index = IntParser.parseInt(key);
			if((index>100&&index<199)||index<0){continue;}
			if(this.valueTypes.get(key).charValue()=='A'){
				String[] values = (String[])this.values.get(key);
				// A null array is skipped entirely.
				if(values != null){
					// Writes the header 2=count\0, then key=, then each element followed by a zero
					// byte; null and empty elements become a lone zero.
					buffer.write("2".getBytes());
					buffer.write('=');
					buffer.write(String.valueOf(values.length).getBytes());
					buffer.write(0);
					buffer.write(key.getBytes(enc));
					buffer.write('=');
					//遍历数组数据
					for(int j =0;j<values.length;j++){
						if (values[j] == null || "".equals(values[j])) {
							buffer.write(0);
							continue;
						}
						buffer.write(values[j].getBytes(enc));
						buffer.write(0);
					}
				}
			}
		}
		//处理字节数组
		size = this.keys.size();
		for(int i=0;i<size;i++){
			String key = this.keys.get(i);
			int index = IntParser.parseInt(key);
			if((index>100&&index<199)||index<0){continue;}
			if(this.valueTypes.get(key).charValue()=='R'){
				byte[] value = (byte[])this.values.get(key);
				// Writes the header 1=length\0, then key=bytes\0, the form parseMessage's byte
				// branch reads: three bytes under key 8 give 1=3\0 8=abc\0.
				buffer.write("1".getBytes());
				buffer.write('=');
				int length = value.length;
				buffer.write(String.valueOf(length).getBytes());
				buffer.write('\0');
				buffer.write(key.getBytes(enc));
				buffer.write('=');
				buffer.write(value);
				buffer.write('\0');
			}
		}
		
		result = buffer.toByteArray();
		return result;
	}

	/**
	 * 解析响应信息
	 * <P>解析各种不固定格式的数据，将他们封装成固定的格式。其中3是报文类型</p>
	 * @param bytes 原始字节数组
	 * @param offset 开始解析位置的标记值
	 */
	@Override
	public final void parse(byte[] bytes, int offset)
			throws UnsupportedEncodingException {
		
		// The boolean from parseMessage is dropped, so a rejected length leaves a partly filled
		// packet and no error.
		this.parseMessage(bytes,offset,this.encoding);
	}

	/**
	 * 得到响应报文
	 * @return
	 */
	@Override
	public final ResponseMessage getResponse() {
		// Wraps rawBytes in a BasePacket on the first call and returns the same instance
		// afterwards. Once parent is set, toBytes may take field 8 and the ids from it.
		if (this.parent==null) {
			BasePacket pack = new BasePacket(this.rawBytes);
			this.parent = pack;
		}
		return this.parent;
	}

	/**
	 * 设置响应报文
	 * @param response
	 */
	@Override
	public final void setResponse(ResponseMessage response) {
		this.parent = response;
	}

	/**
	 * 获取回调超时时间
	 */
	@Override
	public final int getResponseTimeout() {
		return this.responseTimeout;
	}

	/**
	 * 设置回调超时时间，只接受大于0的值
	 */
	@Override
	public final void setResponseTimeout(int s) {
		// Non-positive values are ignored, so the timeout never returns to 0 once set.
		responseTimeout = s > 0 ? s : responseTimeout;
	}

	/**
	 * 设置或移除qt参数
	 */
	@Override
	public final void setSuccess(boolean s) {
		// The qt parameter travels in field 69; false removes it rather than storing "false".
		if (s) {
			this.stringParams.put("qt", "true");
		} else {
			this.stringParams.remove("qt");
		}
	}

	/**
	 * 设置sfn参数
	 */
	@Override
	public final void setSessionId(String sessionId) {
		// A null sessionId is ignored, so any earlier sfn value stays.
		if(sessionId!=null){
			this.stringParams.put("sfn", sessionId);
		}
	}

	/**
	 * 设置字符集
	 */
	@Override
	public final void setCharset(String charset) {
		// Affects later parse, toBytes and record encoding; the static defaultCharset is not read
		// by this class.
		this.encoding = charset;
	}

	/**
	 * 是否完成
	 */
	@Override
	public final boolean isSuccess() {
		return finished;
	}

	/**
	 * 取报文中的markid字段的值.
	 * @return String 如果查不到，返回null
	 */
	@Override
	public final String getName() {
		// Parameters such as markid and vtk come from field 69 as unpacked by parse, or from
		// setters on stringParams.
		return this.stringParams.get("markid");
	}

	/**
	 * 取报文中的vtk字段的值.
	 * 
	 * @return String 如果查不到，返回null
	 */
	@Override
	public final String getDescription() {
		return this.stringParams.get("vtk");
	}
	
	/**
	 * 设置vtk字段的值
	 */
	@Override
	public final void setUserId(String userId) {
		this.stringParams.put("vtk", userId);
		
	}


	/**
	 * 功能号（5号空间）
	 */
	@Override
	public final int getFunctionId() {
		// Reads key 5 through getStatus.
		return this.getStatus();
	}

	/**
	 * 系统号（4号空间）
	 */
	@Override
	public final int getSystemId() {
		// Reads key 4 through getErrorCode.
		return this.getErrorCode();
	}

	/**
	 * 返回码（7号空间），0为成功
	 */
	@Override
	public final int getReturnCode() {
		// Reads key 7 through getPriority.
		return this.getPriority();
	}

	/**
	 * 错误号（19号空间），0为成功
	 */
	@Override
	public final int getErrorNo() {
		// setPair stores key 19 as a string, and indexOf converts it, so a non-numeric value
		// throws StandardException.
		return this.indexOf("19");
	}

	/**
	 * 错误信息（20号空间）
	 */
	@Override
	public final String getErrorInfo() {
		return this.getString("20");
	}

	@Override
	public final String getFlag() {
		// Same as getErrorInfo: the text of key 20.
		return this.getErrorInfo();
	}

	/**
	 * 数据体（8号空间）
	 */
	@Override
	public final byte[] getData() {
		// Goes through getPayload, so it shares the rawBytes cache.
		return this.getPayload();
	}

	@Override
	public final byte[] getBody() {
		return this.getPayload();
	}

	/**
	 * 请求序号（11号空间），主动推送的消息为0
	 */
	@Override
	public final int getSenderId() {
		// Reads key 11 through getRetryCount.
		return this.getRetryCount();
	}

	@Override
	public final int getSerialNo() {
		// Also reads key 11.
		return this.getRetryCount();
	}

	/**
	 * 设置要发送的数据包
	 */
	@Override
	public final void setPacket(ResponseMessage packet) {
		// Only links the response; toBytes later reads its body and ids.
		this.setResponse(packet);
	}

	/**
	 * 获取8号空间解析出的记录列表
	 */
	@Override
	public final RecordList getRecordList() {
		
		// Reuses one DatasetMap. When field 8 parses as records, the list is cleared and refilled;
		// otherwise it keeps its previous records.
		if (this.itemList == null) {
			this.itemList = new DatasetMap();
		}
		byte[] result = this.getRaw("8");
		if (result == null) {
			return this.itemList;
		} else {
			RecordEncoder re = new RecordEncoder(this.encoding);
			if(re.parse(result)){
				this.itemList.clear();
				for(int i=0; i < re.size(); i++){
					this.itemList.addRecord(re.getRecord(i));
				}
			}
			return this.itemList;
		}
	}
}
