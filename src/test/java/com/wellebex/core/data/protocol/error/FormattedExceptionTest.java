package com.wellebex.core.data.protocol.error;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** An exception's message: "[format] format parameters...". */
public class FormattedExceptionTest {

    @Test
    public void aNullParameterIsWrittenAsNull() {
        // as Value does with an exception whose getMessage() is null
        assertEquals("[64] 64 null", new FormattedException("64", (String) null).getMessage());
        assertEquals("[66] 66 713", new FormattedException("66", 7, 1, 3).getMessage());
    }
}
