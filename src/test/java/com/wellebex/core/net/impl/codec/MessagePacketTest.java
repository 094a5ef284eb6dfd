/*
 * Round-trips a MessagePacket through toBytes and parse, then checks what comes back: the system
 * and function ids, a raw byte payload, a string array, and a ResponsePacket dataset carried as
 * that payload. The last test feeds ResponsePacket bytes that do not decode and shows it still
 * answers with an empty dataset rather than failing.
 */
package com.wellebex.core.net.impl.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellebex.dataset.impl.DatasetImpl;
import com.wellebex.net.packet.ResponsePacket;

import org.junit.Test;

/** The gateway's tag=value frame body and the dataset body (tag 8) it carries. */
public class MessagePacketTest {

    @Test
    public void requestTravelsAsTagsAndDatasetBody() throws Exception {
        // The 103 and 200 given here come back as the parsed message's system and function ids, so
        // setResponse carries them from the ResponsePacket into the message's tags.
        ResponsePacket request = new ResponsePacket(103, 200);
        DatasetImpl ds = request.getDataSet();
        ds.addColumn("fund_account");
        ds.addColumn("client_name");
        // appendRow makes the new row current, so each following updateString writes into that row
        // until the next appendRow.
        ds.appendRow();
        ds.updateString("fund_account", "10086");
        ds.updateString("client_name", "张三");
        ds.appendRow();
        ds.updateString("fund_account", "10087");
        ds.updateString("client_name", "");

        MessagePacket out = new MessagePacket();
        out.setResponse(request);
        out.setString("3", "0");
        byte[] wire = out.toBytes();

        MessagePacket in = new MessagePacket();
        // Offset 0 because the frame starts at the first byte of the array.
        in.parse(wire, 0);
        assertEquals(103, in.getSystemId());
        assertEquals(200, in.getFunctionId());

        // The payload is decoded back into a dataset with the same columns and rows that were
        // written before toBytes.
        ResponsePacket reply = new ResponsePacket(in.getPayload());
        assertEquals(2, reply.getRowCount());
        // setRowIndex picks the row that getString reads; rows keep the order in which they were
        // appended.
        reply.setRowIndex(0);
        assertEquals("10086", reply.getString("fund_account"));
        assertEquals("张三", reply.getString("client_name"));
        reply.setRowIndex(1);
        assertEquals("10087", reply.getString("fund_account"));
    }

    @Test
    public void byteArraysAndStringArraysKeepTheirContent() throws Exception {
        MessagePacket out = new MessagePacket();
        // The payload holds 0 and 61 ('=' in ASCII) among its bytes and must come back unchanged.
        out.setBytes("8", new byte[] {0, 61, 1, 0, 2});
        out.setStrings("9", new String[] {"a=1", "b"});
        // Tag 5 is where getFunctionId reads from, so 33 written here is read back as the function
        // id.
        out.setInt("5", 33);
        MessagePacket in = new MessagePacket();
        in.parse(out.toBytes(), 0);
        assertArrayEquals(new byte[] {0, 61, 1, 0, 2}, in.getPayload());
        // An element that itself contains '=' still comes back whole, and the element order is
        // kept.
        assertArrayEquals(new String[] {"a=1", "b"}, in.getStrings("9"));
        assertEquals(33, in.getFunctionId());
    }

    @Test
    public void undecodableBodyGivesAnEmptyDataset() {
        // Three bytes that do not form a dataset body: the constructor does not throw and leaves
        // zero rows.
        ResponsePacket reply = new ResponsePacket(new byte[] {1, 2, 3});
        assertEquals(0, reply.getRowCount());
        // setBytes reports the failed decode by returning false.
        assertFalse(reply.setBytes(new byte[] {9, 9}));
        // Even after failed decodes a dataset object is present, so callers can ask it for rows
        // without a null check.
        assertTrue(reply.getDataSet() != null);
    }
}
