/*
 * Pins StringUtil's rules for comparing dotted version strings and for checking and masking mobile
 * numbers.
 */
package com.galvovo.utils;

import static org.junit.Assert.*;

import org.junit.Test;

public class StringUtilTest {
    @Test
    public void versionAndMobileRules() {
        assertTrue(StringUtil.compareAppVersion("2.4.5.3", "2.4.10"));
        assertTrue(StringUtil.compareAppVersion("2.4", "2.4.0.1"));
        assertFalse(StringUtil.compareAppVersion("2.4.5.3", "2.4.5.3"));
        assertFalse(StringUtil.compareAppVersion("2.10", "2.9.9"));
        assertFalse(StringUtil.compareAppVersion("2.4.5.3", null));
        // An 11-digit number starting 13 passes; 12 fails on its second digit and ten digits fail
        // on length.
        assertTrue(StringUtil.isMobileNO("13800138000"));
        assertFalse(StringUtil.isMobileNO("12800138000"));
        assertFalse(StringUtil.isMobileNO("1380013800"));
        assertFalse(StringUtil.isMobileNO(null));
        assertEquals("138****8000", StringUtil.changeMobile("13800138000"));
    }
}
