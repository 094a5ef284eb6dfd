/*
 * Decodes one section: a 16-byte header holding start time, key, end time, point count and flags,
 * followed by that many 36-byte QuoteEntry records. As each point is read it is tagged with the
 * section's start time, its position, and the change in its time from the previous point.
 */
package com.wellebex.a.b.quote;

import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.util.ArrayList;
import java.util.List;

public final class Section {
    /**
     * 起始序号
     */
    private int startTime;

    /**
     * 集合键
     */
    private int key;

    /**
     * 结束时间
     */
    private int endTime;

    /**
     * 快照数量
     */
    private short pointCount;

    /**
     * 标志
     */
    private short flags;

    /**
     * 快照集合
     */
    private List<QuoteEntry> points;

    public Section(byte[] data, int offset) {
        points = new ArrayList<QuoteEntry>();

        startTime = ByteCodec.readIntLittle(data, offset);
        offset = offset + 4;
        key = ByteCodec.readIntLittle(data, offset);
        offset = offset + 4;
        endTime = ByteCodec.readIntLittle(data, offset);
        offset = offset + 4;
        pointCount = ByteCodec.readShortLittle(data, offset);
        offset = offset + 2;
        flags = ByteCodec.readShortLittle(data, offset);
        offset = offset + 2;

        // 检查数量 防止索引越界
        int maxCount = (data.length - offset) / 36;
        // The declared count is cut to the whole 36-byte records left, never below zero; with 100
        // bytes after the header, 100 / 36 = 2 points are read.
        if (pointCount > maxCount) {
            pointCount = (short) Math.max(maxCount, 0);
        }

        for (int i = 0; i < pointCount; i++) {
            QuoteEntry p = new QuoteEntry(data, offset);

            p.setSeqNo(startTime);
            p.setIndex(i);
            if (i > 0) {
                QuoteEntry pre = points.get(points.size() - 1);

                p.setDelta(p.getTime() - pre.getTime());
            } else {
                p.setDelta(p.getTime());
            }
            offset += 36;
            points.add(p);
        }
    }

    /**
     * Computed from the points actually parsed, so SectionTable can step to the next section:
     * three points give 16 + 108 = 124.
     */
    public final int getByteSize() {
        return 16 + (36 * points.size());
    }

    public final List<QuoteEntry> getPoints() {
        return points;
    }

    public final int getStartTime() {
        return startTime;
    }
}
