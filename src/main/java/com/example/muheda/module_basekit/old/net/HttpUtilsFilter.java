package com.example.muheda.module_basekit.old.net;

import com.example.muheda.module_basekit.util.net.HttpUtilFilter;

/**
 * The filter under the name the web pages use: HttpUtilFilter's rules, with checkWebUrl for the
 * addresses a WebView loads.
 */
public class HttpUtilsFilter extends HttpUtilFilter {
}
