/*
 * Decodes one record from a packet buffer: an 8-byte ItemKey followed by values laid out in the
 * order given by a tag schema byte array shared by every record in the packet. The constructor
 * walks the schema and calls parseTag once per id. Each call stores the decoded value in one field
 * and returns how many bytes it consumed, and those counts both advance the read position and add
 * up to recordSize. Whether several numeric tags are 4 or 8 bytes wide depends on the global
 * ConnectionManager port and the key's type, so the same bytes parse differently under a different
 * connection. Getters only expose fields set during construction.
 */
package com.wellebex.data.tagged.index;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.packet.ItemKey;
import com.wellebex.packet.SecurityInfo;
import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

import java.io.UnsupportedEncodingException;

public final class TaggedRecord {
	private ItemKey key;
	private SecurityInfo extra;
	private int tag89Value;
	private int tag90Value;
	private int tag92Value;
	private int height;
	private int width;
	private int depth;
	private int bias;
	private int originX;
	private int originY;
	private float posX;
	private float posY;
	private float posZ;
	private float margin;
	private float offsetX;
	private float offsetY;
	private float skew;
	private float lineSpacing;
	private float ascentHint;
	private float descentHint;
	private float kerning;
	private float letterSpacing;
	private float dashOffset;
	private float wordSpacing;
	private int strokeWidth;
	private float dashLength;
	private float dashGap;
	private float fontSize;
	private float tabStop;
	private float shadowX;
	private float shadowY;
	private float shadowBlur;
	private float cellHeight;
	private float ascent;
	private float descent;
	private float baseline;
	private float weightX;
	private float weightY;
	private float spacing;
	private float indent;
	private float angle;
	private float gapTop;
	private float gapRight;
	private float gapBottom;
	private float gapLeft;
	private float padTop;
	private float padRight;
	private float padBottom;
	private float padLeft;
	private float tracking;
	private float borderRadius;
	private float borderWidth;
	private float ratio;
	private float rotation;
	private float shear;
	private float weight;
	private String name;
	private String caption;
	private String label;
	private String tooltip;
	private String remark;
	private int cellCount;
	private short checksum;
	private long minValue;
	private long maxValue;
	private long minLimit;
	private long maxLimit;
	private long rangeSpan;
	private int hue;
	private int saturation;
	private int brightness;
	private int contrast;
	private int gamma;
	private int strokeColor;
	private int outlineColor;
	private int fillColor;
	private int colorIndex;
	private int strokeStyle;
	private int alignment;
	private int layer;
	private long seed;
	private int group;
	private int order;
	private int region;
	private int zone;
	private float scale;
	private int zOrder;
	private int rank;
	private int flags;
	private long sequence;
	private long rowIndex;
	private long columnIndex;
	private long pageIndex;
	private long segmentIndex;
	private long itemIndex;
	private long offset;
	private int status;
	private int batchSize;
	private int retryCount;
	private int maxRetries;
	private long updatedAt;
	private int mode;
	private long createdTime;
	private long openAt;
	private long closeAt;
	private long dueAt;
	private long deadline;
	private long startTime;
	private long expiresAt;
	private long lastSeen;
	private int priority;
	private int kind;
	private long timestamp;
	private long createdAt;

	/**
	 * Total bytes this record occupies: 8 key bytes plus the width of every schema tag.
	 * RecordIndex adds it to its offset to find the next record.
	 */
	private int recordSize;

	public TaggedRecord(byte[] tagSchema, byte[] dataBuffer, int startOffset) {
		recordSize = 0;
		try {
			// A failure here is printed and leaves key null; parsing still continues past the 8
			// key bytes.
			key = new ItemKey(dataBuffer, startOffset);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The key takes the first 8 bytes, so both the running size and the read position start
		// past it.
		int totalOffset = 8;

		int bufferOffset = startOffset + 8;

		// On port 64, some market types carry 8-byte values for several tags
		boolean extendedMode = false;
		// The width decision is read from the shared connection state at construction time, not
		// from the buffer itself.
		if (ConnectionManager.getInstance().getPort() == 64) {
			// Only the high byte of the type is compared. A type of 0x1105 masks to 0x1100 and
			// enables extended mode, while 0x1005 masks to 0x1000 and does not.
			int marketKey = key.getType() & 0xFF00;
			extendedMode = marketKey == 0x1100 || marketKey == 0x1200 || marketKey == 0x1300 || marketKey == 0x6100;
		}

		// Values carry no per-record ids, so they must be read strictly in schema order. Each
		// tag's width moves the start of every tag after it.
		for (int i = 0; i < tagSchema.length; i++) {
			int size = parseTag(tagSchema[i], dataBuffer, bufferOffset, extendedMode);
			totalOffset += size;
			bufferOffset += size;
		}
		recordSize = totalOffset;
	}

	public final float getSpacing() {
		return spacing;
	}

	public final float getAscentHint() {
		return ascentHint;
	}

	public final float getDescentHint() {
		return descentHint;
	}

	public final ItemKey getKey() {
		return key;
	}

	public final float getOffsetX() {
		return offsetX;
	}

	public final float getOffsetY() {
		return offsetY;
	}

	public final float getCellHeight() {
		return cellHeight;
	}

	public final float getBaseline() {
		return baseline;
	}

	public final float getLineSpacing() {
		return lineSpacing;
	}

	public final float getLetterSpacing() {
		return letterSpacing;
	}

	public final float getTracking() {
		return tracking;
	}

	public final float getKerning() {
		return kerning;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final int getColorIndex() {
		return colorIndex;
	}

	public final int getFillColor() {
		return fillColor;
	}

	public final int getRecordSize() {
		return recordSize;
	}

	public final int getStrokeWidth() {
		return strokeWidth;
	}

	public final int getStrokeStyle() {
		return strokeStyle;
	}

	public final int getAlignment() {
		return alignment;
	}

	public final float getAngle() {
		return angle;
	}

	public final int getLayer() {
		return layer;
	}

	public final int getFlags() {
		return flags;
	}

	/** 标签50的值（期货列表中为持仓） */
	public final long getSeed() {
		return seed;
	}

	public final int getPriority() {
		return priority;
	}

	public final int getZOrder() {
		return zOrder;
	}

	public final float getRatio() {
		return ratio;
	}

	public final String getLabel() {
		return label;
	}

	/**
	 * Reads one tagged value at the given offset and returns the number of bytes it occupies.
	 */
	private int parseTag(byte tagId, byte[] dataBuffer, int offset, boolean extendedMode) {
		// Four bytes is the default width. Cases override it for 8-byte, 2-byte, 1-byte and
		// length-prefixed values, and the default case sets 0.
		int bytesRead = 4;
		// Ids are compared as signed bytes, so schema bytes 0x80 and above match the negative
		// cases.
		switch (tagId) {
		case -22:
			// An 8-byte integer is stored in a float field, which holds whole numbers exactly only
			// up to 2^24.
			posZ = LittleEndianReader.readLong(dataBuffer, offset);
			bytesRead = 8;
			break;
		case -21:
			posY = LittleEndianReader.readLong(dataBuffer, offset);
			bytesRead = 8;
			break;
		case -20:
			posX = LittleEndianReader.readLong(dataBuffer, offset);
			bytesRead = 8;
			break;
		case -18:
			// Length-prefixed string: one unsigned length byte, then that many UTF-8 bytes.
			// Masking with 255 turns a length byte of 0xC8 into 200 rather than -56, giving a
			// width of 201.
			int len15 = dataBuffer[offset] & 255;
			offset++;
			try {
				// UTF-8 is a charset every Java platform must support, so this catch is not
				// reached.
				remark = new String(dataBuffer, offset, len15, "UTF-8");
			} catch (UnsupportedEncodingException e6) {
			}
			bytesRead = len15 + 1;
			break;
		case -17:
			int len14 = dataBuffer[offset] & 255;
			offset++;
			try {
				name = new String(dataBuffer, offset, len14, "UTF-8");
			} catch (UnsupportedEncodingException e6) {
			}
			bytesRead = len14 + 1;
			break;
		case -16:
			// The single byte is sign-extended, so 0xFF stores -1. Id -15 writes the same field
			// from 4 bytes.
			kind = dataBuffer[offset];
			bytesRead = 1;
			break;
		case -15:
			kind = LittleEndianReader.readInt(dataBuffer, offset);
			break;
		case -14:
			createdTime = LittleEndianReader.readLong(dataBuffer, offset);
			bytesRead = 8;
			break;
		case -13:
			openAt = LittleEndianReader.readLong(dataBuffer, offset);
			bytesRead = 8;
			break;
		case -12:
			closeAt = LittleEndianReader.readLong(dataBuffer, offset);
			bytesRead = 8;
			break;
		case -11:
			dueAt = LittleEndianReader.readLong(dataBuffer, offset);
			bytesRead = 8;
			break;
		case -9:
			deadline = LittleEndianReader.readLong(dataBuffer, offset);
			bytesRead = 8;
			break;
		case -8:
			startTime = LittleEndianReader.readLong(dataBuffer, offset);
			bytesRead = 8;
			break;
		case -7:
			lastSeen = LittleEndianReader.readLong(dataBuffer, offset);
			bytesRead = 8;
			break;
		case -6:
			expiresAt = LittleEndianReader.readLong(dataBuffer, offset);
			bytesRead = 8;
			break;
		case -5:
			batchSize = ByteCodec.readInt(dataBuffer, offset);
			break;
		case -4:
			maxRetries = ByteCodec.readInt(dataBuffer, offset);
			break;
		case -3:
			retryCount = ByteCodec.readInt(dataBuffer, offset);
			break;
		case -2:
			updatedAt = LittleEndianReader.readLong(dataBuffer, offset);
			bytesRead = 8;
			break;
		case -1:
			createdAt = LittleEndianReader.readLong(dataBuffer, offset);
			bytesRead = 8;
			break;
		case 1:
			int len13 = dataBuffer[offset] & 255;
			offset++;
			try {
				label = new String(dataBuffer, offset, len13, "UTF-8");
			} catch (UnsupportedEncodingException e6) {
			}
			bytesRead = len13 + 1;
			break;
		case 2:
			priority = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 3:
			// The 4-byte value is kept in a long field.
			timestamp = LittleEndianReader.readUnsignedInt(dataBuffer, offset);
			break;
		case 4:
			margin = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 5:
			offsetY = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 6:
			// The int passes through decimal text before becoming a float. For example, 1234
			// becomes "1234", then 1234.0f, the same value a direct int-to-float conversion gives.
			fontSize = Float.parseFloat(ByteCodec.readInt(dataBuffer, offset) + "");
			break;
		case 7:
			offsetX = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 8:
			descentHint = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 9:
			rotation = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 10:
			shear = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 11:
			weightX = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 12:
			spacing = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 13:
			skew = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 14:
			ascentHint = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 15:
			weightY = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 17:
			tracking = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 18:
			gapTop = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 19:
			gapRight = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 20:
			shadowY = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 21:
			padRight = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 22:
			gapBottom = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 23:
			padTop = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 24:
			gapLeft = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 25:
			wordSpacing = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 26:
			dashGap = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 27:
			padBottom = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 28:
			borderWidth = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 29:
			dashLength = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 30:
			descent = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 31:
			kerning = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 33:
			borderRadius = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 34:
			padLeft = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 35:
			shadowX = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 36:
			ascent = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 37:
			indent = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 38:
			shadowBlur = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 39:
			tabStop = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 40:
			letterSpacing = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 41:
			lineSpacing = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 42:
			cellHeight = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 43:
			dashOffset = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 44:
			baseline = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 46:
			group = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 47:
			strokeStyle = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 48:
			alignment = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 49:
			layer = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 50:
			// In extended mode this and the other paired tags take 8 bytes. With schema [50, 2],
			// tag 2 is then read at record offset 16 instead of 12.
			if (extendedMode) {
				seed = LittleEndianReader.readLong(dataBuffer, offset);
				bytesRead = 8;
			} else {
				seed = LittleEndianReader.readUnsignedInt(dataBuffer, offset);
			}
			break;
		case 51:
			if (extendedMode) {
				// Extended mode stores an 8-byte integer in this float field. Otherwise a 4-byte
				// float is read.
				angle = LittleEndianReader.readLong(dataBuffer, offset);
				bytesRead = 8;
			} else {
				angle = ByteCodec.readFloat(dataBuffer, offset);
			}
			break;
		case 52:
			depth = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 53:
			if (extendedMode) {
				minValue = LittleEndianReader.readLong(dataBuffer, offset);
				bytesRead = 8;
			} else {
				minValue = ByteCodec.readInt(dataBuffer, offset);
			}
			break;
		case 54:
			height = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 55:
			if (extendedMode) {
				maxValue = LittleEndianReader.readLong(dataBuffer, offset);
				bytesRead = 8;
			} else {
				maxValue = ByteCodec.readInt(dataBuffer, offset);
			}
			break;
		case 56:
			width = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 57:
			if (extendedMode) {
				minLimit = LittleEndianReader.readLong(dataBuffer, offset);
				bytesRead = 8;
			} else {
				minLimit = ByteCodec.readInt(dataBuffer, offset);
			}
			break;
		case 58:
			originX = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 59:
			if (extendedMode) {
				maxLimit = LittleEndianReader.readLong(dataBuffer, offset);
				bytesRead = 8;
			} else {
				maxLimit = ByteCodec.readInt(dataBuffer, offset);
			}
			break;
		case 60:
			originY = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 61:
			if (extendedMode) {
				rangeSpan = LittleEndianReader.readLong(dataBuffer, offset);
				bytesRead = 8;
			} else {
				rangeSpan = ByteCodec.readInt(dataBuffer, offset);
			}
			break;
		case 62:
			hue = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 63:
			if (extendedMode) {
				rowIndex = LittleEndianReader.readLong(dataBuffer, offset);
				bytesRead = 8;
			} else {
				rowIndex = ByteCodec.readInt(dataBuffer, offset);
			}
			break;
		case 64:
			saturation = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 65:
			if (extendedMode) {
				columnIndex = LittleEndianReader.readLong(dataBuffer, offset);
				bytesRead = 8;
			} else {
				columnIndex = ByteCodec.readInt(dataBuffer, offset);
			}
			break;
		case 66:
			brightness = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 67:
			if (extendedMode) {
				pageIndex = LittleEndianReader.readLong(dataBuffer, offset);
				bytesRead = 8;
			} else {
				pageIndex = ByteCodec.readInt(dataBuffer, offset);
			}
			break;
		case 68:
			contrast = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 69:
			if (extendedMode) {
				segmentIndex = LittleEndianReader.readLong(dataBuffer, offset);
				bytesRead = 8;
			} else {
				segmentIndex = ByteCodec.readInt(dataBuffer, offset);
			}
			break;
		case 70:
			gamma = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 71:
			if (extendedMode) {
				itemIndex = LittleEndianReader.readLong(dataBuffer, offset);
				bytesRead = 8;
			} else {
				itemIndex = ByteCodec.readInt(dataBuffer, offset);
			}
			break;
		case 72:
			colorIndex = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 73:
			// A 4-byte int is read and widened into the float field.
			scale = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 74:
		// These ids keep the default width of 4, so the bytes are stepped over and later tags stay
		// aligned.
		case 75:
		case 76:
			// not stored, the 4 bytes are skipped
			break;
		case 77:
			zOrder = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 78:
			ratio = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 79:
			cellCount = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 80:
			strokeColor = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 81:
			outlineColor = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 82:
			fillColor = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 83:
			strokeWidth = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 84:
			flags = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 85:
			region = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 86:
			zone = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 87:
			rank = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 88:
			order = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 89:
			tag89Value = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 90:
			tag90Value = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 91:
			bias = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 92:
			tag92Value = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 93:
			// The only 2-byte numeric tag.
			checksum = ByteCodec.readShort(dataBuffer, offset);
			bytesRead = 2;
			break;
		case 98:
			status = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 100:
			if (extendedMode) {
				sequence = LittleEndianReader.readLong(dataBuffer, offset);
				bytesRead = 8;
			} else {
				sequence = ByteCodec.readInt(dataBuffer, offset);
			}
			break;
		case 101:
			if (extendedMode) {
				// The parameter named offset shadows the field, so the field must be written
				// through this.
				this.offset = LittleEndianReader.readLong(dataBuffer, offset);
				bytesRead = 8;
			} else {
				this.offset = ByteCodec.readInt(dataBuffer, offset);
			}
			break;
		case 106:
			weight = ByteCodec.readFloat(dataBuffer, offset);
			break;
		case 117:
			// The block starts with a 2-byte length, and the width is that length plus the 2
			// prefix bytes. Masking with 0xFFFF makes a length of 0x9000 count as 36864 rather
			// than a negative number; a length of 10 gives a width of 12.
			extra = new SecurityInfo(dataBuffer, offset);
			bytesRead = 2 + (ByteCodec.readShort(dataBuffer, offset) & 0xFFFF);
			break;
		case 118:
			mode = ByteCodec.readInt(dataBuffer, offset);
			break;
		case 120:
			int len16 = dataBuffer[offset] & 255;
			offset++;
			try {
				caption = new String(dataBuffer, offset, len16, "UTF-8");
			} catch (UnsupportedEncodingException e5) {
			}
			bytesRead = len16 + 1;
			break;
		case 121:
			int len17 = dataBuffer[offset] & 255;
			offset++;
			try {
				tooltip = new String(dataBuffer, offset, len17, "UTF-8");
			} catch (UnsupportedEncodingException e4) {
			}
			bytesRead = len17 + 1;
			break;
		default:
			// Ids with no case, such as 16, 32, 45 and 99, set no field and consume no bytes, so
			// the next tag is read from the same position.
			bytesRead = 0;
			break;
		}
		return bytesRead;
	}

	public final float getMargin() {
		return margin;
	}

	public final int getStatus() {
		return status;
	}

	public final SecurityInfo getExtra() {
		return extra;
	}

	public final int getMode() {
		return mode;
	}

	public final long getDeadline() {
		return deadline;
	}

	public final String getRemark() {
		return remark;
	}
}
