/*
 * Plain JVM tests of frame building: the CRC routine against the standard XMODEM check value, a
 * built frame that the serial library accepts until one byte is changed, and the byte order of
 * control data.
 */
package com.zalroria.sukimapad.rs485;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalroria.seriallibrary.util.ByteUtil;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

/** The business frame: its CRC, the serial library's check of it, and the control command's data. */
public class Rs485FramesTest {

    @Test
    public void frameCrcIsXmodemAndTheSerialCheckAgrees() {
        // 0x31C3 is the standard CRC-16/XMODEM check value for the ASCII digits 1 to 9.
        assertEquals(0x31C3, Rs485Frames.crc16Xmodem("123456789".getBytes(StandardCharsets.US_ASCII), 0, 9));
        byte[] frame = Rs485Frames.frame(1, Rs485Cmd.COIN_COUNT_QUERY_COMMAND_TYPE, new byte[]{2});
        assertEquals(10, frame.length);
        assertTrue(ByteUtil.onCheckValue(frame));
        // Flipping the low bit of one byte must make the check fail.
        frame[7] ^= 1;
        assertFalse(ByteUtil.onCheckValue(frame));
    }

    @Test
    public void controlSendsColumnThenMode() {
        // control(0, 3) gives {3, 0}: the second argument is sent first.
        assertArrayEquals(new byte[]{3, 0}, Rs485Commands.control(0, 3).data);
    }
}
