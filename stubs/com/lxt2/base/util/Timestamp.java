// lxt2 stand-in: timestamps.
package com.lxt2.base.util;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class Timestamp
{
    public static long nowLxt()
    {
        return Long.parseLong(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
    }
}
