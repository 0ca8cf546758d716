/*
 * Checks libbase helpers in isolation: how request parameters are built, which phone numbers pass,
 * when two strings count as equal, how text is cut for display, and how passwords are hashed.
 */
package com.example.libbase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.libbase.util.HttpParamsUtils;
import com.example.libbase.util.PhoneUtils;
import com.example.libbase.util.StringUtils;
import com.example.libbase.util.SuperEquals;
import com.example.libbase.util.oldutil.MD5Util;
import com.zhouyou.http.model.HttpParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** libbase's own rules that requests, sign-up and screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class LibbaseRulesTest {

    @Test
    public void commonRequestParamsKeepTheSupportedTypesAsTextAndDropTheRest() {
        // The input mixes the kinds of value a request might carry. Some of them are meant to be
        // dropped.
        HttpParams params = HttpParamsUtils.getCommonRequestParams(new Object[][]{
                {"mobile", "13812345678"}, {"auto", true}, {"page", 2}, {"lat", 1.5f}, {"lng", 2.25d},
                {"none", null}, {"big", 7L}, {"obj", new Object()}});
        // Only the String, Boolean, Integer, Float and Double entries survive, in the order they
        // were given. The null, Long and plain Object entries are gone.
        assertEquals(Arrays.asList("mobile", "auto", "page", "lat", "lng"), Arrays.asList(params.urlParamsMap.keySet().toArray()));
        assertEquals("true", params.urlParamsMap.get("auto"));
        assertEquals("2", params.urlParamsMap.get("page"));
        // Numbers keep their usual text form: 1.5f becomes "1.5", not "1.50".
        assertEquals("1.5", params.urlParamsMap.get("lat"));
        assertEquals("2.25", params.urlParamsMap.get("lng"));
        // An empty input gives an empty map, not an error.
        assertTrue(HttpParamsUtils.getCommonRequestParams(new Object[0][]).urlParamsMap.isEmpty());
    }

    @Test
    public void mobileNumbersAreElevenDigitsStartingWith13_15_18() {
        // A valid number has eleven digits beginning with 13, 15 or 18.
        assertTrue(PhoneUtils.isMobileNO("13812345678"));
        assertTrue(PhoneUtils.isMobileNO("15012345678"));
        assertTrue(PhoneUtils.isMobileNO("18912345678"));
        // A number beginning with 17 is rejected, even though it has eleven digits.
        assertFalse(PhoneUtils.isMobileNO("17012345678"));
        assertFalse(PhoneUtils.isMobileNO("1381234567"));
        assertFalse(PhoneUtils.isMobileNO("138123456789"));
        assertFalse(PhoneUtils.isMobileNO("1381234567a"));
        assertFalse(PhoneUtils.isMobileNO(""));
        // Null input gives false rather than an exception.
        assertFalse(PhoneUtils.isMobileNO(null));
    }

    @Test
    public void superEqualsNeedsTwoEqualNonEmptyStrings() {
        assertTrue(SuperEquals.equal("2019-05", "2019-05"));
        assertFalse(SuperEquals.equal("2019-05", "2019-06"));
        // Empty strings and nulls never count as equal, not even to themselves.
        assertFalse(SuperEquals.equal("", ""));
        assertFalse(SuperEquals.equal(null, null));
        assertFalse(SuperEquals.equal("a", null));
    }

    @Test
    public void stringsAreCutForDisplay() {
        // Text longer than the limit keeps limit minus 3 characters and adds "...". Here a
        // 9-character input with a limit of 8 keeps "12345" and returns 8 characters.
        assertEquals("12345...", StringUtils.limitString("123456789", 8));
        assertEquals("Tom", StringUtils.limitString("Tom", 8));
        assertEquals("", StringUtils.limitString(null, 8));
        // limitStringNull cuts to exactly n characters and adds no ellipsis: three characters with
        // n = 2 keep the first two.
        assertEquals("沈阳", StringUtils.limitStringNull("沈阳市", 2));
        assertEquals("", StringUtils.limitStringNull(null, 2));
        assertArrayEquals(new char[]{'1', '0', '2', '4'}, StringUtils.stringToArray("1024"));
        // A null string gives an empty array.
        assertEquals(0, StringUtils.stringToArray(null).length);
    }

    @Test
    public void passwordsAreSentAsLowerCaseHexMd5() {
        // The hash is 32 lower-case hex characters.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.MD5Encode("123456", null));
        // A null charset gives the same hash as UTF-8 for this non-ASCII input.
        assertEquals(MD5Util.MD5Encode("密码", "UTF-8"), MD5Util.MD5Encode("密码", null));
        assertEquals(null, MD5Util.MD5Encode(null, null));
    }
}
