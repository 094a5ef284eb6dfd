/*
 * Parses a table of sections. The count and type are read at fixed bytes 16 and 18, sections
 * follow from offset + 4 with each one advancing by its own byte size, and the list is then sorted
 * by start time.
 */
package com.wellebex.a.b.quote;

import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SectionTable {
    private short count;
    private short type;
    /**
     * records: n
     * <p/>
     * 快照区段:共n条快照
     */
    private List<Section> sections;

    public SectionTable(byte[] data, int offset) {
        sections = new ArrayList<Section>();

        count = ByteCodec.readShortLittle(data, 16);
        type = ByteCodec.readShortLittle(data, 18);
        offset = offset + 2 + 2;

        // 检查剩余长度 防止索引越界
        for (int i = 0; i < count && data.length - offset >= 16; i++) {
            // Parsing stops early once fewer than 16 bytes, the size of one section header,
            // remain.
            Section s = new Section(data, offset);
            offset += s.getByteSize();
            sections.add(s);
        }
        // 对区段(section)集合进行排序
        Collections.sort(sections, new SectionComparator(this));
    }

    public final List<Section> getSections() {
        return sections;
    }
}
