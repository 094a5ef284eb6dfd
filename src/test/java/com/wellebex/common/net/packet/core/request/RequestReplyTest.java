package com.wellebex.common.net.packet.core.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.wellebex.dataset.impl.DatasetImpl;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.request.StockEntrustRequest;

import org.junit.Test;

/** Trade requests write one dataset row; replies are read back through QueryResult's cursor. */
public class RequestReplyTest {

    @Test
    public void entrustRequestWritesItsFieldsIntoOneRow() {
        StockEntrustRequest request = new StockEntrustRequest();
        request.setFundAccount("10086");
        request.setExchangeType("1");
        request.setStockCode("600000");
        request.setEntrustAmount("100");

        ResponsePacket decoded = new ResponsePacket(request.getBody());
        assertEquals(1, decoded.getRowCount());
        decoded.setRowIndex(0);
        assertEquals("10086", decoded.getString("fund_account"));
        assertEquals("600000", decoded.getString("stock_code"));
        assertEquals("100", decoded.getString("entrust_amount"));
        assertEquals(103, request.getModuleId());
        assertEquals(28527, request.getFunctionId());
    }

    @Test
    public void replyRowsAreWalkedByTheCursor() {
        QueryResult server = new QueryResult(103, 403);
        DatasetImpl ds = server.getDataSet();
        ds.addColumn("stock_code");
        ds.addColumn("current_amount");
        // a query reply leads with its title row and its field-name row
        String[][] rows = {{"证券代码", "当前数量"}, {"stock_code", "current_amount"},
                {"600000", "100"}, {"000001", "200"}, {"600036", "300"}};
        for (String[] row : rows) {
            ds.appendRow();
            ds.updateString("stock_code", row[0]);
            ds.updateString("current_amount", row[1]);
        }

        QueryResult reply = new QueryResult(server.getBody());
        assertEquals(3, reply.getRowCount());
        assertArrayEquals(new int[] {1, 2}, reply.getDisplayColumns());
        assertArrayEquals(new String[] {"证券代码", "当前数量"}, reply.getTitles());
        reply.beforeFirst();
        int i = 2;
        while (reply.next()) {
            assertEquals(rows[i][0], reply.getValue("stock_code"));
            assertEquals(rows[i][1], reply.getValue("current_amount"));
            i++;
        }
        assertEquals(5, i);
        reply.setRowIndex(1);
        assertEquals("000001", reply.getValue("stock_code"));
    }

    @Test
    public void errorReplyGivesItsNumberAndText() {
        QueryResult server = new QueryResult(103, 302);
        DatasetImpl ds = server.getDataSet();
        ds.addColumn("error_no");
        ds.addColumn("error_info");
        ds.appendRow();
        ds.updateString("error_no", "-51");
        ds.updateString("error_info", "可用资金不足");

        QueryResult reply = new QueryResult(server.getBody());
        assertEquals("-51", reply.getErrorNo());
        assertEquals("可用资金不足", reply.getErrorInfo());
        QueryResult ok = new QueryResult(new QueryResult(103, 302).getBody());
        assertFalse("-51".equals(ok.getErrorNo()));
    }
}
