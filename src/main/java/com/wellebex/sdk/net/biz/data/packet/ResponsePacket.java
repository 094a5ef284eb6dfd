/*
 * Decodes a whole message body as UTF8 into a record store and hands out each record as a dataset
 * by index. A null body yields a DataSets with no records, whose count is 0.
 */
package com.wellebex.sdk.net.biz.data.packet;

import com.wellebex.core.data.protocol.model.message.RecordStore;
import com.wellebex.dataset.impl.DatasetImpl;
import com.wellebex.sdk.dataset.core.common.codec.RecordDecoder;

/**
 * 推送应答包：消息体中的全部数据集（net.packet.ResponsePacket 只取第一个）。
 */
public class ResponsePacket {
    private final DataSets dataSets;

    public ResponsePacket(byte[] body) {
        dataSets = new DataSets(body != null ? RecordDecoder.decode(body, "UTF8") : null);
    }

    public final DataSets getDataSets() {
        return dataSets;
    }

    /**
     * 消息体解出的数据集列表。
     */
    public static final class DataSets {
        private final RecordStore records;

        DataSets(RecordStore records) {
            this.records = records;
        }

        public final int getCount() {
            return records != null ? records.size() : 0;
        }

        /**
         * The index must be below getCount. With a null body there are no records to index, and
         * each record is cast to DatasetImpl.
         */
        public final DatasetImpl getDataSet(int index) {
            return (DatasetImpl) records.getRecord(index);
        }
    }
}
