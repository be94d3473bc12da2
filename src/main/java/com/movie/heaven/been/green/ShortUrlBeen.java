package com.movie.heaven.been.green;

/**
 * /api/get_short_url 的 data，调用方不读取其中字段。
 */
public class ShortUrlBeen {
}
