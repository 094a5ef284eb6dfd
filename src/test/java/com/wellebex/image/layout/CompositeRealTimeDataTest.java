package com.wellebex.image.layout;

import static org.junit.Assert.assertEquals;

import com.wellebex.net.connection.ConnectionManager;

import org.junit.After;
import org.junit.Test;

/** A composite record: 4-byte prefix, the real-time block (112 bytes, 160 on port 64), the 20-byte trailer. */
public class CompositeRealTimeDataTest {

    @After
    public void resetPort() {
        ConnectionManager.getInstance().setPort((short) 0);
    }

    @Test
    public void theReportedLengthIsWhatTheRecordTakes() throws Exception {
        assertEquals(4 + 112 + 20, new CompositeRealTimeData(new byte[4 + 112 + 20], 0).getRecordLength());
        ConnectionManager.getInstance().setPort((short) 64);
        assertEquals(4 + 160 + 20, new CompositeRealTimeData(new byte[4 + 160 + 20], 0).getRecordLength());
    }
}
